/*
 * Lets the user edit a multi-tone signal setting that arrives in the launching Intent, and hands
 * it back as the activity result. onCreate reads a MultToneData from the extras or builds the
 * default one, binds its tone list to a ToneListAdapter, and wires taps to editing and long
 * presses to deletion. The action bar menu adds tones or finishes the activity. Every change
 * mutates the shared data object in place, then calls notifyDataSetChanged or updateViews so the
 * list, the fs and sample-count buttons and the resolution line match it.
 */
package com.norritec.group_basic.act_signal_gen.wave_multtone;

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

import java.util.Locale;

import app.calc.DeviceUtils;
import app.dialog.ConfirmDialog;
import app.dialog.IntInputDialog;
import app.dialog.ResultListener;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import app.util.AndroidVersion;
import beltevel.ToneDialog;
import beltevel.ToneListAdapter;

public class Activity_gen_multtone_setting extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    /**
     * Log tag used by onMenuDone.
     */
    final String tag = "EECAL";
    ListView lvHarmonics;
    ToneListAdapter adapter;
    /**
     * The one setting object that all handlers edit. List changes must go through data.tones
     * followed by adapter.notifyDataSetChanged().
     */
    MultToneData data;
    Button btnFs, btnNSample;
    TextView tvFs, tvSamples, tvFreqResolution;

    /**
     * Must run after setContentView and before updateViews, because it looks up the buttons and
     * text views that updateViews writes to. The two labels are set once here, and the values
     * beside them are filled by updateViews.
     */
    public void initViews() {
        btnFs = (Button) findViewById(R.id.btn_fs);
        btnFs.setOnClickListener(this);
        btnNSample = (Button) findViewById(R.id.btn_n_sample);
        btnNSample.setOnClickListener(this);

        lvHarmonics = (ListView) findViewById(R.id.lv_harmonics);
        tvFreqResolution = (TextView) findViewById(R.id.tv_freq_resolution);
        tvFs = (TextView) findViewById(R.id.tv_fs);
        tvSamples = (TextView) findViewById(R.id.tv_samples);
        tvFs.setText(getString(R.string.sampling_frequency) + ", fs");
        tvSamples.setText(getString(R.string.number_of_samples));
    }


    /**
     * Opens a ToneDialog with no tone and index -1 for a new entry, and appends the dialog's tone
     * only when it reports okCode.
     */
    public void showAddDialog() {
        // When DeviceUtils.isLocked reports true, the tone count is capped at
        // DeviceUtils.getModeD. Once the list holds that many, a message showing the cap appears
        // and no dialog opens.
        if (DeviceUtils.isLocked(app)) {
            if (data.tones.size() >= DeviceUtils.getModeD(app)) {
                String msg = String.format(getString(R.string.lite_sine_tone_limit), DeviceUtils.getModeD(app));
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), msg);
                return;
            }
        }
        ToneDialog tone_dialog = new ToneDialog();
        tone_dialog.show3(context, this, getString(R.string.add), null, -1);
        tone_dialog.showDialog();
        tone_dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String text, int code) {
                if (code == ToneDialog.okCode) {
                    addTone(tone_dialog.getToneData());
                }
            }
        });

    }

    /**
     * Appends as given; the cap check lives only in showAddDialog.
     */
    public void addTone(ToneData obj) {
        data.tones.add(obj);
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks before removing the tone at the given list position, and shows that tone's description
     * in the question.
     */
    public void confirmDelete(final int position) {

        // The last remaining tone cannot be removed this way, so the list keeps at least one
        // entry. A toast explains why, and no dialog opens.
        if (data.tones.size() == 1) {
            Toast.makeText(context, getString(R.string.at_least_1_frequency), Toast.LENGTH_SHORT).show();
            return;
        }
        ToneData td = (ToneData) data.tones.get(position);
        String msg = getString(R.string.ask_delete_item) + "\r\n\r\n" + td.getDescription(context);
        ConfirmDialog confirm_dialog = new ConfirmDialog();
        confirm_dialog.init(context, this, getString(R.string.MESSAGE), msg, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        confirm_dialog.showDialog();
        confirm_dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String text, int code) {
                if (code == ConfirmDialog.yesCode) {
                    deleteTone(position);
                }
            }
        });
    }

    /**
     * Removes by index, so later items shift down one before the adapter redraws.
     */
    public void deleteTone(int position) {
        data.tones.remove(position);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        // Matches the two value buttons by identity and opens their input dialogs; clicks from
        // other views do nothing.
        if (v == btnFs) {
            chooseSamplingFrequency();
        }
        if (v == btnNSample) {
            chooseSampleCount();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_multtone_setting);
        // lock to portrait on screens smaller than 7 inches
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The result starts as canceled, so backing out returns nothing. Only onMenuDone replaces
        // it with RESULT_OK and the edited data.
        setResult(RESULT_CANCELED);
        initViews();
        setTitle(getString(R.string.mult_tone_setting));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.mult_tone_setting);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // app must be set before showAddDialog runs, because its lock check reads it.
        app = (Myapp) this.getApplication();

        // The defaults (6000 Hz, 256 samples, tones at 500 Hz and 1000 Hz) stay only when the
        // Intent carries no extras. Otherwise the parcel under "multtone_setting" replaces them.
        data = new MultToneData();
        Bundle bd = this.getIntent().getExtras();
        if (bd != null) {
            data = bd.getParcelable("multtone_setting");
        }


        // Built here, after data has its final value, so the adapter is given the same object the
        // handlers later edit.
        adapter = new ToneListAdapter(context, data);
        lvHarmonics.setAdapter(adapter);
        lvHarmonics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editTone(position);
            }
        });
        lvHarmonics.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDelete(position);
                // Returning true consumes the long press, so the edit click does not also fire.
                return true;
            }
        });
        // First fill of the fs, sample-count and resolution views from data.
        updateViews();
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

        switch (id) {
            case R.id.menu_done:
                onMenuDone();
                return true;
            case R.id.menu_add:
                showAddDialog();
                return true;
            default:
                break;
        }
        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the shown values each time the activity comes back to the foreground.
        updateViews();
    }

    /**
     * Opens a ToneDialog prefilled with the tone at position. On OK, the dialog's tone replaces
     * that same index through updateTone.
     */
    public void editTone(int position) {
        ToneData td = (ToneData) data.tones.get(position);
        ToneDialog tone_dialog = new ToneDialog();
        tone_dialog.show3(context, this, getString(R.string.edit), td, position);
        tone_dialog.showDialog();
        tone_dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String text, int code) {
                if (code == ToneDialog.okCode) {
                    updateTone(tone_dialog.getToneData(), position);
                }
            }
        });
    }

    public void updateTone(ToneData obj, int position) {
        data.tones.set(position, obj);
        adapter.notifyDataSetChanged();
    }


    /**
     * Prompts for fs in Hz, starting from the current value. On OK, the integer read from the
     * dialog is stored as given.
     */
    public void chooseSamplingFrequency() {
        IntInputDialog input_dialog = new IntInputDialog();
        input_dialog.setup(context, this, getString(R.string.sampling_frequency) + " , fs (Hz)", data.sampleRate);
        input_dialog.showDialog();
        input_dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String text, int code) {
                if (code == IntInputDialog.resultOk) {
                    setSamplingFrequency(input_dialog.readValue());
                }
            }
        });
    }

    /**
     * Prompts for the sample count, starting from the current value. setSampleCount decides
     * whether the entered value is kept.
     */
    public void chooseSampleCount() {
        IntInputDialog input_dialog = new IntInputDialog();
        input_dialog.setup(context, this, getString(R.string.number_of_samples), data.sampleCount);
        input_dialog.showDialog();
        input_dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String text, int code) {
                if (code == IntInputDialog.resultOk) {
                    setSampleCount(input_dialog.readValue());
                }
            }
        });
    }

    /**
     * Logs the equation text, then returns data under the same "multtone_setting" key that
     * onCreate reads, and closes the activity.
     */
    public void onMenuDone() {
        Logger.log(tag, "on_menu_done: " + data.getEquationText());

        Bundle bundle = new Bundle();
        bundle.putParcelable("multtone_setting", data);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void setSamplingFrequency(int fs) {
        data.sampleRate = fs;
        updateViews();
    }

    public void setSampleCount(int nsample) {
        // Zero is refused with a message and the old count stays, because the resolution fs / N
        // would otherwise have no finite value.
        if (nsample == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.number_of_samples_cannot_be_0));
            return;
        }
        data.sampleCount = nsample;
        updateViews();
    }

    /**
     * Shows fs, N and the resolution fs / N. With the defaults that is 6000 Hz, 256, and 6000 /
     * 256 = 23.4375, shown to one decimal as 23.4 Hz.
     */
    public void updateViews() {
        btnFs.setText(String.format(Locale.getDefault(), "%d Hz", data.sampleRate));
        btnNSample.setText(String.format(Locale.getDefault(), "%d", data.sampleCount));
        tvFreqResolution.setText(data.getResolutionText(context));
    }
}
