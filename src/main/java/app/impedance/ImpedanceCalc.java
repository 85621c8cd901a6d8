/*
 * Relates a complex voltage, current and impedance by Ohm's law. solve derives one of the three
 * from the other two and then recomputes apparent, real and reactive power, which getLoadType
 * classifies. Indexes 0, 1 and 2 stand for voltage, current and impedance in solve, getValue,
 * valueText and setValue. setValue only stores a value, so solve must be called afterwards to
 * refresh the derived quantity and all powers.
 */
package app.impedance;

import android.content.Context;

import com.norritec.aldador.R;

import app.expression.ImpedanceFormat;
import app.format.UnitFormatter;
import org.apache.commons.math3.complex.Complex;

public class ImpedanceCalc
{
    final String appTag = "EECAL";
    Complex voltage,current,impedance;
    double realPower,reactivePower;
    Complex apparentPower;

    public ImpedanceCalc(Complex cvV, Complex cvI)
    {
        // I = V / Z;

        voltage = cvV;
        // The second argument is stored as the impedance. solve(1) then sets current to voltage
        // over impedance, so current is non-null before any later solve(0) or solve(2) reads it.
        impedance = cvI;
        solve(1);

    }


    //region Solve
    public void solve(int input)
    {
        // An index outside 0 to 2 returns early and leaves every value and power unchanged.
        if (input<0 || input>=3) return;

        switch (input)
        {
            case 0:
                voltage = current.multiply(impedance);
                break;
            case 1:
                current = voltage.divide(impedance);
                break;
            case 2:
                impedance = voltage.divide(current);
                break;
        }

        //apparent power
        Complex I2 = new Complex(current.abs()*current.abs(),0);
        // Apparent power is |I|² times Z. Real and reactive power use |V|²/|Z|², which equals
        // |I|², times Re(Z) and Im(Z). For V = 10 and Z = 3+4j: current is 1.2−1.6j, |I|² = 100/25
        // = 4, apparent power is 12+16j, real power is 12 and reactive power is 16.
        apparentPower = I2.multiply(impedance);

        //real
        realPower = (voltage.abs()*voltage.abs()/impedance.abs()/impedance.abs()) * impedance.getReal();

        //reactive
        reactivePower = (voltage.abs()*voltage.abs()/impedance.abs()/impedance.abs()) * impedance.getImaginary();
    }
    //endregion

    //region getter
    public Complex getValue(int input)
    {
        Complex[] ar = new Complex[]{voltage,current,impedance};
        if (input<0 || input>=3)
        {
            // An out-of-range index yields 0+0j rather than throwing.
            return new Complex(0,0);
        }

        return ar[input];
    }

    //endregion

    //region Get Value String

    public String valueText(int input, boolean bUseComplexExp)
    {
        Complex[] value_arr = new Complex[]{voltage,current,impedance};
        String[] unit_arr = new String[]{"V","A","\u03a9"};

        if (input<0 || input>=value_arr.length) return "";

        Complex objCompToDisplay = value_arr[input];
        String s = "";
        if (bUseComplexExp)
        {
            // Uses polar or rectangular form with 3 as the last argument, while apparentPowerText
            // passes 2.
            s = ImpedanceFormat.formatPolar(objCompToDisplay,false, 3);
        }
        else
        {
            s = ImpedanceFormat.formatRectangular(objCompToDisplay,false, 3);
        }
        s += " " + unit_arr[input];
        return  s;
    }

    public String apparentPowerText(boolean bUseComplexExp)
    {
        String s = "";
        if (bUseComplexExp)
        {
            s = ImpedanceFormat.formatPolar(apparentPower,false, 2);
        }
        else
        {
            s = ImpedanceFormat.formatRectangular(apparentPower,false, 2);
        }
        s += " VA";
        return  s;
    }

    //endregion


    //region Power string
    public String realPowerText()
    {
        String s = "";

        s = UnitFormatter.formatPower(realPower,true,2);

        return s;
    }

    public String reactivePowerText()
    {
        String s = "";

        s = UnitFormatter.formatPower(reactivePower,true,2);

        s += " VAR";
        return s;
    }
    //endregion

    //set complex value after user change voltage,current,or impedance

    public void setValue(int type, Complex cv)
    {
        if (type<0 || type>=3) return;

        switch (type)
        {
            case 0: voltage=cv; break;
            case 1: current=cv; break;
            case 2: impedance=cv; break;

        }
    }

    //resistive, inductive, capacitive
    public String getLoadType(Context c)
    {
        String s="";
        final double small_value = 0.001;
        // Reactive power within ±0.001 counts as resistive. Larger positive values count as
        // inductive and negative values as capacitive, following the sign of Im(Z).
        if (Math.abs(reactivePower)<small_value)
        {
            s = c.getString(R.string.resistive);
        }
        else if (reactivePower>0)
        {
            s = c.getString(R.string.inductive);
        }
        else
        {
            s = c.getString(R.string.capacitive);
        }
        return s;
    }
}
