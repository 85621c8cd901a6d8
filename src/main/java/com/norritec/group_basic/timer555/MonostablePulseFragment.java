package com.norritec.group_basic.timer555;

import android.widget.TextView;

import com.norritec.aldador.R;

import app.dialog.CapacitorDialog;
import app.dialog.ResistorInputDialog;
import app.format.UnitFormatter;
import app.obvivo.ValueFragment;

/** Monostable 555: values 0 = R, 1 = C give the pulse width t = 1.1·R·C. */
public class MonostablePulseFragment extends ValueFragment {
    @Override
    protected int layoutId() {
        return R.layout.frag_values;
    }

    @Override
    protected void addValues() {
        if (values == null) values = new double[]{10e3, 100e-9};
        addValue("R", new ResistorInputDialog());
        addValue("C", new CapacitorDialog());
    }

    @Override
    protected String formatValue(int index, double value) {
        return index == 0 ? UnitFormatter.formatResistance(value) : UnitFormatter.formatCapacitance(value);
    }

    @Override
    protected void onValuesChanged() {
        ((TextView) rootView.findViewById(R.id.tv_result)).setText("t = " + UnitFormatter.formatTime(1.1 * values[0] * values[1], 3));
    }
}
