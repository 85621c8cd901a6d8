package com.norritec.group_digital_tool.sync_counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_sync_counterTest {
    private Activity_sync_counter open() {
        Activity_sync_counter a = Robolectric.buildActivity(Activity_sync_counter.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String text(Activity_sync_counter a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mod4UpCounterGivesItsJkEquations() {
        Activity_sync_counter a = open();
        ((Spinner) a.findViewById(R.id.spinner_mod_array)).setSelection(1);
        assertEquals("0,1,2,3", text(a, R.id.et_current_state));
        assertFalse(a.findViewById(R.id.et_current_state).isEnabled());
        a.findViewById(R.id.btn_cal).performClick();
        assertEquals("1,2,3,0", text(a, R.id.et_next_state));
        assertEquals("Ja = B\nKa = B\n\nJb = 1\nKb = 1\n\n", text(a, R.id.tv_result));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_save).getVisibility());
    }

    @Test
    public void freeSequenceChecksItsLists() {
        Activity_sync_counter a = open();
        ((Spinner) a.findViewById(R.id.spinner_mod_array)).setSelection(18);
        a.findViewById(R.id.rb_free).performClick();
        assertTrue(a.findViewById(R.id.et_next_state).isEnabled());
        ((EditText) a.findViewById(R.id.et_current_state)).setText("0,1,2");
        ((EditText) a.findViewById(R.id.et_next_state)).setText("1,2");
        a.findViewById(R.id.btn_cal).performClick();
        assertEquals("The current state and the next state must hold as many numbers.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) a.findViewById(R.id.et_current_state)).setText("0,1,2,3,4,5,6");
        ((EditText) a.findViewById(R.id.et_next_state)).setText("1,2,3,4,5,6,0");
        a.findViewById(R.id.btn_cal).performClick();
        assertEquals("The free version supports at most 6 states.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void backingOutOfTheFilePickerIsNoError() {
        Activity_sync_counter r = open();
        r.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertFalse(r.isFinishing());
    }
}
