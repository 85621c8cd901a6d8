/*
 * Sizes a Yagi-Uda antenna. A spinner picks the element count and a button opens a frequency
 * dialog. Each change is passed to the YagiCalculator, which recomputes at once, and updateResults
 * then writes the frequency onto the button and the metric, two-decimal description into the
 * result view. Spinner positions other than the first are accepted only when
 * TutorialData.getInstance().checkRuleR() is true. Otherwise a dialog appears whose second button
 * opens the settings screen.
 */
package com.norritec.group_rf.act_yagi;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import app.calc.TutorialData;
import app.dialog.ConfirmDialog;
import app.dialog.FrequencyDialog;
import app.dialog.ResultListener;
import launcher.SettingsLauncher;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_yagi extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    final String appTag = "EECAL";
    Spinner spinner;
    Button btnFreq;
    TextView tvResult;
    Myapp myapp;

    YagiCalculator calculator;

    /**
     * The spinner and button listeners set here call into the calculator, which is only assigned
     * later in onCreate.
     */
    public void initViews() {
        spinner = findViewById(R.id.spinner_element);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onElementSelected();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btnFreq = findViewById(R.id.btn_freq);
        btnFreq.setOnClickListener(this);
        tvResult = findViewById(R.id.tv_result);
    }

    public void onElementSelected() {
        // When the rule check fails, only position 0 is allowed. Any other position shows the
        // dialog and leaves the calculator and the displayed results unchanged.
        int index = spinner.getSelectedItemPosition();
        if (!TutorialData.getInstance().checkRuleR() && index != 0) {
            showLimitDialog();
            return;
        }
        // Spinner positions are offset by three, so position 0 means 3 elements and position 2
        // means 5 elements.
        index += 3;
        calculator.setElementCount(index);
        updateResults();
    }

    public void onFrequencySet(double freq) {
        calculator.setFrequency(freq);
        updateResults();
    }

    public void showLimitDialog() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.init(context, this, getString(R.string.MESSAGE), getString(R.string.yagi_limit), getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dialog.show();
        // The listener is attached after show(). Only the second-button action opens settings, and
        // every other action is ignored here.
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int nID_Action) {
                if (nID_Action == ConfirmDialog.ACTION_SECOND_BUTTON) {
                    SettingsLauncher.launch(context);
                }
            }
        });
    }

    public void showFrequencyDialog() {
        final FrequencyDialog dialog = new FrequencyDialog();
        // The dialog starts from the calculator's current frequency, read directly from its
        // package-visible field.
        dialog.setup(context, this, getString(R.string.frequency), calculator.frequency);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int nID_Action) {
                // Only RESULT_OK applies the entered value. Any other result leaves the frequency
                // unchanged.
                if (nID_Action == FrequencyDialog.RESULT_OK) {
                    onFrequencySet(dialog.getValue());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == btnFreq) {
            showFrequencyDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yagi);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        myapp = (Myapp) this.getApplication();
        initViews();
        setTitle(getString(R.string.yagi_uda_antenna));
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.yagi_uda_antenna);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // The starting design is 470e6 Hz (470 MHz) with 3 elements. The call that follows fills
        // the button and the result text before any user input.
        calculator = new YagiCalculator(470e6, 3);
        updateResults();
    }

    public void updateResults() {
        btnFreq.setText(calculator.frequencyText(context));
        // true selects metric output and 2 sets the number of decimal places.
        tvResult.setText(calculator.describe(context, true, 2));
    }
}
