package com.norritec.act_whatsnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.norritec.act_detail.Activity_detail;
import com.norritec.aldador.MainActivity_level2;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What's new: opened from the start screen, a row opens its target with the detail extras. */
@RunWith(RobolectricTestRunner.class)
public class Activity_whatsnewTest {
    @Test
    public void startScreenButtonOpensItAndARowOpensTheBoardList() {
        MainActivity_level2 main = Robolectric.buildActivity(MainActivity_level2.class).setup().get();
        main.findViewById(R.id.ibtn_whatsnew).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_whatsnew.class.getName(), started.getComponent().getClassName());

        Activity_whatsnew a = Robolectric.buildActivity(Activity_whatsnew.class, started).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        int row = 0;
        while (!"Arduino Ventuno Q".equals(((WhatsNewItem) lv.getAdapter().getItem(row)).title)) row++;
        lv.performItemClick(null, row, row);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_detail.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("DETAIL_IDX", -1));
        assertEquals("Arduino Ventuno Q", detail.getStringExtra("DETAIL_TITLE"));
    }
}
