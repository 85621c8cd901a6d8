package com.norritec.group_basic.timer555;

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
import waveform.DutyCycleRecord;

@RunWith(RobolectricTestRunner.class)
public class Activity_timer_astable_tabTest {
    private ValueFragment openTab(int tab) {
        Activity_timer_astable_tab a = Robolectric.buildActivity(Activity_timer_astable_tab.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        assertEquals(a.getString(R.string.timer_555_astable), a.getSupportActionBar().getTitle().toString());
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
    public void resistorsAndCapacitorGiveFrequencyAndDuty() {
        ValueFragment f = openTab(1);
        enter(f, 1, "4.5"); // RB 4.5 kΩ with RA 1 kΩ, C 10 nF
        String result = ((TextView) f.getView().findViewById(R.id.tv_result)).getText().toString();
        assertTrue(result, result.startsWith("f = " + UnitFormatter.formatFrequency(1.44 / (10e3 * 10e-9)) + "\r\n"));
        assertTrue(result, result.contains(String.format("D = %.2f %%", 55.0)));
    }

    @Test
    public void componentListMeetsFrequencyAndDuty() {
        ValueFragment f = openTab(2);
        enter(f, 0, "2"); // 2 kHz at the 60 % default
        assertTrue(AstableComponentFragment.savedValues.size() > 5);
        for (DutyCycleRecord r : AstableComponentFragment.savedValues) {
            assertEquals(2e3, r.frequency, 2e3 * 0.03);
            assertEquals(0.6, (r.resistorA + r.resistorB) / (r.resistorA + 2 * r.resistorB), 0.02);
        }
    }

    @Test
    public void lowFrequencyTakesMicrofaradCapacitors() {
        ValueFragment f = openTab(2);
        enter(f, 0, "0.0002"); // 0.2 Hz: below 1 µF RB would exceed 1 MΩ
        assertTrue(AstableComponentFragment.savedValues.size() > 0);
        for (DutyCycleRecord r : AstableComponentFragment.savedValues) {
            assertEquals(0.2, r.frequency, 0.2 * 0.03);
        }
    }

    @Test
    public void dutyCycleUpToHalfIsRefused() {
        ValueFragment f = openTab(2);
        enter(f, 1, "40");
        assertEquals(0, AstableComponentFragment.savedValues.size());
        assertEquals(f.getString(R.string.duty_cycle_range), ((TextView) f.getView().findViewById(R.id.tv_result)).getText().toString());
    }
}
