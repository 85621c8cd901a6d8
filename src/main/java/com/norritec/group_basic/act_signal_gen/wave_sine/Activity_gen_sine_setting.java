/*
 * Edits a sine-signal setting and hands it back to the screen that started this one. A SineData is
 * taken from the launching intent's "sine_setting" extra, or the default one is built, and the
 * user can change the fundamental frequency, sampling frequency, sample count and harmonic list.
 * Each edit goes through a dialog whose ResultListener callback calls a setter or list method.
 * That method changes the shared sineData and then refreshes the buttons through refreshDisplay or
 * the list through adapter.notifyDataSetChanged. Choosing Done returns the edited object under the
 * same key with RESULT_OK.
 */
package com.norritec.group_basic.act_signal_gen.wave_sine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_signal_gen.signal_common.HarmonicsData;

import java.util.Locale;

import app.calc.DeviceUtils;
import app.dialog.ConfirmDialog;
import app.dialog.IntInputDialog;
import app.dialog.ResultListener;
import app.plot.HarmonicsDialog;
import app.pelsalix.SineHarmonicAdapter;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_gen_sine_setting extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    final String tag = "EECAL";
    ListView harmonicsList; //display harmonic list
    /**
     * Built on the same sineData instance that this screen edits, so list changes appear only
     * after notifyDataSetChanged is called on it.
     */
    SineHarmonicAdapter adapter;

    //config setting
    TextView foText, fsText, samplesText; //frequency, fs, number of samples
    TextView resolutionText;//frequency resolution = fs/n

    //data setting
    Button freqButton, fsButton, samplesButton;
    //variable
    SineData sineData;

    /**
     * Must run after setContentView and before refreshDisplay, because refreshDisplay writes into
     * the buttons looked up here.
     */
    public void initViews() {
        fsButton = findViewById(R.id.btn_fs);
        fsButton.setOnClickListener(this);
        freqButton = findViewById(R.id.btn_freq);
        freqButton.setOnClickListener(this);
        samplesButton = findViewById(R.id.btn_n_sample);
        samplesButton.setOnClickListener(this);
        harmonicsList = findViewById(R.id.lv_harmonics);
        resolutionText = findViewById(R.id.tv_freq_resolution);
        foText = findViewById(R.id.tv_fo);
        fsText = findViewById(R.id.tv_fs);
        samplesText = findViewById(R.id.tv_samples);

        foText.setText(getString(R.string.frequency) + ", fo");
        fsText.setText(getString(R.string.sampling_frequency) + ", fs");
        samplesText.setText(getString(R.string.number_of_samples));
    }

    /**
     * Adds a harmonic that the add dialog has built. In locked mode a refused add shows the limit
     * message and returns before the list is refreshed. Otherwise the list view is redrawn.
     */
    public void onHarmonicAdded(HarmonicsData h) {
        boolean ok;
        ok = sineData.addHarmonic(app, h);
        if (DeviceUtils.isLocked(app)) {
            if (!ok) {
                // The limit shown in the message comes from the same DeviceUtils.getModeC value
                // that addHarmonic checks.
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), String.format(getString(R.string.lite_sine_harmonic_limit), DeviceUtils.getModeC(app)));
                return;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The dialog result arrives later through the listener, and the new entry is read with
     * buildData only when the result is resultOk.
     */
    public void showAddHarmonicDialog() {
        HarmonicsDialog dialog = new HarmonicsDialog();
        // Unlike the edit dialog, no existing entry is passed and the index is -1.
        dialog.init(context, this, getString(R.string.add), null, -1, sineData);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int result) {
                if (result == HarmonicsDialog.resultOk) {
                    HarmonicsData h = dialog.buildData();
                    onHarmonicAdded(h);
                }
            }
        });

    }

    public void confirmDeleteHarmonic(int index) {
        // Row 0 can never be removed, so a long press on it only shows a toast and no confirmation
        // dialog.
        if (index == 0) {
            Toast.makeText(context, getString(R.string.fo_cannot_be_deleted), Toast.LENGTH_SHORT).show();
            return;
        }

        HarmonicsData h = (HarmonicsData) sineData.harmonics.get(index);
        // The confirmation text shows the entry that would be deleted, formatted by
        // HarmonicsData.format.
        String str = getString(R.string.ask_delete_item) + "\r\n\r\n" + h.format(context);
        ConfirmDialog cdialog = new ConfirmDialog();
        cdialog.init(context, this, getString(R.string.MESSAGE), str, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        cdialog.showDialog();
        cdialog.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int result) {
                if (result == ConfirmDialog.RESULT_YES) {
                    // Runs only after the user answers yes. The index was captured when the long
                    // press happened.
                    deleteHarmonic(index);
                }
            }
        });
    }

    public void deleteHarmonic(int index) {
        sineData.harmonics.remove(index);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by object identity against the fields set in initViews.
        if (v == freqButton) {
            showFundamentalDialog();
        }
        if (v == fsButton) {
            showSamplingFreqDialog();
        }
        if (v == samplesButton) {
            showNumSamplesDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_sine_setting);

        // ===== Lock to portrait unless the value is at least 7.0 =====
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Set first, so leaving by Back returns RESULT_CANCELED and the caller's setting stays as
        // it was. Only onDoneClicked replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
        initViews();
        setTitle(getString(R.string.sine_wave_setting));

        // ===== Toolbar =====
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.sine_wave_setting);

        // ===== Edge-to-Edge =====
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // ===== Get app instance =====
        app = (Myapp) getApplication();


        // The default object is used only when the intent has no extras. When extras exist, it is
        // replaced by the parcel stored under "sine_setting".
        sineData = new SineData();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sineData = bundle.getParcelable("sine_setting");
        }

        adapter = new SineHarmonicAdapter(context, sineData);
        harmonicsList.setAdapter(adapter);

        harmonicsList.setOnItemClickListener((parent, view, position, id) -> showEditHarmonicDialog(position));

        // Returning true consumes the long press, so it does not also fire the item click that
        // opens the edit dialog.
        harmonicsList.setOnItemLongClickListener((parent, view, position, id) -> {
            confirmDeleteHarmonic(position);
            return true;
        });

        refreshDisplay();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_setting_sine, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_add) {
            showAddHarmonicDialog();
            return true;
        }

        // Done is the only path that returns data to the caller.
        if (id == R.id.menu_done) {
            onDoneClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes again on resume so the buttons and the resolution text match sineData after
        // the screen comes back to the front.
        refreshDisplay();
    }

    public void showEditHarmonicDialog(int index) {
        HarmonicsData h;
        // The existing entry and its position are given to the dialog so that the edited result
        // can replace it in place.
        h = (HarmonicsData) sineData.harmonics.get(index);
        HarmonicsDialog dialog = new HarmonicsDialog();
        dialog.init(context, this, getString(R.string.edit), h, index, sineData);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int result) {
                if (result == HarmonicsDialog.resultOk) {
                    HarmonicsData h = dialog.buildData();
                    updateHarmonic(h, index);
                }
            }
        });

    }

    public void updateHarmonic(HarmonicsData h, int index) {
        // set keeps the entry at the same position, so row order and the protected row 0 stay
        // unchanged.
        sineData.harmonics.set(index, h);
        adapter.notifyDataSetChanged();
    }

    public void showFundamentalDialog() {
        IntInputDialog dialog = new IntInputDialog();
        // The dialog is prefilled with the current value. The new value is applied only on
        // resultOk.
        dialog.setup(context, this, getString(R.string.fundamental_frequency) + " , fo (Hz)", sineData.fundamentalFreq);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int result) {
                if (result == IntInputDialog.resultOk) {
                    setFundamentalFreq(dialog.readValue());
                }
            }
        });
    }

    public void showSamplingFreqDialog() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, getString(R.string.sampling_frequency) + " , fs (Hz)", sineData.samplingFreq);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int result) {
                if (result == IntInputDialog.resultOk) {
                    setSamplingFreq(dialog.readValue());
                }
            }
        });
    }

    public void showNumSamplesDialog() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, getString(R.string.number_of_samples), sineData.numSamples);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int result) {
                if (result == IntInputDialog.resultOk) {
                    setNumSamples(dialog.readValue());
                }
            }
        });
    }

    public void onDoneClicked() {
        // Logs the harmonic equation, for example "y = 0.5000 x 1fo +…".
        Logger.log(tag, "on_menu_done: " + sineData.getEquationText());
        Bundle bundle = new Bundle();
        // Uses the same key that onCreate reads, so the caller gets the result back in the same
        // shape it sent.
        bundle.putParcelable("sine_setting", sineData);
        Intent i = new Intent();
        i.putExtras(bundle);
        setResult(RESULT_OK, i);
        finish();
    }

    public void setFundamentalFreq(int freq) {
        sineData.fundamentalFreq = freq;
        refreshDisplay();
    }

    public void setSamplingFreq(int freq) {
        sineData.samplingFreq = freq;
        refreshDisplay();
    }

    public void setNumSamples(int n) {
        // Zero is refused because the resolution is fs/n. Any other value is stored and shown.
        if (n == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.number_of_samples_cannot_be_0));
        } else {
            sineData.numSamples = n;
            refreshDisplay();
        }
    }

    /**
     * With the defaults the buttons read "6000 Hz", "400 Hz" and "256", and the resolution is
     * 6000/256 = 23.4375, shown as 23.4 Hz in the default locale's format.
     */
    public void refreshDisplay() {
        //buttons
        fsButton.setText(String.format(Locale.getDefault(), "%d Hz", sineData.samplingFreq));
        freqButton.setText(String.format(Locale.getDefault(), "%d Hz", sineData.fundamentalFreq));
        samplesButton.setText(String.format(Locale.getDefault(), "%d", sineData.numSamples));

        //resolution
        resolutionText.setText(sineData.getResolutionText(context));
    }


}
