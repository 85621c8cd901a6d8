package com.norritec.group_ml.act_knn2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The k-NN playground on the iris rows. */
@RunWith(RobolectricTestRunner.class)
public class Activity_knn2Test {
    private static void setK(Activity_knn2 a, String k) {
        a.findViewById(R.id.btn_setting).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(k);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void classifiesEachSampleByItsNeighbours() {
        Activity_knn2 a = Robolectric.buildActivity(Activity_knn2.class).setup().get();
        setK(a, "1");
        assertTrue(((TextView) a.findViewById(R.id.tv_setting)).getText().toString().endsWith(": 1"));
        a.findViewById(R.id.btn_run).performClick();
        String result = ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
        assertTrue(result, result.contains("/15"));
        assertTrue(result, result.contains("Setosa : 5 0 0"));
    }

    @Test
    public void aNeighbourCountOutOfRangeIsRefused() {
        Activity_knn2 a = Robolectric.buildActivity(Activity_knn2.class).setup().get();
        setK(a, "15"); // only 14 other samples
        assertEquals("Value must between (1,14)", ShadowToast.getTextOfLatestToast());
        assertTrue(((TextView) a.findViewById(R.id.tv_setting)).getText().toString().endsWith(": 3"));
    }
}
