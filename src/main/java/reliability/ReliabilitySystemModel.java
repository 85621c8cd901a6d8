package reliability;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.Locale;

/**
 * Reliability of two or three components in series (product of the reliabilities) or in parallel
 * (one minus the product of the unreliabilities).
 */
public class ReliabilitySystemModel {
    double[] reliability;
    boolean series;
    boolean threeComponents = false;

    public ReliabilitySystemModel(double[] reliability, boolean series) {
        this.reliability = reliability.clone();
        this.series = series;
    }

    public void setSeries(boolean series) {
        this.series = series;
    }

    public void setThreeComponents(boolean three) {
        threeComponents = three;
    }

    public void setComponentReliability(int index, double value) {
        reliability[index] = value;
    }

    public String getComponentTitle(Context context, int index) {
        return context.getString(R.string.reliability) + " R" + (index + 1);
    }

    public double getComponentValue(Context context, int index) {
        return reliability[index];
    }

    public String getButtonText(Context context, int index) {
        return "R" + (index + 1) + "\n" + String.format(Locale.getDefault(), "%.3f", reliability[index]);
    }

    public double getOverallReliability() {
        int n = threeComponents ? 3 : 2;
        double product = 1.0;
        for (int i = 0; i < n; i++) {
            product *= series ? reliability[i] : 1 - reliability[i];
        }
        return series ? product : 1 - product;
    }
}
