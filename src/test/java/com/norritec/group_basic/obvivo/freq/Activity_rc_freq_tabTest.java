package com.norritec.group_basic.obvivo.freq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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
import cutoff.CutoffRecord;

@RunWith(RobolectricTestRunner.class)
public class Activity_rc_freq_tabTest {
    private ValueFragment openTab(int tab) {
        Activity_rc_freq_tab a = Robolectric.buildActivity(Activity_rc_freq_tab.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        assertEquals(a.getString(R.string.rc_filter), a.getSupportActionBar().getTitle().toString());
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
    public void resistorAndCapacitorGiveCutoff() {
        ValueFragment f = openTab(2);
        enter(f, 0, "1"); // 1 kΩ with the 10 nF default
        assertEquals("fc = " + UnitFormatter.formatFrequency(1 / (2 * Math.PI * 1e3 * 10e-9)),
                ((TextView) f.getView().findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void componentListMeetsTheWantedCutoff() {
        ValueFragment f = openTab(3);
        enter(f, 0, "2.5"); // 2.5 kHz
        assertTrue(Fragment_rc_component.dataList.size() > 10);
        for (CutoffRecord r : Fragment_rc_component.dataList) {
            assertTrue(r.resistance >= 100 && r.resistance <= 1e6);
            assertEquals(2500, r.cutoffFrequency, 2500 * 0.02);
        }
    }
}
