/*
 * Computes the inductance of a single circular wire loop from the loop diameter, the wire diameter
 * and the relative permeability, and formats inputs and result as text. Parameters are addressed
 * by index 0 to 2 through getParam, setParam and describeParam. calculate must run after any
 * change before resultText reflects it.
 */
package dorlefen;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

public class CoilInductance {
    final String tag = "EECAL";
    double loopDiameter = 10;       //mm
    double wireDiameter = 1;        //mm
    double permeability = 1.1;      //relative permebility
    double inductance;

    public CoilInductance() {

    }

    public void calculate() {
        // 1.256E-6 approximates the vacuum permeability in H/m, scaled here by the relative
        // permeability.
        double mu = 1.256E-6 * permeability;
        double r = loopDiameter / 2;  //loop radius
        // The radius is in mm, so the trailing 1E-3 yields henries. With the defaults D=10, d=1
        // and permeability 1.1: mu=1.3816E-6 and ln(80)-2≈2.382, so
        // L≈1.3816E-6*5*2.382*1E-3≈1.65E-8 H.
        inductance = mu * r * (Math.log(8 * loopDiameter / wireDiameter) - 2) * 1E-3;
    }

    //describe param at index
    public String describeParam(Context ctx, int index) {
        String[] name = {
                ctx.getString(R.string.loop_diameter) + " D",
                ctx.getString(R.string.wire_diameter) + " d",
                ctx.getString(R.string.permeability),
        };
        String str = name[index] + "\r\n";

        switch (index) {
            case 0:
                str += String.format(Locale.getDefault(), "%.3f mm", loopDiameter);
                break;
            case 1:
                str += String.format(Locale.getDefault(), "%.3f mm", wireDiameter);
                break;
            case 2:
                str += String.format(Locale.getDefault(), "%.3f", permeability);
                break;
        }
        return str;
    }

    //describe result
    public String resultText(Context context) {
        return context.getString(R.string.inductance) + " = " + String.format(Locale.getDefault(), "%.3e H", inductance);
    }

    public double getParam(int index) {
        switch (index) {
            case 0:
                return loopDiameter;
            case 1:
                return wireDiameter;
            case 2:
                return permeability;
        }
        // Any index other than 0 to 2 returns 0.
        return 0;
    }

    public void setParam(int index, double val) {
        // Any index other than 0 to 2 is ignored and leaves every parameter unchanged.
        switch (index) {
            case 0:
                loopDiameter = val;
                break;
            case 1:
                wireDiameter = val;
                break;
            case 2:
                permeability = val;
                break;
        }
    }
}
