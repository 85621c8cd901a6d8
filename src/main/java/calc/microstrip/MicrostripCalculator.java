package calc.microstrip;

import android.content.Context;

import app.format.UnitFormatter;

import com.norritec.aldador.R;

import java.util.Locale;

/**
 * Parallel-plate capacitance of a trace pair. Lengths are kept in meters, and the bMilli flag only
 * picks mm or mil at the edges.
 */
public class MicrostripCalculator {
    final double PERMITTIVITY_0 = 8.85E-12;     //8.85*10^-12
    /**
     * 1 m = 39.37 in = 39370.1 mil, so 0.001 m reads as 1 mm or 39.3701 mil.
     */
    final double MIL_PER_METER = 39370.1;
    final double MM_PER_METER = 1000;

    double capacitance;             // Farad
    double relativePermittivity;    // relative permittivity. epsilon_r
    double length;           // length of trace (meter)
    double separation;        // separation between trace (meter)
    double thickness;        // thickness of trace (meter)

    /**
     * constructor. unit = meter.  capacitance is calculated after initialization
     *
     * @param _thickness             thickness in meter
     * @param _length                length in meter
     * @param _separation            separation in meter
     * @param _relative_permittivity relative permittivity
     */
    public MicrostripCalculator(double _thickness, double _length, double _separation, double _relative_permittivity) {
        relativePermittivity = _relative_permittivity;
        length = _length;
        separation = _separation;
        thickness = _thickness;

        computeCapacitance();
    }

    /**
     * compute capacitance
     */
    public void computeCapacitance() {
        //c= A*epsilon_r*e0/d
        capacitance = thickness * length * PERMITTIVITY_0 * relativePermittivity / separation;
    }

    /**
     * Format result for displaying in table. ex w\r\nxxx mm
     *
     * @param ctx    context
     * @param id     0,1,2,3,4
     * @param bMilli true: mm, false: mil
     * @return name and formatted value, empty for an unknown id
     */
    public String formatValue(Context ctx, int id, boolean bMilli) {
        // Name and value are split by CRLF for a two-line table cell; the default locale may print
        // a decimal comma.
        switch (id) {
            case 0:     //thickness
                return "w\r\n" + formatThickness(bMilli);
            case 1:     //length
                return "L\r\n" + formatLength(bMilli);
            case 2:
                return "d\r\n" + formatSeparation(bMilli);
            case 3:
                return "\u03B5r\r\n" + String.format(Locale.getDefault(), "%.4f", relativePermittivity);
            // Capacitance stays in farads here and is auto-ranged by the formatter.
            case 4:
                return "C\r\n" + UnitFormatter.formatCapacitanceOptional(capacitance, true, 3);
            default:
                return "";
        }
    }

    /**
     * Get label
     *
     * @param id     0-4
     * @param bMilli true: unit mm, false: unit mil
     * @return label text
     */
    public String getLabel(Context ctx, int id, boolean bMilli) {
        String[] s = {ctx.getString(R.string.thickness_of_trace), ctx.getString(R.string.length_of_trace), ctx.getString(R.string.separation_between_trace),
                ctx.getString(R.string.relative_permittivity), ctx.getString(R.string.capacitance)};
        // Entries 3 and 4 have no length unit, so they never show mm or mil.
        String[] unit = {bMilli ? "mm" : "mil", bMilli ? "mm" : "mil", bMilli ? "mm" : "mil", "", ""};

        switch (id) {
            case 0:
            case 1:
            case 2:
                return s[id] + "(" + unit[id] + ")";
            case 3:
                return "\u03B5r";

            case 4:
                return s[id];
            default:
                return "";
        }
    }

    /**
     * Ids 0-2 convert meters to the chosen unit; ids 3 and 4 return raw ratio and farads.
     */
    public double getValue(int id, boolean bMilli) {
        double mmPerMeter = bMilli ? MM_PER_METER : MIL_PER_METER;
        switch (id) {
            case 0:     //thickness
                return thickness * mmPerMeter;
            case 1:     //length
                return length * mmPerMeter;
            case 2:
                return separation * mmPerMeter;
            case 3:
                return relativePermittivity;
            case 4:
                return capacitance;
            default:
                return 0.0;
        }
    }

    /**
     * Get capacitance text
     *
     * @return capacitance label : value
     */
    public String getCapacitanceText(Context ctx) {
        return ctx.getString(R.string.capacitance) + " : " + UnitFormatter.formatCapacitanceOptional(capacitance, true, 3);
    }


    public String formatLength(boolean bMilli) {
        if (bMilli)
            return String.format(Locale.getDefault(), "%.4f mm", length * MM_PER_METER);
        else
            return String.format(Locale.getDefault(), "%.4f mil", length * MIL_PER_METER);
    }

    public String formatSeparation(boolean bMilli) {
        if (bMilli)
            return String.format(Locale.getDefault(), "%.4f mm", separation * MM_PER_METER);
        else
            return String.format(Locale.getDefault(), "%.4f mil", separation * MIL_PER_METER);
    }

    public String formatThickness(boolean bMilli) {
        if (bMilli)
            return String.format(Locale.getDefault(), "%.4f mm", thickness * MM_PER_METER);
        else
            return String.format(Locale.getDefault(), "%.4f mil", thickness * MIL_PER_METER);
    }

    public String getSummary(boolean bMilli) {
        String s = "";
        s += "thickness w = " + formatThickness(bMilli) + "\r\n";
        s += "length L = " + formatLength(bMilli) + "\r\n";
        s += "separation d = " + formatSeparation(bMilli) + "\r\n";
        s += "\u03B5r = " + String.format(Locale.getDefault(), "%.4f", relativePermittivity) + "\r\n";
        s += "cap = " + UnitFormatter.formatCapacitanceOptional(capacitance, true, 3) + "\r\n";
        return s;
    }

    /**
     * Set value by index
     *
     * @param index  0,1,2,3
     * @param bMilli true: milliMeter, false: mil
     * @param value  value
     */
    public void setValue(int index, boolean bMilli, double value) {
        double mmPerMeter = bMilli ? MM_PER_METER : MIL_PER_METER;
        switch (index) {
            case 0:     //thickness
                thickness = value / mmPerMeter;
                break;
            case 1:     //length
                length = value / mmPerMeter;
                break;
            case 2:
                separation = value / mmPerMeter;
                break;
            case 3:
                relativePermittivity = value;
                break;
            default:
                return;
        }
    }
}
