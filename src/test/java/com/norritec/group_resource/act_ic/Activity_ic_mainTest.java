package com.norritec.group_resource.act_ic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_resource.Browser;
import com.norritec.group_resource.act_ic.ic_common.Activity_ic_common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.parts.ProductEntry;

/** IC categories: a category opens its parts, sorted by vendor; a part opens the vendor's page. */
@RunWith(RobolectricTestRunner.class)
public class Activity_ic_mainTest {
    @Test
    public void categoryOpensPartsAndPartOpensPage() {
        Activity_ic_main a = Robolectric.buildActivity(Activity_ic_main.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(23, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_ic_common.class.getName(), started.getComponent().getClassName());
        assertEquals("MCU", started.getStringExtra("title"));
        assertEquals(14, started.getIntExtra("type", -1));

        Activity_ic_common parts = Robolectric.buildActivity(Activity_ic_common.class, started).setup().get();
        Browser.install(parts);
        ListView plv = parts.findViewById(R.id.lv);
        ProductEntry first = (ProductEntry) plv.getAdapter().getItem(0);
        assertEquals("Analog devices ", first.vendor);
        View row = plv.getAdapter().getView(0, null, plv);
        assertEquals("Analog devices ", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        plv.performItemClick(null, 0, 0);
        assertEquals(first.url, shadowOf(parts).getNextStartedActivity().getDataString());
    }
}
