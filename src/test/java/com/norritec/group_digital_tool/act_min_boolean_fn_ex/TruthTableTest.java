package com.norritec.group_digital_tool.act_min_boolean_fn_ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Truth-table editor: names, outputs per row, minimal sums of products, result screen. */
@RunWith(RobolectricTestRunner.class)
public class TruthTableTest {
    private static Intent create(String inputs, String outputs, Activity_truetable_main main) {
        main.findViewById(R.id.btn_create).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.et_input_name)).setText(inputs);
        ((EditText) dlg.findViewById(R.id.et_output_name)).setText(outputs);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void tapOutput(Activity_truetable a, int row, int taps) {
        shadowOf((ListView) a.findViewById(R.id.lv)).performItemClick(row);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout outputs = dlg.findViewById(R.id.ll_outputs);
        for (int i = 0; i < taps; i++) outputs.getChildAt(0).performClick();
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsOutputsAreMinimised() {
        Activity_truetable_main main = Robolectric.buildActivity(Activity_truetable_main.class, new Intent().putExtra("groupIdx", 4)).setup().get();
        Intent table = create("X,Y", "F", main);
        Activity_truetable a = Robolectric.buildActivity(Activity_truetable.class, table).setup().get();
        assertEquals("Y", ((TextView) a.findViewById(R.id.tv_header_in_1)).getText().toString());
        assertEquals(4, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
        tapOutput(a, 1, 1);
        tapOutput(a, 2, 1);
        tapOutput(a, 3, 2);
        a.findViewById(R.id.btn_cal).performClick();
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals("Inputs: A = X, B = Y\nOutputs: F\n\nTruth table:\n0 0 | 0\n0 1 | 1\n1 0 | 1\n1 1 | d\nResult\nF = B + A\n",
                result.getStringExtra("Result"));
        Activity_truetable_result r = Robolectric.buildActivity(Activity_truetable_result.class, result).setup().get();
        assertEquals(result.getStringExtra("Result"), ((TextView) r.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void moreThanTenInputsAreRefused() {
        Activity_truetable_main main = Robolectric.buildActivity(Activity_truetable_main.class).setup().get();
        assertNull(create("a,b,c,d,e,f,g,h,i,j,k", "F", main));
        assertEquals("The app supports at most 10 variables.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void backingOutOfTheFilePickerIsNoError() {
        Activity_truetable_result r = Robolectric.buildActivity(Activity_truetable_result.class).setup().get();
        r.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertFalse(r.isFinishing());
    }
}
