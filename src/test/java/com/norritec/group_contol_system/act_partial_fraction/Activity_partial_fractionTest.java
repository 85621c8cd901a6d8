package com.norritec.group_contol_system.act_partial_fraction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.menu.ToolItem;

@RunWith(RobolectricTestRunner.class)
public class Activity_partial_fractionTest {
    /** As Activity_g.openGroupItem: the tapped item is handed on through Myapp, its mode as groupIdx. */
    private static Activity_partial_fraction open() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        ToolItem tapped = null;
        for (Object o : ToolItem.getToolsForCategory(app, 1)) {
            if (((ToolItem) o).activityClass == Activity_partial_fraction.class) tapped = (ToolItem) o;
        }
        app.setCallback(tapped);
        return Robolectric.buildActivity(Activity_partial_fraction.class, new Intent().putExtra("groupIdx", tapped.mode)).setup().get();
    }

    @Test
    public void properFractionIsDecomposed() {
        Activity_partial_fraction a = open();
        ((EditText) a.findViewById(R.id.et_numerator)).setText("3 7");
        ((EditText) a.findViewById(R.id.et_denominator)).setText("1 8 15");
        a.findViewById(R.id.btn_cal).performClick();
        // (3s + 7) / ((s + 3)(s + 5)) = -1 / (s + 3) + 4 / (s + 5)
        assertEquals("   3s + 7    \n-------------\ns^2 + 8s + 15\n\n"
                        + "      -1.00     \n= -------------- + \n    s + 3.00    \n\n"
                        + "      4.00      \n  --------------\n    s + 5.00    \n\n",
                ((TextView) a.findViewById(R.id.tv_result)).getText().toString().replace("\r", ""));
    }

    @Test
    public void aMiddleCoefficientOfMinusOneKeepsItsSign() {
        Activity_partial_fraction a = open();
        ((EditText) a.findViewById(R.id.et_numerator)).setText("1");
        ((EditText) a.findViewById(R.id.et_denominator)).setText("1 -1 1");
        a.findViewById(R.id.btn_cal).performClick();
        String shown = ((TextView) a.findViewById(R.id.tv_result)).getText().toString().replace("\r", "");
        // 1 / (s^2 - s + 1) has no real roots, so the quadratic stays whole under the fraction bar
        assertEquals("s^2 - s + 1.00", shown.split("\n")[6].trim());
    }

    @Test
    public void improperFractionIsRefused() {
        Activity_partial_fraction a = open();
        ((EditText) a.findViewById(R.id.et_numerator)).setText("1 0 0");
        ((EditText) a.findViewById(R.id.et_denominator)).setText("1 2");
        a.findViewById(R.id.btn_cal).performClick();
        assertEquals("The numerator order must be lower than the denominator order.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void typingAfterPastedSpacesCollapsesThem() {
        Activity_partial_fraction a = open();
        EditText et = a.findViewById(R.id.et_denominator);
        et.setText("1   2   3"); // one pass leaves "1  2  3"
        et.append("4");
        assertEquals("1 2 34", et.getText().toString());
    }
}
