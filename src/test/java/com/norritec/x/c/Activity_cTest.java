package com.norritec.x.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import billing.ProductDetails;

/** The partial-fraction preview: a decomposition, the preview's denominator limit, a wrong order. */
@RunWith(RobolectricTestRunner.class)
public class Activity_cTest {
    private static Activity_c open() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        // The partial-fraction entry of the signal list opens this preview; that list entry is not
        // built yet, so the item is made as its line makes it.
        ToolItem item = new ToolItem(3, R.drawable.ic_launcher, "Partial fraction", Activity_c.class)
                .setLicenseWithKeys(new ProductDetails("", "", "", false), "258==IOcoZEs7Bi691ZSmW", "", "").setPreview();
        app.setCallback(item);
        return Robolectric.buildActivity(Activity_c.class, new Intent().putExtra("groupIdx", item.mode)).setup().get();
    }

    private static String calculate(Activity_c a, String num, String den) {
        ((EditText) a.findViewById(R.id.et_numerator)).setText(num);
        ((EditText) a.findViewById(R.id.et_denominator)).setText(den);
        a.findViewById(R.id.btn_cal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void decomposesIntoTwoFractions() {
        // (3s + 7) / (s^2 + 8s + 15) = -1 / (s + 3) + 4 / (s + 5)
        String[] lines = calculate(open(), "3 7", "1 8 15").split("\r\n");
        assertEquals("   3s + 7    ", lines[0]);
        assertEquals("      -1.00     ", lines[4]);
        assertEquals("    s + 3.00    ", lines[6]);
        assertEquals("      4.00      ", lines[8]);
        assertEquals("    s + 5.00    ", lines[10]);
    }

    @Test
    public void thePreviewTakesAtMostAQuadraticDenominator() {
        assertEquals("", calculate(open(), "1", "1 3 7 5"));
    }

    @Test
    public void theNumeratorMustBeOfLowerOrder() {
        Activity_c a = open();
        assertEquals("", calculate(a, "1 0 0", "1 0 4"));
        assertEquals(a.getString(R.string.partial_fraction_order_error2), message());
    }
}
