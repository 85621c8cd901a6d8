% Sallen-key high-pass filter (unity gain): frequency response
R1 = 10e3; R2 = 10e3; C1 = 10e-9; C2 = 10e-9;
f = logspace(1, 6, 200);
s = 2i * pi * f;
H = (s.^2 * R1 * R2 * C1 * C2) ./ (s.^2 * R1 * R2 * C1 * C2 + s * R1 * (C1 + C2) + 1);
semilogx(f, 20 * log10(abs(H))); xlabel('Frequency (Hz)'); ylabel('Gain (dB)');
