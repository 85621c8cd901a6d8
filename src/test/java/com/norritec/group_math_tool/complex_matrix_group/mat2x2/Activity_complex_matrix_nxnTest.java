package com.norritec.group_math_tool.complex_matrix_group.mat2x2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_math_tool.complex_matrix_group.Activity_complex_matrix_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import app.menu.ToolItem;

/** Complex matrices: the size menu (from the math list, as the host opens it) and A, B operations. */
@RunWith(RobolectricTestRunner.class)
public class Activity_complex_matrix_nxnTest {
    private Activity_complex_matrix_nxn openFromMenu() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        ToolItem item = null;
        for (Object o : ToolItem.getToolsForCategory(app, 5)) {
            if (((ToolItem) o).activityClass == Activity_complex_matrix_main.class) item = (ToolItem) o;
        }
        app.setCallback(item);
        Activity_complex_matrix_main menu = Robolectric.buildActivity(Activity_complex_matrix_main.class,
                new Intent().putExtra("groupIdx", item.mode)).setup().get();
        ListView lv = menu.findViewById(R.id.lv);
        assertEquals(4, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(2, started.getIntExtra("mat_dim", 0));
        Activity_complex_matrix_nxn a = Robolectric.buildActivity(Activity_complex_matrix_nxn.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private void enter(Activity_complex_matrix_nxn a, double re, double im) {
        a.fragmentA.getView().findViewById(R.id.btn_a11).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.findViewById(R.id.rad_complex).performClick();
        ((EditText) d.findViewById(R.id.et_input_re)).setText(String.valueOf(re));
        ((EditText) d.findViewById(R.id.et_input_im)).setText(String.valueOf(im));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String info(Activity_complex_matrix_nxn a) {
        return ((TextView) a.findViewById(R.id.tv_info)).getText().toString();
    }

    @Test
    public void determinantFollowsAnEnteredCell() {
        Activity_complex_matrix_nxn a = openFromMenu();
        // A = [[1+2i, -3], [3, 1+3i]]
        assertEquals("det(A)= 4.00 + 5.00 i", info(a));
        enter(a, 2, 0);
        a.findViewById(R.id.btn_cal).performClick();
        assertEquals("det(A)= 11.00 + 6.00 i", info(a));
    }

    @Test
    public void productABIsShownInTheResultMatrix() {
        Activity_complex_matrix_nxn a = openFromMenu();
        ((Spinner) a.findViewById(R.id.spinner_matrix)).setSelection(6);
        a.findViewById(R.id.btn_cal).performClick();
        // (1+2i)(-1-i) + (-3)(3) = 1-3i-9
        String cell = ((TextView) a.fragmentResult.getView().findViewById(R.id.btn_a11)).getText().toString();
        assertEquals("-8.00+\r\n-3.00j", cell);
    }

    @Test
    public void aSingularMatrixHasNoInverse() {
        Activity_complex_matrix_nxn a = openFromMenu();
        ((Spinner) a.findViewById(R.id.spinner_matrix)).setSelection(2);
        // a11 = -9 / (1+3i) makes det(A) zero
        enter(a, -0.9, 2.7);
        a.findViewById(R.id.btn_cal).performClick();
        assertEquals(a.getString(R.string.mat_A_inv_not_exist), info(a));
    }
}
