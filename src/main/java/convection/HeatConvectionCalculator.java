package convection;

/**
 * Convective heat transfer Q = h * A * dT * t over coefficient h 0, area 1, temperature difference
 * 2, time 3 and heat transfer 4 (SI units). Defaults: 10 W/(m2 K), 1 m2, 20 K, 60 s.
 */
public class HeatConvectionCalculator {
    double[] inputs = {10.0, 1.0, 20.0, 60.0, 0.0};

    public void setInput(int idx, double val) {
        if (idx >= 0 && idx < inputs.length) inputs[idx] = val;
    }

    /** Solves the variable at idx (0..4) from the others and returns all five in index order. */
    public double[] calculate(int idx) {
        double product = 1.0;
        for (int i = 0; i < 4; i++) {
            if (i != idx) product *= inputs[i];
        }
        if (idx == 4) inputs[4] = product;
        else if (idx >= 0 && idx < 4) inputs[idx] = inputs[4] / product;
        return inputs.clone();
    }
}
