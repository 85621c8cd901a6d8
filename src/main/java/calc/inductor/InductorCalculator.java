/*
 * Computes an inductance from dimensions shown in millimetres and a relative permeability, and
 * formats the inputs and the result for display. Callers set the dimensions by index, or the
 * turns, and then call calculate, which stores inductance for formatResult. Until calculate runs,
 * inductance is 0.
 */
package calc.inductor;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

public class InductorCalculator {
    /* calculate inductance from coil dimensions */
    final String tag = "EECAL";
    int turns;
    double width;       /* length of core */
    double height;      /* diameter of core */
    double diameter;    /* diameter of wire */
    double permeability;   /* relative permeability ur */
    double inductance;  /* output inductance, H */

    public InductorCalculator() {
        turns = 1;
        width = 5;
        height = 1;
        diameter = 0.8;
        permeability = 1.1;
    }

    public void calculate() {
        // The terms combine the two side lengths width and height, their diagonal sqrt(h^2 + w^2)
        // and the wire radius diameter/2. With the defaults 5, 1, 0.8 and 1.1, the bracketed sum
        // is about 4.14 and inductance comes out at about 1.82e-9 H.
        double l1 = -height * Math.log((height + Math.sqrt(height * height + width * width)) / width);
        double l2 = -width * Math.log((width + Math.sqrt(height * height + width * width)) / height);
        double l3 = height * Math.log(2 * height / (diameter / 2));
        double l4 = width * Math.log(2 * width / (diameter / 2));

        double L = permeability * 1.256E-6;    // u =  u0* ur, u0 ~ 4pi x 1e-7
        inductance = L / Math.PI * (-2 * (width + height) + 2 * Math.sqrt(height * height + width * width) + (l1 + l2 + l3 + l4)) * 1E-3;
    }

    /**
     * idx runs 0 to 4 as width, height, diameter, permeability and turns, and an index outside
     * that range throws when the label array is read.
     */
    public String formatParameter(Context context, int idx) {
        String s = "";
        String res[] = {context.getString(R.string.width),
                context.getString(R.string.height),
                context.getString(R.string.diameter),
                context.getString(R.string.permeability),
                context.getString(R.string.turns)
        };
        s += res[idx];
        s += "\r\n";

        switch (idx) {
            case 0:
                s += String.format(Locale.getDefault(), "%.3f mm", width);
                break;

            case 1:
                s += String.format(Locale.getDefault(), "%.3f mm", height);
                break;

            case 2:
                s += String.format(Locale.getDefault(), "%.3f mm", diameter);
                break;

            case 3:
                s += String.format(Locale.getDefault(), "%.3f", permeability);
                break;

            case 4:
                s += String.format(Locale.getDefault(), "%d", turns);
                break;
        }
        return s;
    }

    public String formatResult(Context context) {
        String res = "";
        res = context.getString(R.string.inductance) + " = ";
        // Scientific notation with three decimals, for example 1.821e-09 H for the defaults.
        res += String.format(Locale.getDefault(), "%.3e H", inductance);
        return res;
    }

    public int getTurns() {
        return turns;
    }

    /**
     * Uses the same 0 to 3 order as setDimension and returns 0 for any other index.
     */
    public double getDimension(int idx) {
        double d[] = {width, height, diameter, permeability};
        if (idx < 0 || idx >= 4) {
            return 0;
        }
        return d[idx];
    }

    public void setTurns(int turns) {
        this.turns = turns;
    }

    /**
     * Indexes outside 0 to 3 change nothing, and turns is set only through setTurns.
     */
    public void setDimension(int idx, double value) {
        switch (idx) {
            case 0:
                width = value;
                break;

            case 1:
                height = value;
                break;

            case 2:
                diameter = value;
                break;

            case 3:
                permeability = value;
                break;
        }
    }
}
