package com.norritec.group_basic.act_cascade_noise_figure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_cascade_noise_figureTest {
    private Activity_cascade_noise_figure open() {
        Activity_cascade_noise_figure a = Robolectric.buildActivity(Activity_cascade_noise_figure.class, new Intent().putExtra("groupIdx", 7)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private String info(Activity_cascade_noise_figure a) {
        return ((TextView) a.findViewById(R.id.tv_info)).getText().toString();
    }

    @Test
    public void editedStageChangesTheCascade() {
        Activity_cascade_noise_figure a = open();
        ListView list = a.findViewById(R.id.lv);
        shadowOf(list).performItemClick(0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_gain)).setText("20");
        ((EditText) d.findViewById(R.id.et_nf)).setText("1");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Friis: F = F1 + (F2 - 1) / G1 with F1 = 1 dB, G1 = 20 dB, F2 = 3 dB
        assertEquals("G total = 30.0 dB\r\nF total = 1.03 dB", info(a));
    }

    @Test
    public void moreStagesAddGain() {
        Activity_cascade_noise_figure a = open();
        ((Spinner) a.findViewById(R.id.spinner_amp)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
        assertEquals("G total = 50.0 dB\r\nF total = 3.23 dB", info(a));
    }

    @Test
    public void editedStageRowShowsItsNewGain() {
        Activity_cascade_noise_figure a = open();
        ListView list = a.findViewById(R.id.lv);
        shadowOf(list).performItemClick(0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_gain)).setText("20");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("G1=20.0 dB", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }
}
