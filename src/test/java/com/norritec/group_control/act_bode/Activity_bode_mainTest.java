package com.norritec.group_control.act_bode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
public class Activity_bode_mainTest {
    private Activity_bode_main a;

    private void enter(String num, String den) {
        ((EditText) a.findViewById(R.id.et_numerator)).setText(num);
        ((EditText) a.findViewById(R.id.et_denominator)).setText(den);
        a.findViewById(R.id.btn_cal).performClick();
    }

    @Test
    public void zeroNumeratorIsRefused() {
        a = Robolectric.buildActivity(Activity_bode_main.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        enter("0", "1 1");
        assertEquals("Enter the numerator and the denominator as coefficients, highest power first, separated by spaces; neither may be 0.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void secondOrderIsLockedInTheFreeVersion() {
        a = Robolectric.buildActivity(Activity_bode_main.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        enter("1", "1 3 2");
        assertEquals("The free version takes numerator and denominator of order 1 only.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void typingAfterPastedSpacesCollapsesThem() {
        a = Robolectric.buildActivity(Activity_bode_main.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        EditText et = a.findViewById(R.id.et_denominator);
        et.setText("1   2   3"); // one pass leaves "1  2  3"
        et.append("4");
        assertEquals("1 2 34", et.getText().toString());
    }
}
