package com.norritec.group_contol_system.act_sfg_input;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.menu.ToolItem;

@RunWith(RobolectricTestRunner.class)
public class Activity_sfg_inputTest {
    /** As Activity_g.openGroupItem: the tapped item is handed on through Myapp, its mode as groupIdx. */
    private static Activity_sfg_input open() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        ToolItem tapped = null;
        for (Object o : ToolItem.getToolsForCategory(app, 1)) {
            if (((ToolItem) o).activityClass == Activity_sfg_input.class) tapped = (ToolItem) o;
        }
        app.setCallback(tapped);
        return Robolectric.buildActivity(Activity_sfg_input.class, new Intent().putExtra("groupIdx", tapped.mode)).setup().get();
    }

    private static AlertDialog latest() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String gain(Activity_sfg_input a) {
        return ((TextView) a.findViewById(R.id.tv_output)).getText().toString();
    }

    @Test
    public void masonsGainFollowsANewBranch() {
        Activity_sfg_input a = open();
        assertEquals("Gain = 1.0000", gain(a));
        shadowOf(a).clickMenuItem(R.id.menu_new_edge);
        AlertDialog d = latest();
        ((Spinner) d.findViewById(R.id.spinner_to)).setSelection(3);
        ((EditText) d.findViewById(R.id.et_gain)).setText("3");
        press(d);
        assertEquals("Gain = 4.0000", gain(a));
    }

    @Test
    public void mainPathIsKept() {
        Activity_sfg_input a = open();
        ListView lv = a.findViewById(R.id.lv);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        press(latest());
        assertEquals(a.getString(R.string.main_path_cannot_be_deleted), shadowOf(latest()).getMessage().toString());
        assertEquals(4, lv.getAdapter().getCount());
    }
}
