package com.norritec.act_group_ml;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_ml.act_neural_network.Activity_nn2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The machine-learning menu. */
@RunWith(RobolectricTestRunner.class)
public class Activity_ml_mainTest {
    @Test
    public void rowOpensItsPlayground() {
        Activity_ml_main a = Robolectric.buildActivity(Activity_ml_main.class, new Intent().putExtra("sel_pos", 0)).setup().get();
        ListView lv = a.findViewById(R.id.lv_calculator_main);
        TextView title = lv.getAdapter().getView(1, null, lv).findViewById(R.id.title);
        assertEquals(a.getString(R.string.neural_network_playground), title.getText().toString());
        lv.performItemClick(null, 1, 1);
        assertEquals(Activity_nn2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
