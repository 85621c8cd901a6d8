package com.norritec.group_math_tool.act_diagonal_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

/** Diagonalization of 2x2 and 3x3 matrices, and a rotation that has no real diagonal form. */
@RunWith(RobolectricTestRunner.class)
public class Activity_diagonal_mainTest {
    private ActivityController<Activity_diagonal_main> start() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        for (Object o : ToolItem.getToolsForCategory(app, 5)) {
            ToolItem item = (ToolItem) o;
            if (item.activityClass == Activity_diagonal_main.class) {
                app.setCallback(item);
                ActivityController<Activity_diagonal_main> c = Robolectric.buildActivity(Activity_diagonal_main.class, new Intent().putExtra("groupIdx", item.mode)).setup();
                shadowOf(Looper.getMainLooper()).idle();
                return c;
            }
        }
        throw new AssertionError("not in the math list");
    }

    private Activity_diagonal_main open() {
        return start().get();
    }

    private static void enterRotation(Activity_diagonal_main a) {
        int[] cells = {R.id.et_a11, R.id.et_a12, R.id.et_a21, R.id.et_a22};
        String[] values = {"0", "-1", "1", "0"};
        for (int i = 0; i < 4; i++) ((EditText) a.inputFragment.getView().findViewById(cells[i])).setText(values[i]);
    }

    private static String calculate(Activity_diagonal_main a) {
        a.findViewById(R.id.btn_cal).performClick();
        return ((TextView) a.findViewById(R.id.tv_info)).getText().toString();
    }

    @Test
    public void findsTheEigenvaluesOfBothSamples() {
        Activity_diagonal_main a = open();
        // A = [[6, -1], [2, 3]]
        String text = calculate(a);
        assertTrue(text, text.contains(" 4.0000\r\n") && text.contains(" 5.0000\r\n") && text.contains("\r\nD =\r\n"));
        a.findViewById(R.id.rad_3x3).performClick();
        text = calculate(a);
        assertTrue(text, text.contains("-2.0000") && text.contains("λ3 = "));
    }

    @Test
    public void aRotationHasNoRealDiagonalForm() {
        Activity_diagonal_main a = open();
        enterRotation(a);
        assertEquals(a.getString(R.string.not_diagonalizable), calculate(a));
    }

    @Test
    public void anEnteredMatrixSurvivesPauseAndResume() {
        ActivityController<Activity_diagonal_main> c = start();
        enterRotation(c.get());
        c.pause().resume();
        assertEquals(c.get().getString(R.string.not_diagonalizable), calculate(c.get()));
    }
}
