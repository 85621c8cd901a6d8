package com.norritec.group_basic.ser_para.cap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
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
public class Activity_cap_parallel_tabTest {
    private ValueFragment openTab(int tab) {
        Activity_cap_parallel_tab a = Robolectric.buildActivity(Activity_cap_parallel_tab.class, new Intent().putExtra("groupIdx", 3)).setup().get();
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
    public void twoCapacitorsAddUp() {
        ValueFragment f = openTab(0);
        enter(f, 1, "47"); // C2 47 nF with C1 10 nF
        assertEquals("Ceq = " + UnitFormatter.formatCapacitance(57e-9), ((TextView) f.getView().findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void unfittedCapacitorsAreSkipped() {
        ValueFragment f = openTab(2);
        ((android.view.ViewGroup) f.getView().findViewById(R.id.ll_values)).getChildAt(4).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("1");
        ((Spinner) d.findViewById(R.id.spinner_unit)).setSelection(2); // C5 1 µF, C3 and C4 not fitted
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ceq = " + UnitFormatter.formatCapacitance(1.032e-6), ((TextView) f.getView().findViewById(R.id.tv_result)).getText().toString());
    }
}
