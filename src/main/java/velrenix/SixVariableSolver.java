package velrenix;

/**
 * Holds six values linked by varF = varA*varB*varC*varD / varE and solves that relation for the
 * variable chosen by index, from 0 (varA) to 5 (varF). setVar stores inputs by the same index.
 * solve rearranges the relation for the chosen variable from the other five and returns all six
 * values in index order.
 */
public class SixVariableSolver {

    double varA = 10;
    double varB = 0.3;
    double varC = 5;
    double varD = 60;
    double varE = 0.15;
    double varF;

    public SixVariableSolver() {
        // With the defaults, varF = 10*0.3*5*60/0.15 = 6000, so all six values start consistent.
        solve(5);
    }

    public double[] solve(int idx) {
        // Any other index changes nothing and returns the current values. A zero divisor gives
        // Infinity or NaN rather than an exception.
        switch (idx) {
            case 0:
                //varA
                varA = varF * varE / (varB * varD * varC);
                break;
            case 1:
                //varB
                varB = varF * varE / (varA * varD * varC);
                break;
            case 2:
                //varC
                varC = varF * varE / (varB * varD * varA);
                break;
            case 3:
                //varD
                varD = varF * varE / (varB * varA * varC);
                break;
            case 4:
                //varE
                varE = varA * varB * varD * varC / varF;
                break;
            case 5:
                //varF
                varF = varA * varB * varD * varC / varE;
                break;
        }

        double[] v = new double[]{varA, varB, varC, varD, varE, varF};
        return v;
    }

    public void setVar(int idx, double val) {
        switch (idx) {
            case 0:
                //varA
                varA = val;
                break;
            case 1:
                //varB
                varB = val;
                break;
            case 2:
                //varC
                varC = val;
                break;
            case 3:
                //varD
                varD = val;
                break;
            case 4:
                //varE
                varE = val;
                break;
            case 5:
                //varF
                varF = val;
                break;
            default:
                break;
        }
    }
}
