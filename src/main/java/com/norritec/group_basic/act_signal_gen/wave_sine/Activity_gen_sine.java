/*
 * Screen that generates a sine-based test signal, shows its waveform and spectrum, and exports
 * either one as CSV. onCreate builds a default SineData and WaveSpectrum, creates three Handlers
 * and sets state to STATE_LOAD; onResume then runs WaveGenTask once, and its result arrives
 * through generateHandler and is drawn into two inline charts. The settings screen returns a new
 * SineData in onActivityResult and sets STATE_LOAD again, so the next onResume regenerates. Each
 * export runs file manager, then onActivityResult, then a CSV task, then that task's Handler,
 * which shares the file or shows an error; fileName carries the path from start to completion.
 */
package com.norritec.group_basic.act_signal_gen.wave_sine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.Activity_chart_line_common_linear;
import com.norritec.common_chart.LinePropery;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.group_basic.act_signal_gen.signal_common.MyPoint;

import java.util.ArrayList;

import app.calc.DeviceUtils;
import chart.LineChartHelper;
import app.plot.WaveCsvExportTask;
import app.plot.WaveCsvTask;
import app.plot.WaveGenTask;
import app.plot.WaveSpectrum;
import androidx.core.content.ContextCompat;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;

public class Activity_gen_sine extends MyLangCompat implements View.OnClickListener {
    /**
     * Field initializer pointing at the activity itself, so every use of context below is this
     * activity.
     */
    Context context = Activity_gen_sine.this;
    final String TAG = "EECAL";
    Myapp app;
    Button settingButton;
    TextView infoText, harmonicsText;
    ProgressBar progressBar;
    ImageButton saveInputButton, saveDftButton, chartButton, dftChartButton;

    /**
     * Path of the latest export, set before a CSV task starts and read again when its handler
     * reports back; starting a second export before the first finishes overwrites it.
     */
    String fileName;

    SineData sineData;
    /**
     * Replaced by the generated result in onDataGenerated; the chart methods and both CSV tasks
     * read whatever spectrum holds at that moment.
     */
    WaveSpectrum spectrum;

    Handler saveDftHandler = null;
    Handler saveInputHandler = null;
    Handler generateHandler = null;

    /**
     * Request codes that tell apart the three results arriving in onActivityResult.
     */
    final int REQUEST_SAVE_INPUT = 1000;
    final int REQUEST_SAVE_DFT = 1001;
    final int REQUEST_SINE_SETTING = 1002;

    /**
     * STATE_LOAD marks that the signal must be generated at the next onResume; STATE_IDLE means no
     * new generation is pending.
     */
    final int STATE_IDLE = 3000;
    final int STATE_LOAD = 3001;
    int state;


    public void initViews() {
        settingButton = findViewById(R.id.btn_setting);
        settingButton.setOnClickListener(this);
        infoText = findViewById(R.id.tv_info);
        harmonicsText = findViewById(R.id.tv_harmonics);

        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);

        chartButton = findViewById(R.id.btn_chart);
        chartButton.setOnClickListener(this);
        dftChartButton = findViewById(R.id.btn_chart_dft);
        dftChartButton.setOnClickListener(this);

        saveDftButton = findViewById(R.id.btn_save_dft);
        saveDftButton.setOnClickListener(this);
        saveInputButton = findViewById(R.id.btn_save_input);
        saveInputButton.setOnClickListener(this);
    }
    /**
     * save input csv
     */
    public void saveInputCsv(String filename) {
        fileName = filename;
        progressBar.setVisibility(View.VISIBLE);
        // TYPE_SINE travels through the task and comes back in msg.arg1, which is what
        // saveInputHandler checks before accepting the message.
        WaveCsvExportTask myTask = new WaveCsvExportTask(context, Activity_gen_sine.this, saveInputHandler, fileName, sineData, null, null, null, WaveCsvExportTask.TYPE_SINE, spectrum);
        myTask.execute("");
    }

    /**
     * export dft to csv
     * @param filename
     */
    public void saveDftCsv(String filename) {
        fileName = filename;
        progressBar.setVisibility(View.VISIBLE);

        WaveCsvTask myTask = new WaveCsvTask(context, Activity_gen_sine.this, saveDftHandler, fileName, sineData, null, null, WaveCsvTask.TYPE_SINE, spectrum);
        myTask.execute("");
    }

    /**
     * Result code 0 means the file was written and is then offered for sharing; any other value
     * shows an error dialog.
     */
    public void onDftCsvSaved(int i_result) {
        progressBar.setVisibility(View.GONE);

        if (i_result == 0) {
            FileShareUtils.shareFile(context, fileName);
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_generating_CSV_file));
        }
    }

    public void onDataGenerated(Message message) {
        progressBar.setVisibility(View.GONE);

        // The generated WaveSpectrum replaces the one created in onCreate, and both inline charts
        // are drawn from it.
        spectrum = (WaveSpectrum) message.obj;
        drawWaveformChart();
        drawSpectrumChart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = null;

        // onActivityResult runs before onResume, so setting STATE_LOAD here makes the following
        // onResume start a new generation with the returned settings.
        if (requestCode == REQUEST_SINE_SETTING) {                      // sine wave setting activity
            if (data != null) {
                bundle = data.getExtras();
                if (bundle != null) {
                    sineData = bundle.getParcelable("sine_setting");
                    state = STATE_LOAD;
                    onSettingChanged();
                }
            }
        } else {                                                            // file manager result
            if (data == null) return;
            String filename = data.getStringExtra("FILENAME");
            // A missing extra becomes the empty string, so the checks below skip the save for both
            // null and empty names.
            if (filename == null) filename = "";
            switch (requestCode) {
                case REQUEST_SAVE_DFT:
                    if (!filename.equals("")) {
                        saveDftCsv(filename);
                    }
                    break;
                case REQUEST_SAVE_INPUT:
                    if (!filename.equals("")) {
                        saveInputCsv(filename);
                    }
                    break;
            }

        }
    }



    @Override
    public void onClick(View v) {
        // Separate ifs rather than else-if; each view matches at most one branch, so only one
        // action runs per click.
        if (v == settingButton) {
            openSettings();
        }
        if (v == chartButton) {
            showWaveformChart();
        }
        if (v == dftChartButton) {
            showSpectrumChart();
        }
        if (v == saveDftButton) {
            pickDftFile();
        }
        if (v == saveInputButton) {
            pickInputFile();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_sine);
        // phones stay in portrait, screens of 7 inches and more may rotate
        if (!(AndroidVersion.getVersion(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The caller sees a canceled result unless something later sets another one.
        setResult(RESULT_CANCELED);

        initViews();
        setTitle(getString(R.string.sine_wave_generator));
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.sine_wave_generator);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        app = (Myapp) getApplication();

        sineData = new SineData();
        spectrum = new WaveSpectrum(sineData);

        // Handler() binds to the looper of the thread running onCreate, the main thread, so these
        // callbacks may touch views; each checks msg.arg1 against its task's type and takes the
        // result code from msg.arg2.
        saveInputHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveCsvExportTask.TYPE_SINE) {
                    onInputCsvSaved(msg.arg2);
                }
            }
        };
        saveDftHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveCsvTask.TYPE_SINE) {
                    onDftCsvSaved(msg.arg2);
                }
            }
        };
        generateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveGenTask.TYPE_SINE) {
                    onDataGenerated(msg);
                }
            }
        };
        // Makes the first onResume generate the default signal.
        state = STATE_LOAD;
        updateInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateInfo();

        // State drops to STATE_IDLE before the task starts, so later resumes with unchanged
        // settings only refresh the text.
        if (state == STATE_LOAD) {
            state = STATE_IDLE;
            startGeneration();
        }
    }

    public void onSettingChanged() {

    }

    public void onInputCsvSaved(int i_result) {
        progressBar.setVisibility(View.GONE);
        if (i_result == 0) {
            FileShareUtils.shareFile(context, fileName);
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_generating_CSV_file));
        }
    }

    public void startGeneration() {
        progressBar.setVisibility(View.VISIBLE);
        // fileName is only set by the export methods, so it is null here until an export has
        // begun.
        WaveGenTask myTask = new WaveGenTask(context, Activity_gen_sine.this, generateHandler, fileName, sineData, null, null, WaveGenTask.TYPE_SINE);
        myTask.execute("");
    }

    public void updateInfo() {
        infoText.setText(sineData.getSummary(context));
        harmonicsText.setText(sineData.getEquationText());
    }

    public void showWaveformChart() {
        // Opens the waveform in a separate chart screen: each sample becomes an Entry with its
        // index as x and its value as y, handed over in a Bundle together with the line settings.
        ArrayList<Entry> values = new ArrayList<Entry>();

        double val;
        for (int n = 0; n < spectrum.values.size(); n++) {
            // values holds boxed Doubles, so the cast unboxes before narrowing to the float that
            // Entry takes.
            val = (Double) spectrum.values.get(n);
            values.add(new Entry(n, (float) val));
        }

        LinePropery info = new LinePropery();
        info.title = getString(R.string.sine_wave);
        info.drawValues = false;
        info.showTitle = true;
        info.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        info.drawLine = true;

        info.highlight = false;
        info.xLabel = getString(R.string.samples);
        info.yLabel = getString(R.string.voltage) + " /V";
        info.highlight = false;
        info.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);
        info.yAxis = new Aaxis_Prop(getString(R.string.voltage), "V", 1);
        info.scaleMode = 0;

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", values);
        bundle.putParcelable("LinePropery", info);

        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showSpectrumChart() {
        ArrayList<Entry> values = new ArrayList<Entry>();

        MyPoint pt;
        for (int n = 0; n < spectrum.points.size(); n++) {
            // Each point's x becomes the frequency axis in Hz and its y the magnitude, matching
            // the axis properties set below.
            pt = spectrum.points.get(n);
            values.add(new Entry((float) pt.x, (float) pt.y));
        }
        LinePropery info = new LinePropery();
        info.title = getString(R.string.frequency_spectrum_of_sine_wave);
        info.drawValues = false;
        info.showTitle = true;
        info.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        info.drawLine = true;

        info.xLabel = getString(R.string.frequency) + " / Hz";
        info.yLabel = getString(R.string.magnitude);
        info.highlight = true;
        info.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);
        info.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 1);
        info.scaleMode = 1;

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", values);
        bundle.putParcelable("LinePropery", info);

        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    public void pickInputFile() {
        // Exports are refused with a message while DeviceUtils.isLocked is true.
        boolean locked = DeviceUtils.isLocked(app);

        if (locked) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.export_csv_limit));
            return;
        }

        // Too low a rate is refused with the required minimum, twice the top harmonic: a 1600 Hz
        // top harmonic yields a message naming 3200.
        boolean valid = sineData.isNyquistOk();
        if (!valid) {
            int val = sineData.getMaxHarmonicFreq();
            String st = String.format(getString(R.string.fs_must_be_larger_than_para1), val * 2);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), st);
            return;
        }

        // Opens the file manager filtered to csv, starting in the app's share path; the chosen
        // name returns to onActivityResult under REQUEST_SAVE_INPUT.
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        bundle.putString("DEF_FILE_OR_PATH", app.getSharePath());
        bundle.putInt("FLAG", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SAVE_INPUT);
    }

    /**
     * Same checks and picker as pickInputFile; only the request code differs, and it routes the
     * chosen name to saveDftCsv.
     */
    public void pickDftFile() {
        boolean locked = DeviceUtils.isLocked(app);

        if (locked) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.export_csv_limit));
            return;
        }

        boolean valid = sineData.isNyquistOk();
        if (!valid) {
            int val = sineData.getMaxHarmonicFreq();
            String st = String.format(getString(R.string.fs_must_be_larger_than_para1), val * 2);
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
        startActivityForResult(intent, REQUEST_SAVE_DFT);
    }

    /**
     * show setting activity
     */
    public void openSettings() {
        Bundle bundle = new Bundle();
        // The current settings travel as a Parcelable under sine_setting, and onActivityResult
        // reads the returned settings under the same key.
        bundle.putParcelable("sine_setting", sineData);

        Intent intent = new Intent(context, Activity_gen_sine_setting.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SINE_SETTING);
    }

    /**
     * Draw spectrum chart
     */
    public void drawSpectrumChart() {
        // Fills the second inline chart, the views whose ids end in 2, with no title or axis
        // labels; showSpectrumChart is the full-screen variant of the same data.
        ArrayList<Entry> values = new ArrayList<Entry>();

        MyPoint pt;
        for (int n = 0; n < spectrum.points.size(); n++) {
            pt = spectrum.points.get(n);
            values.add(new Entry((float) pt.x, (float) pt.y));
        }
        LinePropery info = new LinePropery();
        info.title = "";
        info.drawValues = false;
        info.showTitle = false;
        info.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        info.drawLine = true;

        info.xLabel = "";
        info.yLabel = "";
        info.highlight = false;
        info.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);
        info.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 0);
        info.scaleMode = 1;

        LineChart lineChart = findViewById(R.id.linechart2);
        TextView tv_title = findViewById(R.id.tv_chart_title2);
        TextView tv_yul = findViewById(R.id.tv_y_unit2);
        TextView tv_xul = findViewById(R.id.tv_x_unit2);
        LinearLayout ll_chart = findViewById(R.id.ll_chart2);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all2);
        LinearLayout ll_reading = findViewById(R.id.ll_reading2);
        TextView tv_reading_x = findViewById(R.id.tv_reading2_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading2_y);

        // LineChartHelper needs the chart plus its title, unit and reading views, so every id
        // looked up above must exist in activity_gen_sine.
        LineChartHelper linechartHelper = new LineChartHelper(lineChart, tv_title, tv_yul, tv_xul, ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);
        linechartHelper.drawLinear(context, this, values, info);
    }

    /**
     * Draw time waveform chart
     */
    public void drawWaveformChart() {
        // Same data as showWaveformChart, drawn inline into the views whose ids end in 1.
        ArrayList<Entry> values = new ArrayList<Entry>();

        double val;
        for (int n = 0; n < spectrum.values.size(); n++) {
            val = (Double) spectrum.values.get(n);
            values.add(new Entry(n, (float) val));
        }

        LinePropery info = new LinePropery();
        info.title = "";
        info.drawValues = false;
        info.showTitle = false;
        info.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        info.drawLine = true;

        info.xLabel = "";
        info.yLabel = "";
        info.highlight = false;
        info.xAxis = new Aaxis_Prop("Samples", "", 0);
        info.yAxis = new Aaxis_Prop("Voltage", "V", 1);
        info.scaleMode = 0;

        LineChart lineChart = findViewById(R.id.linechart1);
        TextView tv_title = findViewById(R.id.tv_chart_title1);
        TextView tv_yul = findViewById(R.id.tv_y_unit1);
        TextView tv_xul = findViewById(R.id.tv_x_unit1);
        LinearLayout ll_chart = findViewById(R.id.ll_chart1);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all1);
        LinearLayout ll_reading = findViewById(R.id.ll_reading1);
        TextView tv_reading_x = findViewById(R.id.tv_reading1_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading1_y);

        LineChartHelper linechartHelper = new LineChartHelper(lineChart, tv_title, tv_yul, tv_xul, ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);
        linechartHelper.drawLinear(context, this, values, info);
    }


}
