/*
 * Models a resistor's linear temperature drift. Five parameters come in through the constructor or
 * through setParameter by index. computeResistances derives the resistance at two target
 * temperatures, and describe formats those two results. The results change only inside
 * computeResistances, so after any setParameter it must run again before describe, which otherwise
 * shows old values or 0.
 */
package app.resistance;

import java.util.Locale;

import app.format.UnitFormatter;

public class TempResistor
{
    final String appTag = "EECAL";

    public TempResistor(double resi, double temp_coef, double ref_temp, double t3, double t4)
    {
        resistance = resi;
        tempCoefficient = temp_coef;
        refTemp = ref_temp;
        temp3 = t3;
        temp4 = t4;
    }

    /**
     * Indexes 0 to 4 map to resistance, tempCoefficient, refTemp, temp3 and temp4; the last two
     * fields hold outputs.
     */
    double resistance,tempCoefficient,refTemp,temp3,temp4,resistanceAtTemp3,resistanceAtTemp4;

    //-----------------region=compute resistors resistance
    public void computeResistances()
    {
        // tempCoefficient is in ppm per °C, hence the division by 1e6. For example, 1000 Ω at 100
        // ppm/°C referenced to 25 °C gives 1000 × (1 + 0.0001 × 100) = 1010 Ω at 125 °C.
        resistanceAtTemp3 = resistance * (1 + (tempCoefficient/1e6)*(temp3 - refTemp));
        resistanceAtTemp4 = resistance * (1 + (tempCoefficient/1e6)*(temp4 - refTemp));
    }
    //----------------- endregion

    //region = parameters
    public double getParameter(int index)
    {
        // An out-of-range index returns 0.0, which cannot be told apart from a stored zero.
        if (index<0 || index>=5) return 0.0;
        double dRet = 0.0;

        switch (index)
        {
            case 0: dRet = resistance; break;
            case 1: dRet = tempCoefficient; break;
            case 2: dRet = refTemp; break;
            case 3: dRet = temp3; break;
            case 4: dRet = temp4; break;
        }
        return dRet;
    }

    public void setParameter(int index, double value)
    {
        if (index<0 || index>=5) return;
        switch (index)
        {
            case 0: resistance = value; break;
            case 1: tempCoefficient = value; break;
            case 2: refTemp = value; break;
            case 3: temp3 = value; break;
            case 4: temp4 = value; break;

        }
    }
    //endregion

    public String formatParameter(int index)
    {
        if (index<0 || index>=5) return "";
        String s = "";
        switch (index)
        {
            case 0:
                s = UnitFormatter.formatResistanceFixed(resistance,3);
                break;
            case 1:
                s = String.format(Locale.getDefault(),"%.1f ppm/\u00B0C", tempCoefficient);
                break;
            case 2:
                s = String.format(Locale.getDefault(),"%.1f \u00B0C", refTemp);
                break;
            case 3:
                s = String.format(Locale.getDefault(),"%.1f \u00B0C", temp3);
                break;
            case 4:
                s = String.format(Locale.getDefault(),"%.1f \u00B0C", temp4);
                break;

        }
        return s;
    }
    //region = describe string

    public String describe()
    {
        // The labels reuse formatParameter(3) and formatParameter(4), and the two lines are joined
        // by CRLF.
        String s = "R (" + formatParameter(3) + ") = " + UnitFormatter.formatResistanceFixed(resistanceAtTemp3,3) + "\r\n";
        s += "R (" + formatParameter(4) + ") = " + UnitFormatter.formatResistanceFixed(resistanceAtTemp4,3);
        return s;
    }

    //endregion
}
