package com.norritec.group_math_tool.act_complex_num;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import app.menu.ToolItem;

/** A complex number's norm, argument, polar form, conjugate and reciprocal. */
@RunWith(RobolectricTestRunner.class)
public class Activity_complex_normTest {
    private static String calculate(String re, String im) {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        ToolItem item = (ToolItem) ToolItem.getToolsForCategory(app, 5).get(0);
        app.setCallback(item);
        Activity_complex_norm a = Robolectric.buildActivity(Activity_complex_norm.class, new Intent().putExtra("groupIdx", item.mode)).setup().get();
        ((EditText) a.findViewById(R.id.et_real)).setText(re);
        ((EditText) a.findViewById(R.id.et_imag)).setText(im);
        a.findViewById(R.id.btn_cal).performClick();
        return ((TextView) a.findViewById(R.id.tv_info)).getText().toString();
    }

    @Test
    public void describesThreePlusFourI() {
        assertEquals("z = 3.0000 + 4.0000 i\r\n|z| = 5.0000\r\narg(z) = 53.1301°\r\nz = 5.0000∠53.1301°\r\n"
                + "z* = 3.0000 - 4.0000 i\r\n1/z = 0.1200 - 0.1600 i", calculate("3", "4").replaceAll("= +", "= "));
    }

    @Test
    public void zeroHasNoReciprocal() {
        assertTrue(calculate("", "").endsWith("1/z = Divided by zero"));
    }
}
