package com.norritec.group_basic.act_osc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.format.UnitFormatter;

@RunWith(RobolectricTestRunner.class)
public class Activity_osc_mainTest {
    private Activity_osc open(int item) {
        Activity_osc_main main = Robolectric.buildActivity(Activity_osc_main.class, new Intent().putExtra("groupIdx", 3)).setup().get();
        assertEquals(main.getString(R.string.oscillator), main.getSupportActionBar().getTitle().toString());
        ListView lv = main.findViewById(R.id.lv_osc);
        shadowOf(lv).populateItems();
        shadowOf(lv).performItemClick(item);
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Activity_osc.class, next).setup().get();
    }

    private String enter(Activity_osc a, int button, String text) {
        ((ViewGroup) a.findViewById(R.id.ll_values)).getChildAt(button).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void colpittsFrequency() {
        Activity_osc a = open(2);
        assertEquals("Colpitts oscillator", a.getSupportActionBar().getTitle().toString());
        // L 10 µH, C1 = C2 = 100 nF: series capacitance 50 nF
        assertEquals("f = " + UnitFormatter.formatFrequency(1 / (2 * Math.PI * Math.sqrt(10e-6 * 50e-9))), enter(a, 1, "100"));
    }

    @Test
    public void wienBridgeFrequency() {
        Activity_osc a = open(1);
        assertEquals("f = " + UnitFormatter.formatFrequency(1 / (2 * Math.PI * 1e3 * 10e-9)), enter(a, 0, "1"));
    }
}
