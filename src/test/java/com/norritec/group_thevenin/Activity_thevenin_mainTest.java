package com.norritec.group_thevenin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norritec.aldador.R;
import com.norritec.group_nodal_analysis.example.Activity_node_example;
import com.norritec.group_nodal_analysis.nodal_analysis.Activity_nodal_analysis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

/** Start screen of the Thevenin tool: Example and Start open the shared screens in Thevenin mode. */
@RunWith(RobolectricTestRunner.class)
public class Activity_thevenin_mainTest {
    @Test
    public void buttonsOpenExampleAndEditor() {
        Activity_thevenin_main a = Robolectric.buildActivity(Activity_thevenin_main.class,
                new Intent().putExtra("groupIdx", 0)).setup().get();
        a.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0; // a start on which the environment check does not run
            }
        };
        a.findViewById(R.id.btn_example).performClick();
        Intent example = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_node_example.class.getName(), example.getComponent().getClassName());
        assertEquals(1, example.getIntExtra("EXAMPLE_INDEX", -1));

        a.findViewById(R.id.btn_start).performClick();
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_nodal_analysis.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getIntExtra("NODE_INDEX", -1));
    }
}
