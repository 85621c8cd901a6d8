package com.norritec.group_basic.star_delta_ind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_star_delta_indTest {
    @Test
    public void starInductorGivesDelta() {
        Activity_star_delta_ind a = Robolectric.buildActivity(Activity_star_delta_ind.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        assertEquals(a.getString(R.string.Δ_Y_conversion_inductor), a.getSupportActionBar().getTitle().toString());
        a.findViewById(R.id.btn_star_a).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("2");
        ((Spinner) d.findViewById(R.id.spinner_ind)).setSelection(1); // mH
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // star 2, 1, 1 mH: 2·1 + 2·1 + 1·1 = 5; La = 5/2, Lb = 5/1
        assertEquals("La = 2.50 mH", ((Button) a.findViewById(R.id.btn_delta_a)).getText().toString());
        assertEquals("Lb = 5.00 mH", ((Button) a.findViewById(R.id.btn_delta_b)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void valueDialogShowsTheWholeValue() {
        Activity_star_delta_ind a = Robolectric.buildActivity(Activity_star_delta_ind.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        a.findViewById(R.id.btn_star_a).performClick();
        EditText field = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_input);
        // the dialog's row, as wide as an alert dialog on a 320 dp phone
        View row = (View) field.getParent();
        int width = (int) (288 * a.getResources().getDisplayMetrics().density);
        row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        String value = field.getText().toString();
        float needed = field.getPaint().measureText(value) + field.getCompoundPaddingLeft() + field.getCompoundPaddingRight();
        assertTrue(value + " needs " + needed + " px of " + field.getMeasuredWidth(), needed <= field.getMeasuredWidth());
    }
}
