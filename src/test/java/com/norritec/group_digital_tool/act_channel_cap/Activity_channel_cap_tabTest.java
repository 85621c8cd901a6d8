package com.norritec.group_digital_tool.act_channel_cap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pager.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class Activity_channel_cap_tabTest {
    private static View page(Activity_channel_cap_tab a, int index) {
        ViewPager viewPager = a.findViewById(R.id.pager);
        viewPager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TabPagerAdapter) viewPager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void bothTabsGiveTheCapacity() {
        Activity_channel_cap_tab a = Robolectric.buildActivity(Activity_channel_cap_tab.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals("Noiseless channel", tabs.getTabAt(0).getText().toString());
        View nyquist = page(a, 0);
        ((EditText) nyquist.findViewById(R.id.et_levels)).setText("4");
        nyquist.findViewById(R.id.btn_calculate).performClick();
        assertEquals("C = 2 B log2(M) = 12000.00 bit/s", ((TextView) nyquist.findViewById(R.id.tv_result)).getText().toString());
        View shannon = page(a, 1);
        shannon.findViewById(R.id.btn_calculate).performClick();
        assertEquals("S/N = 1000.00\nC = B log2(1 + S/N) = 29901.68 bit/s", ((TextView) shannon.findViewById(R.id.tv_result)).getText().toString());
        ((EditText) shannon.findViewById(R.id.et_bandwidth)).setText("0");
        shannon.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Enter a bandwidth above 0 (and at least 2 levels).", ((TextView) shannon.findViewById(R.id.tv_result)).getText().toString());
    }
}
