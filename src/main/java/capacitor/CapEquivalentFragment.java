package capacitor;

import android.widget.TextView;

import com.norritec.aldador.R;

import app.dialog.CapacitorDialog;
import app.format.UnitFormatter;
import app.obvivo.ValueFragment;

/**
 * Equivalent capacitance of the capacitors on this tab, in parallel (C1 + C2 + ...) or in series
 * (1 / (1/C1 + 1/C2 + ...)). A value of 0 counts as no capacitor fitted.
 */
public abstract class CapEquivalentFragment extends ValueFragment {
    final boolean series;
    final int count;

    protected CapEquivalentFragment(boolean series, int count) {
        this.series = series;
        this.count = count;
    }

    public static double combine(boolean series, double... c) {
        double sum = 0;
        for (double v : c) {
            if (v > 0) sum += series ? 1 / v : v;
        }
        return series ? 1 / sum : sum;
    }

    @Override
    protected int layoutId() {
        return R.layout.frag_values;
    }

    @Override
    protected void addValues() {
        if (values == null) {
            values = new double[count];
            values[0] = 10e-9;
            values[1] = 22e-9;
        }
        for (int i = 0; i < count; i++) addValue("C" + (i + 1), new CapacitorDialog());
    }

    @Override
    protected String formatValue(int index, double value) {
        return UnitFormatter.formatCapacitance(value);
    }

    @Override
    protected void onValuesChanged() {
        ((TextView) rootView.findViewById(R.id.tv_result)).setText("Ceq = " + UnitFormatter.formatCapacitance(combine(series, values)));
    }
}
