package com.norritec.group_math_tool.act_root_expansion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.aldador.tools.FileRoots;

import org.apache.commons.math3.complex.Complex;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.menu.ToolItem;

/** Roots to polynomial, with its export and the preview's limit of 2 roots. */
@RunWith(RobolectricTestRunner.class)
public class Activity_root_expansionTest {
    @Before
    public void forgetSharedFolders() throws Exception {
        FileRoots.forget();
    }

    private Activity_root_expansion open() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        for (Object o : ToolItem.getToolsForCategory(app, 5)) {
            ToolItem item = (ToolItem) o;
            if (item.activityClass == Activity_root_expansion.class) {
                app.setCallback(item);
                return Robolectric.buildActivity(Activity_root_expansion.class, new Intent().putExtra("groupIdx", item.mode)).setup().get();
            }
        }
        throw new AssertionError("not in the math list");
    }

    private static AlertDialog latest() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog d) {
        return shadowOf(d).getMessage().toString();
    }

    @Test
    public void expandsTheRootsAndExportsAWebPage() throws Exception {
        Activity_root_expansion a = open();
        a.findViewById(R.id.btn_cal).performClick();
        AlertDialog d = latest();
        assertTrue(message(d), message(d).endsWith("Polynomial:\r\nx^2 + 4x + 13"));
        press(d, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog export = latest();
        export.getListView().performItemClick(null, 1, 1);
        press(export, DialogInterface.BUTTON_POSITIVE);
        File[] files = new File(((Myapp) a.getApplication()).getSharePath()).listFiles((dir, n) -> n.startsWith("polynomial_") && n.endsWith(".htm"));
        assertEquals(1, files.length);
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8).contains("x<sup>2</sup> + 4x + 13"));
    }

    @Test
    public void thePreviewAddsNoThirdRoot() {
        Activity_root_expansion a = open();
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
        assertEquals(a.getString(R.string.preview_allow_2roots), message(latest()));
    }

    @Test
    public void aRealRootEditedToComplexBringsItsConjugate() {
        Activity_root_expansion a = open();
        ListView lv = a.findViewById(R.id.lv);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        a.addRoot(new Complex(1, 0));
        a.replaceRoot(0, new Complex(1, 0), new Complex(1, 2));
        a.findViewById(R.id.btn_cal).performClick();
        AlertDialog d = latest();
        assertTrue(message(d), message(d).endsWith("Polynomial:\r\nx^2 - 2x + 5"));
    }

    @Test
    public void anEmptyListHasNothingToExpand() {
        Activity_root_expansion a = open();
        ListView lv = a.findViewById(R.id.lv);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, lv.getAdapter().getCount());
        a.findViewById(R.id.btn_cal).performClick();
        assertEquals(a.getString(R.string.no_data_available), message(latest()));
    }
}
