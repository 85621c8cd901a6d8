package com.norritec.more_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pb.AppItem;

/** Other apps: grouped list, a row opens the app's store page. */
@RunWith(RobolectricTestRunner.class)
public class Activity_moreappTest {
    @Test
    public void rowInTheSecondGroupOpensItsStorePage() {
        Intent i = new Intent().putExtra("EN_APP", true).putExtra("TITLE", "Apps");
        Activity_moreapp a = Robolectric.buildActivity(Activity_moreapp.class, i).setup().get();
        ListView lv = a.findViewById(R.id.listView);
        assertEquals(35, lv.getCount());
        lv.measure(0, 0);
        lv.layout(0, 0, 1080, 10000);
        assertEquals("Internet", ((TextView) lv.getChildAt(3).findViewById(R.id.tv_sectionname)).getText().toString());
        assertEquals("FTP server", ((AppItem) lv.getItemAtPosition(4)).name);
        lv.performItemClick(null, 4, 4);
        assertEquals("market://details?id=com.example.ftpserver", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
