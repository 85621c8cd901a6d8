package com.norritec.group_control.act_pole_zero_to_pq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.apache.commons.math3.complex.Complex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import app.roots.PolynomialBuilder;

@RunWith(RobolectricTestRunner.class)
public class Activity_pole_zero_2_pqTest {
    private static String result(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void polesAndZerosGiveTheTransferFunction() {
        Activity_pole_zero_2_pq a = Robolectric.buildActivity(Activity_pole_zero_2_pq.class, new Intent().putExtra("groupIdx", 6)).setup().get();
        assertTrue(result(a), result(a).endsWith("P(s) = s + 1\nQ(s) = s^3 + 4s^2 + 6s + 4\n"));

        // The zero list opens in the root editor; a complex zero brings its conjugate along.
        a.findViewById(R.id.btn_zeros).performClick();
        Intent editor = shadowOf(a).getNextStartedActivity();
        Activity_pole_zero_expansion e = Robolectric.buildActivity(Activity_pole_zero_expansion.class, editor).setup().get();
        shadowOf(e).clickMenuItem(R.id.menu_add);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        dlg.findViewById(R.id.rad_complex).performClick();
        ((EditText) dlg.findViewById(R.id.et_input_re)).setText("0");
        ((EditText) dlg.findViewById(R.id.et_input_im)).setText("2");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        e.getOnBackPressedDispatcher().onBackPressed();
        ShadowActivity editorShadow = shadowOf(e);
        assertEquals(Activity.RESULT_OK, editorShadow.getResultCode());

        shadowOf(a).receiveResult(editor, editorShadow.getResultCode(), editorShadow.getResultIntent());
        assertTrue(result(a), result(a).endsWith("P(s) = s^3 + s^2 + 4s + 4\nQ(s) = s^3 + 4s^2 + 6s + 4\n"));
        assertEquals("Zeros (3)", ((TextView) a.findViewById(R.id.btn_zeros)).getText().toString());
    }

    @Test
    public void anEditedRootShowsInTheList() {
        Activity_pole_zero_2_pq a = Robolectric.buildActivity(Activity_pole_zero_2_pq.class, new Intent().putExtra("groupIdx", 6)).setup().get();
        a.findViewById(R.id.btn_zeros).performClick();
        Activity_pole_zero_expansion e = Robolectric.buildActivity(Activity_pole_zero_expansion.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView list = e.findViewById(R.id.lv);
        shadowOf(list).performItemClick(0);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input_re)).setText("-3");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-3.000", ((TextView) list.getChildAt(0).findViewById(R.id.tv_coe)).getText().toString());
    }

    @Test
    public void aRealZeroEditedIntoAComplexOneBringsItsConjugate() {
        Activity_pole_zero_2_pq a = Robolectric.buildActivity(Activity_pole_zero_2_pq.class, new Intent().putExtra("groupIdx", 6)).setup().get();
        a.findViewById(R.id.btn_zeros).performClick();
        Intent editor = shadowOf(a).getNextStartedActivity();
        Activity_pole_zero_expansion e = Robolectric.buildActivity(Activity_pole_zero_expansion.class, editor).setup().get();
        e.replaceRoot(0, new Complex(-1, 0), new Complex(0, 2));
        e.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(a).receiveResult(editor, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        assertTrue(result(a), result(a).endsWith("P(s) = s^2 + 4\nQ(s) = s^3 + 4s^2 + 6s + 4\n"));
    }

    @Test
    public void aRealZeroEditedIntoAComplexOneDoesNotHang() throws Exception {
        // A lone complex zero, without its conjugate, must not hang the builder.
        ArrayList<Complex> zeros = new ArrayList<>();
        zeros.add(new Complex(0, 2));
        Thread t = new Thread(() -> new PolynomialBuilder(zeros).build());
        t.setDaemon(true);
        t.start();
        t.join(10000);
        assertFalse(t.isAlive());
    }
}
