package com.norritec.group_basic.act_cascade_noise_figure;

import java.util.List;
import java.util.Locale;

public class NoiseStage {
    final String logTag = "EECAL";

    /**
     * Defaults: G=10.0 dB, F=3.0 dB
     */
    double gainDb = 10.0;
    double noiseFigureDb = 3.0;

    public NoiseStage() {
    }

    /**
     * Number of stages for a spinner position (the first position means two stages).
     */
    public static int stageCountFor(int spinnerpos) {
        // Spinner position 0 gives 2 stages, and position 3 gives 5.
        return spinnerpos + 2;
    }

    /**
     * Build the stage gain text shown on a stage row.
     */
    public String gainLabel(int index) {
        // Index is 0-based, so stage 0 shows as "G1=10.0 dB". The default locale may use a comma
        // decimal.
        return "G" + (index + 1) + "=" + String.format(Locale.getDefault(), "%.1f dB", gainDb);
    }

    /**
     * Build the stage noise-figure text shown on a stage row.
     */
    public String noiseLabel(int index) {
        return "F" + (index + 1) + "=" + String.format(Locale.getDefault(), "%.2f dB", noiseFigureDb);
    }

    /**
     * Friis formula:
     * F_cascade = F1 + (F2-1)/G1 + (F3-1)/(G1*G2) ...
     */
    static public NoiseStage cascadeTotal(List list) {
        // For an empty list f_all stays 0, so the noise figure becomes negative infinity.
        double f_all = 0.0;
        double G = 1.0;
        // Starts from 0 dB so the stage gains can be summed in dB, which equals multiplying them
        // linearly.
        NoiseStage total = new NoiseStage(0, 0);

        for (int i = 0; i < list.size(); i++) {
            NoiseStage s = (NoiseStage) list.get(i);

            total.gainDb += s.gainDb;
            if (i == 0) {
                // Worked example with two default stages: F1 ≈ 1.995 and G1 = 10. Then (1.995 -
                // 1)/10 ≈ 0.0995, giving a total of about 2.095 (3.21 dB) and a gain of 20 dB.
                f_all = s.linearNoiseFactor();  // linear for stage 0
                G = Math.pow(10.0, s.gainDb / 10.0); // linear gain
            } else {
                // G is updated after this line, so each stage is divided only by the product of
                // the gains before it.
                f_all += (s.linearNoiseFactor() - 1) / G;
                G *= Math.pow(10.0, s.gainDb / 10.0);
            }
        }
        total.noiseFigureDb = Math.log10(f_all) * 10; //dB

        return total;
    }

    /**
     * Convert this stage noise figure from dB to linear noise factor.
     */
    public double linearNoiseFactor() {
        // For example, 3 dB gives about 1.995.
        return Math.pow(10.0, noiseFigureDb / 10.0);
    }

    /**
     * Produce the two-line cascade summary used by the result TextView.
     */
    public String summaryText() {
        return "G total = " + String.format(Locale.getDefault(), "%.1f dB", gainDb) + "\r\n" +
                "F total = " + String.format(Locale.getDefault(), "%.2f dB", noiseFigureDb);
    }

    /**
     * Used by cascadeTotal with zeros so its sums start empty.
     */
    public NoiseStage(double gainDb, double noiseFigureDb) {
        this.gainDb = gainDb;
        this.noiseFigureDb = noiseFigureDb;
    }
}
