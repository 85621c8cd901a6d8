package mtbf;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

/**
 * MTBF = operating time / number of failures. Values by index: 0 operating time (hours), 1 number
 * of failures, 2 MTBF (hours). The type is the index of the value worked out from the other two.
 */
public class MtbfCalculator {
    double[] values = new double[3];
    int type = 2;

    public MtbfCalculator(double operatingTime, double failures) {
        values[0] = operatingTime;
        values[1] = failures;
        setType(2);
    }

    public void setValue(int index, double value) {
        values[index] = value;
    }

    /** Makes the value at type the unknown and works it out. */
    public void setType(int type) {
        this.type = type;
        if (type == 0) values[0] = values[1] * values[2];
        else if (type == 1) values[1] = values[0] / values[2];
        else values[2] = values[0] / values[1];
    }

    public String getTitle(Context context, int index) {
        int[] titles = {R.string.operating_time, R.string.number_of_failures, R.string.MTBF};
        return context.getString(titles[index]);
    }

    public double getInputValue(Context context, int index) {
        return values[index];
    }

    public String getButtonText(Context context, int index) {
        String unit = index == 1 ? "" : " h";
        return getTitle(context, index) + "\n" + String.format(Locale.getDefault(), "%.3f", values[index]) + unit;
    }
}
