package com.norritec.group_advanced_tool.act_reliability_graph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_reliability_graphTest {
    @Test
    public void newMtbfRedrawsTheCurve() {
        Activity_reliability_graph a = Robolectric.buildActivity(Activity_reliability_graph.class,
                new Intent().putExtra("groupIdx", 14)).setup().get();
        a.findViewById(R.id.btn_mtbf).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input)).setText("1000");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LineDataSet set = ((LineChart) a.findViewById(R.id.linechart)).getData().getDataSets().get(0);
        assertEquals(200, set.getEntryCount());
        // 200 points over 5 x MTBF: point 40 is at t = MTBF, where R = 1/e.
        assertEquals(1000f, set.getEntryForIndex(40).getX(), 1e-3);
        assertEquals(Math.exp(-1), set.getEntryForIndex(40).getY(), 1e-6);
        assertEquals("200 points", ((TextView) a.findViewById(R.id.tv_setting)).getText().toString());
    }
}
