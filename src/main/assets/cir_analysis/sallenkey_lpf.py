# Sallen-key low-pass filter (unity gain): frequency response
import numpy as np
R1, R2, C1, C2 = 10e3, 10e3, 10e-9, 10e-9
f = np.logspace(1, 6, 200)
s = 2j * np.pi * f
H = 1 / (s**2 * R1 * R2 * C1 * C2 + s * C2 * (R1 + R2) + 1)
for fi, h in zip(f[::20], H[::20]):
    print("%10.1f Hz  %7.2f dB" % (fi, 20 * np.log10(abs(h))))
