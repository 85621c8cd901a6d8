package com.norritec.group_formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.common.Activity_webview;
import com.norritec.group_formula.Math_formula.Activity_math_formula;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Formula list: the packed pages are unpacked on start; a page opens in the web view. */
@RunWith(RobolectricTestRunner.class)
public class Activity_formulaTest {
    @Test
    public void listsFormulasAndOpensPages() {
        Activity_formula a = Robolectric.buildActivity(Activity_formula.class).setup().get();
        assertEquals(53, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
        // a tap passes the licence gate first; the pages open behind it
        a.openFormulaAt(1);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_webview.class.getName(), page.getComponent().getClassName());
        assertEquals("Resistor", page.getStringExtra("Title"));
        assertTrue(new File(page.getStringExtra("html")).exists());
        a.openFormulaAt(0);
        assertEquals(Activity_math_formula.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
