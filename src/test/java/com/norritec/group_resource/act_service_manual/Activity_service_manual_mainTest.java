package com.norritec.group_resource.act_service_manual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.norritec.aldador.R;
import com.norritec.group_resource.Browser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servicemanual.ServiceManualItem;

/** Service manuals: a row opens the manual's PDF, its web icon the support page. */
@RunWith(RobolectricTestRunner.class)
public class Activity_service_manual_mainTest {
    @Test
    public void rowOpensPdfAndIconOpensSupportPage() {
        Activity_service_manual_main a = Robolectric.buildActivity(Activity_service_manual_main.class).setup().get();
        Browser.install(a);
        ListView lv = a.findViewById(R.id.lv);
        ServiceManualItem item = (ServiceManualItem) lv.getAdapter().getItem(0);
        lv.performItemClick(null, 0, 0);
        assertEquals(item.getManualUrl(), shadowOf(a).getNextStartedActivity().getDataString());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_section).getVisibility());
        a.onWebIconClick(row.findViewById(R.id.iv_web));
        assertEquals(item.getWebUrl(), shadowOf(a).getNextStartedActivity().getDataString());
    }
}
