package com.norritec.group_ml.act_viewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_ml.act_neural_network.Activity_nn2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The data-set viewer, opened from the neural-network playground. */
@RunWith(RobolectricTestRunner.class)
public class Activity_dataset_viewerTest {
    private static String text(Activity_dataset_viewer v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void stepsThroughTheRowsOfTheChosenDataSet() {
        Activity_nn2 nn = Robolectric.buildActivity(Activity_nn2.class).setup().get();
        ((Spinner) nn.findViewById(R.id.spinner_dataset)).setSelection(3); // full adder
        nn.findViewById(R.id.btn_dataset_viewer).performClick();
        Intent open = shadowOf(nn).getNextStartedActivity();
        Activity_dataset_viewer v = Robolectric.buildActivity(Activity_dataset_viewer.class, open).setup().get();
        assertEquals("Full adder", text(v, R.id.tv_dataset));
        assertEquals("0/7", text(v, R.id.tv_offset));

        v.findViewById(R.id.btn_end).performClick();
        ListView lv = v.findViewById(R.id.lv);
        assertEquals(5, lv.getAdapter().getCount());
        assertEquals(1.0, (double) lv.getAdapter().getItem(4), 0); // Sum of 1+1+1

        // an offset past the end is held at the last row
        ((EditText) v.findViewById(R.id.et_offset)).setText("99");
        v.findViewById(R.id.btn_go).performClick();
        assertEquals("7/7", text(v, R.id.tv_offset));
        v.findViewById(R.id.btn_prev).performClick();
        assertEquals("6/7", text(v, R.id.tv_offset));
        assertEquals(0.0, (double) lv.getAdapter().getItem(4), 0); // 1+1+0: Sum 0
    }

    @Test
    public void showsTheHeartDiseaseRowsOfTheClassifierFactory() {
        Intent open = new Intent().putExtra("spinner_pos", 1).putExtra("dataset_type", 1);
        Activity_dataset_viewer v = Robolectric.buildActivity(Activity_dataset_viewer.class, open).setup().get();
        assertEquals("0/7", text(v, R.id.tv_offset));
        ListView lv = v.findViewById(R.id.lv);
        assertEquals(14, lv.getAdapter().getCount());
        assertEquals(145.0, (double) lv.getAdapter().getItem(3), 0); // resting blood pressure of row 0
    }
}
