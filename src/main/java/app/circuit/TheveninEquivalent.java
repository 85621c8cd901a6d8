package app.circuit;

import java.io.Serializable;

import app.circuit2.CurrentSource;
import app.circuit2.Resistor;
import app.circuit2.VoltageSource;

/**
 * To store the Thevenin and Norton equivalent of a circuit between two nodes
 */
public class TheveninEquivalent implements Serializable {
    public static final String TAG = "EECAL";

    /**
     * Both are held by reference, so values set on them after construction are what the getters
     * and the Norton methods see.
     */
    VoltageSource vth;
    Resistor rth;


    public TheveninEquivalent(VoltageSource _vth, Resistor _rth) {
        vth = _vth;
        rth = _rth;
    }

    /**
     * @return Norton equivalent current source with value =Vth/Rth,
     * and it is connected in parallel with Rth/Rn (i.e. between same nodes as Vth)
     */
    public CurrentSource getIn() {
        // Example: Vth = 10 V and Rth = 5 Ω give In = 2 A. An Rth of 0 makes this double division
        // give infinity or NaN, not an exception.
        double i_n_val = vth.getValue() / rth.getValue();


        // The Norton source and resistor take Vth's node names, so both sit between the same pair
        // of nodes.
        CurrentSource i_n = new CurrentSource("In", vth.getPosNodeName(), vth.getNegNodeName(), i_n_val);
        return i_n;
    }

    /**
     * @return Norton equivalent resistance with same value as Rth, connected in parallel with In
     */
    public Resistor getRn() {
        Resistor rn = new Resistor("Rn", vth.getPosNodeName(), vth.getNegNodeName(), rth.getValue());
        return rn;
    }

    public Resistor getRth() {
        return rth;
    }

    public VoltageSource getVth() {
        return vth;
    }

}
