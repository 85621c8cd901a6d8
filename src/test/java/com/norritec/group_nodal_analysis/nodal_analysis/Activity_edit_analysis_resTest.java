package com.norritec.group_nodal_analysis.nodal_analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.circuit2.Resistor;
import circuit.Circuit;

/** Resistor editor: the unit spinner scales the value; an empty value keeps the editor open. */
@RunWith(RobolectricTestRunner.class)
public class Activity_edit_analysis_resTest {
    private Activity_edit_analysis_res start() {
        Intent i = new Intent().putExtra("key_addode", true).putExtra("key_circuit", new Circuit());
        Activity_edit_analysis_res a = Robolectric.buildActivity(Activity_edit_analysis_res.class, i).setup().get();
        ((EditText) a.findViewById(R.id.et_ref)).setText("5");
        ((EditText) a.findViewById(R.id.et_pos_nodename)).setText("n1");
        return a;
    }

    @Test
    public void kiloOhmsAreScaled() {
        Activity_edit_analysis_res a = start();
        ((EditText) a.findViewById(R.id.et_resistance)).setText("4.7");
        ((Spinner) a.findViewById(R.id.spinner_res)).setSelection(1);
        shadowOf(a).clickMenuItem(R.id.menu_done);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Resistor r = (Resistor) shadowOf(a).getResultIntent().getSerializableExtra("key_comp");
        assertEquals("R5", r.getRefName());
        assertEquals("N1", r.getPosNodeName());
        assertEquals("GND", r.getNegNodeName());
        assertEquals(4700, r.getValue(), 1e-9);
    }

    @Test
    public void emptyValueKeepsEditorOpen() {
        Activity_edit_analysis_res a = start();
        ((EditText) a.findViewById(R.id.et_resistance)).setText("");
        shadowOf(a).clickMenuItem(R.id.menu_done);
        assertFalse(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
