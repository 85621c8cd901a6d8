package com.norritec.group_thevenin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.circuit2.Resistor;
import app.circuit2.VoltageSource;
import circuit.Circuit;
import circuit.ComponentType;

/** Thevenin / Norton equivalent between two nodes or seen by a load resistor. */
@RunWith(RobolectricTestRunner.class)
public class Activity_thevenin_editTest {
    private Activity_thevenin_edit start() {
        Circuit c = new Circuit();
        c.add_component(new VoltageSource("V1", "A", "GND", 10, ComponentType.VOLTAGE_SOURCE));
        c.add_component(new Resistor("R1", "A", "B", 1000));
        c.add_component(new Resistor("R2", "B", "GND", 4000));
        c.add_component(new Resistor("RL", "B", "GND", 800));
        return Robolectric.buildActivity(Activity_thevenin_edit.class, new Intent().putExtra("Circuit", c)).setup().get();
    }

    private String text(Activity_thevenin_edit a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loadResistorSeesDividerEquivalent() {
        Activity_thevenin_edit a = start();
        ((RadioButton) a.findViewById(R.id.rad_use_rload)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_rload)).setText("rl");
        a.findViewById(R.id.btn_thevenin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Vth = 10 V * 4k / 5k = 8 V, Rth = 1k || 4k = 800 ohm, In = 10 mA
        assertEquals("Vth\r\n8.000 V", text(a, R.id.tv_vth));
        assertEquals("Rth\r\n800.000 Ω", text(a, R.id.tv_rth));
        assertEquals("In\r\n10.000 mA", text(a, R.id.tv_in));
    }

    @Test
    public void sourceNamedAsLoadShowsMessage() {
        Activity_thevenin_edit a = start();
        ((RadioButton) a.findViewById(R.id.rad_use_rload)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_rload)).setText("v1");
        a.findViewById(R.id.btn_thevenin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.err_equivalent_circuit),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void nodesGiveEquivalentAndUnknownNodeShowsMessage() {
        Activity_thevenin_edit a = start();
        ((RadioButton) a.findViewById(R.id.rad_use_node)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_pos_nodename)).setText("a");
        ((EditText) a.findViewById(R.id.et_neg_nodename)).setText("b");
        a.findViewById(R.id.btn_thevenin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // with RL in place V(B) = 4 V, so Vth = 6 V; with V1 shorted Rth = 1k || (4k || 800) = 400 ohm
        assertEquals("Vth\r\n6.000 V", text(a, R.id.tv_vth));
        assertEquals("Rth\r\n400.000 Ω", text(a, R.id.tv_rth));

        ((EditText) a.findViewById(R.id.et_neg_nodename)).setText("X");
        a.findViewById(R.id.btn_thevenin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.err_equivalent_circuit),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
