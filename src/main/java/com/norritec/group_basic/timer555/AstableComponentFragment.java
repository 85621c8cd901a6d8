package com.norritec.group_basic.timer555;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Locale;

import app.dialog.DoubleInputDialog;
import app.dialog.FrequencyDialog;
import app.format.ESeriesCalculator;
import app.format.UnitFormatter;
import app.obvivo.ValueFragment;
import app.util.ESeriesSettings;
import waveform.DutyCycleRecord;

/**
 * Standard RA, RB, C sets for a wanted astable frequency (value 0) and duty cycle in % (value 1):
 * for each capacitor of the capacitor series from 1 nF to below 10 µF, RA + 2·RB = 1.44 / (f·C)
 * is split as RA = (2D - 1)·S and RB = (1 - D)·S, each rounded to the resistor series and kept
 * when both lie between 1 kΩ and 1 MΩ. Only a duty cycle above 50 % and below 100 % can be made.
 * savedValues outlives the tab; the screen clears it on destroy.
 */
public class AstableComponentFragment extends ValueFragment {
    public static ArrayList<DutyCycleRecord> savedValues = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.frag_component_values;
    }

    @Override
    protected void addValues() {
        if (values == null) values = new double[]{1e3, 60};
        addValue("f", new FrequencyDialog());
        addValue("D (%)", new DoubleInputDialog());
    }

    @Override
    protected String formatValue(int index, double value) {
        return index == 0 ? UnitFormatter.formatFrequency(value) : String.format(Locale.getDefault(), "%.2f %%", value);
    }

    @Override
    protected void onValuesChanged() {
        double f = values[0], d = values[1] / 100;
        savedValues.clear();
        ArrayList<String> rows = new ArrayList<>();
        TextView resultText = rootView.findViewById(R.id.tv_result);
        if (d <= 0.5 || d >= 1) {
            resultText.setText(getString(R.string.duty_cycle_range));
        } else {
            double[] m = ESeriesCalculator.mantissas(ESeriesSettings.getInstance().getSeriesTwo());
            for (int e = -9; e <= -6; e++) {
                for (double v : m) {
                    double c = Double.parseDouble(String.format(Locale.ROOT, "%.2fE%d", v, e));
                    double s = 1.44 / (f * c);
                    double ra = UnitFormatter.nearestSeriesD((2 * d - 1) * s);
                    double rb = UnitFormatter.nearestSeriesD((1 - d) * s);
                    if (ra < 1e3 || ra > 1e6 || rb < 1e3 || rb > 1e6) continue;
                    double freq = 1.44 / ((ra + 2 * rb) * c);
                    String duty = String.format(Locale.getDefault(), "%.2f", (ra + rb) / (ra + 2 * rb) * 100);
                    savedValues.add(new DutyCycleRecord(ra, rb, c, duty, freq));
                    rows.add("RA " + UnitFormatter.formatResistance(ra) + ", RB " + UnitFormatter.formatResistance(rb)
                            + ", C " + UnitFormatter.formatCapacitance(c) + ": " + UnitFormatter.formatFrequency(freq) + ", " + duty + " %");
                }
            }
            resultText.setText(String.valueOf(savedValues.size()));
        }
        ((ListView) rootView.findViewById(R.id.lv_result)).setAdapter(
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
