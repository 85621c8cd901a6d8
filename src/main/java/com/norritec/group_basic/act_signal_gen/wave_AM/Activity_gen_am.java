/*
 * Shows an amplitude-modulated signal and its spectrum as two embedded charts, and lets the user
 * change the signal settings or export either data set to CSV. Settings are edited in a separate
 * activity that receives and returns an AMData parcel. A returned parcel sets pendingState, so
 * onResume starts a WaveGenTask whose result arrives on waveDataHandler, replaces waveData and
 * rebuilds both charts. An export first passes a sample-rate check and then opens a file chooser.
 * The chosen name starts a CSV task that reports through its own handler, which hides the progress
 * bar and shows a result message.
 */
package com.norritec.group_basic.act_signal_gen.wave_AM;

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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

import app.plot.ChartBuilder;
import app.plot.ChartLauncher;
import app.plot.WaveCsvExportTask;
import app.plot.WaveCsvTask;
import app.plot.WaveGenTask;
import app.plot.WaveSpectrum;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.model.XYMultipleSeriesDataset;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;

public class Activity_gen_am extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String appName = "EECAL";
    ImageButton btnChart, btnChartDft, btnSaveInput, btnSaveDft;
    TextView tvInfo;
    Button btnSetting;
    AMData amSettings;
    WaveSpectrum waveData;                  //AM wave data and DFT points
    ProgressBar progressBar;
    Myapp app;
    /**
     * Holds the last file name chosen for an export; it is null until the first one, and it is
     * also handed to WaveGenTask.
     */
    String fileName;

    private GraphicalView timeChartView, spectrumChartView;
    private XYMultipleSeriesDataset timeDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesRenderer timeRenderer = new XYMultipleSeriesRenderer();
    private XYMultipleSeriesDataset spectrumDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesRenderer spectrumRenderer = new XYMultipleSeriesRenderer();
    LinearLayout llChart, llChartDft;

    /**
     * There is one Handler per background task; each acts only on messages whose arg1 matches that
     * task's AM type, with the outcome in arg2 or the data in obj.
     */
    Handler waveDataHandler, saveDftHandler, saveInputHandler;

    //activity request codes
    final int requestSaveInput = 1000, requestSaveDft = 1001, requestSettings = 1002;
    /**
     * pendingState defers generation to onResume: stateGenerate asks for one run, and stateIdle
     * means nothing is due.
     */
    final int stateIdle = 3000;
    final int stateGenerate = 3001;
    int pendingState;


    public void initViews() {
        btnSetting = findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(this);

        tvInfo = findViewById(R.id.tv_info);

        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);

        btnChart = findViewById(R.id.btn_chart);
        btnChart.setOnClickListener(this);

        btnChartDft = findViewById(R.id.btn_chart_dft);
        btnChartDft.setOnClickListener(this);

        btnSaveDft = findViewById(R.id.btn_save_dft);
        btnSaveDft.setOnClickListener(this);

        btnSaveInput = findViewById(R.id.btn_save_input);
        btnSaveInput.setOnClickListener(this);

        llChart = findViewById(R.id.ll_chart);
        llChartDft = findViewById(R.id.ll_chart_dft);
    }

    /**
     * Both save methods keep the name in fileName, show the progress bar and run a task that gets
     * the current settings and waveData; the bar is hidden again in the matching done callback.
     */
    public void saveDftCsv(String filename) {
        this.fileName = filename;

        progressBar.setVisibility(View.VISIBLE);
        WaveCsvTask st = new WaveCsvTask(context, this, saveDftHandler, fileName, amSettings, waveData);
        st.execute("");

    }

    public void saveInputCsv(String filename) {
        this.fileName = filename;

        progressBar.setVisibility(View.VISIBLE);
        WaveCsvExportTask st = new WaveCsvExportTask(context, this, saveInputHandler, fileName, amSettings, waveData);
        st.execute("");

    }

    /**
     * A result of 0 means the file was written; any other value shows the error message.
     */
    public void onSaveInputDone(int res) {
        progressBar.setVisibility(View.GONE);
        if (res == 0) {
            DialogHelper.showMessageDialog(context, "Message", "Done");
        } else {
            DialogHelper.showMessageDialog(context, "Message", "Error in generating CSV file!");
        }
    }

    /**
     * Replaces waveData with the WaveSpectrum carried in msg.obj, then rebuilds both charts from
     * it.
     */
    public void onWaveDataReady(@NonNull Message msg) {
        progressBar.setVisibility(View.GONE);
        waveData = (WaveSpectrum) msg.obj;

        updateTimeChart();
        updateSpectrumChart();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or missing extras, as when the settings screen is left without
        // returning data, keep the old settings and skip regeneration.
        if (requestCode == requestSettings) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            amSettings = bundle.getParcelable("am_setting");

            // Generation is not started here; it runs in onResume, which follows this callback.
            // The old chart views are dropped so the next update builds new ones instead of
            // repainting views built from the previous data.
            pendingState = stateGenerate;

            clearCharts();
        } else {
            // Any other request comes from the file chooser. An absent or empty FILENAME extra
            // saves nothing, and the request code picks which data set is exported.
            if (data == null) return;
            String filename = data.getStringExtra("FILENAME");
            if (filename == null) filename = "";

            switch (requestCode) {
                case requestSaveDft:
                    if (!filename.equals("")) {
                        saveDftCsv(filename);
                    }
                    break;
                case requestSaveInput:
                    if (!filename.equals("")) {
                        saveInputCsv(filename);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnSetting) {
            openSettings();
        }
        if (view == btnChart) {
            showTimeChart();
        }
        if (view == btnChartDft) {
            showSpectrumChart();
        }
        if (view == btnSaveDft) {
            chooseDftFile();
        }

        if (view == btnSaveInput) {
            chooseInputFile();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_am);

        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The caller receives RESULT_CANCELED unless another result is set later.
        setResult(RESULT_CANCELED);
        initViews();
        setTitle("AM generator");
        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setTitle("AM generator");
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        app = (Myapp) getApplication();
        // The activity starts from the default settings, and waveData is built from them so it is
        // non-null before the first generation result arrives.
        amSettings = new AMData();

        waveData = new WaveSpectrum(amSettings);

        saveInputHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.arg1) {
                    case WaveCsvExportTask.TYPE_AM:
                        onSaveInputDone(msg.arg2);
                        break;
                }
            }
        };


        saveDftHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.arg1) {
                    case WaveCsvTask.TYPE_AM:
                        onSaveDftDone(msg.arg2);
                        break;
                }
            }
        };

        //get message from AM generator
        waveDataHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.arg1) {
                    case WaveGenTask.TYPE_AM:
                        onWaveDataReady(msg);
                        break;
                }
            }
        };

        // This requests the first generation, which starts in onResume after the handlers above
        // exist.
        pendingState = stateGenerate;
        refreshInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshInfo();
        // The state is reset before starting, so later resumes, such as returning from the file
        // chooser, do not generate again.
        if (pendingState == stateGenerate) {
            pendingState = stateIdle;
            startGenerate();
        }
    }

    public void onSaveDftDone(int res) {
        progressBar.setVisibility(View.GONE);
        if (res == 0) {
            DialogHelper.showMessageDialog(context, "Message", "Done");
        } else {
            DialogHelper.showMessageDialog(context, "Message", "Error in generating CSV file!");
        }
    }


    public void startGenerate() {
        progressBar.setVisibility(View.VISIBLE);
        WaveGenTask st = new WaveGenTask(context, this, waveDataHandler, fileName, amSettings);
        st.execute("");
    }


    /**
     * Both show methods pass true as the last argument, while updateTimeChart and
     * updateSpectrumChart pass false and embed the resulting dataset instead.
     */
    public void showTimeChart() {
        new ChartLauncher().show(context, this, "AM wave", "Voltage", waveData.values, true);
    }

    public void showSpectrumChart() {
        new ChartBuilder().configure(context, this, "Frequency spectrum of AM wave", "Magnitude", waveData.points, true);
    }


    public void chooseDftFile() {
        // Export is refused when the sample rate is below twice the carrier; with fc = 100, the
        // message asks for more than 200 Hz.
        if (!amSettings.isSampleRateValid()) {
            String s = "The fs must be larger than " + 2 * amSettings.getCarrierFreq() + " Hz";
            DialogHelper.showMessageDialog(context, "Message", s);
            return;
        }
        // The chooser request is the same for both exports. Only the request code differs, and in
        // onActivityResult it decides which CSV is written.
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        bundle.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        bundle.putInt("FLAG", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestSaveDft);
    }

    public void chooseInputFile() {
        if (!amSettings.isSampleRateValid()) {
            String s = "The fs must be larger than " + 2 * amSettings.getCarrierFreq() + " Hz";
            DialogHelper.showMessageDialog(context, "Message", s);
            return;
        }
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        bundle.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        bundle.putInt("FLAG", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestSaveInput);
    }

    public void openSettings() {
        Bundle bundle = new Bundle();
        // The key am_setting must match the one read back in onActivityResult.
        bundle.putParcelable("am_setting", amSettings);
        Intent intent = new Intent(context, Activity_gen_am_setting.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestSettings);
    }

    public void updateSpectrumChart() {
        ChartBuilder cgs = new ChartBuilder();

        // The builder fills its own dataset and renderer, which are kept in the fields. The first
        // call creates the view from them and attaches it; later calls only repaint the existing
        // view, which was created from the dataset and renderer held at that time.
        cgs.configure(context, this, "", "Magnitude", waveData.points, false);
        spectrumDataset = cgs.dataset;
        spectrumRenderer = cgs.renderer;

        if (spectrumChartView == null) {
            spectrumChartView = ChartFactory.getLineChartView(context, spectrumDataset, spectrumRenderer);
            llChartDft.addView(spectrumChartView);
            spectrumChartView.repaint();
        } else {
            spectrumChartView.repaint();
        }
    }

    public void updateTimeChart() {
        ChartLauncher cgt = new ChartLauncher();
        cgt.show(context, this, "", "Voltage", waveData.values, false);
        timeDataset = cgt.dataset;
        timeRenderer = cgt.renderer;

        // The time chart follows the same pattern: a view is created and attached only while
        // timeChartView is null.
        if (timeChartView == null) {
            timeChartView = ChartFactory.getLineChartView(context, timeDataset, timeRenderer);
            llChart.addView(timeChartView);
            timeChartView.repaint();
        } else {
            timeChartView.repaint();
        }
    }

    public void clearCharts() {
        // Each view is removed only if it exists, and nulling both makes the next update create
        // and attach new views.
        if (spectrumChartView != null) llChartDft.removeView(spectrumChartView);
        if (timeChartView != null) llChart.removeView(timeChartView);
        timeChartView = null;
        spectrumChartView = null;
    }

    /**
     * This runs in onCreate and on every resume, so the text shows the settings returned from the
     * settings screen.
     */
    public void refreshInfo() {
        tvInfo.setText(amSettings.getSettingsText());
    }
}
