/*
 * Lets the user enter one of the RMS, peak or average value of a chosen waveform and shows the
 * other two, derived by a WaveStatsCalculator. Each of the three buttons opens a
 * VoltageInputDialog prefilled with the current value. On OK, the matching setter stores the
 * value, has the calculator recompute the rest from it and rewrites all three button labels.
 * Picking a waveform in the spinner swaps the picture, changes the calculator's wave type and
 * recomputes from the RMS value, so RMS stays fixed across waveform changes.
 */
package com.norritec.group_basic.act_rms;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import calc.WaveStatsCalculator;
import app.dialog.ResultListener;
import app.dialog.VoltageInputDialog;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_rms extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String appName = "EECAL";
    Button btnRms, btnPeak, btnAvg;
    Spinner spinnerRms;
    ImageView imageRms;
    WaveStatsCalculator calculator;

    public void initViews() {
        spinnerRms = findViewById(R.id.spinner_rms);
        imageRms = findViewById(R.id.iv_rms);
        btnRms = findViewById(R.id.btn_rms);
        btnPeak = findViewById(R.id.btn_peak);
        btnAvg = findViewById(R.id.btn_avg);

        btnRms.setOnClickListener(this);
        btnPeak.setOnClickListener(this);
        btnAvg.setOnClickListener(this);
    }

    /**
     * Each of the three dialogs follows the same pattern: it is prefilled with the calculator's
     * current value, and the dialog's own numeric value is applied only when it reports okCode, so
     * any other code leaves the calculator untouched.
     */
    public void showAverageDialog() {
        final VoltageInputDialog dialog = new VoltageInputDialog();

        dialog.setup(context, this, getString(R.string.average), calculator.getAverage());
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int code) {
                if (code == VoltageInputDialog.okCode) {
                    setAverage(dialog.getValue());
                }
            }
        });
    }

    public void showPeakDialog() {
        final VoltageInputDialog dialog = new VoltageInputDialog();

        dialog.setup(context, this, getString(R.string.peak), calculator.getPeak());
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int code) {
                if (code == VoltageInputDialog.okCode) {
                    setPeak(dialog.getValue());
                }
            }
        });
    }


    public void showRmsDialog() {
        final VoltageInputDialog dialog = new VoltageInputDialog();

        dialog.setup(context, this, "RMS", calculator.getRms());
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int code) {
                if (code == VoltageInputDialog.okCode) {
                    setRms(dialog.getValue());
                }
            }
        });

    }

    /**
     * The spinner position is used both as an index into the picture list and as the calculator's
     * wave type, so the spinner entries, the four drawables and the wave types must be in the same
     * order; a position above 3 would run past img_list.
     */
    public void onWaveformSelected(int index) {
        int[] img_list = {R.drawable.icon_sine180, R.drawable.icon_full180, R.drawable.icon_half180, R.drawable.icon_saw180};
        imageRms.setImageResource(img_list[index]);
        calculator.setWaveType(index);
        calculator.calcFromRms();
        refreshLabels();
    }


    @Override
    public void onClick(View view) {
        if (view == btnRms) {
            showRmsDialog();
        }
        if (view == btnPeak) {
            showPeakDialog();
        }
        if (view == btnAvg) {
            showAverageDialog();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rms);

        // When the reported version is below 7.0, the screen is locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.rms_calculator));
        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setTitle(R.string.rms_calculator);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // initViews must run before refreshLabels, which writes to the buttons, and the calculator
        // must exist before refreshLabels too, since it reads every value from it.
        initViews();
        calculator = new WaveStatsCalculator(0.707107, 0);
        refreshLabels();


        spinnerRms.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                onWaveformSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Each setter stores the value and then recomputes from that same quantity, so the entered
     * value is kept and the other two are derived from it before the labels are refreshed.
     */
    public void setAverage(double v) {
        calculator.setAverage(v);
        calculator.calcFromAverage();
        refreshLabels();
    }

    public void setPeak(double v) {
        calculator.setPeak(v);
        calculator.calcFromPeak();
        refreshLabels();
    }

    public void setRms(double v) {
        calculator.setRms(v);
        calculator.calcFromRms();
        refreshLabels();
    }


    public void refreshLabels() {
        btnRms.setText("RMS\r\n" + calculator.getRmsText());
        btnPeak.setText(getString(R.string.peak) + "\r\n" + calculator.getPeakText());
        btnAvg.setText(getString(R.string.average) + "\r\n" + calculator.getAverageText());
    }
}
