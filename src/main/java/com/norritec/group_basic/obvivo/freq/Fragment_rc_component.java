package com.norritec.group_basic.obvivo.freq;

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
import cutoff.CutoffRecord;

/**
 * Standard R, C pairs for a wanted RC cutoff frequency: for each capacitor of the capacitor series
 * from 1 nF to below 10 µF, the nearest resistor of the resistor series to 1 / (2π·fc·C), kept when
 * it lies between 100 Ω and 1 MΩ. dataList outlives the tab; the screen clears it on destroy.
 */
public class Fragment_rc_component extends ValueFragment {
    public static ArrayList<CutoffRecord> dataList = new ArrayList<>();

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
        dataList.clear();
        ArrayList<String> rows = new ArrayList<>();
        double[] m = ESeriesCalculator.mantissas(ESeriesSettings.getInstance().getSeriesTwo());
        for (int d = -9; d <= -6; d++) {
            for (double v : m) {
                double c = Double.parseDouble(String.format(Locale.ROOT, "%.2fE%d", v, d));
                double r = UnitFormatter.nearestSeriesD(1 / (2 * Math.PI * fc * c));
                if (c >= 10e-6 || r < 100 || r > 1e6) continue;
                double f = 1 / (2 * Math.PI * r * c);
                String error = String.format(Locale.getDefault(), "%+.2f %%", (f - fc) / fc * 100);
                dataList.add(new CutoffRecord(r, c, f, error));
                rows.add(UnitFormatter.formatResistance(r) + ", " + UnitFormatter.formatCapacitance(c)
                        + ": " + UnitFormatter.formatFrequency(f) + " (" + error + ")");
            }
        }
        ((TextView) rootView.findViewById(R.id.tv_result)).setText(String.valueOf(dataList.size()));
        ((ListView) rootView.findViewById(R.id.lv_result)).setAdapter(
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
