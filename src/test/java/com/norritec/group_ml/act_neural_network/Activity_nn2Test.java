package com.norritec.group_ml.act_neural_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_ml.act_neural_network.neural_network.DatasetRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The neural-network playground: settings, training on a truth table, its answers. */
@RunWith(RobolectricTestRunner.class)
public class Activity_nn2Test {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trainsOnAndAndAnswersItsRows() throws Exception {
        Activity_nn2 a = Robolectric.buildActivity(Activity_nn2.class).setup().get();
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
    }

    @Test
    public void reportBeforeAnyTrainingShowsWithoutAResult() {
        Activity_nn2 a = Robolectric.buildActivity(Activity_nn2.class).setup().get();
        a.showReport();
        String report = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertFalse(report.contains(a.getString(R.string.correctly_classified)));
    }
}
