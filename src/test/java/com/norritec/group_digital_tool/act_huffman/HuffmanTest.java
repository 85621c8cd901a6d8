package com.norritec.group_digital_tool.act_huffman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_digital_tool.act_huffman.byFile.Activity_huffman_byFile;
import com.norritec.group_digital_tool.act_huffman.byString.Activity_huffman_bystring;
import com.norritec.group_digital_tool.act_huffman.byTable.Activity_huffman_bytable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


/** Huffman coding: the menu, by string, by table, by file and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class HuffmanTest {
    private static String report(Activity a) {
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_huffman_result.class.getName(), started.getComponent().getClassName());
        Activity_huffman_result r = Robolectric.buildActivity(Activity_huffman_result.class, started).setup().get();
        return ((TextView) r.findViewById(R.id.tv_result)).getText().toString();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void menuOpensTheThreeInputs() {
        Activity_huffman_main a = Robolectric.buildActivity(Activity_huffman_main.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        a.findViewById(R.id.btn_huffman_bytable).performClick();
        assertEquals(Activity_huffman_bytable.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_import_txt).performClick();
        assertEquals(Activity_huffman_byFile.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stringIsEncodedAndFiveSymbolsAreRefused() {
        Activity_huffman_bystring a = Robolectric.buildActivity(Activity_huffman_bystring.class).setup().get();
        a.findViewById(R.id.btn_encode).performClick();
        String shown = report(a);
        assertTrue(shown, shown.contains("Uncompressed : 96 bits\nCompressed : 22 bits"));
        ((EditText) a.findViewById(R.id.et_input)).setText("ABCDE");
        a.findViewById(R.id.btn_encode).performClick();
        assertEquals("The lite version supports at most 4 symbols.", message());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void oneRepeatedCharacterGetsOneBitEach() {
        Activity_huffman_bystring a = Robolectric.buildActivity(Activity_huffman_bystring.class).setup().get();
        ((EditText) a.findViewById(R.id.et_input)).setText("aaa");
        a.findViewById(R.id.btn_encode).performClick();
        String shown = report(a);
        assertTrue(shown, shown.contains("Uncompressed : 24 bits\nCompressed : 3 bits"));
    }

    @Test
    public void tableRowsAreEditedAndLimited() {
        Activity_huffman_bytable a = Robolectric.buildActivity(Activity_huffman_bytable.class).setup().get();
        ListView list = a.findViewById(R.id.lv);
        shadowOf(list).performItemClick(0);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_char)).setText("XY");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dlg.isShowing());
        ((EditText) dlg.findViewById(R.id.et_char)).setText("X");
        ((EditText) dlg.findViewById(R.id.et_freq)).setText("8");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.btn_cal).performClick();
        String shown = report(a);
        // X 8, D 5, C 4, B 2: 1 + 2 + 3 + 3 bits
        assertTrue(shown, shown.contains("Uncompressed : 152 bits\nCompressed : 36 bits"));
        shadowOf(a).clickMenuItem(R.id.menu_add);
        dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_char)).setText("E");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.btn_cal).performClick();
        assertEquals("The lite version supports at most 4 symbols.", message());
    }

    @Test
    public void zeroFrequenciesGiveNoMeaninglessRatio() {
        Activity_huffman_bytable a = Robolectric.buildActivity(Activity_huffman_bytable.class).setup().get();
        ListView list = a.findViewById(R.id.lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shadowOf(list).performItemClick(i);
            AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dlg.findViewById(R.id.et_freq)).setText("0");
            dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        a.findViewById(R.id.btn_cal).performClick();
        String shown = report(a);
        assertTrue(shown, shown.contains("Uncompressed : 0 bits"));
        assertFalse(shown, shown.contains("NaN") || shown.contains("Infinity"));
    }

    @Test
    public void backingOutOfTheFilePickerIsNoError() {
        Activity_huffman_result r = Robolectric.buildActivity(Activity_huffman_result.class).setup().get();
        r.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertFalse(r.isFinishing());
    }
}
