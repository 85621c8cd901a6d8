package com.norritec.group_basic.timer555;

import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.Locale;

import app.dialog.CapacitorDialog;
import app.dialog.ResistorInputDialog;
import app.format.UnitFormatter;
import app.obvivo.ValueFragment;

/**
 * Astable 555: values 0 = RA, 1 = RB, 2 = C give f = 1.44 / ((RA + 2·RB)·C), duty cycle
 * (RA + RB) / (RA + 2·RB), high time 0.693·(RA + RB)·C and low time 0.693·RB·C.
 */
public class AstableFrequencyFragment extends ValueFragment {
    @Override
    protected int layoutId() {
        return R.layout.frag_values;
    }

    @Override
    protected void addValues() {
        if (values == null) values = new double[]{1e3, 10e3, 10e-9};
        addValue("RA", new ResistorInputDialog());
        addValue("RB", new ResistorInputDialog());
        addValue("C", new CapacitorDialog());
    }

    @Override
    protected String formatValue(int index, double value) {
        return index < 2 ? UnitFormatter.formatResistance(value) : UnitFormatter.formatCapacitance(value);
    }

    @Override
    protected void onValuesChanged() {
        double ra = values[0], rb = values[1], c = values[2];
        double f = 1.44 / ((ra + 2 * rb) * c);
        double duty = (ra + rb) / (ra + 2 * rb) * 100;
        String s = "f = " + UnitFormatter.formatFrequency(f) + "\r\n"
                + String.format(Locale.getDefault(), "D = %.2f %%", duty) + "\r\n"
                + "tH = " + UnitFormatter.formatTime(0.693 * (ra + rb) * c, 3) + "\r\n"
                + "tL = " + UnitFormatter.formatTime(0.693 * rb * c, 3);
        ((TextView) rootView.findViewById(R.id.tv_result)).setText(s);
    }
}
