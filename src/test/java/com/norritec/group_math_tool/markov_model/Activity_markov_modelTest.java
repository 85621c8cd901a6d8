package com.norritec.group_math_tool.markov_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_math_tool.markov_model.common.Activity_markov_iter_result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.menu.ToolItem;

/** Markov chains: the 3..5 state menu with steady state and iteration, and the 2-state screen. */
@RunWith(RobolectricTestRunner.class)
public class Activity_markov_modelTest {
    private Intent hostIntent(Class<?> screen) {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        for (Object o : ToolItem.getToolsForCategory(app, 5)) {
            ToolItem item = (ToolItem) o;
            if (item.activityClass == screen) {
                app.setCallback(item);
                return new Intent().putExtra("groupIdx", item.mode);
            }
        }
        throw new AssertionError(screen + " is not in the math list");
    }

    private Activity_markov_model3x3 openThreeStates() {
        Activity_markov_main menu = Robolectric.buildActivity(Activity_markov_main.class, hostIntent(Activity_markov_main.class)).setup().get();
        ((ListView) menu.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Intent started = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(Activity_markov_model3x3.class, started).setup().get();
    }

    private static String info(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_info)).getText().toString();
    }

    @Test
    public void steadyStateOfThreeStates() {
        Activity_markov_model3x3 a = openThreeStates();
        a.findViewById(R.id.btn_cal).performClick();
        assertEquals(a.getString(R.string.steady_state_prob) + "\nx1 = 0.588235\nx2 = 0.210084\nx3 = 0.201681\n", info(a));
    }

    @Test
    public void iterationOpensTheStatesUntilTheyConverge() throws InterruptedException {
        Activity_markov_model3x3 a = openThreeStates();
        a.findViewById(R.id.btn_iterate).performClick();
        Intent result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            result = shadowOf(a).getNextStartedActivity();
        }
        String text = info(Robolectric.buildActivity(Activity_markov_iter_result.class, result).setup().get());
        assertTrue(text, text.contains("\nx(0) = [1.000000, 0.000000, 0.000000]\nx(1) = [0.700000, 0.200000, 0.100000]\n"));
        assertTrue(text, text.endsWith("x(15) = [0.588236, 0.210084, 0.201680]"));
    }

    @Test
    public void aColumnThatDoesNotAddUpToOneIsRefused() {
        Activity_markov_model3x3 a = openThreeStates();
        ((EditText) a.matrixFragment.getView().findViewById(R.id.et_a11)).setText("0.9");
        a.findViewById(R.id.btn_iterate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.markov_error_input),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aColumnThatRoundsAboveOneIsAccepted() {
        Activity_markov_model3x3 a = openThreeStates();
        // 0.56 + 0.34 + 0.1 adds to 1.0000000000000002 in double arithmetic.
        ((EditText) a.matrixFragment.getView().findViewById(R.id.et_a11)).setText("0.56");
        ((EditText) a.matrixFragment.getView().findViewById(R.id.et_a21)).setText("0.34");
        ((EditText) a.matrixFragment.getView().findViewById(R.id.et_a31)).setText("0.1");
        a.findViewById(R.id.btn_iterate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static void calculateIdentity(Activity a, View input, int n) {
        int[][] cells = {{R.id.et_a11, R.id.et_a12, R.id.et_a13, R.id.et_a14},
                {R.id.et_a21, R.id.et_a22, R.id.et_a23, R.id.et_a24},
                {R.id.et_a31, R.id.et_a32, R.id.et_a33, R.id.et_a34},
                {R.id.et_a41, R.id.et_a42, R.id.et_a43, R.id.et_a44}};
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) ((EditText) input.findViewById(cells[i][j])).setText(i == j ? "1" : "0");
        }
        a.findViewById(R.id.btn_cal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.markov_error_input),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theIdentityMatrixHasNoSingleSteadyState() {
        Activity_markov_model3x3 a = openThreeStates();
        calculateIdentity(a, a.matrixFragment.getView(), 3);
        Activity_markov_model4x4 b = Robolectric.buildActivity(Activity_markov_model4x4.class, hostIntent(Activity_markov_main.class)).setup().get();
        calculateIdentity(b, b.inputFragment.getView(), 4);
    }

    private static void assertTypedCellSurvivesAResume(ActivityController<? extends Activity> c) {
        EditText cell = c.get().findViewById(R.id.et_a11);
        cell.setText("0.5");
        c.pause().resume();
        assertEquals("0.5", cell.getText().toString());
    }

    @Test
    public void eachSizeKeepsTheTypedMatrixAcrossAResume() {
        assertTypedCellSurvivesAResume(Robolectric.buildActivity(Activity_markov_model2x2.class, hostIntent(Activity_markov_model2x2.class)).setup());
        assertTypedCellSurvivesAResume(Robolectric.buildActivity(Activity_markov_model3x3.class, hostIntent(Activity_markov_main.class)).setup());
        assertTypedCellSurvivesAResume(Robolectric.buildActivity(Activity_markov_model4x4.class, hostIntent(Activity_markov_main.class)).setup());
        assertTypedCellSurvivesAResume(Robolectric.buildActivity(Activity_markov_model5x5.class, hostIntent(Activity_markov_main.class)).setup());
    }

    @Test
    public void twoStatesKeepTheSteadyStateLockedInTheFreeVersion() {
        Activity_markov_model2x2 a = Robolectric.buildActivity(Activity_markov_model2x2.class, hostIntent(Activity_markov_model2x2.class)).setup().get();
        a.findViewById(R.id.btn_cal).performClick();
        assertEquals("", info(a));
    }
}
