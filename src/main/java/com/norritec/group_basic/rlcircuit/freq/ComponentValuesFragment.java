package com.norritec.group_basic.rlcircuit.freq;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Locale;

import app.dialog.FrequencyDialog;
import app.format.ESeriesCalculator;
import app.format.UnitFormatter;
import app.obvivo.ValueFragment;
import app.util.ESeriesSettings;
import optionalcutoff.OptionalCutoffRecord;

/**
 * Standard R, L pairs for a wanted RL cutoff frequency: for each inductor of the inductor series
 * from 1 µH to below 100 mH, the nearest resistor of the resistor series to 2π·fc·L, kept when it
 * lies between 1 Ω and 1 MΩ. valueList outlives the tab; the screen clears it on destroy.
 */
public class ComponentValuesFragment extends ValueFragment {
    public static ArrayList<OptionalCutoffRecord> valueList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.frag_component_values;
    }

    @Override
    protected void addValues() {
        if (values == null) values = new double[]{1e3};
        addValue("fc", new FrequencyDialog());
    }

    @Override
    protected String formatValue(int index, double value) {
        return UnitFormatter.formatFrequency(value);
    }

    @Override
    protected void onValuesChanged() {
        double fc = values[0];
        valueList.clear();
        ArrayList<String> rows = new ArrayList<>();
        double[] m = ESeriesCalculator.mantissas(ESeriesSettings.getInstance().getSeriesThree());
        for (int d = -6; d <= -2; d++) {
            for (double v : m) {
                double l = Double.parseDouble(String.format(Locale.ROOT, "%.2fE%d", v, d));
                double r = UnitFormatter.nearestSeriesD(2 * Math.PI * fc * l);
                if (l >= 100e-3 || r < 1 || r > 1e6) continue;
                double f = r / (2 * Math.PI * l);
                String error = String.format(Locale.getDefault(), "%+.2f %%", (f - fc) / fc * 100);
                valueList.add(new OptionalCutoffRecord(r, l, f, error));
                rows.add(UnitFormatter.formatResistance(r) + ", " + UnitFormatter.formatInductance(l)
                        + ": " + UnitFormatter.formatFrequency(f) + " (" + error + ")");
            }
        }
        ((TextView) rootView.findViewById(R.id.tv_result)).setText(String.valueOf(valueList.size()));
        ((ListView) rootView.findViewById(R.id.lv_result)).setAdapter(
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
