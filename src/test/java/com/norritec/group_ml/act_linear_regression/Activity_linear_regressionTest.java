package com.norritec.group_ml.act_linear_regression;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.norritec.act_group_ml.Activity_ml_main;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_linear_regressionTest {
    private static AlertDialog last() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void ok(AlertDialog d) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void add(Activity_linear_regression a, String x, String y) {
        a.findViewById(R.id.btn_add).performClick();
        ((EditText) last().findViewById(R.id.et_x)).setText(x);
        ((EditText) last().findViewById(R.id.et_y)).setText(y);
        ok(last());
    }

    @Test
    public void fitsEnteredPointsAndPredicts() {
        Activity_ml_main menu = Robolectric.buildActivity(Activity_ml_main.class).setup().get();
        ListView lv = menu.findViewById(R.id.lv_calculator_main);
        lv.performItemClick(null, 0, 0);
        Activity_linear_regression a = Robolectric.buildActivity(Activity_linear_regression.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals(a.getString(R.string.linear_regression), a.getSupportActionBar().getTitle().toString());

        a.findViewById(R.id.btn_clear).performClick();
        ok(last());
        a.findViewById(R.id.btn_predict).performClick();
        assertEquals(a.getString(R.string.no_data), shadowOf(last()).getMessage().toString());

        add(a, "1", "2");
        add(a, "2", "4");
        add(a, "3", "7");
        // slope 5 / 2 = 2.5, intercept 13/3 - 2 * 2.5 = -2/3: y(4) = 9.333
        a.findViewById(R.id.btn_predict).performClick();
        ((EditText) shadowOf(last()).getView()).setText("4");
        ok(last());
        assertEquals(a.getString(R.string.prediction) + " X=4.000  Y=9.333", ((TextView) a.findViewById(R.id.tv_predict)).getText().toString());
        LineDataSet line = ((CombinedChart) a.findViewById(R.id.combineChart)).getData().getLineData().getDataSets().get(0);
        assertEquals(6.8333f, line.getEntryForIndex(1).getY(), 1e-3);
    }
}
