package com.norritec.group_basic.rlcircuit.freq;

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
import optionalcutoff.OptionalCutoffRecord;

@RunWith(RobolectricTestRunner.class)
public class Activity_RL_tabTest {
    private ValueFragment openTab(int tab) {
        Activity_RL_tab a = Robolectric.buildActivity(Activity_RL_tab.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        assertEquals(a.getString(R.string.rl_filter), a.getSupportActionBar().getTitle().toString());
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
    public void resistorAndInductorGiveCutoff() {
        ValueFragment f = openTab(2);
        enter(f, 0, "2"); // 2 kΩ with the 10 mH default
        assertEquals("fc = " + UnitFormatter.formatFrequency(2e3 / (2 * Math.PI * 10e-3)),
                ((TextView) f.getView().findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void componentListMeetsTheWantedCutoff() {
        ValueFragment f = openTab(3);
        enter(f, 0, "10"); // 10 kHz
        assertTrue(ComponentValuesFragment.valueList.size() > 10);
        for (OptionalCutoffRecord r : ComponentValuesFragment.valueList) {
            assertEquals(2 * Math.PI * 10e3 * r.inductance, r.resistance, r.resistance * 0.02);
            assertEquals(10e3, r.cutoffFrequency, 10e3 * 0.02);
        }
    }
}
