package com.norritec.group_basic.timer555;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Locale;

import app.dialog.PeriodInputDialog;
import app.format.ESeriesCalculator;
import app.format.UnitFormatter;
import app.obvivo.ValueFragment;
import app.util.ESeriesSettings;
import waveform.PulseRecord;

/**
 * Standard R, C pairs for a wanted monostable pulse width: for each capacitor of the capacitor
 * series from 1 nF to below 100 µF, the nearest resistor of the resistor series to t / (1.1·C),
 * kept when it lies between 1 kΩ and 10 MΩ.
 */
public class MonostableComponentFragment extends ValueFragment {
    ArrayList<PulseRecord> records = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.frag_component_values;
    }

    @Override
    protected void addValues() {
        if (values == null) values = new double[]{1e-3};
        addValue("t", new PeriodInputDialog());
    }

    @Override
    protected String formatValue(int index, double value) {
        return UnitFormatter.formatTime(value, 3);
    }

    @Override
    protected void onValuesChanged() {
        double t = values[0];
        records.clear();
        ArrayList<String> rows = new ArrayList<>();
        double[] m = ESeriesCalculator.mantissas(ESeriesSettings.getInstance().getSeriesTwo());
        for (int e = -9; e <= -5; e++) {
            for (double v : m) {
                double c = Double.parseDouble(String.format(Locale.ROOT, "%.2fE%d", v, e));
                double r = UnitFormatter.nearestSeriesD(t / (1.1 * c));
                if (r < 1e3 || r > 10e6) continue;
                double width = 1.1 * r * c;
                String error = String.format(Locale.getDefault(), "%+.2f %%", (width - t) / t * 100);
                records.add(new PulseRecord(r, c, width, error));
                rows.add(UnitFormatter.formatResistance(r) + ", " + UnitFormatter.formatCapacitance(c)
                        + ": " + UnitFormatter.formatTime(width, 3) + " (" + error + ")");
            }
        }
        ((TextView) rootView.findViewById(R.id.tv_result)).setText(String.valueOf(records.size()));
        ((ListView) rootView.findViewById(R.id.lv_result)).setAdapter(
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
