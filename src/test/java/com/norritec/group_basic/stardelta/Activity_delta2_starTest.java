package com.norritec.group_basic.stardelta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Delta-star and star-delta conversion screens and their formula pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Activity_delta2_starTest {
    private static void enter(Activity a, int[] fields, String... values) {
        for (int i = 0; i < fields.length; i++) ((EditText) a.findViewById(fields[i])).setText(values[i]);
    }

    @Test
    public void deltaToStar() {
        Activity_delta2_star a = Robolectric.buildActivity(Activity_delta2_star.class).setup().get();
        enter(a, new int[]{R.id.et_ra, R.id.et_rb, R.id.et_rc}, "140", "70", "35");
        a.OnCalculateBtn_Click(null);
        String r = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertTrue(r, r.contains("R1 = 10.000000") && r.contains("R2 = 20.000000") && r.contains("R3 = 40.000000"));
        a.OnEquationBtn_Click(null);
        assertEquals(Activity_delta_equation.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void starToDeltaInKiloohms() {
        Activity_star2_delta a = Robolectric.buildActivity(Activity_star2_delta.class).setup().get();
        enter(a, new int[]{R.id.et_r1, R.id.et_r2, R.id.et_r3}, "10", "20", "40");
        ((Spinner) a.findViewById(R.id.spinner_r1)).setSelection(1);
        ((Spinner) a.findViewById(R.id.spinner_r2)).setSelection(1);
        ((Spinner) a.findViewById(R.id.spinner_r3)).setSelection(1);
        a.OnCalculateBtn_Click(null);
        String r = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertTrue(r, r.contains("Ra = 140000.000000"));
    }

    @Test
    public void starToDeltaRefusesAZero() {
        Activity_star2_delta a = Robolectric.buildActivity(Activity_star2_delta.class).setup().get();
        enter(a, new int[]{R.id.et_r1, R.id.et_r2, R.id.et_r3}, "10", "0", "40");
        a.OnCalculateBtn_Click(null);
        assertEquals("Divided by zero", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void formulaPageLoadsItsAsset() {
        Activity_star_equation a = Robolectric.buildActivity(Activity_star_equation.class).setup().get();
        assertEquals("file:///android_asset/star.htm", shadowOf((android.webkit.WebView) a.findViewById(R.id.webView1)).getLastLoadedUrl());
    }
}
