package com.norritec.x.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_math_tool.markov_model.Activity_markov_model2x2;
import com.norritec.group_math_tool.markov_model.common.Activity_markov_iter_result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.menu.ToolItem;

/** The 2-state Markov preview: iteration runs, the steady state stays locked. */
@RunWith(RobolectricTestRunner.class)
public class Activity_eTest {
    @Test
    public void iteratesTwoStatesAndKeepsTheSteadyStateLocked() throws InterruptedException {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        ToolItem item = null;
        for (Object o : ToolItem.getToolsForCategory(app, 5)) {
            if (((ToolItem) o).activityClass == Activity_markov_model2x2.class) item = (ToolItem) o;
        }
        app.setCallback(item);
        Activity_e a = Robolectric.buildActivity(Activity_e.class, new Intent().putExtra("groupIdx", item.mode)).setup().get();
        a.findViewById(R.id.btn_cal).performClick();
        assertEquals("", ((TextView) a.findViewById(R.id.tv_info)).getText().toString());
        assertEquals(com.norritec.i.Activity_i.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.btn_iterate).performClick();
        Intent result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            result = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(Activity_markov_iter_result.class.getName(), result.getComponent().getClassName());
        String text = ((TextView) Robolectric.buildActivity(Activity_markov_iter_result.class, result).setup().get().findViewById(R.id.tv_info)).getText().toString();
        assertTrue(text, text.contains("x(1) = [0.900000, 0.100000]"));
        assertTrue(text, text.endsWith("[0.857143, 0.142857]"));
    }

    @Test
    public void keepsTheTypedMatrixAcrossAResume() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        ToolItem item = null;
        for (Object o : ToolItem.getToolsForCategory(app, 5)) {
            if (((ToolItem) o).activityClass == Activity_markov_model2x2.class) item = (ToolItem) o;
        }
        app.setCallback(item);
        ActivityController<Activity_e> c = Robolectric.buildActivity(Activity_e.class, new Intent().putExtra("groupIdx", item.mode)).setup();
        EditText cell = c.get().findViewById(R.id.et_a11);
        cell.setText("0.5");
        c.pause().resume();
        assertEquals("0.5", cell.getText().toString());
    }
}
