package com.norritec.group_digital_tool.act_crc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_crcTest {
    // The screen sets its spinner before building its calculators: on a device the selection
    // reaches the listener only after layout, as it does with this switch.
    @Before
    public void realSpinner() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void shadowSpinner() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private Activity_crc open() {
        return Robolectric.buildActivity(Activity_crc.class, new Intent().putExtra("groupIdx", 4)).setup().get();
    }

    private static String crc(Activity_crc a) {
        return ((TextView) a.findViewById(R.id.tv_msg)).getText().toString();
    }

    private static void press(AlertDialog dlg, int... ids) {
        for (int id : ids) dlg.findViewById(id).performClick();
    }

    @Test
    public void textMessageGivesTheCrc32CheckValue() {
        Activity_crc a = open();
        ((Spinner) a.findViewById(R.id.spinner_crc)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_message_value).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText("123456789");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CRC = 0xCBF43926", crc(a));
    }

    @Test
    public void hexMessageAndPolynomialForCrc8() {
        Activity_crc a = open();
        a.findViewById(R.id.rad_hex).performClick();
        a.findViewById(R.id.btn_message_value).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        press(dlg, R.id.btn_ac, R.id.btn_3, R.id.btn_1);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("31", ((Button) a.findViewById(R.id.btn_message_value)).getText().toString());
        assertEquals("CRC = 0x97", crc(a));
        // a third digit is refused for a one-byte polynomial
        a.findViewById(R.id.btn_polynomial).performClick();
        dlg = ShadowAlertDialog.getLatestAlertDialog();
        press(dlg, R.id.btn_ac, R.id.btn_3, R.id.btn_1, R.id.btn_f);
        assertEquals("31", ((TextView) dlg.findViewById(R.id.tv_value)).getText().toString());
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0x31", ((Button) a.findViewById(R.id.btn_polynomial)).getText().toString());
    }

    @Test
    public void clearedHexMessageIsEmpty() {
        Activity_crc a = open();
        ((Spinner) a.findViewById(R.id.spinner_crc)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.rad_hex).performClick();
        a.findViewById(R.id.btn_message_value).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        press(dlg, R.id.btn_ac);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // CRC-32 of no bytes; a single 0x00 byte would give 0xD202EF8D
        assertEquals("CRC = 0x00000000", crc(a));
    }
}
