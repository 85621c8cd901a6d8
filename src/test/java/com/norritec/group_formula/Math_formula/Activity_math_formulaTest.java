package com.norritec.group_formula.Math_formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Math formula list: sorted titles; a tap opens the unpacked page. */
@RunWith(RobolectricTestRunner.class)
public class Activity_math_formulaTest {
    @Test
    public void tapOpensUnpackedPage() {
        Activity_math_formula a = Robolectric.buildActivity(Activity_math_formula.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(15, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0); // sorted by title: Binomial distribution first
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("Binomial distribution", page.getStringExtra("Title"));
        assertTrue(new File(page.getStringExtra("html")).exists());
    }
}
