package com.norritec.group_advanced_tool.act_two_port_network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_two_port_networkTest {
    private static String entry(Activity_two_port_network a, int position) {
        ListView lv = a.findViewById(R.id.lv);
        View row = lv.getAdapter().getView(position, null, lv);
        return ((TextView) row.findViewById(R.id.tv_title)).getText() + ": " + ((TextView) row.findViewById(R.id.tv_info)).getText().toString().replace("\r", "");
    }

    @Test
    public void zParametersGiveTheOtherSets() {
        Activity_two_port_network a = Robolectric.buildActivity(Activity_two_port_network.class, new Intent().putExtra("groupIdx", 17)).setup().get();
        assertEquals("Y parameters: [ 0.1111  0.2222 ]\n[ 0.4444 -0.1111 ]\n", entry(a, 0));
        assertEquals("H parameters: [ 9.0000 -2.0000 ]\n[ 4.0000 -1.0000 ]\n", entry(a, 1));
        // S against the 50 ohm reference: (Z - 50)(Z + 50)^-1.
        assertEquals("S parameters: [-0.9671  0.0803 ]\n[ 0.1606 -1.0474 ]\n", entry(a, 5));
        a.findViewById(R.id.btn_a11).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input_re)).setText("3");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("z11\r\n3.0000", ((TextView) a.findViewById(R.id.btn_a11)).getText().toString());
        assertEquals("Y parameters: [ 0.0909  0.1818 ]\n[ 0.3636 -0.2727 ]\n", entry(a, 0));
    }
}
