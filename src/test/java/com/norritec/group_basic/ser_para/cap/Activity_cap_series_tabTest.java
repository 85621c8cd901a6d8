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
import capacitor.CapEquivalentFragment;
import capacitor.Fragment_cap_series_find;

@RunWith(RobolectricTestRunner.class)
public class Activity_cap_series_tabTest {
    private ValueFragment openTab(int tab) {
        Activity_cap_series_tab a = Robolectric.buildActivity(Activity_cap_series_tab.class, new Intent().putExtra("groupIdx", 3)).setup().get();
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
    public void twoCapacitorsInSeries() {
        ValueFragment f = openTab(0);
        enter(f, 0, "22"); // C1 22 nF with C2 22 nF
        assertEquals("Ceq = " + UnitFormatter.formatCapacitance(11e-9), ((TextView) f.getView().findViewById(R.id.tv_result)).getText().toString());
        // the button made in code shows its unit's case (nF, not NF)
        TextView c1 = (TextView) ((android.view.ViewGroup) f.getView().findViewById(R.id.ll_values)).getChildAt(0);
        CharSequence shown = c1.getTransformationMethod() == null ? c1.getText() : c1.getTransformationMethod().getTransformation(c1.getText(), c1);
        assertEquals("C1 = " + UnitFormatter.formatCapacitance(22e-9), shown.toString());
    }

    @Test
    public void foundPairsMakeTheWantedCapacitance() {
        ValueFragment f = openTab(1);
        enter(f, 0, "33"); // 33 nF
        assertTrue(Fragment_cap_series_find.itemList.size() > 3);
        for (double[] p : Fragment_cap_series_find.itemList) {
            assertTrue(p[0] <= p[1]);
            assertEquals(33e-9, CapEquivalentFragment.combine(true, p[0], p[1]), 33e-9 * 0.01);
        }
    }

    @Test
    public void aWantedSeriesValueListsOnlyRealPairs() {
        ValueFragment f = openTab(1);
        ((android.view.ViewGroup) f.getView().findViewById(R.id.ll_values)).getChildAt(0).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("10");
        ((Spinner) d.findViewById(R.id.spinner_unit)).setSelection(2); // 10 µF
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 10 µF alone would need an endless partner
        for (double[] p : Fragment_cap_series_find.itemList) assertTrue(p[0] + " " + p[1], p[1] < 10e-3);
    }
}
