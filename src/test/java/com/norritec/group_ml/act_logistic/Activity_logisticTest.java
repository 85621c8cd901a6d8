package com.norritec.group_ml.act_logistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The logistic-regression playground on its test data. */
@RunWith(RobolectricTestRunner.class)
public class Activity_logisticTest {
    @Test
    public void trainsOnEightRowsAndClassifiesTheOtherTwo() throws Exception {
        Activity_logistic a = Robolectric.buildActivity(Activity_logistic.class).setup().get();
        a.findViewById(R.id.btn_run).performClick();
        for (int i = 0; i < 3000 && a.isTraining; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(a.isTraining);
        // rows 9 and 10 (labels Buy, Not buy) are the test rows; each lands on its true class
        assertEquals("Correctly classified : 2/2\nNot buy : 1 0\nBuy : 0 1\n", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("Epoch:1000, lr:0.50, Training:80%", ((TextView) a.findViewById(R.id.tv_setting)).getText().toString().trim());
    }
}
