package com.norritec.group_control.act_1st_order;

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
public class Activity_1st_order_systemTest {
    private Activity_1st_order_system a;

    private void enter(String num, String den) {
        ((EditText) a.findViewById(R.id.et_numerator)).setText(num);
        ((EditText) a.findViewById(R.id.et_denominator)).setText(den);
        a.findViewById(R.id.btn_cal).performClick();
    }

    @Test
    public void timeConstantRiseAndSettlingTime() {
        a = Robolectric.buildActivity(Activity_1st_order_system.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        enter("2", "1 4");
        assertEquals("Rise time : 0.5493 s\r\nSettling time : 0.9780 s\r\nTime constant : 0.2500 s\r\n", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void secondOrderDenominatorIsRefused() {
        a = Robolectric.buildActivity(Activity_1st_order_system.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        enter("1", "1 2 3");
        assertEquals("A first-order denominator needs two coefficients: a s + b.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void typingAfterPastedSpacesCollapsesThem() {
        a = Robolectric.buildActivity(Activity_1st_order_system.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        EditText et = a.findViewById(R.id.et_denominator);
        et.setText("1   2   3"); // one pass leaves "1  2  3"
        et.append("4");
        assertEquals("1 2 34", et.getText().toString());
    }
}
