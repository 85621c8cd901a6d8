/*
 * Edits an AM signal setting held in one AMData object. onCreate starts from a new AMData and
 * replaces it with the parcel under "am_setting" when the launching intent has extras. Each button
 * opens a numeric dialog, and a confirmed value is written straight into that object before
 * refreshLabels redraws every caption and the resolution line. The result starts as
 * RESULT_CANCELED, so only the menu's done item returns the edited object, under the same key,
 * with RESULT_OK.
 */
package com.norritec.group_basic.act_signal_gen.wave_AM;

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

public class Activity_gen_am_setting extends MyLangCompat implements View.OnClickListener {
    /**
     * Holds this activity itself; it is the context passed to every dialog and message box.
     */
    Context context = this;
    final String tag = "EECAL";
    Myapp app;

    Button fmButton, amButton, fcButton, acButton, fsButton, sampleCountButton;
    TextView resolutionText;
    /**
     * The one object every edit writes into and finishWithResult sends back; it must be set in
     * onCreate before any label or dialog reads it.
     */
    AMData setting;

    /**
     * Must run after setContentView so the lookups find the inflated views; registering this
     * activity as listener makes onClick pick the action by comparing the clicked view with these
     * fields.
     */
    public void initViews() {
        fmButton = (Button) findViewById(R.id.btn_fm);
        fmButton.setOnClickListener(this);
        amButton = (Button) findViewById(R.id.btn_Am);
        amButton.setOnClickListener(this);
        fcButton = (Button) findViewById(R.id.btn_fc);
        fcButton.setOnClickListener(this);
        acButton = (Button) findViewById(R.id.btn_Ac);
        acButton.setOnClickListener(this);
        fsButton = (Button) findViewById(R.id.btn_fs);
        fsButton.setOnClickListener(this);
        sampleCountButton = (Button) findViewById(R.id.btn_n_sample);
        sampleCountButton.setOnClickListener(this);
        resolutionText = (TextView) findViewById(R.id.tv_freq_resolution);
    }

    /**
     * The dialog opens pre-filled with the current carrier amplitude; only a RESULT_OK callback
     * stores the typed value, and any other id leaves the setting untouched.
     */
    public void editCarrierAmplitude() {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, "Carrier amplitude (V)", setting.carrierAmplitude);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String content, int id) {
                if (id == DoubleInputDialog.RESULT_OK) {
                    double value = dialog.getValue();
                    setting.carrierAmplitude = value;
                    refreshLabels();
                }
            }
        });
    }

    /**
     * Same flow as the carrier amplitude, but for the message amplitude field.
     */
    public void editMessageAmplitude() {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, "Message amplitude (V)", setting.modulationAmplitude);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String content, int id) {
                if (id == DoubleInputDialog.RESULT_OK) {
                    double value = dialog.getValue();
                    setting.modulationAmplitude = value;
                    refreshLabels();
                }
            }
        });
    }

    /**
     * Integer fields use IntInputDialog, whose calls differ from the double dialog: showDialog,
     * readValue and the resultOk constant.
     */
    public void editCarrierFreq() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Carrier frequency , fc (Hz)", setting.carrierFreq);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String content, int id) {
                if (id == IntInputDialog.resultOk) {
                    int value = dialog.readValue();
                    setting.carrierFreq = value;
                    refreshLabels();
                }
            }
        });
    }

    public void editMessageFreq() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Message frequency , fm (Hz)", setting.modulationFreq);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String content, int id) {
                if (id == IntInputDialog.resultOk) {
                    int value = dialog.readValue();
                    setting.modulationFreq = value;
                    refreshLabels();
                }
            }
        });
    }


    /**
     * Each check compares object identity with a stored button, so a view not bound in initViews
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == fsButton) {
            editSampleFreq();
        }
        if (v == sampleCountButton) {
            editSampleCount();
        }
        if (v == fmButton) {
            editMessageFreq();
        }
        if (v == fcButton) {
            editCarrierFreq();
        }
        if (v == amButton) {
            editMessageAmplitude();
        }
        if (v == acButton) {
            editCarrierAmplitude();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean api_level_gt_7;
        Toolbar toolbar;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_am_setting);
        // Versions below 7.0, as reported by AndroidVersion.getVersion, are locked to portrait;
        // newer ones may rotate.
        api_level_gt_7 = (AndroidVersion.getVersion(this) >= 7.0f);
        if (!api_level_gt_7) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Pressing back, or any exit other than the done item, hands the caller RESULT_CANCELED
        // with no data.
        this.setResult(Activity.RESULT_CANCELED);
        // initViews must come before refreshLabels, which writes into these buttons.
        initViews();
        setTitle("AM setting");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("AM setting");
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        app = (Myapp) getApplication();

        setting = new AMData();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The incoming parcel replaces the default, so the caller's current values are what
            // the user edits.
            setting = extras.getParcelable("am_setting");
        }

        refreshLabels();
    }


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
            // Done is the only path that returns the edited setting to the caller.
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
        // Captions are rebuilt from the setting on every resume, so they always show its current
        // values.
        refreshLabels();
    }

    public void editSampleFreq() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Sample frequency , fs (Hz)", setting.sampleRate);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String content, int id) {
                if (id == IntInputDialog.resultOk) {
                    int value = dialog.readValue();
                    setting.sampleRate = value;
                    refreshLabels();
                }
            }
        });

    }

    /**
     * The typed count goes through setSampleCount rather than straight into the setting, so the
     * zero check applies.
     */
    public void editSampleCount() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "Number of samples", setting.sampleCount);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String content, int id) {
                if (id == IntInputDialog.resultOk) {
                    int N = dialog.readValue();
                    setSampleCount(N);
                }
            }
        });
    }

    /**
     * The key must match the one onCreate reads; setResult has to come before finish for the
     * caller to receive the data.
     */
    public void finishWithResult() {
        Bundle conData = new Bundle();
        conData.putParcelable("am_setting", setting);

        Intent intent = new Intent();
        intent.putExtras(conData);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only zero is refused. For example, N = 0 shows a message and keeps the old count, while N =
     * 1024 is stored and the labels are redrawn.
     */
    public void setSampleCount(int N) {
        if (N == 0) {
            DialogHelper.showMessageDialog(context, "Message", "Number of samples cannot be 0");
            return;
        }
        setting.sampleCount = N;
        refreshLabels();
    }

    /**
     * Amplitudes are formatted to three decimals in the default locale, so 1.5 shows as "1.500",
     * or "1,500" where the comma is the decimal mark. Frequencies are appended as whole numbers
     * with " Hz". The resolution text is asked of the setting on every call, so it follows edits
     * to fs and the sample count.
     */
    public void refreshLabels() {
        String szf = String.format(Locale.getDefault(), "%.3f", setting.modulationAmplitude);
        amButton.setText("Amplitude\n" + szf);
        fmButton.setText("Freq\n" + setting.modulationFreq + " Hz");

        szf = String.format(Locale.getDefault(), "%.3f", setting.carrierAmplitude);
        acButton.setText("Amplitude\n" + szf);
        fcButton.setText("Freq\n" + setting.carrierFreq + " Hz");
        fsButton.setText(String.format(Locale.getDefault(), "%d Hz", setting.sampleRate));
        sampleCountButton.setText(String.format(Locale.getDefault(), "%d", setting.sampleCount));
        resolutionText.setText(setting.getResolutionText());
    }
}
