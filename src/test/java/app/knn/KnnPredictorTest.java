package app.knn;

import static org.junit.Assert.assertEquals;

import com.norritec.group_ml.act_logistic.data.LogisticTestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import ml.Sample;
import mlutil.ConfusionMatrix;

/** k-nearest-neighbour classification on made-up points. */
@RunWith(RobolectricTestRunner.class)
public class KnnPredictorTest {
    private static Sample s(double x, double y, double label) {
        return new Sample(new double[]{x, y}, new double[]{label});
    }

    private final ArrayList<Sample> points = new ArrayList<>(Arrays.asList(
            s(0, 0, 0), s(0, 1, 0), s(1, 0, 0), s(5, 5, 1), s(5, 6, 1), s(6, 5, 1)));

    @Test
    public void votesTheClassOfTheNearestPoints() {
        KnnPredictor knn = new KnnPredictor();
        assertEquals(1, knn.predict(new LogisticTestData(), s(4, 4, 0), points, 3, 2));
        assertEquals(0, knn.predict(new LogisticTestData(), s(1, 1, 0), points, 3, 2));
    }

    @Test
    public void aSampleIsNotItsOwnNeighbour() {
        // a lone class-1 point among class-0 points: with k = 1 its nearest other point is class 0
        ArrayList<Sample> data = new ArrayList<>(points);
        data.add(s(2, 2, 1));
        ConfusionMatrix cm = new KnnPredictor().predictAll(new LogisticTestData(), data, 1, 2);
        assertEquals(1, cm.matrix[1][0]);
        assertEquals(6, cm.correct);
    }
}
