package com.norritec.group_basic.obvivo.freq;

import android.widget.TextView;

import com.norritec.aldador.R;

import app.dialog.CapacitorDialog;
import app.dialog.ResistorInputDialog;
import app.format.UnitFormatter;
import app.obvivo.ValueFragment;

/** Cutoff frequency of an RC filter: fc = 1 / (2π·R·C). Values 0 = R, 1 = C. */
public class Fragment_rc_cutoff extends ValueFragment {
    @Override
    protected int layoutId() {
        return R.layout.frag_values;
    }

    @Override
    protected void addValues() {
        if (values == null) values = new double[]{10e3, 10e-9};
        addValue("R", new ResistorInputDialog());
        addValue("C", new CapacitorDialog());
    }

    @Override
    protected String formatValue(int index, double value) {
        return index == 0 ? UnitFormatter.formatResistance(value) : UnitFormatter.formatCapacitance(value);
    }

    @Override
    protected void onValuesChanged() {
        double fc = 1 / (2 * Math.PI * values[0] * values[1]);
        ((TextView) rootView.findViewById(R.id.tv_result)).setText("fc = " + UnitFormatter.formatFrequency(fc));
    }
}
