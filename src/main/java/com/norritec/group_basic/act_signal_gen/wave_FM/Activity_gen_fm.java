package com.norritec.group_basic.act_signal_gen.wave_FM;

import android.app.Activity;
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

import app.plot.ChartBuilder;
import app.plot.ChartLauncher;
import app.plot.WaveCsvExportTask;
import app.plot.WaveCsvTask;
import app.plot.WaveGenTask;
import app.plot.WaveSpectrum;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

/**
 * Generates an FM wave from FMData on a background task, draws the wave and its spectrum inline,
 * and saves either one as CSV through a file picker.
 */
public class Activity_gen_fm extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    Myapp app;
    Button settingButton;  //setting button
    TextView infoText;
    ImageButton chartButton, chartDftButton, saveDftButton, saveInputButton;
    LinearLayout chartLayout, chartDftLayout;
    ProgressBar progressBar;

    Handler csvSaveHandler = null;  //Handler for save input wave to CSV file
    Handler dftCsvHandler = null;   //Handler for save dft to CSV file
    Handler waveHandler = null;
    FMData fmData;
    String fileName;         //path of the CSV file to be saved
    WaveSpectrum result;    // compute result. Used when saving to CSV and charting
    private GraphicalView waveChart;
    private GraphicalView dftChart;
    private XYMultipleSeriesDataset waveSeries = new XYMultipleSeriesDataset();
    private XYMultipleSeriesRenderer waveRenderer = new XYMultipleSeriesRenderer();
    private XYMultipleSeriesDataset dftSeries = new XYMultipleSeriesDataset();
    private XYMultipleSeriesRenderer dftRenderer = new XYMultipleSeriesRenderer();

    /**
     * Each request code routes one result in onActivityResult, so the three values must stay
     * distinct.
     */
    final int requestSaveWaveCsv = 1000;   // request codes for startActivityForResult
    final int requestSaveDftCsv = 1001;
    final int requestSetting = 1002;

    /**
     * statePending means the next onResume recomputes. stateComputed means result already matches
     * fmData.
     */
    int state;  //  state of this activity
    final int stateComputed = 3000;
    final int statePending = 3001;


    /**
     * initialize the views. And attach listener
     */
    public void initViews() {
        settingButton = (Button) findViewById(R.id.btn_setting);
        settingButton.setOnClickListener(this);
        infoText = (TextView) findViewById(R.id.tv_info);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);  // hide here

        chartButton = (ImageButton) findViewById(R.id.btn_chart);
        chartButton.setOnClickListener(this);
        chartDftButton = (ImageButton) findViewById(R.id.btn_chart_dft);
        chartDftButton.setOnClickListener(this);
        saveDftButton = (ImageButton) findViewById(R.id.btn_save_dft);
        saveDftButton.setOnClickListener(this);
        saveInputButton = (ImageButton) findViewById(R.id.btn_save_input);
        saveInputButton.setOnClickListener(this);

        chartLayout = (LinearLayout) findViewById(R.id.ll_chart);
        chartDftLayout = (LinearLayout) findViewById(R.id.ll_chart_dft);
    }

    /**
     * Save to csv file if user has selected " save dft" button
     *
     * @param path path for the csv file
     */
    public void saveDftCsv(String path) {
        fileName = path;
        progressBar.setVisibility(View.VISIBLE);
        // Writes whatever result the last compute stored. The handler's onDftCsvSaved hides the
        // progress bar again.
        WaveCsvTask waveCsvTask = new WaveCsvTask(context, this, dftCsvHandler, fileName, fmData, result);
        waveCsvTask.execute("");
    }

    /**
     * Save input wave to csv file if user has selected " save input" button
     *
     * @param path path for the csv file
     */
    public void saveWaveCsv(String path) {
        fileName = path;
        progressBar.setVisibility(View.VISIBLE);
        // As with the DFT save, the data comes from the last stored result. onWaveCsvSaved ends
        // the progress display.
        WaveCsvExportTask csvWaveTask = new WaveCsvExportTask(context, this, csvSaveHandler, fileName, fmData, result);
        csvWaveTask.execute("");
    }

    /**
     * Called when the csv file of the input wave has finished generating.
     *
     * @param ret return value of generation of CSV
     */
    public void onWaveCsvSaved(int ret) {
        progressBar.setVisibility(View.GONE);

        if (ret == 0) {
            DialogHelper.showMessageDialog(context, "Message", "Done");
        } else {
            DialogHelper.showMessageDialog(context, "Message", "Error in generating CSV file!");
        }
    }

    /**
     * Compute has completed. Stores the result from the message,
     * then re-draws the Wave and Dft result graphs
     *
     * @param msg message carrying the compute result
     */
    public void onWaveComputed(Message msg) {
        progressBar.setVisibility(View.GONE);
        // msg.obj must be the WaveSpectrum produced by the wave task. It replaces the result that
        // later charts and CSV saves read.
        result = (WaveSpectrum) msg.obj;
        drawWaveChart();
        drawDftChart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data); // always call Super

        if (requestCode == requestSetting) {
            // Back or cancel from the settings screen delivers no data, so the old settings and
            // charts are kept.
            if (data == null) return;
            Bundle extras = data.getExtras();
            if (extras == null) return;
            fmData = extras.getParcelable("fm_setting");
            state = statePending;  // set to pending, so that computing will take place in onResume()
            // Old chart views are dropped so the next draw after recomputing builds new ones.
            clearCharts();
            return;
        }

        // Only the two CSV picker requests reach here. A cancelled picker gives no data, and a
        // missing or empty filename means nothing was chosen: nothing is saved.
        if (data == null) return;
        String filename = data.getStringExtra("FILENAME");
        filename = (filename == null) ? "" : filename;
        switch (requestCode) {
            case requestSaveWaveCsv:
                if (!filename.equals(""))
                    saveWaveCsv(filename);
                break;
            case requestSaveDftCsv:
                if (!filename.equals(""))
                    saveDftCsv(filename);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == settingButton) {
            openSettings();
        }
        if (v == chartButton) {
            showWaveChart();
        }
        if (v == chartDftButton) {
            showDftChart();
        }
        if (v == saveDftButton) {
            openDftCsvPicker();
        }
        if (v == saveInputButton) {
            openWaveCsvPicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean api_level_gt_7;
        Toolbar toolbar;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_fm);

        api_level_gt_7 = (AndroidVersion.getVersion(this) >= 7.0f);
        if (!api_level_gt_7) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.setResult(Activity.RESULT_CANCELED);
        initViews();
        setTitle("FM generator");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("FM generator");

        EdgeToEdgeHelper.setupEdgeToEdge(this);
        app = (Myapp) getApplication();
        fmData = new FMData();
        // A result built from the defaults, so the chart and save actions have an object to read
        // before the first compute finishes.
        result = new WaveSpectrum(fmData);

        // Created on the main thread, so handleMessage runs there and may update views. arg1 names
        // the task type and arg2 its return code. Messages of other types are ignored.
        csvSaveHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int type = msg.arg1;
                int ret = msg.arg2;
                if (type == WaveCsvExportTask.TYPE_FM) {
                    onWaveCsvSaved(ret);
                }
            }
        };

        dftCsvHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int type = msg.arg1;
                int ret = msg.arg2;
                if (type == WaveCsvTask.TYPE_FM) {
                    onDftCsvSaved(ret);
                }
            }
        };

        // Only FM results from the wave task are taken. The whole result travels in msg.obj.
        waveHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int type = msg.arg1;
                if (type == WaveGenTask.TYPE_FM) {
                    onWaveComputed(msg);
                }
            }
        };
        // onResume always follows onCreate, so the first compute starts there rather than here.
        state = statePending;
        refreshInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshInfo();
        if (state == statePending) {
            // Set to computed before starting, so later resumes with unchanged settings do not
            // recompute (for example, returning from a chart or the picker).
            state = stateComputed;
            computeWave();
        }
    }

    /**
     * Called when the csv file of the dft has finished generating.
     *
     * @param ret 0=OK;
     */
    public void onDftCsvSaved(int ret) {
        progressBar.setVisibility(View.GONE);

        if (ret == 0) {
            DialogHelper.showMessageDialog(context, "Message", "Done");
        } else {
            DialogHelper.showMessageDialog(context, "Message", "Error in generating CSV file!");
        }
    }

    public void computeWave() {
        progressBar.setVisibility(View.VISIBLE);
        WaveGenTask waveGenTask = new WaveGenTask(context, this, waveHandler, fileName, fmData);
        waveGenTask.execute("");
    }

    /**
     * Display wave chart
     */
    public void showWaveChart() {
        ChartLauncher cLauncher = new ChartLauncher();
        cLauncher.show(context, this, "FM wave", "Voltage", result.values, true);
    }

    /**
     * Show dft chart
     */
    public void showDftChart() {
        ChartBuilder cLauncher = new ChartBuilder();
        cLauncher.configure(context, this, "Frequency spectrum of FM wave", "Magnitude", result.points, true);
    }

    /**
     * Check whether if the fs is large enough, if yes, show file manager to ask user to enter file name
     */
    public void openDftCsvPicker() {
        //check if fs is large enough
        if (!fmData.isSamplingValid()) {
            // Multiplication binds before string concatenation, so the product is printed. For
            // example, a 1000 Hz carrier reads "larger than 2000 Hz".
            String s = "The fs must be larger than " + fmData.getCarrierFreq() * 2 + " Hz";
            DialogHelper.showMessageDialog(context, "Message", s);
            return;
        }

        Intent intent = new Intent(context, fileManager_activity.class);
        ESeriesSettings eSeriesSettings = ESeriesSettings.getInstance();
        String def_filename = eSeriesSettings.getShareDirectory(context, this);

        Bundle conData = new Bundle();
        conData.putInt("TYPE", 1);
        conData.putString("FILTER", "csv");
        conData.putString("DEF_FILE_OR_PATH", def_filename);
        conData.putInt("FLAG", 1);
        intent.putExtras(conData);
        startActivityForResult(intent, requestSaveDftCsv);
    }

    /**
     * Similar to above , check whether if the fs is large enough, if yes, show file manager to ask user to enter file name
     */
    public void openWaveCsvPicker() {
        //check if fs is large enough
        if (!fmData.isSamplingValid()) {
            // Same limit and message as the DFT save, so both CSV paths refuse the same settings.
            String s = "The fs must be larger than " + fmData.getCarrierFreq() * 2 + " Hz";
            DialogHelper.showMessageDialog(context, "Message", s);
            return;
        }

        Intent intent = new Intent(context, fileManager_activity.class);
        ESeriesSettings eSeriesSettings = ESeriesSettings.getInstance();
        String def_filename = eSeriesSettings.getShareDirectory(context, this);

        Bundle conData = new Bundle();
        conData.putInt("TYPE", 1);
        conData.putString("FILTER", "csv");
        conData.putString("DEF_FILE_OR_PATH", def_filename);
        conData.putInt("FLAG", 1);
        intent.putExtras(conData);
        startActivityForResult(intent, requestSaveWaveCsv);
    }

    /**
     * Display setting activity
     */
    public void openSettings() {
        Bundle conData = new Bundle();
        // The settings screen receives fmData and returns its edited copy under this same key.
        // onActivityResult reads that key.
        conData.putParcelable("fm_setting", fmData);
        Intent intent = new Intent(context, Activity_gen_fm_setting.class);
        intent.putExtras(conData);
        startActivityForResult(intent, requestSetting);
    }

    public void drawDftChart() {
        ChartBuilder cLauncher = new ChartBuilder();
        cLauncher.configure(context, this, "", "Magnitude", result.points, false);
        dftSeries = cLauncher.dataset;
        dftRenderer = cLauncher.renderer;
        // The chart view is created and added only once. Later calls reuse it until clearCharts()
        // nulls the reference.
        if (dftChart == null) {
            dftChart = ChartFactory.getLineChartView(context, dftSeries, dftRenderer);
            chartDftLayout.addView(dftChart);
            dftChart.repaint();
        } else {
            dftChart.repaint();
        }

    }

    public void drawWaveChart() {
        ChartLauncher clauncher = new ChartLauncher();
        clauncher.show(context, this, "", "Voltage", result.values, false);
        waveSeries = clauncher.dataset;
        waveRenderer = clauncher.renderer;
        // Same reuse rule as the DFT chart: the view is added to chartLayout only while waveChart
        // is null.
        if (waveChart == null) {
            waveChart = ChartFactory.getLineChartView(context, waveSeries, waveRenderer);
            chartLayout.addView(waveChart);
            waveChart.repaint();
        } else {
            waveChart.repaint();
        }

    }

    /**
     * Removes both views and nulls the references, so the next drawWaveChart/drawDftChart creates
     * and adds fresh views instead of reusing stale ones.
     */
    public void clearCharts() {
        if (dftChart != null)
            chartDftLayout.removeView(dftChart);
        if (waveChart != null)
            chartLayout.removeView(waveChart);

        waveChart = null;
        dftChart = null;
    }

    public void refreshInfo() {
        infoText.setText(fmData.getSettingsText());
    }
}
