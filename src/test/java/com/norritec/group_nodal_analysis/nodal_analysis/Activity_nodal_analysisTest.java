package com.norritec.group_nodal_analysis.nodal_analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_nodal_analysis.nodal_anaysis_result.Activity_nodal_analysis_result;
import com.norritec.group_thevenin.Activity_thevenin_edit;

import circuit.Circuit;
import circuit.ValidationCode;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Netlist editor: elements entered through the add dialog and the element editors, then solved. */
@RunWith(RobolectricTestRunner.class)
public class Activity_nodal_analysisTest {
    private Activity_nodal_analysis start() {
        return start(0);
    }

    private Activity_nodal_analysis start(int nodeIndex) {
        return Robolectric.buildActivity(Activity_nodal_analysis.class, new Intent().putExtra("NODE_INDEX", nodeIndex)).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds one element: the type in the add dialog, then its fields in the editor it opens. */
    private void add(Activity_nodal_analysis a, int radio, Class<? extends Activity> editorClass, int valueField, String ref, String pos, String neg, String value) {
        a.findViewById(R.id.btn_add).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) d.findViewById(radio)).setChecked(true);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(editorClass.getName(), opened.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(editorClass, opened).setup().get();
        ((EditText) editor.findViewById(R.id.et_ref)).setText(ref);
        ((EditText) editor.findViewById(R.id.et_pos_nodename)).setText(pos);
        ((EditText) editor.findViewById(R.id.et_neg_nodename)).setText(neg);
        ((EditText) editor.findViewById(valueField)).setText(value);
        shadowOf(editor).clickMenuItem(R.id.menu_done);
        shadowOf(a).receiveResult(opened, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void dividerEnteredThroughDialogsIsSolved() throws Exception {
        Activity_nodal_analysis a = start();
        add(a, R.id.rad_vs, Activity_edit_analysis_voltage_source.class, R.id.et_voltage, "1", "a", "GND", "10");
        add(a, R.id.rad_res, Activity_edit_analysis_res.class, R.id.et_resistance, "1", "a", "b", "1");
        add(a, R.id.rad_res, Activity_edit_analysis_res.class, R.id.et_resistance, "2", "b", "GND", "4");
        assertEquals(3, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());

        a.findViewById(R.id.btn_calculate).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_nodal_analysis_result.class.getName(), next.getComponent().getClassName());
        Activity_nodal_analysis_result r = Robolectric.buildActivity(Activity_nodal_analysis_result.class, next).setup().get();
        String shown = ((TextView) r.findViewById(R.id.tv_result)).getText().toString();
        // hand calculation: V(B) = 10 V * 4 / (1 + 4) = 8 V, 2 A through both resistors
        assertTrue(shown, shown.contains("V(A) = 10.0000 V"));
        assertTrue(shown, shown.contains("V(B) = 8.0000 V"));
        assertTrue(shown, shown.contains("I(R2) = 2.0000 A"));

        // the steps page (behind the licence gate) fills the template from the same solution
        r.showSteps();
        String page = new String(Files.readAllBytes(Paths.get(shadowOf(r).getNextStartedActivity().getStringExtra("html"))), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("R2 B GND") && page.contains("8.0000 V") && !page.contains("{{"));
    }

    @Test
    public void circuitWithoutGroundShowsValidationMessage() {
        Activity_nodal_analysis a = start();
        add(a, R.id.rad_res, Activity_edit_analysis_res.class, R.id.et_resistance, "1", "a", "b", "1");
        a.findViewById(R.id.btn_calculate).performClick();
        idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ValidationCode.ERR_ISOLATED_NET.getMessage(), shadowOf(d).getMessage().toString());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void theveninModeHandsCircuitToCalculator() {
        Activity_nodal_analysis a = start(1);
        add(a, R.id.rad_vs, Activity_edit_analysis_voltage_source.class, R.id.et_voltage, "1", "a", "GND", "10");
        add(a, R.id.rad_res, Activity_edit_analysis_res.class, R.id.et_resistance, "1", "a", "GND", "1");
        a.findViewById(R.id.btn_calculate).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_thevenin_edit.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((Circuit) next.getSerializableExtra("Circuit")).getComponents().size());
    }
}
