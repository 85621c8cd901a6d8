/*
 * Models resistors in series or in parallel and reports the current and power drawn at the group's
 * supply voltage, plus each resistor's own voltage or current. getEquivalent reduces the values
 * list. buildReport combines that result with voltage, which ComponentGroup sets to 12 by default,
 * to compute the totals and then each resistor's share.
 */
package calc.components;

import android.content.Context;

import app.format.UnitFormatter;
import com.norritec.aldador.R;

import java.util.Locale;

public class ResistorGroup extends ComponentGroup {
    final String tag4 = "EECAL";

    /* class for 2 resistors in parallel or in series */
    public ResistorGroup(double v1, double v2, boolean parallel) {
        super(v1, v2, parallel);
    }

    /**
     * Elements of values must be Double, since each one is cast back to double.
     */
    public double getEquivalent() {
        double sum = 0.0;
        if (parallel) {
            for (int i = 0; i < values.size(); i++) {
                sum += 1 / ((double) values.get(i));
            }
            return (1 / sum);
        } else {
            for (int i = 0; i < values.size(); i++) {
                sum += ((double) values.get(i));
            }
            return sum;
        }
    }

    public String formatValue(int idx) {
        /* format member values into string
               idx: index of member, 0-> 2 */
        double values[] = {first, second, combined};
        if ((idx < 0) || (idx >= 3)) {
            return "";
        }
        return (UnitFormatter.formatResistanceFixed(values[idx],3));
    }

    /**
     * Returns an HTML fragment (<br>, <sub>, &nbsp;), so it needs a view that renders HTML.
     */
    public String buildReport(Context context) {
        /* build report of voltage/current/power of each resistor */
        String res = "";
        // For example, with 4 and 12 ohms in parallel at 12 V, Req is 3, so Ieq is 4 A and the
        // power is 48 W.
        double Req = getEquivalent();

        /* Equivalent */
        double Ieq = voltage / Req;
        res = context.getString(R.string.current) + " = " + UnitFormatter.formatCurrent(Ieq,true,3)+"<br>";
        res += context.getString(R.string.power) + " = " + UnitFormatter.formatPower(voltage*voltage/Req,true,3) + "<br>";
        res +="<br>";
        // In parallel each resistor sees the full voltage: 4 ohms gives 3 A and 36 W, and 12 ohms
        // gives 1 A and 12 W. In series the same Ieq flows through each resistor, so 4 and 12 ohms
        // at 12 V carry 0.75 A and split the voltage as 3 V and 9 V.
        if (parallel) {
            //parallel
            for (int i = 0; i < values.size(); i++) {
                double current = voltage / ((double) values.get(i));
                double power = current*current*((double) values.get(i));

                res += "i<sub>R" + (i+1) + "</sub>=" + UnitFormatter.formatCurrent(current, true, 3) + "&nbsp;&nbsp;&nbsp;";
                res += "P<sub>R" + (i+1) + "</sub>=" +UnitFormatter.formatPower(power, true, 3) + "<br>";
            }
        } else {
            //series
            for (int i = 0; i < values.size(); i++) {
                double vtmp = Ieq * ((double) values.get(i));
                double power = Ieq*Ieq*((double) values.get(i));

                res += "V<sub>R" + (i+1) + "</sub>=" + UnitFormatter.formatVoltage(vtmp, true, 3) + "&nbsp;&nbsp;&nbsp;";
                res += "P<sub>R" + (i+1) + "</sub>=" + UnitFormatter.formatPower(power, true, 3) + "<br>";
            }
        }
        return res;
    }


    /**
     * Labels are one-based, so idx 0 gives R1.
     */
    public String getLabel(int idx) {
        return (String.format(Locale.getDefault(), "R%d", idx + 1));
    }

    public String formatStoredValue(int idx) {
        /* get stored values in values->arraylist */
        double d = ((double) values.get(idx));
        return (UnitFormatter.formatResistanceFixed(d,3));
    }


    public double getVoltage() {
        return voltage;
    }
    public void setVoltage(double v) {
        voltage = v;
    }
}
