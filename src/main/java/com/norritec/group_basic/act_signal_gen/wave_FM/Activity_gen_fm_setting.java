/*
 * Edits an FM signal setting held in one FMData object: message frequency, carrier frequency,
 * sampling frequency, sample count and modulation index. onCreate starts from a new FMData and
 * replaces it with the parcel under "fm_setting" when the intent has extras. Each button opens a
 * numeric dialog whose confirmed value goes straight into that object, then refreshLabels redraws
 * the captions. The done item returns the object under the same key with RESULT_OK.
 * Activity_gen_fm reads it back, marks its state pending and clears its charts, so the wave is
 * recomputed in its onResume.
 */
package com.norritec.group_basic.act_signal_gen.wave_FM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.Locale;

import app.dialog.DoubleInputDialog;
import app.dialog.IntInputDialog;
import app.dialog.ResultListener;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;

public class Activity_gen_fm_setting extends MyLangCompat implements View.OnClickListener {
    /**
     * Holds this activity itself, passed as the context to dialogs and message boxes.
     */
    Context context = this;
    final String tag = "EECAL";
    Myapp app;

    Button freqButton, carrierButton, fsButton, sampleCountButton, modIndexButton;
    TextView resolutionText;
    /**
     * The single object all edits change and finishWithResult returns; it is created or
     * unparcelled in onCreate before any label is drawn.
     */
    FMData setting;

    /**
     * Must follow setContentView; each button reports to onClick, which dispatches by comparing
     * view identity with these fields.
     */
    public void initViews() {
        freqButton = (Button) findViewById(R.id.btn_fm);
        freqButton.setOnClickListener(this);
        carrierButton = (Button) findViewById(R.id.btn_fc);
        carrierButton.setOnClickListener(this);
        fsButton = (Button) findViewById(R.id.btn_fs);
        fsButton.setOnClickListener(this);
        sampleCountButton = (Button) findViewById(R.id.btn_n_sample);
        sampleCountButton.setOnClickListener(this);
        resolutionText = (TextView) findViewById(R.id.tv_freq_resolution);
        modIndexButton = (Button) findViewById(R.id.btn_mi);
        modIndexButton.setOnClickListener(this);
    }


    /**
     * Pre-fills the dialog with the current carrier frequency; only a resultOk callback writes the
     * new integer and refreshes.
     */
    public void editCarrierFreq() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Carrier frequency , fc (Hz)", setting.carrierFreq);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String content, int id) {
                if (id == IntInputDialog.resultOk) {
                    int lx = dialog.readValue();
                    setting.carrierFreq = lx;
                    refreshLabels();
                }
            }
        });
    }

    /**
     * Same flow as the carrier frequency, applied to the modulating frequency.
     */
    public void editMessageFreq() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Message frequency , fm (Hz)", setting.modulatingFreq);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String content, int id) {
                if (id == IntInputDialog.resultOk) {
                    int lx = dialog.readValue();
                    setting.modulatingFreq = lx;
                    refreshLabels();
                }
            }
        });
    }

    /**
     * The sampling frequency entered here is what Activity_gen_fm checks with isSamplingValid
     * before any CSV export.
     */
    public void editSampleFreq() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Sample frequency , fs (Hz)", setting.samplingFreq);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String content, int id) {
                if (id == IntInputDialog.resultOk) {
                    int lx = dialog.readValue();
                    setting.samplingFreq = lx;
                    refreshLabels();
                }
            }
        });
    }

    /**
     * The modulation index is a double, so it uses DoubleInputDialog with show, getValue and
     * RESULT_OK.
     */
    public void editModIndex() {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, "Modulation index", setting.modulationIndex);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String content, int id) {
                if (id == DoubleInputDialog.RESULT_OK) {
                    double lx = dialog.getValue();
                    setting.modulationIndex = lx;
                    refreshLabels();
                }
            }
        });
    }

    /**
     * A view that matches none of the bound buttons falls through every check and does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == fsButton) {
            editSampleFreq();
        }
        if (v == sampleCountButton) {
            editSampleCount();
        }
        if (v == freqButton) {
            editMessageFreq();
        }
        if (v == carrierButton) {
            editCarrierFreq();
        }
        if (v == modIndexButton) {
            editModIndex();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean api_level_gt_7;
        Toolbar toolbar;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_fm_setting);
        // Versions below 7.0, as reported by AndroidVersion.getVersion, are kept in portrait
        // orientation.
        api_level_gt_7 = (AndroidVersion.getVersion(this) >= 7.0f);
        if (!api_level_gt_7) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Leaving by any route except the done item gives the caller RESULT_CANCELED, and
        // Activity_gen_fm then keeps its old setting.
        this.setResult(Activity.RESULT_CANCELED);
        initViews();
        setTitle("FM setting");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("FM setting");

        EdgeToEdgeHelper.setupEdgeToEdge(this);
        app = (Myapp) getApplication();

        setting = new FMData();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The caller's parcel replaces the default, so editing starts from the values the FM
            // screen is using.
            setting = extras.getParcelable("fm_setting");
        }

        refreshLabels();
    }


    /**
     * Reuses the AM settings menu resource, which supplies the menu_done item handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_setting_am, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The only path that sends the edited setting back.
            case R.id.menu_done:
                finishWithResult();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshLabels();
    }

    /**
     * Routes the value through setSampleCount so that a zero count is refused.
     */
    public void editSampleCount() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Number of samples", setting.sampleCount);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String content, int id) {
                if (id == IntInputDialog.resultOk) {
                    int value = dialog.readValue();
                    setSampleCount(value);
                }
            }
        });

    }

    /**
     * The key "fm_setting" is the one Activity_gen_fm reads in onActivityResult; setResult must
     * precede finish.
     */
    public void finishWithResult() {
        Bundle conData = new Bundle();
        conData.putParcelable("fm_setting", setting);

        Intent intent = new Intent();
        intent.putExtras(conData);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only zero is refused. N = 0 shows a message and keeps the previous count; any other integer,
     * e.g. 2048, is stored and the labels are redrawn.
     */
    public void setSampleCount(int N) {
        if (N == 0) {
            DialogHelper.showMessageDialog(context, "Message", "Number of samples cannot be 0");
            return;
        }
        setting.sampleCount = N;
        refreshLabels();
    }

    public void refreshLabels() {

        freqButton.setText("Freq\n" + setting.modulatingFreq + " Hz");
        carrierButton.setText("Freq\n" + setting.carrierFreq + " Hz");
        fsButton.setText(String.format(Locale.getDefault(), "%d Hz", setting.samplingFreq));
        sampleCountButton.setText(String.format(Locale.getDefault(), "%d", setting.sampleCount));
        // The resolution text is rebuilt from the setting on each call, so edits to fs or the
        // sample count show at once.
        resolutionText.setText(setting.getResolutionText());

        // The index is shown to three decimals in the default locale, e.g. 5 becomes "5.000".
        modIndexButton.setText(String.format(Locale.getDefault(), "%.3f", setting.modulationIndex));
    }
}
