package com.norritec.group_ml.act_neural_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.norritec.aldador.R;
import com.norritec.common_chart.Activity_chart_line_common_linear;
import com.norritec.group_ml.act_neural_network.act_predict_nn.Activity_predict_nn;
import com.norritec.group_ml.act_neural_network.neural_network.DatasetRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** The neural-network playground: settings, training on a truth table, its answers, prediction. */
@RunWith(RobolectricTestRunner.class)
public class Activity_nn2Test {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trainsOnAndAndAnswersItsRows() throws Exception {
        Activity_nn2 a = Robolectric.buildActivity(Activity_nn2.class).setup().get();
        assertEquals(a.getString(R.string.neural_network_playground), a.getSupportActionBar().getTitle().toString());
        ((Spinner) a.findViewById(R.id.spinner_dataset)).setSelection(0); // AND
        a.findViewById(R.id.btn_setting).performClick();
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) settings.findViewById(R.id.et_hidden_nodes)).setText("6");
        ((EditText) settings.findViewById(R.id.et_epochs)).setText("4000");
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(((TextView) a.findViewById(R.id.tv_setting)).getText().toString().contains("4000"));

        a.findViewById(R.id.btn_train).performClick();
        for (int i = 0; i < 3000 && a.isTraining; i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(a.isTraining);
        ListView log = a.findViewById(R.id.lv_status);
        assertEquals(100, log.getAdapter().getCount());
        // the report follows the run
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(" : 1.0"));

        a.findViewById(R.id.btn_predict).performClick();
        ListView rows = a.findViewById(R.id.lv_predict);
        assertEquals(4, rows.getAdapter().getCount());
        for (int r = 0; r < 4; r++) {
            DatasetRow row = (DatasetRow) rows.getAdapter().getItem(r);
            double and = row.getInput()[0] * row.getInput()[1];
            assertEquals(and, Math.round(row.getOutput()[0]), 0);
        }

        // predict: enter A = 1, B = 1 on the predict screen, Done, and the network answers 1
        a.findViewById(R.id.btn_predict1).performClick();
        Intent toPredict = shadowOf(a).getNextStartedActivityForResult().intent;
        // the system hands the next screen a parcelled copy of the extras
        Parcel parcel = Parcel.obtain();
        toPredict.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity_predict_nn p = Robolectric.buildActivity(Activity_predict_nn.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        assertEquals(p.getString(R.string.prediction), p.getSupportActionBar().getTitle().toString());
        ListView inputs = p.findViewById(R.id.lv);
        assertEquals(2, inputs.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            inputs.performItemClick(null, i, i);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(d).getView()).setText("1");
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        shadowOf(p).clickMenuItem(R.id.menu_done);
        shadowOf(a).receiveResult(toPredict, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        idle();
        String answer = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        double out = Double.parseDouble(answer.substring(answer.indexOf("A AND B=") + 8).trim().replace(',', '.'));
        assertTrue(answer, out > 0.5);
    }

    @Test
    public void newSettingsAfterTrainingAFullAdderKeepItsShapeAndWaitForTraining() throws Exception {
        Activity_nn2 a = Robolectric.buildActivity(Activity_nn2.class).setup().get();
        ((Spinner) a.findViewById(R.id.spinner_dataset)).setSelection(3); // full adder: 3 in, 2 out
        idle();
        a.findViewById(R.id.btn_train).performClick();
        for (int i = 0; i < 3000 && a.isTraining; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(a.findViewById(R.id.btn_predict1).isEnabled());
        a.findViewById(R.id.btn_setting).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(a.findViewById(R.id.btn_predict1).isEnabled());
        assertEquals(2, a.network.predict(new double[3]).length);
    }

    @Test
    public void reportBeforeAnyTrainingShowsWithoutAResult() {
        Activity_nn2 a = Robolectric.buildActivity(Activity_nn2.class).setup().get();
        a.showReport();
        String report = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertFalse(report.contains(a.getString(R.string.correctly_classified)));
    }

    @Test
    public void lossChartPlotsTheErrorOfEachLoggedEpoch() throws Exception {
        Activity_nn2 a = Robolectric.buildActivity(Activity_nn2.class).setup().get();
        a.findViewById(R.id.btn_train).performClick();
        for (int i = 0; i < 3000 && a.isTraining; i++) {
            Thread.sleep(10);
            idle();
        }
        a.findViewById(R.id.btn_chart).performClick();
        Intent chart = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_chart_line_common_linear.class.getName(), chart.getComponent().getClassName());
        ArrayList<Entry> loss = chart.getParcelableArrayListExtra("Entry");
        assertEquals(((ListView) a.findViewById(R.id.lv_status)).getAdapter().getCount(), loss.size());
        assertTrue(loss.get(loss.size() - 1).getY() < loss.get(0).getY());
    }
}
