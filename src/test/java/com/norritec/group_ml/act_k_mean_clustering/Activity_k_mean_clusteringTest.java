package com.norritec.group_ml.act_k_mean_clustering;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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

/** The k-means playground and its clustering. */
@RunWith(RobolectricTestRunner.class)
public class Activity_k_mean_clusteringTest {
    @Test
    public void findsTheThreeGroupsOfTheTestPoints() {
        Activity_k_mean_clustering a = Robolectric.buildActivity(Activity_k_mean_clustering.class).setup().get();
        a.findViewById(R.id.btn_run).performClick();
        // the means of the three made-up groups
        assertEquals("1 : (1.017, 0.967) n=6\n2 : (5.017, 1.017) n=6\n3 : (2.983, 5.117) n=6\n",
                ((TextView) a.findViewById(R.id.tv_result)).getText().toString());

        a.findViewById(R.id.btn_setting).performClick();
        AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("1");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_run).performClick();
        assertEquals("1 : (3.006, 2.367) n=18\n", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void pointsJoinTheirNearestCentreUntilNothingMoves() {
        KMeans k = new KMeans();
        k.cluster(new double[][]{{0}, {10}, {1}, {11}}, 2, 100);
        // starts from {0} and {1}: {1}, {10}, {11} first share a centre at 7.33, then {1} moves back
        assertArrayEquals(new int[]{0, 1, 0, 1}, k.assignment);
        assertEquals(0.5, k.centroids[0][0], 1e-12);
        assertEquals(10.5, k.centroids[1][0], 1e-12);
    }
}
