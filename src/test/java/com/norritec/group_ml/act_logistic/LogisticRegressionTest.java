package com.norritec.group_ml.act_logistic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import com.norritec.group_ml.act_logistic.data.LogisticTestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mlutil.ConfusionMatrix;

/** Logistic regression on made-up points. */
@RunWith(RobolectricTestRunner.class)
public class LogisticRegressionTest {
    @Test
    public void separatesTwoGroupsOfPoints() {
        LogisticTestData d = new LogisticTestData();
        d.setFeatures(new double[][]{{0}, {1}, {2}, {6}, {7}, {8}});
        d.setLabels(new double[][]{{0}, {0}, {0}, {1}, {1}, {1}});
        LogisticRegression lr = new LogisticRegression();
        lr.train(d, new TrainingConfig(3000, 0.5, 1f), new Handler(Looper.getMainLooper()));
        assertArrayEquals(new double[]{0, 1}, lr.predictClasses(new double[][]{{1.5}, {6.5}}), 0);
        ConfusionMatrix cm = lr.evaluate(d, new Handler(Looper.getMainLooper()));
        assertEquals(3, cm.matrix[0][0]);
        assertEquals(3, cm.matrix[1][1]);
        assertEquals(1.0, cm.accuracy, 0);
    }

    @Test
    public void untrainedModelSaysClassZero() {
        assertArrayEquals(new double[]{0}, new LogisticRegression().predictClasses(new double[][]{{}}), 0);
    }
}
