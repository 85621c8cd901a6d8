package com.norritec.group_math_tool.act_matrix5x5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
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

/** Real n x n matrices from the matrix list: determinant, inverse and a singular matrix. */
@RunWith(RobolectricTestRunner.class)
public class Activity_matrix_nxnTest {
    private ActivityController<Activity_matrix_nxn> start() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        ToolItem item = (ToolItem) ToolItem.getToolsForCategory(app, 7).get(0);
        app.setCallback(item);
        Intent intent = new Intent().putExtra("groupIdx", item.mode).putExtra("mat_dim", item.dimension);
        ActivityController<Activity_matrix_nxn> c = Robolectric.buildActivity(Activity_matrix_nxn.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private Activity_matrix_nxn open() {
        return start().get();
    }

    private static void enterSingular(Activity_matrix_nxn a) {
        int[] cells = {R.id.et_a11, R.id.et_a12, R.id.et_a21, R.id.et_a22};
        String[] values = {"1", "2", "2", "4"};
        for (int i = 0; i < 4; i++) ((EditText) a.inputFragment.getView().findViewById(cells[i])).setText(values[i]);
    }

    private static String run(Activity_matrix_nxn a, int operation) {
        ((Spinner) a.findViewById(R.id.spinner_matrix)).setSelection(operation);
        a.findViewById(R.id.btn_cal).performClick();
        return ((TextView) a.findViewById(R.id.tv_info)).getText().toString();
    }

    @Test
    public void determinantAndInverseOfTheMatrix() {
        Activity_matrix_nxn a = open();
        // A = [[1, 3], [3, -1]]
        assertEquals("det(A) = -10.00", run(a, 0));
        String inverse = run(a, 1);
        assertEquals(inverse, 2, inverse.split("0\\.30").length - 1);
    }

    @Test
    public void aSingularMatrixHasNoInverse() {
        Activity_matrix_nxn a = open();
        enterSingular(a);
        assertEquals(a.getString(R.string.mat_A_inv_not_exist), run(a, 1));
    }

    @Test
    public void anEnteredMatrixSurvivesPauseAndResume() {
        ActivityController<Activity_matrix_nxn> c = start();
        enterSingular(c.get());
        c.pause().resume();
        assertEquals("det(A) = 0.00", run(c.get(), 0));
    }
}
