package heat;

/**
 * Keeps Q = m * c * dT over mass 0, specific heat 1, temperature difference 2 and heat transfer 3
 * (SI units). The constructor derives Q from the defaults: 1 kg of water warmed by 10 K.
 */
public class HeatBasicModel {
    double[] vars = {1.0, 4186.0, 10.0, 0.0};

    public HeatBasicModel() {
        solve(3);
    }

    /** Stores one value; solve brings the unknown back in line. */
    public void setVar(int idx, double val) {
        if (idx >= 0 && idx < vars.length) vars[idx] = val;
    }

    /** Recomputes the variable at idx from the other three and returns all four in index order. */
    public double[] solve(int idx) {
        if (idx == 3) {
            vars[3] = vars[0] * vars[1] * vars[2];
        } else if (idx >= 0 && idx < 3) {
            vars[idx] = vars[3] / (vars[(idx + 1) % 3] * vars[(idx + 2) % 3]);
        }
        return vars.clone();
    }
}
