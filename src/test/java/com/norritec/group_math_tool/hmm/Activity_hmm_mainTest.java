package com.norritec.group_math_tool.hmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import app.menu.ToolItem;

/** Hidden Markov models: description, Viterbi path, the edit screens and the locked import. */
@RunWith(RobolectricTestRunner.class)
public class Activity_hmm_mainTest {
    private ActivityController<Activity_hmm_main> open() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        for (Object o : ToolItem.getToolsForCategory(app, 5)) {
            ToolItem item = (ToolItem) o;
            if (item.activityClass == Activity_hmm_main.class) {
                app.setCallback(item);
                return Robolectric.buildActivity(Activity_hmm_main.class, new Intent().putExtra("groupIdx", item.mode)).setup();
            }
        }
        throw new AssertionError("not in the math list");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static AlertDialog latest() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void setCell(Activity_hmm_edit_detail d, int row, String value) {
        ListView lv = d.findViewById(R.id.lv);
        lv.performItemClick(null, row, row);
        AlertDialog dialog = latest();
        ((EditText) shadowOf(dialog).getView().findViewById(R.id.et_input)).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void describesTheModelAndFindsItsViterbiPath() {
        Activity_hmm_main a = open().get();
        assertTrue(text(a, R.id.tv_info).contains("Rainy, Sunny"));
        assertTrue(text(a, R.id.tv_info).contains("walk, clean"));
        a.findViewById(R.id.btn_viterbi_path).performClick();
        assertEquals("Sunny\nRainy\n", text(a, R.id.tv_result));
    }

    @Test
    public void editsTheTransitionMatrixThroughTheEditScreens() {
        ActivityController<Activity_hmm_main> main = open();
        main.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_edit));
        Intent toEdit = shadowOf(main.get()).getNextStartedActivity();
        Activity_hmm_edit edit = Robolectric.buildActivity(Activity_hmm_edit.class, toEdit).setup().get();
        edit.findViewById(R.id.btn_tran_matrix).performClick();
        Intent toDetail = shadowOf(edit).getNextStartedActivity();
        Activity_hmm_edit_detail detail = Robolectric.buildActivity(Activity_hmm_edit_detail.class, toDetail).setup().get();

        setCell(detail, 0, "0.6");
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertEquals(detail.getString(R.string.ERR_TRAN_MATRIX_PROB_1_0), shadowOf(latest()).getMessage().toString());
        assertFalse(detail.isFinishing());

        setCell(detail, 1, "0.4");
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertTrue(detail.isFinishing());
        shadowOf(edit).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        shadowOf(main.get()).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        main.pause().resume();
        assertTrue(text(main.get(), R.id.tv_info), text(main.get(), R.id.tv_info).contains("0.6000 0.4000"));
    }

    @Test
    public void theFreeVersionImportsNoFile() {
        Activity_hmm_main a = open().get();
        a.findViewById(R.id.ibtn_import).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aCancelledFilePickKeepsTheModel() {
        Activity_hmm_main a = open().get();
        a.onActivityResult(a.openFileRequest, Activity.RESULT_CANCELED, new Intent());
        assertTrue(text(a, R.id.tv_info).contains("Rainy, Sunny"));
    }
}
