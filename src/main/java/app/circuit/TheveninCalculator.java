/*
 * Computes the Thevenin equivalent seen between two nodes, or across a resistor after removing it,
 * by solving a modified copy of the circuit twice. The first solve uses a 0 A current source
 * across the terminals and gives the open-circuit voltage Vth. Then every element flagged as a
 * voltage or current source is set to zero, the probe is swapped for a 1 V source, and Rth is 1 V
 * divided by that source's current. The result is an OperationResult holding a TheveninEquivalent,
 * or an error carrying a string resource.
 */
package app.circuit;

import com.norritec.aldador.R;

import java.util.ArrayList;

import app.circuit2.CircuitElement;
import app.circuit2.CurrentSource;
import app.circuit2.NodeUtils;
import app.circuit2.Resistor;
import app.circuit2.VoltageSource;
import app.dialog.OperationResult;
import app.format.UnitFormatter;
import app.util.Logger;
import circuit.Circuit;
import circuit.CircuitResult;
import circuit.ComponentType;

public abstract class TheveninCalculator {

    public static OperationResult theveninBetweenNodes(Circuit circuit, String posNode, String negNode) {
        // Vth and Rth are built on fixed placeholder nodes, and only their values are filled in
        // below.
        final VoltageSource vth =
                new VoltageSource("Vth", "N1", "N0", 0, ComponentType.VOLTAGE_SOURCE);
        final Resistor rth =
                new Resistor("Rth", "N1", "N2", 0);
        final TheveninEquivalent thevenin =
                new TheveninEquivalent(vth, rth);
        final Circuit tempCircuit = circuit.myclone();
        // A 0 A current source injects nothing, so the terminals stay open while the solve still
        // reports both node voltages.
        final CurrentSource probeSource = new CurrentSource("III", negNode, posNode, 0);
        tempCircuit.add_component(probeSource);

        CircuitResult res;
        try {
            res = tempCircuit.calculate_ex2();
        } catch (Exception e) {
            e.printStackTrace();
            return OperationResult.error(
                    -1,
                    R.string.thevenin_error_calculation_error);
        }

        Double negNodeVoltage = NodeUtils.getNodeValue(res.nodes, probeSource.getNegNodeName());
        Double posNodeVoltage = NodeUtils.getNodeValue(res.nodes, probeSource.getPosNodeName());
        if (negNodeVoltage == null) {
            return OperationResult.error(
                    -1,
                    R.string.thevenin_error_positive_node_voltage_not_found);
        }
        if (posNodeVoltage == null) {
            return OperationResult.error(
                    -1,
                    R.string.thevenin_error_negative_node_voltage_not_found);
        }
        double v_th_val = negNodeVoltage - posNodeVoltage;

        Logger.log(TheveninEquivalent.TAG, "cal_TheveninEq_nullable: " + res.getResultString(tempCircuit));
        Logger.log(TheveninEquivalent.TAG, "cal_TheveninEq_nullable: Vth=" + v_th_val);
        vth.setValue(v_th_val);

        // the probe source is replaced by a 1V test source below
        int la_index = findComponentIndex(tempCircuit, probeSource);
        if (la_index == -1) {
            return OperationResult.error(
                    -1,
                    R.string.thevenin_error_component_not_found);
        }

        // inactivate all voltage sources and current sources
        for (int i = 0; i < tempCircuit.getComponents().size(); i++) {
            CircuitElement temp = tempCircuit.getComponents().get(i);
            // Setting a voltage source to 0 turns it into a short and a current source to 0 turns
            // it into an open circuit, which leaves only resistance between the nodes. The 0 A
            // probe is zeroed as well.
            if (temp.is_voltage_source()) {
                tempCircuit.getComponents().get(i).setValue(0);
            }
            if (temp.is_current_source()) {
                tempCircuit.getComponents().get(i).setValue(0);
            }
        }

        final VoltageSource vvv = new VoltageSource(
                "VVV",
                posNode,
                negNode,
                1.0,
                ComponentType.VOLTAGE_SOURCE);
        // The index found before the loop is still valid here, because setting values does not
        // reorder the list.
        tempCircuit.del_component(la_index);
        tempCircuit.add_component(vvv);

        try {
            res = tempCircuit.calculate_ex2();
        } catch (Exception e) {
            e.printStackTrace();
            return OperationResult.error(
                    -1,
                    R.string.thevenin_error_calculation_error);
        }

        Double ivvv = res.getVoltageSourceCurrent(vvv);
        // A null current means the second solve has no entry for VVV, which is reported as a
        // calculation error.
        if (ivvv == null) {
            return OperationResult.error(-1, R.string.thevenin_error_calculation_error);
        }
        // With 1 V applied, Rth = 1/|I|; for example, a current of -0.004 A gives 250 Ω. abs drops
        // the sign, which depends on the direction of the source's current, and a current of 0
        // yields Infinity rather than an exception.
        rth.setValue(Math.abs(1 / ivvv));
        Logger.log(TheveninEquivalent.TAG, "cal_TheveninEq_nullable: Rth=" + UnitFormatter.formatResistanceFixed(rth.getValue(), 3));
        return OperationResult.success(thevenin);
    }

    /**
     * Runs the same two solves as theveninBetweenNodes, but uses the resistor's terminals as the
     * nodes and removes the resistor first, so Rth excludes it. For example, with RL in the ladder
     * sample, the open N2–GND terminals see 5 V × 200/(200+200) = 2.5 V because R3 carries no
     * current, and Rth = 100 + 200‖200 = 200 Ω.
     */
    public static OperationResult theveninOfComponent(Circuit circuit, Resistor component) {
        final int componentIndex = findComponentIndex(circuit, component);
        if (componentIndex == -1) {
            return OperationResult.error(
                    -1,
                    R.string.thevenin_error_component_not_found);
        }
        final VoltageSource vth =
                new VoltageSource("Vth", "N1", "N0", 0, ComponentType.VOLTAGE_SOURCE);
        final Resistor rth =
                new Resistor("Rth", "N1", "N2", 0);
        final TheveninEquivalent thevenin =
                new TheveninEquivalent(vth, rth);
        final Circuit tempCircuit = circuit.myclone();
        final String currentPosNode = component.getPosNodeName();
        final String currentNegNode = component.getNegNodeName();
        // The probe reuses the resistor's ref name, so once the resistor is deleted the lookup
        // below finds the probe in its place.
        final CurrentSource probeSource =
                new CurrentSource(component.getRefName(), currentNegNode, currentPosNode, 0);

        // componentIndex was found in circuit but is used on the copy, so both component lists
        // must hold their elements in the same order.
        tempCircuit.del_component(componentIndex);
        tempCircuit.add_component(probeSource);

        CircuitResult res;
        try {
            res = tempCircuit.calculate_ex2();
        } catch (Exception e) {
            e.printStackTrace();
            return OperationResult.error(
                    -1,
                    R.string.thevenin_error_calculation_error);
        }

        Double negNodeVoltage = NodeUtils.getNodeValue(res.nodes, probeSource.getNegNodeName());
        Double posNodeVoltage = NodeUtils.getNodeValue(res.nodes, probeSource.getPosNodeName());
        if (negNodeVoltage == null) {
            return OperationResult.error(
                    -1,
                    R.string.thevenin_error_positive_node_voltage_not_found);
        }
        if (posNodeVoltage == null) {
            return OperationResult.error(
                    -1,
                    R.string.thevenin_error_negative_node_voltage_not_found);
        }
        double v_th_val = negNodeVoltage - posNodeVoltage;

        Logger.log(TheveninEquivalent.TAG, "cal_TheveninEq_nullable: " + res.getResultString(tempCircuit));
        Logger.log(TheveninEquivalent.TAG, "cal_TheveninEq_nullable: Vth=" + v_th_val);
        vth.setValue(v_th_val);

        // the probe source is replaced by a 1V test source below
        int la_index = findComponentIndex(tempCircuit, probeSource);
        if (la_index == -1) {
            return OperationResult.error(
                    -1,
                    R.string.thevenin_error_component_not_found);
        }
        // inactivate all voltage sources and current sources
        for (int i = 0; i < tempCircuit.getComponents().size(); i++) {
            CircuitElement temp = tempCircuit.getComponents().get(i);
            if (temp.is_voltage_source()) {
                tempCircuit.getComponents().get(i).setValue(0);
            }
            if (temp.is_current_source()) {
                tempCircuit.getComponents().get(i).setValue(0);
            }
        }

        final VoltageSource vvv =
                new VoltageSource(component.getRefName(), currentPosNode, currentNegNode, 1.0, ComponentType.VOLTAGE_SOURCE);

        tempCircuit.del_component(la_index);
        tempCircuit.add_component(vvv);

        try {
            res = tempCircuit.calculate_ex2();
        } catch (Exception e) {
            e.printStackTrace();
            return OperationResult.error(
                    -1,
                    R.string.thevenin_error_calculation_error);
        }

        Double ivvv = res.getVoltageSourceCurrent(vvv);
        if (ivvv == null) {
            return OperationResult.error(
                    -1,
                    R.string.thevenin_error_calculation_error);
        }
        rth.setValue(Math.abs(1 / ivvv));
        Logger.log(TheveninEquivalent.TAG, "cal_TheveninEq_nullable: Rth=" + UnitFormatter.formatResistanceFixed(rth.getValue(), 3));
        return OperationResult.success(thevenin);
    }

    /**
     * Finds the index of the circuit component with the same reference name.
     *
     * @return the index, or -1 if no component matches
     */
    public static int findComponentIndex(Circuit c, CircuitElement building_component) {
        final ArrayList<CircuitElement> al = c.getComponents();
        for (int i = 0; i < al.size(); i++) {
            if (al.get(i).getRefName().compareTo(building_component.getRefName()) == 0) {
                return i;
            }
        }
        return -1;
    }
}
