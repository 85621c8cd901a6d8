/*
 * Converts between a frequency and its period using a FrequencyPeriod model that starts at
 * 24.576E6. Each of two buttons shows the model's description of one value and opens an input
 * dialog. A confirmed entry is stored with setValue, the model recalculates the other value, and
 * updateButtons refreshes both labels. The radio group picks the direction: the button for the
 * computed value is disabled, so only the source value can be entered. Every method works on the
 * shared freq_period, so it must exist before updateButtons first runs.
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
import app.dialog.PeriodInputDialog;
import app.dialog.ResultListener;
import syvezo.FrequencyPeriod;

public class Activity_freq_time extends MyLangCompat implements View.OnClickListener {
    RadioGroup radioGroup;
    Button btn_freq, btn_period;

    final String TAG = "EECAL";
    /**
     * The activity itself, passed as the Context to the dialogs and to the model's label and
     * describe calls.
     */
    Context context = this;
    FrequencyPeriod freq_period;
    double[] unit_ratio = {1, 1e3, 1e6, 1e9};
    double[] unit_ratio_inv = {1, 1e-3, 1e-6, 1e-9};

    public Activity_freq_time() {

    }

    public void init_view() {
        radioGroup = findViewById(R.id.radioGroup1);
        btn_freq = findViewById(R.id.btn_freq);
        btn_period = findViewById(R.id.btn_period);
        btn_freq.setOnClickListener(this);
        btn_period.setOnClickListener(this);

        // Switching direction only refreshes labels and enable state; nothing is recalculated
        // until the next confirmed entry.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                updateButtons();
            }
        });
    }

    /**
     * show frequency input dialog, listener to process new value
     */
    public void freqButton_input() {
        FrequencyDialog dialog_frequency = new FrequencyDialog();
        // The dialog opens preset with the current frequency. The value is applied only when it
        // returns RESULT_OK, so cancelling leaves everything unchanged.
        dialog_frequency.setup(context, this, freq_period.label(context, 0), freq_period.getValue(0));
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
     * Stores a confirmed frequency at index idx (freqButton_input passes 0), then recalculates the
     * value the direction selects. For example, with rad_freq2time checked, an entry runs
     * setValue(0, f) and then recalc(1), so the period follows the new frequency.
     */
    public void setFreqValue(int idx, double value) {
        freq_period.setValue(idx, value);
        // index of the value to recalculate: 0 = frequency, 1 = period
        int rad_select;

        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rad_freq2time:
                rad_select = 1;
                btn_period.setEnabled(false);
                break;
            case R.id.rad_time2freq:
                rad_select = 0;
                btn_freq.setEnabled(false);
                break;
            // getCheckedRadioButtonId returns -1 when no button is checked; that case recalculates
            // the period, the same as frequency-to-time mode.
            default:
                rad_select = 1;
                break;
        }
        // recalc must follow setValue so it works from the new entry; updateButtons then shows the
        // result and resets the enable state.
        freq_period.recalc(rad_select);
        updateButtons();
    }

    /**
     * show period input dialog, listener to process new value
     */
    public void periodButton_input() {
        PeriodInputDialog dialog = new PeriodInputDialog();
        dialog.setup(context, this, freq_period.label(context, 1), freq_period.getValue(1));
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String name, int resultcode) {
                if (resultcode == PeriodInputDialog.RESULT_OK) {
                    setPeriodValue(1, dialog.getValue());
                }
            }
        });
    }

    /**
     * Counterpart of setFreqValue for the period, called with idx 1. With rad_time2freq checked,
     * it stores the period and runs recalc(0) to derive the frequency.
     */
    public void setPeriodValue(int idx, double value) {
        freq_period.setValue(idx, value);
        // index of the value to recalculate: 0 = frequency, 1 = period
        int rad_select;

        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rad_freq2time:
                rad_select = 1;
                btn_period.setEnabled(false);
                break;
            case R.id.rad_time2freq:
                rad_select = 0;
                btn_freq.setEnabled(false);
                break;
            default:
                rad_select = 1;
                break;
        }
        freq_period.recalc(rad_select);
        updateButtons();
    }


    @Override
    public void onClick(View view) {
        // A view can equal only one of the two buttons, so a click opens at most one dialog.
        if (view == btn_freq) freqButton_input();
        if (view == btn_period) periodButton_input();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freq_time);

        // lock to portrait orientation below 7.0
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        init_view();
        setTitle(getString(R.string.frequency_period_conversion));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.frequency_period_conversion);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // Created after init_view has attached the listeners. updateButtons dereferences
        // freq_period, so the first label fill has to come after this line.
        freq_period = new FrequencyPeriod(24.576E6);
        updateButtons();


    }

    /**
     * update frequency and period button enable and their labels, according to conversion direction.
     */
    public void updateButtons() {
        // Position 0 is the frequency and position 1 the period, the same indices that describe,
        // getValue and recalc use.
        Button[] btnarray = {btn_freq, btn_period};

        for (int i = 0; i < btnarray.length; i++) {
            btnarray[i].setEnabled(true);
            btnarray[i].setText(freq_period.describe(context, i));
        }
        // Both buttons are enabled first and the computed one is then disabled again. With nothing
        // checked, both stay enabled.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rad_freq2time:
                btn_period.setEnabled(false);
                break;
            case R.id.rad_time2freq:
                btn_freq.setEnabled(false);
                break;
            default:
                break;
        }
    }
}
