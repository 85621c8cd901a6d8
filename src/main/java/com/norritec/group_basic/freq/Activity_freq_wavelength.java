/*
 * Converts between a frequency and a wavelength using a WavelengthCalc model that starts at 2.4E9.
 * Two radio groups drive it. radioGroup sets which value is computed. rg_type chooses full, half
 * or quarter wavelength, and getSelectedType turns that choice into an index passed to every
 * label, getValue, setValue and describe call. Each button opens an input dialog preset from the
 * model; a confirmed entry is stored, the other value is recalculated, and updateButtons relabels
 * both buttons and disables the computed one. Changing either radio group only relabels the
 * buttons, so the shown values follow the selected type without a new entry.
 */
package com.norritec.group_basic.freq;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import app.dialog.FrequencyDialog;
import app.dialog.LengthInputDialog;
import app.dialog.ResultListener;
import syvezo.WavelengthCalc;

public class Activity_freq_wavelength extends MyLangCompat implements View.OnClickListener {
    RadioGroup radioGroup, rg_type;
    Button btn_freq, btn_wavelength;

    final String TAG = "EECAL";
    /**
     * The activity itself, passed as the Context to the dialogs and to the model's label and
     * describe calls.
     */
    Context context = this;
    WavelengthCalc freq_wavelength;
    double[] unit_ratio = {1, 1e3, 1e6, 1e9};
    double[] unit_ratio_inv = {1, 1e-3, 1e-6, 1e-9};
    int type_index = 0; // 0= fullwave wavelength 1= half wavelength, 2=1/4 wavelength

    public Activity_freq_wavelength() {

    }

    public void init_view() {
        radioGroup = findViewById(R.id.radioGroup1);
        rg_type = findViewById(R.id.rg_type_wavelength);
        btn_freq = findViewById(R.id.btn_freq);
        btn_wavelength = findViewById(R.id.btn_wavelength2);
        btn_freq.setOnClickListener(this);
        btn_wavelength.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                updateButtons();
            }
        });
        // A type change re-describes both values with the new type index and does not call recalc.
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                updateButtons();
            }
        });
    }

    /**
     * Get wavelength index from radio group
     *
     * @return 0 = full wavelength, 1 = half wavelength, 2 = quarter wavelength
     */
    public int getSelectedType() {
        switch (rg_type.getCheckedRadioButtonId()) {
            case R.id.rad_quater_lamda:
                return 2;
            case R.id.rad_half_lamda:
                return 1;
            // Covers the full-wave button and also -1 when nothing is checked; both give 0.
            default:
                return 0;
        }
    }

    /**
     * show frequency input dialog, listener to process new value
     */
    public void freqButton_input() {
        // The type is read when the dialog opens, so the preset label and value match the type
        // selected at that moment.
        int type = getSelectedType();
        FrequencyDialog dialog_frequency = new FrequencyDialog();
        // The dialog is preset with the current frequency label and value for the selected type.
        // Only RESULT_OK applies the new value.
        dialog_frequency.setup(context, this, freq_wavelength.label(context, 0, type), freq_wavelength.getValue(0, type));
        dialog_frequency.show();
        dialog_frequency.setListener(new ResultListener() {
            @Override
            public void onResult(String name, int resultcode) {
                if (resultcode == FrequencyDialog.RESULT_OK) {
                    setFreqValue(0, dialog_frequency.getValue());
                }
            }
        });
    }

    /**
     * Stores a confirmed frequency at index idx with the current type, then recalculates according
     * to the direction. For example, with rad_freq and the quarter button checked, an entry runs
     * setValue(0, f, 2) and then recalc(1).
     */
    public void setFreqValue(int idx, double value) {
        int type = getSelectedType();
        freq_wavelength.setValue(idx, value, type);

        // index of the value to recalculate: 0 = frequency, 1 = wavelength
        int calc_idx;
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rad_freq:
                calc_idx = 1;
                btn_wavelength.setEnabled(false);
                break;
            case R.id.rad_wavelength:
                calc_idx = 0;
                btn_freq.setEnabled(false);
                break;
            // With no direction checked (-1), the wavelength is the value recalculated.
            default:
                calc_idx = 1;
                break;
        }
        // recalc receives only the index; the type reaches the model through setValue above and
        // through describe in updateButtons.
        freq_wavelength.recalc(calc_idx);
        updateButtons();
    }



    /**
     * show wavelength input dialog, listener to process new value
     */
    public void wavelengthButton_input() {
        int type = getSelectedType();
        // Unlike FrequencyDialog, this dialog opens with showDialog and reports success through
        // its resultOk field. The value stored is the one returned by getScaledValue.
        LengthInputDialog dialog = new LengthInputDialog();
        dialog.setup(context, this, freq_wavelength.label(context, 1, type), freq_wavelength.getValue(1, type));
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String name, int resultcode) {
                if (resultcode == dialog.resultOk) {
                    setWavelengthValue(1, dialog.getScaledValue());
                }
            }
        });
    }

    /**
     * Called with idx 1. With rad_wavelength checked, it stores the wavelength for the current
     * type and runs recalc(0) to derive the frequency.
     */
    public void setWavelengthValue(int idx, double value) {
        int type = getSelectedType();
        freq_wavelength.setValue(idx, value, type);
        // index of the value to recalculate: 0 = frequency, 1 = wavelength
        int calc_idx;

        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rad_freq:
                calc_idx = 1;
                btn_wavelength.setEnabled(false);
                break;
            case R.id.rad_wavelength:
                calc_idx = 0;
                btn_freq.setEnabled(false);
                break;
            default:
                calc_idx = 1;
                break;
        }
        freq_wavelength.recalc(calc_idx);
        updateButtons();
    }


    @Override
    public void onClick(View view) {
        if (view == btn_freq) freqButton_input();
        if (view == btn_wavelength) wavelengthButton_input();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freq_wavelength);

        // lock to portrait orientation below 7.0
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        init_view();
        setTitle(getString(R.string.frequency_wavelength_conversion));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.frequency_wavelength_conversion);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        freq_wavelength = new WavelengthCalc(2.4E9);
        updateButtons();
    }

    /**
     * update frequency and wavelength button enable and their labels, according to conversion direction.
     */
    public void updateButtons() {
        // Read once so that both buttons are described for the same type.
        int idx = getSelectedType();
        Button[] btnarray = {btn_freq, btn_wavelength};

        // The bound 2 matches btnarray: index 0 is the frequency and index 1 the wavelength.
        for (int i = 0; i < 2; i++) {
            btnarray[i].setEnabled(true);
            btnarray[i].setText(freq_wavelength.describe(context, i, idx));
        }
        // After both are enabled, the button for the computed value is disabled. With no direction
        // checked, both stay enabled.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rad_freq:
                btn_wavelength.setEnabled(false);
                break;
            case R.id.rad_wavelength:
                btn_freq.setEnabled(false);
                break;
            default:
                break;
        }
    }
}
