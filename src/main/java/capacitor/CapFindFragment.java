package capacitor;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Locale;

import app.dialog.CapacitorDialog;
import app.format.ESeriesCalculator;
import app.format.UnitFormatter;
import app.obvivo.ValueFragment;
import app.util.ESeriesSettings;

/**
 * Standard C1 ≤ C2 pairs of the capacitor series that make a wanted equivalent capacitance in
 * parallel or in series within 1 %: for each C1 from a hundredth of the target up to twice it, the
 * nearest series value to the C2 that completes the target.
 */
public abstract class CapFindFragment extends ValueFragment {
    final boolean series;
    final ArrayList<double[]> pairs;

    protected CapFindFragment(boolean series, ArrayList<double[]> pairs) {
        this.series = series;
        this.pairs = pairs;
    }

    @Override
    protected int layoutId() {
        return R.layout.frag_component_values;
    }

    @Override
    protected void addValues() {
        if (values == null) values = new double[]{100e-9};
        addValue("Ceq", new CapacitorDialog());
    }

    @Override
    protected String formatValue(int index, double value) {
        return UnitFormatter.formatCapacitance(value);
    }

    @Override
    protected void onValuesChanged() {
        double target = values[0];
        pairs.clear();
        ArrayList<String> rows = new ArrayList<>();
        double[] m = ESeriesCalculator.mantissas(ESeriesSettings.getInstance().getSeriesTwo());
        int first = (int) Math.floor(Math.log10(target)) - 2;
        for (int d = first; d <= first + 3; d++) {
            for (double v : m) {
                double c1 = Double.parseDouble(String.format(Locale.ROOT, "%.2fE%d", v, d));
                double rest = series ? 1 / (1 / target - 1 / c1) : target - c1;
                // a C1 that is the target itself (up to unit scaling) leaves no real C2
                if (c1 < target / 100 || c1 > 2 * target || rest <= 0 || Math.abs(c1 - target) <= target * 1e-9) continue;
                double c2 = UnitFormatter.nearestSeriesA(rest);
                double ceq = CapEquivalentFragment.combine(series, c1, c2);
                if (c2 < c1 || Math.abs(ceq - target) > target * 0.01) continue;
                pairs.add(new double[]{c1, c2, ceq});
                rows.add("C1 " + UnitFormatter.formatCapacitance(c1) + ", C2 " + UnitFormatter.formatCapacitance(c2)
                        + ": " + UnitFormatter.formatCapacitance(ceq));
            }
        }
        ((TextView) rootView.findViewById(R.id.tv_result)).setText(String.valueOf(pairs.size()));
        ((ListView) rootView.findViewById(R.id.lv_result)).setAdapter(
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
