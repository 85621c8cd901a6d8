package com.norritec.group_basic.act_osc;

import android.widget.TextView;

import com.norritec.aldador.R;

import app.dialog.CapacitorDialog;
import app.dialog.InductorDialog;
import app.dialog.ResistorInputDialog;
import app.format.UnitFormatter;
import app.obvivo.ValueFragment;

/**
 * Oscillation frequency of one oscillator, chosen by the "osc_type" argument:
 * RC phase shift f = 1 / (2π·R·C·√6), Wien bridge f = 1 / (2π·R·C),
 * Colpitts f = 1 / (2π·√(L·C1·C2 / (C1 + C2))), Hartley f = 1 / (2π·√((L1 + L2)·C)).
 */
public class OscFragment extends ValueFragment {
    public static final int PHASE_SHIFT = 0, WIEN_BRIDGE = 1, COLPITTS = 2, HARTLEY = 3;
    int type;

    @Override
    protected int layoutId() {
        return R.layout.frag_values;
    }

    @Override
    protected void addValues() {
        type = getArguments() == null ? PHASE_SHIFT : getArguments().getInt("osc_type", PHASE_SHIFT);
        switch (type) {
            case COLPITTS:
                if (values == null) values = new double[]{10e-6, 10e-9, 100e-9};
                addValue("L", new InductorDialog());
                addValue("C1", new CapacitorDialog());
                addValue("C2", new CapacitorDialog());
                break;
            case HARTLEY:
                if (values == null) values = new double[]{10e-6, 1e-6, 10e-9};
                addValue("L1", new InductorDialog());
                addValue("L2", new InductorDialog());
                addValue("C", new CapacitorDialog());
                break;
            default:
                if (values == null) values = new double[]{10e3, 10e-9};
                addValue("R", new ResistorInputDialog());
                addValue("C", new CapacitorDialog());
        }
    }

    @Override
    protected String formatValue(int index, double value) {
        String name = names.get(index);
        if (name.startsWith("R")) return UnitFormatter.formatResistance(value);
        if (name.startsWith("L")) return UnitFormatter.formatInductance(value);
        return UnitFormatter.formatCapacitance(value);
    }

    public double frequency() {
        switch (type) {
            case WIEN_BRIDGE:
                return 1 / (2 * Math.PI * values[0] * values[1]);
            case COLPITTS:
                return 1 / (2 * Math.PI * Math.sqrt(values[0] * values[1] * values[2] / (values[1] + values[2])));
            case HARTLEY:
                return 1 / (2 * Math.PI * Math.sqrt((values[0] + values[1]) * values[2]));
            default:
                return 1 / (2 * Math.PI * values[0] * values[1] * Math.sqrt(6));
        }
    }

    @Override
    protected void onValuesChanged() {
        ((TextView) rootView.findViewById(R.id.tv_result)).setText("f = " + UnitFormatter.formatFrequency(frequency()));
    }
}
