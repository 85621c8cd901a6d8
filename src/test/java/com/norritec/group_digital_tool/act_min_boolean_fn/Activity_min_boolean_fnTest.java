package com.norritec.group_digital_tool.act_min_boolean_fn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_min_boolean_fnTest {
    private Activity_min_boolean_fn run(String minterms, String dontCares) {
        Activity_min_boolean_fn a = Robolectric.buildActivity(Activity_min_boolean_fn.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        ((EditText) a.findViewById(R.id.et_minterm)).setText(minterms);
        ((EditText) a.findViewById(R.id.et_dontcare)).setText(dontCares);
        a.findViewById(R.id.btn_min).performClick();
        return a;
    }

    private static String shown(Activity_min_boolean_fn a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void mintermsWithSpacesAreMinimised() {
        Activity_min_boolean_fn a = run("0, 1, 2, 3, 5", "7");
        assertEquals("f(A,B,C) = \u2211m(0,1,2,3,5) + d(7)\n", shown(a, R.id.tv_equation));
        assertEquals("A' + C", shown(a, R.id.tv_result));
        assertTrue(shown(a, R.id.tv_table).contains(" 1  1  1  | X\n"));
        assertTrue(shown(a, R.id.tv_min_table).startsWith("      0 1 2 3 5 \n"));
    }

    @Test
    public void fiveVariablesAreRefusedInTheLiteVersion() {
        run("1,16", "");
        assertEquals("The lite version supports at most 4 variables.", message());
    }

    @Test
    public void emptyListsAndDuplicatesAreRefused() {
        run("", "");
        assertEquals("No data!", message());
        Activity_min_boolean_fn a = run("1,2", "2");
        assertEquals("Duplicate numbers", message());
        assertFalse(a.findViewById(R.id.ibtn_save).isEnabled());
        assertEquals("", shown(a, R.id.tv_result));
    }

    @Test
    public void backingOutOfTheFilePickerIsNoError() {
        Activity_min_boolean_fn r = run("0, 1", "");
        r.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertFalse(r.isFinishing());
    }
}
