/*
 * Screen for a multi-tone signal: it generates the wave and its spectrum in a background
 * WaveGenTask, shows both in inline charts, opens full-screen charts, and exports either data set
 * as CSV. Generation starts from onResume while pendingState is STATE_PENDING, which onCreate and
 * a returned settings result both set. The task posts a message to generateHandler whose obj is
 * the new WaveSpectrum. The settings editor and the file picker are separate activities started
 * for a result, and onActivityResult routes their replies by request code. CSV tasks report back
 * through their own handlers with a return code in arg2, and fileName carries the chosen path from
 * the picker reply to the share step.
 */
package com.norritec.group_basic.act_signal_gen.wave_multtone;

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

public class Activity_gen_multtone2 extends MyLangCompat implements View.OnClickListener {
    /**
     * The activity itself serves as the Context passed to tasks, dialogs and intents.
     */
    Context context = this;
    Myapp app;

    // --------- Class variables ----------------------------------
    final String TAG = "EECAL";
    Button settingButton;
    TextView infoText, harmonicsText;
    ImageButton chartButton, spectrumChartButton, saveSpectrumButton, saveWaveButton;
    ProgressBar progressBar;
    /**
     * The current signal parameters; onActivityResult replaces the whole object when the settings
     * screen returns one.
     */
    MultToneData setting;
    /**
     * Stays null until a CSV path is chosen, so startGenerate may pass null to WaveGenTask;
     * saveSpectrumCsv and saveWaveCsv set it before their tasks run, and the completion callbacks
     * read it back to share the file.
     */
    String fileName;

    /**
     * Replaced by the object each completed generation delivers; the charts and both CSV exports
     * read whichever instance is current.
     */
    WaveSpectrum waveSpectrum;
    Handler waveCsvHandler = null, spectrumCsvHandler = null, generateHandler = null;
    /**
     * REQ_WAVE_CSV_DONE goes with the wave-CSV picker and REQ_SAVE_WAVE_FILE goes with the
     * spectrum-CSV picker.
     */
    final int REQ_WAVE_CSV_DONE = 1000, REQ_SAVE_WAVE_FILE = 1001, REQ_SETTINGS = 1002;
    final int STATE_SETTINGS_CHANGED = 3000, STATE_PENDING = 3001; // work has not been started
    /**
     * Only onResume reads this field; STATE_PENDING triggers one generation, and the value is then
     * switched to STATE_SETTINGS_CHANGED.
     */
    int pendingState;

    ArrayList waveValues = new ArrayList();
    ArrayList<Entry> waveEntries = new ArrayList<>();
    LinePropery waveChartProp = new LinePropery();
    ArrayList<Entry> spectrumEntries = new ArrayList<>();
    ArrayList<MyPoint> spectrumPoints = new ArrayList<>();
    LinePropery spectrumChartProp = new LinePropery();


    // ---------------------- Functions -----------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the views and handlers and marks generation as pending; the first onResume then
        // starts the work.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_multtone2);
        // When AndroidVersion reports a version below 7.0, the screen is locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // No other result is set in this class, so a caller that started this activity for a
        // result receives RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        // Must run before refreshInfoTexts, which writes into infoText and harmonicsText.
        initViews();

        setTitle(getString(R.string.multi_tone_generator));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.multi_tone_generator);

        // Apply edge-to-edge layout
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        app = (Myapp) getApplication();
        setting = new MultToneData();
        waveSpectrum = new WaveSpectrum(setting);

        // A Handler built with no arguments binds to the looper of the thread that creates it,
        // here the main thread, so these callbacks can update views directly.
        waveCsvHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Acts only on messages tagged with the multi-tone type; arg2 holds the task's
                // return code.
                if (msg.arg1 == WaveCsvExportTask.TYPE_MULT_TONE) {
                    onWaveCsvSaved(msg.arg2);
                }
            }
        };

        spectrumCsvHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveCsvTask.TYPE_MULT_TONE) {
                    onSpectrumCsvSaved(msg.arg2);
                }
            }
        };

        generateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveGenTask.TYPE_MULT_TONE) {
                    // The whole message is passed on because its obj field carries the generated
                    // WaveSpectrum.
                    onGenerateFinished(msg);
                }
            }
        };

        // onResume always follows onCreate, so this flag makes the first resume start generation.
        pendingState = STATE_PENDING;
        refreshInfoTexts();
    }

    public void initViews() {
        settingButton = findViewById(R.id.btn_setting);
        settingButton.setOnClickListener(this);

        infoText = findViewById(R.id.tv_info);
        harmonicsText = findViewById(R.id.tv_harmonics);
        progressBar = findViewById(R.id.progressBar1);
        // Kept hidden until a background task starts.
        progressBar.setVisibility(View.GONE);

        chartButton = findViewById(R.id.btn_chart);
        chartButton.setOnClickListener(this);
        spectrumChartButton = findViewById(R.id.btn_chart_dft);
        spectrumChartButton.setOnClickListener(this);
        saveSpectrumButton = findViewById(R.id.btn_save_dft);
        saveSpectrumButton.setOnClickListener(this);
        saveWaveButton = findViewById(R.id.btn_save_input);
        saveWaveButton.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from the settings screen runs onActivityResult before onResume, so this redraw
        // shows the newly returned parameters.
        refreshInfoTexts();

        // The flag is switched before the task starts, so later resumes, for example after a
        // full-screen chart or the file picker closes, do not regenerate.
        if (pendingState == STATE_PENDING) {
            pendingState = STATE_SETTINGS_CHANGED;
            startGenerate();
        }
    }

    public void onSettingsChanged() {

    }

    public void refreshInfoTexts() {
        // getSummary takes the activity as its context, and the equation text goes to a separate
        // view.
        String settingsText = setting.getSummary(this);
        infoText.setText(settingsText);
        harmonicsText.setText(setting.getEquationText());
    }

    public void startGenerate() {
        // The bar stays visible until onGenerateFinished hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Runs asynchronously; the result arrives as a message on generateHandler, which calls
        // onGenerateFinished.
        new WaveGenTask(context, this, generateHandler, fileName, setting).execute("");
    }

    public void onGenerateFinished(Message msg) {
        // The cast assumes the task puts a WaveSpectrum in msg.obj; both inline charts are then
        // redrawn from that instance.
        progressBar.setVisibility(View.GONE);
        waveSpectrum = (WaveSpectrum) msg.obj;
        showWaveInChart();
        showSpectrumInChart();
    }

    // click setting button
    public void openSettings() {
        // The settings are sent under the key "multtone_setting", the same key onActivityResult
        // reads the returned settings from.
        Bundle bundle = new Bundle();
        bundle.putParcelable("multtone_setting", setting);

        Intent intent = new Intent(context, Activity_gen_multtone_setting.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_SETTINGS);
    }

    public void onSpectrumCsvSaved(int retcode) {
        progressBar.setVisibility(View.GONE);
        // A return code of 0 means the CSV was written, and the file at fileName is offered for
        // sharing; any other code shows an error dialog.
        if (retcode == 0) // success
        {
            FileShareUtils.shareFile(context, fileName);
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_generating_CSV_file));
        }

    }

    public void onWaveCsvSaved(int retcode) {
        progressBar.setVisibility(View.GONE);
        // Same handling as onSpectrumCsvSaved: 0 shares fileName, and anything else shows the CSV
        // error dialog.
        if (retcode == 0) // success
        {
            FileShareUtils.shareFile(context, fileName);
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_generating_CSV_file));
        }
    }

    // ask to save Wave CSV file
    // if intent return "", means cancel button click. for else, save CSV file
    // type=input/dft, filename
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // resultCode is not checked here; any returned intent with extras replaces the settings,
        // while a null intent or missing extras keeps the current ones.
        if (requestCode == REQ_SETTINGS) {
            if (i != null) {
                Bundle extras = i.getExtras();
                if (extras == null) return;
                setting = extras.getParcelable("multtone_setting");

                // Regeneration is deferred to onResume, which runs after this callback.
                pendingState = STATE_PENDING;
                onSettingsChanged();
            }
        } else {
            if (i == null) return;
            String csv_file = i.getStringExtra("FILENAME");
            // A missing extra is treated as an empty name, so the equality checks below need no
            // null test.
            if (csv_file == null) csv_file = "";
            switch (requestCode) {
                case REQ_WAVE_CSV_DONE: // input wave CSV SAVE AS
                    if (!csv_file.equals("")) {
                        saveWaveCsv(csv_file);
                    }
                    break;
                case REQ_SAVE_WAVE_FILE: // DFT CSV SAVE AS
                    if (!csv_file.equals("")) {
                        saveSpectrumCsv(csv_file);
                    }
                    break;
            }
        }
    }

    public void saveSpectrumCsv(String path) {
        // The path is stored before the task starts because onSpectrumCsvSaved shares whatever
        // fileName holds when it runs.
        fileName = path;
        progressBar.setVisibility(View.VISIBLE);
        new WaveCsvTask(context, this, spectrumCsvHandler, fileName, setting, waveSpectrum).execute("");
    }

    public void saveWaveCsv(String path) {
        // The path is stored first for onWaveCsvSaved, and the export uses the WaveSpectrum from
        // the latest generation.
        fileName = path;
        progressBar.setVisibility(View.VISIBLE);
        new WaveCsvExportTask(context, this, waveCsvHandler, fileName, setting, waveSpectrum).execute("");
    }

    /**
     * Show input Wave in Chart
     */
    public void showWaveChart() {
        // Each point uses the sample index as x and the sample value as y; the cast requires
        // values to hold Double objects.
        ArrayList<Entry> waveList = new ArrayList<>();

        for (int i = 0; i < waveSpectrum.values.size(); i++) {
            double val = (double) waveSpectrum.values.get(i);
            waveList.add(new Entry(i, (float) val));
        }
        LinePropery prop = new LinePropery();
        prop.title = getString(R.string.multi_tone_wave);
        prop.drawCircles = false;
        prop.showTitle = true;
        prop.lineColor = ContextCompat.getColor(context,R.color.blue_line);
        prop.drawLine = true;
        prop.highlight = false;
        prop.xLabel = getString(R.string.samples);
        prop.yLabel = getString(R.string.voltage) + " /V";
        prop.highlight = false;
        prop.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);
        prop.yAxis = new Aaxis_Prop(getString(R.string.voltage), "V", 1);
        prop.scaleMode = 0;

        // The full-screen chart activity receives the points and the chart properties under the
        // keys "Entry" and "LinePropery".
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", waveList);
        bundle.putParcelable("LinePropery", prop);

        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Display input Wave in Chart
     */
    public void showWaveInChart() {
        // Builds the same points as showWaveChart but draws them in the first inline chart, with
        // the title and axis labels left blank.
        ArrayList<Entry> waveList = new ArrayList<>();

        for (int i = 0; i < waveSpectrum.values.size(); i++) {
            double val = (double) waveSpectrum.values.get(i);
            waveList.add(new Entry(i, (float) val));
        }
        LinePropery prop = new LinePropery();
        prop.title = "";
        prop.drawCircles = false;
        prop.showTitle = false;
        prop.lineColor = ContextCompat.getColor(context,R.color.blue_line);
        prop.drawLine = true;
        prop.highlight = false;
        prop.xLabel = "";
        prop.yLabel = "";
        prop.highlight = false;
        prop.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);
        prop.yAxis = new Aaxis_Prop(getString(R.string.voltage), "V", 1);
        prop.scaleMode = 0;

        LineChart chart = findViewById(R.id.linechart1);
        TextView tv_chart_title = findViewById(R.id.tv_chart_title1);
        TextView tv_y_unit = findViewById(R.id.tv_y_unit1);
        TextView tv_x_unit = findViewById(R.id.tv_x_unit1);
        LinearLayout ll_chart = findViewById(R.id.ll_chart1);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all1);
        LinearLayout ll_reading = findViewById(R.id.ll_reading1);
        TextView tv_reading_x = findViewById(R.id.tv_reading1_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading1_y);

        // The helper receives the group of views for chart 1, each ending in "1", and draws the
        // points into them.
        LineChartHelper mChart = new LineChartHelper(chart, tv_chart_title, tv_y_unit, tv_x_unit, ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);
        mChart.drawLinear(context, this, waveList, prop);
    }

    /**
     * Display DFT in Chart
     */
    public void showSpectrumInChart() {
        // Each spectrum point supplies x as a frequency and y as a magnitude, both narrowed to
        // float for the chart library.
        ArrayList<Entry> spectrumList = new ArrayList<>();

        for (int i = 0; i < waveSpectrum.points.size(); i++) {
            MyPoint point = waveSpectrum.points.get(i);
            spectrumList.add(new Entry((float) point.x, (float) point.y));

        }
        LinePropery prop = new LinePropery();
        prop.title = "";
        prop.drawCircles = false;
        prop.showTitle = false;
        prop.lineColor = ContextCompat.getColor(context,R.color.blue_line);
        prop.drawLine = true;
        prop.xLabel = "";
        prop.yLabel = "";
        prop.highlight = false;
        prop.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);
        prop.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 0);
        prop.scaleMode = 1;

        LineChart chart = findViewById(R.id.linechart2);
        TextView tv_chart_title = findViewById(R.id.tv_chart_title2);
        TextView tv_y_unit = findViewById(R.id.tv_y_unit2);
        TextView tv_x_unit = findViewById(R.id.tv_x_unit2);
        LinearLayout ll_chart = findViewById(R.id.ll_chart2);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all2);
        LinearLayout ll_reading = findViewById(R.id.ll_reading2);
        TextView tv_reading_x = findViewById(R.id.tv_reading2_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading2_y);
        // Same drawing as the wave chart, using the views for chart 2, each ending in "2".
        LineChartHelper mChart = new LineChartHelper(chart, tv_chart_title, tv_y_unit, tv_x_unit, ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);
        mChart.drawLinear(context, this, spectrumList, prop);
    }

    /**
     * Display DFT in Chart
     */
    public void showSpectrumChart() {
        // The full-screen version of the spectrum chart, with a title and axis labels shown and
        // highlighting turned on.
        ArrayList<Entry> spectrumList = new ArrayList<>();

        for (int i = 0; i < waveSpectrum.points.size(); i++) {
            MyPoint point = waveSpectrum.points.get(i);
            spectrumList.add(new Entry((float) point.x, (float) point.y));

        }
        LinePropery prop = new LinePropery();
        prop.title = getString(R.string.frequency_spectrum_of_multi_tone_wave);
        prop.drawCircles = false;
        prop.showTitle = true;
        prop.lineColor = ContextCompat.getColor(context,R.color.blue_line);
        prop.drawLine = true;
        prop.xLabel = getString(R.string.frequency) + " / Hz";
        prop.yLabel = getString(R.string.magnitude);
        prop.highlight = true;
        prop.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);
        prop.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 1);
        prop.scaleMode = 1;

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", spectrumList);
        bundle.putParcelable("LinePropery", prop);

        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Save DFT CSV
     */
    public void pickSpectrumCsv() {
        // export may be limited
        if (DeviceUtils.isLocked(app)) {
            // Checks run in order: the lock check first, then the sample-rate check, and only then
            // the file picker opens.
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.export_csv_limit));
            return;
        }

        if (!setting.isSampleRateValid()) {
            // The message shows twice the highest tone frequency; for example, a highest tone of
            // 500 Hz gives 1000.
            String final_message = String.format(getString(R.string.fs_must_be_larger_than_para1), (setting.getMaxFrequency() * 2));
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), final_message);
            return;
        }
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        bundle.putString("DEF_FILE_OR_PATH", app.getSharePath());
        bundle.putInt("FLAG", 1);
        intent.putExtras(bundle);
        // The picker's reply arrives under REQ_SAVE_WAVE_FILE, which onActivityResult routes to
        // saveSpectrumCsv.
        startActivityForResult(intent, REQ_SAVE_WAVE_FILE);
    }

    /**
     * Save Wave CSV
     */
    public void pickWaveCsv() {
        // export may be limited
        if (DeviceUtils.isLocked(app)) {
            // Same checks as pickSpectrumCsv, but this path exports the time-domain wave.
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.export_csv_limit));
            return;
        }

        if (!setting.isSampleRateValid()) {
            String final_message = String.format(getString(R.string.fs_must_be_larger_than_para1), (setting.getMaxFrequency() * 2));
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), final_message);
            return;
        }
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        bundle.putString("DEF_FILE_OR_PATH", app.getSharePath());
        bundle.putInt("FLAG", 1);
        intent.putExtras(bundle);
        // The picker's reply arrives under REQ_WAVE_CSV_DONE, which onActivityResult routes to
        // saveWaveCsv.
        startActivityForResult(intent, REQ_WAVE_CSV_DONE);
    }

    // --------- Button click ----------------

    @Override
    public void onClick(View view) {
        // The clicked view is compared by reference with the buttons found in initViews, and the
        // matching action runs.
        if (view == settingButton) {
            openSettings();
        }
        if (view == chartButton) {
            showWaveChart();
        }
        if (view == spectrumChartButton) {
            showSpectrumChart();
        }

        if (view == saveSpectrumButton) {
            pickSpectrumCsv();
        }
        if (view == saveWaveButton) {
            pickWaveCsv();
        }

    }


}
