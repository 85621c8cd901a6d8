package com.norritec.group_basic.act_impedance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_reactanceTest {
    private Activity_reactance open() {
        ActivityController<Activity_reactance> c = Robolectric.buildActivity(Activity_reactance.class, new Intent().putExtra("groupIdx", 6)).create();
        Activity_reactance a = c.get();
        // Robolectric reports every setSelection to the listener, a device only a changed one.
        Spinner spinner = a.findViewById(R.id.spinner_freq);
        AdapterView.OnItemSelectedListener own = spinner.getOnItemSelectedListener();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            int last = spinner.getSelectedItemPosition();

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != last) {
                    last = position;
                    own.onItemSelected(parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        c.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private String result(Activity_reactance a) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void capacitorReactance() {
        Activity_reactance a = open();
        a.findViewById(R.id.btn_cap).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("100");
        ((Spinner) d.findViewById(R.id.spinner_unit)).setSelection(1); // nF
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Xc = 1 / (2π · 1 MHz · 100 nF)
        assertEquals("Reactance = 1.592 \u03a9", result(a));
    }

    @Test
    public void inductorReactanceFollowsTheSeekBar() {
        Activity_reactance a = open();
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(1);
        ((Spinner) a.findViewById(R.id.spinner_freq)).setSelection(1);
        ((SeekBar) a.findViewById(R.id.seekBar)).setProgress(10); // 10 kHz
        // XL = 2π · 10 kHz · 1 mH
        assertEquals("Reactance = 62.832 \u03a9", result(a));
    }

    @Test
    public void inductorDialogStepsToTheNextStandardValue() {
        Activity_reactance a = open();
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_ind).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.findViewById(R.id.btn_L_inc).performClick();
        assertEquals("1.100", ((EditText) d.findViewById(R.id.et_input)).getText().toString()); // mH, E24
        d.findViewById(R.id.btn_L_dec).performClick();
        d.findViewById(R.id.btn_L_dec).performClick();
        assertEquals("910.000", ((EditText) d.findViewById(R.id.et_input)).getText().toString());
    }

    @Test
    public void aTypedFrequencyWithAFractionStands() {
        Activity_reactance a = open();
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(1);
        a.findViewById(R.id.btn_freq).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("2.5");
        ((Spinner) d.findViewById(R.id.spinner_unit)).setSelection(2); // MHz
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // XL = 2π · 2.5 MHz · 1 mH
        assertEquals("Reactance = 15.708 k\u03a9", result(a));
    }

    @Test
    public void aTypedFrequencyBelowOneHertzStands() {
        Activity_reactance a = open();
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(1);
        // A device reports the unit change after layout, once updateDisplay has finished.
        Spinner spinner = a.findViewById(R.id.spinner_freq);
        AdapterView.OnItemSelectedListener own = spinner.getOnItemSelectedListener();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner.post(() -> own.onItemSelected(parent, view, position, id));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        a.findViewById(R.id.btn_freq).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("0.5");
        ((Spinner) d.findViewById(R.id.spinner_unit)).setSelection(0); // Hz
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // XL = 2π · 0.5 Hz · 1 mH, not 2π · 1 Hz · 1 mH
        assertEquals("Reactance = 0.003 \u03a9", result(a));
    }
}
