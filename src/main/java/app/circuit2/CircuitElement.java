/*
 * Holds the shared data of one circuit element: a reference name, two terminal node names, a
 * numeric value and a ComponentType. Names are trimmed and upper-cased whenever they are set, so
 * the "GND" test and other name comparisons can use exact matching. The type tests, the list-row
 * text builder and the connection check all branch on the stored type. For the four
 * controlled-source types they cast this object to the matching subclass to reach its control
 * nodes or reference name. getListViewItemType turns the enum ordinal into a localized label.
 */
package app.circuit2;

import android.content.Context;

import com.norritec.aldador.R;

import circuit.ComponentType;

import java.io.Serializable;
import java.util.Locale;

//所有元件的基類
public abstract class CircuitElement implements Serializable
{
    private String refName;                       //引用Name
    private String posNodeName;                   //正Node
    private String negNodeName;                   //负Node
    private double value;                         //初始值
    private ComponentType type;                     //Type
    /**
     * Compared exactly by is_gnd_found; because node names are upper-cased on entry, a node typed
     * as "gnd" is stored as "GND" and matches.
     */
    final String groundName    ="GND";              //地

    /**
     * Each name is trimmed and upper-cased, so " n1 " is stored as "N1"; a null name throws
     * NullPointerException at trim().
     */
    public CircuitElement(String refName, String posNodeName, String negNodeName, double value, ComponentType type)
    {
        this.refName = refName.trim().toUpperCase();
        this.posNodeName = posNodeName.trim().toUpperCase();
        this.negNodeName = negNodeName.trim().toUpperCase();
        this.value = value;
        this.type = type;
    }

    /**
     * Applies the same name normalization as the constructor but leaves the element type
     * unchanged.
     */
    public void set_base_prop(String ref, String pos, String neg, double value)
    {                                     //设置基础属性。
        this.refName = ref.trim().toUpperCase();
        this.posNodeName = pos.trim().toUpperCase();
        this.negNodeName = neg.trim().toUpperCase();
        this.value = value;
    }

    public String getRefName() {return refName;}
    public String getPosNodeName() {return posNodeName;}
    public String getNegNodeName() {return negNodeName;}
    public double getValue() {return value;}
    public ComponentType getType() {return type;}

    public void setValue(double value) {this.value = value;}

    /**
     * True when either terminal is the ground node; the match is exact, which works because both
     * sides are upper-case.
     */
    public boolean is_gnd_found()
    {
        return ((posNodeName.compareTo(groundName) == 0) || (negNodeName.compareTo(groundName) == 0));
    }

    public boolean is_resistor() {return (type == ComponentType.RESISTOR);}

    public boolean is_voltage_source() {return (type == ComponentType.VOLTAGE_SOURCE);}

    public boolean is_current_source() {return (type == ComponentType.CURRENT_SOURCE);}

    public boolean is_vcvs() {return (type == ComponentType.VCVS);}

    public boolean is_vccs() {return (type == ComponentType.VCCS);}

    public boolean is_ccvs() {return (type == ComponentType.CCVS);}

    public boolean is_cccs() {return (type == ComponentType.CCCS);}

    /**
     * Builds a row of the form "REF POS NEG SZ". n is the number of decimals placed into a format
     * pattern, and SZ carries a unit only for sources and resistors. For example, a resistor with
     * value 4700, is_sci false and n=2 gives "4.70kΩ", with the decimal separator taken from the
     * default locale. Controlled sources show their control node names or controlling reference
     * name followed by the bare value.
     */
    public String getListViewItemString(boolean is_sci, int n)
    {
        String f = "";
        String sz = "";

        f += n;
        // For n=3 this produces the pattern "%.3f".
        f = "%." + f + "f";
        if (type == ComponentType.VOLTAGE_SOURCE) {sz = String.format(Locale.getDefault(), f, value) + "V";}
        else if (type == ComponentType.CURRENT_SOURCE) {sz = String.format(Locale.getDefault(), f, value) + "A";}
        else if (type == ComponentType.RESISTOR)
        {
            if (!is_sci)
            {
                // Thresholds are tested from largest down: 2.2e6 with n=2 gives "2.20MΩ", and 470
                // gives "470.00Ω".
                if (value >= 1e6) {sz = String.format(Locale.getDefault(), f, value / 1e6) + "M\u03A9";}
                else if (value >= 1e3) {sz = String.format(Locale.getDefault(), f, value / 1e3) + "k\u03A9";}
                else sz = String.format(Locale.getDefault(), f, value) + "\u03A9";
            }
            else     //科學計數法
            {
                // Scientific form ignores n and always uses four decimals, with no Ω suffix.
                sz = String.format(Locale.getDefault(), "%.4e", value);
            }
        }

        else if (type == ComponentType.VCVS){VoltageControlledVoltageSource e = (VoltageControlledVoltageSource)this;sz = e.getVc_posNodeName()+" "+e.getVc_negNodeName() +" "+ String.format(Locale.getDefault(), f, value);}
        else if (type == ComponentType.VCCS){VoltageControlledCurrentSource e = (VoltageControlledCurrentSource)this;sz = e.getVc_posNodeName()+" "+e.getVc_negNodeName() +" "+ String.format(Locale.getDefault(), f, value);}
        else if (type == ComponentType.CCVS){CurrentControlledVoltageSource e = (CurrentControlledVoltageSource)this;sz = e.getCc_voltageRefName()+ " " + String.format(Locale.getDefault(), f, value);}
        else if (type == ComponentType.CCCS){CurrentControlledCurrentSource e = (CurrentControlledCurrentSource)this;sz = e.getCc_voltageRefName()+ " " + String.format(Locale.getDefault(), f, value);}
        String output = "";
        output += refName + " " + posNodeName + " " + negNodeName + " " + sz;
        return output;
    }

    /**
     * Treats an element as unconnected when any node name it needs is empty. Every listed type
     * needs both terminals, VCVS and VCCS also need both control nodes, and CCVS and CCCS need the
     * controlling reference name. Types outside the switch report false.
     */
    public boolean is_unconnect()
    {
        switch (type)
        {
            case VOLTAGE_SOURCE:
            case CURRENT_SOURCE:
            case RESISTOR:
                if ((posNodeName.length() == 0) || (negNodeName.length() == 0)) return true;
                return false;
            case VCVS:
                if ((posNodeName.length() == 0) || (negNodeName.length() == 0)) return true;
                VoltageControlledVoltageSource e = (VoltageControlledVoltageSource)this;
                if ((e.getVc_posNodeName().length() == 0) || (e.getVc_negNodeName().length() == 0)) return true;
                return false;
            case VCCS:
                if ((posNodeName.length() == 0) || (negNodeName.length() == 0)) return true;
                VoltageControlledCurrentSource f = (VoltageControlledCurrentSource)this;
                if ((f.getVc_posNodeName().length() == 0) || (f.getVc_negNodeName().length() == 0)) return true;
                return false;
            case CCVS:
                if ((posNodeName.length() == 0) || (negNodeName.length() == 0)) return true;
                CurrentControlledVoltageSource g = (CurrentControlledVoltageSource)this;
                if (g.getCc_voltageRefName().length() == 0 ) return true;
                return false;
            case CCCS:
                if ((posNodeName.length() == 0) || (negNodeName.length() == 0)) return true;
                CurrentControlledCurrentSource h = (CurrentControlledCurrentSource)this;
                if (h.getCc_voltageRefName().length() == 0 ) return true;
                return false;
            default: return false;

        }
    }

    /**
     * The labels are indexed by ComponentType ordinal in this order: voltage source, current
     * source, resistor, vcvs, vccs, ccvs, cccs. The enum's declaration order must match, and an
     * ordinal of 7 or more throws ArrayIndexOutOfBoundsException.
     */
    public String getListViewItemType(Context c)
    {
        String type_str[] = {c.getString(R.string.voltage_source), c.getString(R.string.current_source), c.getString(R.string.resistor), c.getString(R.string.vcvs), c.getString(R.string.vccs), c.getString(R.string.ccvs), c.getString(R.string.cccs)};
        return type_str[type.ordinal()];
    }
}
