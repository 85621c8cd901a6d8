package radiation;

/**
 * Radiated heat Q = e * sigma * A * (T1^4 - T2^4) * t over emissivity 0, area 1, temperatures T1 2
 * and T2 3 (kelvin), time 4 and heat transfer 5. calculate takes the unknown: 0 emissivity, 1 area,
 * 2 time, 3 heat transfer. Defaults: 0.9, 1 m2, 400 K, 300 K, 60 s.
 */
public class HeatRadiationCalculator {
    static final double SIGMA = 5.670374419e-8;
    double[] inputs = {0.9, 1.0, 400.0, 300.0, 60.0, 0.0};

    public void setInput(int idx, double val) {
        if (idx >= 0 && idx < inputs.length) inputs[idx] = val;
    }

    /** Solves the chosen unknown from the other values and returns all six in field order. */
    public double[] calculate(int mode) {
        double radiant = SIGMA * (Math.pow(inputs[2], 4) - Math.pow(inputs[3], 4));
        switch (mode) {
            case 0:
                inputs[0] = inputs[5] / (radiant * inputs[1] * inputs[4]);
                break;
            case 1:
                inputs[1] = inputs[5] / (radiant * inputs[0] * inputs[4]);
                break;
            case 2:
                inputs[4] = inputs[5] / (radiant * inputs[0] * inputs[1]);
                break;
            case 3:
                inputs[5] = inputs[0] * inputs[1] * radiant * inputs[4];
                break;
        }
        return inputs.clone();
    }
}
