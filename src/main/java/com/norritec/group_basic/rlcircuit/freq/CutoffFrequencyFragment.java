package com.norritec.group_basic.rlcircuit.freq;

import android.widget.TextView;

import com.norritec.aldador.R;

import app.dialog.InductorDialog;
import app.dialog.ResistorInputDialog;
import app.format.UnitFormatter;
import app.obvivo.ValueFragment;

/** Cutoff frequency of an RL filter: fc = R / (2π·L). Values 0 = R, 1 = L. */
public class CutoffFrequencyFragment extends ValueFragment {
    @Override
    protected int layoutId() {
        return R.layout.frag_values;
    }

    @Override
    protected void addValues() {
        if (values == null) values = new double[]{1e3, 10e-3};
        addValue("R", new ResistorInputDialog());
        addValue("L", new InductorDialog());
    }

    @Override
    protected String formatValue(int index, double value) {
        return index == 0 ? UnitFormatter.formatResistance(value) : UnitFormatter.formatInductance(value);
    }

    @Override
    protected void onValuesChanged() {
        double fc = values[0] / (2 * Math.PI * values[1]);
        ((TextView) rootView.findViewById(R.id.tv_result)).setText("fc = " + UnitFormatter.formatFrequency(fc));
    }
}
