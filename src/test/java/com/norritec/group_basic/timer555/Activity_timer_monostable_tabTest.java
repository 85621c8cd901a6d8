package com.norritec.group_basic.timer555;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.format.UnitFormatter;
import app.obvivo.ValueFragment;

@RunWith(RobolectricTestRunner.class)
public class Activity_timer_monostable_tabTest {
    private ValueFragment openTab(int tab) {
        Activity_timer_monostable_tab a = Robolectric.buildActivity(Activity_timer_monostable_tab.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        assertEquals(a.getString(R.string.timer_555_monostable), a.getSupportActionBar().getTitle().toString());
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return (ValueFragment) a.pagerAdapter.getItem(tab);
    }

    private void enter(ValueFragment f, int button, String text) {
        ((android.view.ViewGroup) f.getView().findViewById(R.id.ll_values)).getChildAt(button).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resistorAndCapacitorGivePulse() {
        ValueFragment f = openTab(1);
        enter(f, 0, "20"); // 20 kΩ with 100 nF
        assertEquals("t = " + UnitFormatter.formatTime(1.1 * 20e3 * 100e-9, 3),
                ((TextView) f.getView().findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void componentListIsShown() {
        ValueFragment f = openTab(2);
        enter(f, 0, "5"); // 5 ms
        ListView list = f.getView().findViewById(R.id.lv_result);
        assertEquals(((TextView) f.getView().findViewById(R.id.tv_result)).getText().toString(), String.valueOf(list.getAdapter().getCount()));
        assertTrue(list.getAdapter().getCount() > 10);
    }
}
