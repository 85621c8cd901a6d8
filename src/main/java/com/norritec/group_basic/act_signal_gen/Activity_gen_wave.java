package com.norritec.group_basic.act_signal_gen;

import android.content.Context;
import com.norritec.fm.fileManager_activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.Activity_chart_line_common_linear;
import com.norritec.common_chart.LinePropery;
import com.norritec.group_basic.act_signal_gen.signal_common.MyPoint;

import java.util.ArrayList;
import java.util.Locale;

import app.calc.DeviceUtils;
import app.dialog.IntInputDialog;
import app.dialog.ResultListener;
import app.plot.WaveSpectrum;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import chart.LineChartHelper;

/**
 * A generator of a wave made of harmonics of fo (square, sawtooth): fo, fs, the sample count and
 * the number of harmonics are set on the screen. Like the sine generator it draws the wave and its
 * spectrum, opens them full screen and exports either as CSV. Subclasses hold the wave's data.
 */
public abstract class Activity_gen_wave extends MyLangCompat implements View.OnClickListener {
    protected Context context = this;
    protected Myapp app;
    Button foButton, fsButton, samplesButton, addButton, removeButton;
    TextView infoText, harmonicsText;
    ProgressBar progressBar;
    ImageButton chartButton, dftChartButton, saveInputButton, saveDftButton;
    protected String fileName;

    protected WaveSpectrum spectrum;
    protected Handler handler;

    final int REQUEST_SAVE_INPUT = 1000;
    final int REQUEST_SAVE_DFT = 1001;

    /** The screen's title and its two chart titles. */
    protected abstract int titleRes();

    protected abstract int waveTitleRes();

    protected abstract int spectrumTitleRes();

    /** Makes the wave's data and returns its first spectrum. */
    protected abstract WaveSpectrum createData();

    protected abstract int getFo();

    protected abstract void setFo(int fo);

    protected abstract int getFs();

    protected abstract void setFs(int fs);

    protected abstract int getSamples();

    protected abstract void setSamples(int samples);

    protected abstract String getInfoText();

    protected abstract String getEquationText();

    /** False when the free version's harmonic limit refuses another one. */
    protected abstract boolean addHarmonic();

    /** True when a harmonic was removed. */
    protected abstract boolean removeLastHarmonic();

    protected abstract boolean isSampleRateValid();

    protected abstract int getHighestFrequency();

    /** Computes the wave and its spectrum in a task that reports to handler. */
    protected abstract void generate();

    /** Writes the wave (or the spectrum) to fileName in a task that reports to handler. */
    protected abstract void exportWave();

    protected abstract void exportSpectrum();

    public void initViews() {
        foButton = findViewById(R.id.btn_freq);
        fsButton = findViewById(R.id.btn_fs);
        samplesButton = findViewById(R.id.btn_n_sample);
        addButton = findViewById(R.id.btn_add);
        removeButton = findViewById(R.id.btn_remove);
        infoText = findViewById(R.id.tv_info);
        harmonicsText = findViewById(R.id.tv_harmonics);
        progressBar = findViewById(R.id.progressBar1);
        chartButton = findViewById(R.id.btn_chart);
        dftChartButton = findViewById(R.id.btn_chart_dft);
        saveInputButton = findViewById(R.id.btn_save_input);
        saveDftButton = findViewById(R.id.btn_save_dft);
        for (View v : new View[]{foButton, fsButton, samplesButton, addButton, removeButton, chartButton, dftChartButton, saveInputButton, saveDftButton}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_wave);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        setTitle(getString(titleRes()));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(titleRes());
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        app = (Myapp) getApplication();
        spectrum = createData();
        // arg1 is the task type; generation results carry the spectrum, file results a code in arg2
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj instanceof WaveSpectrum) {
                    progressBar.setVisibility(View.GONE);
                    spectrum = (WaveSpectrum) msg.obj;
                    drawCharts();
                } else {
                    onCsvSaved(msg.arg2);
                }
            }
        };
        regenerate();
    }

    /** Shows the settings and computes the wave and its spectrum again. */
    public void regenerate() {
        foButton.setText(String.format(Locale.getDefault(), "fo = %d Hz", getFo()));
        fsButton.setText(String.format(Locale.getDefault(), "fs = %d Hz", getFs()));
        samplesButton.setText(String.format(Locale.getDefault(), "%d %s", getSamples(), getString(R.string.samples)));
        infoText.setText(getInfoText());
        harmonicsText.setText(getEquationText());
        progressBar.setVisibility(View.VISIBLE);
        generate();
    }

    interface IntSetter {
        void set(int value);
    }

    public void askInt(String title, int value, IntSetter setter) {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, title, value);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int result) {
                if (result == IntInputDialog.resultOk) {
                    setter.set(dialog.readValue());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == foButton) {
            askInt(getString(R.string.fundamental_frequency) + " , fo (Hz)", getFo(), val -> {
                setFo(val);
                regenerate();
            });
        } else if (v == fsButton) {
            askInt(getString(R.string.sampling_frequency) + " , fs (Hz)", getFs(), val -> {
                setFs(val);
                regenerate();
            });
        } else if (v == samplesButton) {
            askInt(getString(R.string.number_of_samples), getSamples(), val -> {
                if (val == 0) {
                    DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.number_of_samples_cannot_be_0));
                    return;
                }
                setSamples(val);
                regenerate();
            });
        } else if (v == addButton) {
            if (!addHarmonic()) {
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), String.format(getString(R.string.lite_sine_harmonic_limit), DeviceUtils.getModeC(app)));
                return;
            }
            regenerate();
        } else if (v == removeButton) {
            if (removeLastHarmonic()) regenerate();
        } else if (v == chartButton) {
            openChart(waveEntries(), getString(waveTitleRes()), getString(R.string.samples), getString(R.string.voltage) + " /V", waveAxes(), 0);
        } else if (v == dftChartButton) {
            openChart(spectrumEntries(), getString(spectrumTitleRes()), getString(R.string.frequency) + " / Hz", getString(R.string.magnitude), spectrumAxes(), 1);
        } else if (v == saveInputButton) {
            pickFile(REQUEST_SAVE_INPUT);
        } else if (v == saveDftButton) {
            pickFile(REQUEST_SAVE_DFT);
        }
    }

    ArrayList<Entry> waveEntries() {
        ArrayList<Entry> values = new ArrayList<>();
        for (int n = 0; n < spectrum.values.size(); n++) {
            values.add(new Entry(n, (float) (double) (Double) spectrum.values.get(n)));
        }
        return values;
    }

    ArrayList<Entry> spectrumEntries() {
        ArrayList<Entry> values = new ArrayList<>();
        for (MyPoint pt : spectrum.points) {
            values.add(new Entry((float) pt.x, (float) pt.y));
        }
        return values;
    }

    Aaxis_Prop[] waveAxes() {
        return new Aaxis_Prop[]{new Aaxis_Prop(getString(R.string.samples), "", 0), new Aaxis_Prop(getString(R.string.voltage), "V", 1)};
    }

    Aaxis_Prop[] spectrumAxes() {
        return new Aaxis_Prop[]{new Aaxis_Prop(getString(R.string.frequency), "Hz", 3), new Aaxis_Prop(getString(R.string.magnitude), "", 1)};
    }

    LinePropery property(String title, String xLabel, String yLabel, Aaxis_Prop[] axes, int scaleMode) {
        LinePropery p = new LinePropery();
        p.title = title;
        p.showTitle = !title.isEmpty();
        p.xLabel = xLabel;
        p.yLabel = yLabel;
        p.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        p.xAxis = axes[0];
        p.yAxis = axes[1];
        p.scaleMode = scaleMode;
        return p;
    }

    public void openChart(ArrayList<Entry> values, String title, String xLabel, String yLabel, Aaxis_Prop[] axes, int scaleMode) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", values);
        bundle.putParcelable("LinePropery", property(title, xLabel, yLabel, axes, scaleMode));
        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /** Draws the wave into the "1" chart views and the spectrum into the "2" ones. */
    public void drawCharts() {
        new LineChartHelper((LineChart) findViewById(R.id.linechart1), findViewById(R.id.tv_chart_title1), findViewById(R.id.tv_y_unit1),
                findViewById(R.id.tv_x_unit1), (LinearLayout) findViewById(R.id.ll_chart1), (LinearLayout) findViewById(R.id.ll_chart_all1),
                (LinearLayout) findViewById(R.id.ll_reading1), findViewById(R.id.tv_reading1_x), findViewById(R.id.tv_reading1_y))
                .drawLinear(context, this, waveEntries(), property("", "", "", waveAxes(), 0));
        new LineChartHelper((LineChart) findViewById(R.id.linechart2), findViewById(R.id.tv_chart_title2), findViewById(R.id.tv_y_unit2),
                findViewById(R.id.tv_x_unit2), (LinearLayout) findViewById(R.id.ll_chart2), (LinearLayout) findViewById(R.id.ll_chart_all2),
                (LinearLayout) findViewById(R.id.ll_reading2), findViewById(R.id.tv_reading2_x), findViewById(R.id.tv_reading2_y))
                .drawLinear(context, this, spectrumEntries(), property("", "", "", spectrumAxes(), 1));
    }

    /** Locked builds cannot export; fs must be at least twice the highest harmonic. */
    public void pickFile(int request) {
        if (DeviceUtils.isLocked(app)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.export_csv_limit));
            return;
        }
        if (!isSampleRateValid()) {
            String st = String.format(getString(R.string.fs_must_be_larger_than_para1), getHighestFrequency() * 2);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), st);
            return;
        }
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        bundle.putString("DEF_FILE_OR_PATH", app.getSharePath());
        bundle.putInt("FLAG", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) return;
        String name = intent.getStringExtra("FILENAME");
        if (name == null || name.equals("")) return;
        fileName = name;
        progressBar.setVisibility(View.VISIBLE);
        if (requestCode == REQUEST_SAVE_INPUT) {
            exportWave();
        } else if (requestCode == REQUEST_SAVE_DFT) {
            exportSpectrum();
        }
    }

    public void onCsvSaved(int result) {
        progressBar.setVisibility(View.GONE);
        if (result == 0) {
            FileShareUtils.shareFile(context, fileName);
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_generating_CSV_file));
        }
    }
}
