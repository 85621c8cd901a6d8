package com.norritec.group_ml.act_neural_network.neural_network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import app.ml.Dataset;
import com.norritec.group_ml.act_neural_network.dataset.Dataset_AND;
import com.norritec.group_ml.act_neural_network.dataset.Dataset_OR;
import com.norritec.group_ml.act_neural_network.dataset.Dataset_full_adder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The neural network of the playground and its truth-table data sets. */
@RunWith(RobolectricTestRunner.class)
public class NeuralNetworkTest {
    @Test
    public void learnsAndFromItsTruthTable() {
        Dataset and = new Dataset_AND();
        NeuralNetwork nn = new NeuralNetwork(and.getInputCount(), 8, and.getOutputCount());
        double first = 0, last = 0;
        for (int epoch = 0; epoch < 5000; epoch++) {
            double err = 0;
            for (int r = 0; r < and.getRowCount(); r++) err += nn.trainStep(and.getInputs()[r], and.getOutputs()[r]);
            if (epoch == 0) first = err;
            last = err;
        }
        assertTrue(last < first);
        for (int r = 0; r < and.getRowCount(); r++) {
            double out = nn.predict(and.getInputs()[r])[0];
            assertEquals("row " + r, and.getOutputs()[r][0], out > 0.5 ? 1 : 0, 0);
        }
    }

    @Test
    public void dataSetsComeBackFromAParcelAsThemselves() {
        Parcel p = Parcel.obtain();
        new Dataset_OR().writeToParcel(p, 0);
        p.setDataPosition(0);
        Object back = Dataset_OR.CREATOR.createFromParcel(p);
        assertTrue(back instanceof Dataset_OR);
        assertEquals("A OR B", ((Dataset) back).getColumnName(2));
        p.recycle();
    }

    @Test
    public void normalizeScalesCopiesAndKeepsTheInputRanges() {
        Dataset fa = new Dataset_full_adder();
        fa.normalize();
        assertEquals(3, fa.getRanges().size());
        assertEquals(1, fa.getRanges().get(0).max, 0);
        assertArrayEquals(new double[]{1, 0, 1}, fa.getNormalizedInputs()[5], 0);
        assertEquals("Sum", fa.getColumnName(4));
        assertEquals(1, fa.getValue(7, 4), 0);
    }
}
