package com.norritec.x.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.norritec.aldador.tools.FileRoots;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Locale;

import app.menu.ToolItem;
import billing.ProductDetails;

/** The signal-flow graph preview: Mason's gain, a new branch, export, and what it refuses. */
@RunWith(RobolectricTestRunner.class)
public class Activity_bTest {
    @Before
    public void forgetSharedFolders() throws Exception {
        FileRoots.forget();
    }

    private static Activity_b open() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        // The signal-flow entry of the signal list opens this preview; that list entry is not
        // built yet, so the item is made as its line makes it.
        ToolItem item = new ToolItem(2, R.drawable.ic_launcher, "SFG", Activity_b.class)
                .setLicenseWithKeys(new ProductDetails("", "", "", false), "1786nFAr3Xh691ZSmW", "", "").setPreview();
        app.setCallback(item);
        return Robolectric.buildActivity(Activity_b.class, new Intent().putExtra("groupIdx", item.mode)).setup().get();
    }

    private static String gain(Activity_b a) {
        return ((TextView) a.findViewById(R.id.tv_output)).getText().toString();
    }

    private static AlertDialog latest() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void masonsGainFollowsANewBranch() {
        Activity_b a = open();
        // n1 -1-> n2 -2-> n3 -1-> n4 with n3 -(-0.5)-> n2: 2 / (1 + 1)
        assertEquals("Gain = 1.0000", gain(a));
        assertNotNull(((android.widget.ImageView) a.findViewById(R.id.photo_view)).getDrawable());
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_new_edge));
        AlertDialog d = latest();
        ((Spinner) d.findViewById(R.id.spinner_to)).setSelection(3);
        ((EditText) d.findViewById(R.id.et_gain)).setText("3");
        press(d);
        // a path n1 -> n4 of gain 3 that touches no loop: (2 + 3 * 2) / 2
        assertEquals("Gain = 4.0000", gain(a));
        assertEquals(5, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
    }

    @Test
    public void opposingCyclesThroughTheSameNodesBothCount() {
        Activity_b a = open();
        // n4 -(-1)-> n2, n2 -1-> n4 and n4 -1-> n3 close n2-n3-n4 both ways round
        int[][] edges = {{3, 1, -1}, {1, 3, 1}, {3, 2, 1}};
        for (int[] e : edges) {
            a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_new_edge));
            AlertDialog d = latest();
            ((Spinner) d.findViewById(R.id.spinner_from)).setSelection(e[0]);
            ((Spinner) d.findViewById(R.id.spinner_to)).setSelection(e[1]);
            ((EditText) d.findViewById(R.id.et_gain)).setText(String.valueOf(e[2]));
            press(d);
        }
        // solving the node equations for n4 gives 2 / 3
        assertEquals("Gain = 0.6667", gain(a));
    }

    @Test
    public void anUnchangedGainKeepsItsValueWithADecimalComma() {
        Locale old = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity_b a = open();
            a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_new_edge));
            AlertDialog d = latest();
            ((Spinner) d.findViewById(R.id.spinner_to)).setSelection(3);
            press(d);
            // a path n1 -> n4 of gain 1 that touches no loop: (2 + 1 * 2) / 2
            assertEquals("Gain = 2,0000", gain(a));
        } finally {
            Locale.setDefault(old);
        }
    }

    @Test
    public void exportsTheGraphAsJson() {
        Activity_b a = open();
        a.findViewById(R.id.ibtn_export).performClick();
        AlertDialog d = latest();
        d.getListView().performItemClick(null, 1, 1);
        press(d);
        File[] files = new File(((Myapp) a.getApplication()).getSharePath()).listFiles((dir, n) -> n.startsWith("sfg_") && n.endsWith(".json"));
        assertEquals(1, files.length);
    }

    @Test
    public void refusesToDeleteTheMainPathOrToGrowPastFourNodes() {
        Activity_b a = open();
        ListView lv = a.findViewById(R.id.lv);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        press(latest());
        assertEquals(a.getString(R.string.main_path_cannot_be_deleted), shadowOf(latest()).getMessage().toString());
        assertEquals(4, lv.getAdapter().getCount());

        a.buildGraph(5);
        assertEquals(4, a.graph.getNodes().length);
    }
}
