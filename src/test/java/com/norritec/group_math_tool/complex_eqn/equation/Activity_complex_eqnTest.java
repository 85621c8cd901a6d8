package com.norritec.group_math_tool.complex_eqn.equation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_math_tool.complex_eqn.Activity_complex_eqn_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.menu.ToolItem;

/** Complex linear equations A·x = B, opened through their size menu. */
@RunWith(RobolectricTestRunner.class)
public class Activity_complex_eqnTest {
    private Activity_complex_eqn open() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        ToolItem item = null;
        for (Object o : ToolItem.getToolsForCategory(app, 5)) {
            if (((ToolItem) o).activityClass == Activity_complex_eqn_main.class) item = (ToolItem) o;
        }
        app.setCallback(item);
        Activity_complex_eqn_main menu = Robolectric.buildActivity(Activity_complex_eqn_main.class,
                new Intent().putExtra("groupIdx", item.mode)).setup().get();
        ((ListView) menu.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Intent started = shadowOf(menu).getNextStartedActivity();
        Activity_complex_eqn a = Robolectric.buildActivity(Activity_complex_eqn.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private void enter(Fragment f, int cell, double re, double im) {
        f.getView().findViewById(cell).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.findViewById(R.id.rad_complex).performClick();
        ((EditText) d.findViewById(R.id.et_input_re)).setText(String.valueOf(re));
        ((EditText) d.findViewById(R.id.et_input_im)).setText(String.valueOf(im));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void solvesEnteredEquations() {
        Activity_complex_eqn a = open();
        // (1+i)·x1 = 2i, 2·x2 = 4 + 2i
        enter(a.fragmentA, R.id.btn_a11, 1, 1);
        enter(a.fragmentA, R.id.btn_a22, 2, 0);
        enter(a.fragmentB, R.id.btn_a11, 0, 2);
        enter(a.fragmentB, R.id.btn_a21, 4, 2);
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("1.00+\r\n1.00j", ((TextView) a.resultFragment.getView().findViewById(R.id.btn_a11)).getText().toString());
        assertEquals("2.00+\r\n1.00j", ((TextView) a.resultFragment.getView().findViewById(R.id.btn_a21)).getText().toString());
    }

    @Test
    public void emptyCoefficientsHaveNoSolution() {
        Activity_complex_eqn a = open();
        assertEquals(a.getString(R.string.no_solution), ((TextView) a.findViewById(R.id.tv_info)).getText().toString());
    }
}
