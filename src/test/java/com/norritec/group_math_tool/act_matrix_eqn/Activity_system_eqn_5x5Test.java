package com.norritec.group_math_tool.act_matrix_eqn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.menu.ToolItem;

/** n x n linear systems, opened from the system-of-equations list as the host opens them. */
@RunWith(RobolectricTestRunner.class)
public class Activity_system_eqn_5x5Test {
    private Activity_system_eqn_5x5 open(int dim) {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        ToolItem item = (ToolItem) ToolItem.getToolsForCategory(app, 8).get(dim - 2);
        app.setCallback(item);
        Intent intent = new Intent().putExtra("groupIdx", item.mode).putExtra("mat_dim", item.dimension);
        Activity_system_eqn_5x5 a = Robolectric.buildActivity(Activity_system_eqn_5x5.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private String solve(Activity_system_eqn_5x5 a, String... cells) {
        int[] ids = {R.id.et_a11, R.id.et_a12, R.id.et_b1, R.id.et_a21, R.id.et_a22, R.id.et_b2};
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(cells[i]);
        a.findViewById(R.id.btn_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) a.findViewById(R.id.tv_info)).getText().toString();
    }

    @Test
    public void solvesATypedSystemAsDecimalsAndAsFractions() {
        Activity_system_eqn_5x5 a = open(2);
        assertEquals(a.getString(R.string.system_equation2), a.getTitle().toString());
        // 2x + y = 5, x - y = 1
        assertEquals("x1 = 2.00\r\nx2 = 1.00\r\n\r\n", solve(a, "2", "1", "5", "1", "-1", "1"));
        // x + y = 1, 3x - 3y = 0.2
        a.findViewById(R.id.rad_rational).performClick();
        assertEquals("x1 = 8/15\r\nx2 = 7/15\r\n\r\n", solve(a, "1", "1", "1", "3", "-3", "0.2"));
    }

    @Test
    public void typedSystemSurvivesAResumeAndADecimalChange() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        ToolItem item = (ToolItem) ToolItem.getToolsForCategory(app, 8).get(0);
        app.setCallback(item);
        ActivityController<Activity_system_eqn_5x5> c = Robolectric.buildActivity(Activity_system_eqn_5x5.class,
                new Intent().putExtra("groupIdx", item.mode).putExtra("mat_dim", item.dimension)).setup();
        Activity_system_eqn_5x5 a = c.get();
        int[] ids = {R.id.et_a11, R.id.et_a12, R.id.et_b1, R.id.et_a21, R.id.et_a22, R.id.et_b2};
        String[] cells = {"2", "1", "5", "1", "-1", "1"};
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(cells[i]);
        c.pause().resume();
        assertEquals("x1 = 2.00\r\nx2 = 1.00\r\n\r\n", ((TextView) a.findViewById(R.id.tv_info)).getText().toString());
        // 2x + y = 5, x + y = 4 typed, then 3 decimals picked before Calculate
        ((EditText) a.findViewById(R.id.et_a22)).setText("1");
        ((EditText) a.findViewById(R.id.et_b2)).setText("4");
        a.findViewById(R.id.rad_dp3).performClick();
        assertEquals("x1 = 1.000\r\nx2 = 3.000\r\n\r\n", ((TextView) a.findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void aSingularSystemHasNoSolution() {
        Activity_system_eqn_5x5 a = open(2);
        assertEquals("No solution\r\n", solve(a, "1", "2", "3", "2", "4", "5"));
    }

    @Test
    public void opensWithoutExtrasOnTheFiveByFiveExample() {
        Activity_system_eqn_5x5 a = Robolectric.buildActivity(Activity_system_eqn_5x5.class).setup().get();
        String result = ((TextView) a.findViewById(R.id.tv_info)).getText().toString();
        assertEquals(5, result.split("x\\d = ").length - 1);
    }
}
