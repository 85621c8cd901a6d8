/*
 * Computes the total gain and noise figure of a chain of amplifier stages. The stages list holds
 * NoiseStage objects. The spinner sets its length through setStageCount, and a tap on a row opens
 * NoiseStageDialog via editStage, whose accepted result reaches updateStage. After each change,
 * refresh_cascade_info gets the totals from NoiseStage.cascadeTotal, which sums the gains in dB
 * and applies the Friis formula. The StageAdapter is then notified so the rows redraw.
 */
package com.norritec.group_basic.act_cascade_noise_figure;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ResultListener;
import noise.NoiseStageDialog;
import noise.StageAdapter;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_cascade_noise_figure extends MyLangCompat implements View.OnClickListener {
    final String logTag = "EECAL";
    Context context = this;

    Spinner spinner_amp;
    ListView lv;
    TextView tv_info;
    /**
     * The adapter is built on this raw list of NoiseStage. Stages are added and removed here, and
     * each change is then announced with notifyDataSetChanged.
     */
    List stages = new ArrayList<>();
    StageAdapter stageAdapter;

    public void findViews() {
        spinner_amp = findViewById(R.id.spinner_amp);
        lv = findViewById(R.id.lv);
        tv_info = findViewById(R.id.tv_info);
    }


    @Override
    public void onClick(View v) {

    }

    // Update one stage from dialog result, then refresh the cascade summary.
    public void updateStage(int pos, double gain_db, double noise_figure_db) {
        NoiseStage stage = (NoiseStage) stages.get(pos);
        stage.gainDb = gain_db;
        stage.noiseFigureDb = noise_figure_db;
        // The stage was changed in place, so set stores the same object again.
        stages.set(pos, stage);

        refresh_cascade_info();
        stageAdapter.notifyDataSetChanged();
    }

    // Open one stage dialog, then copy accepted gain and noise figure back to the list.
    public void editStage(int pos) {
        Logger.log(logTag, "listitem_click: pos=" + pos);
        NoiseStage stage = (NoiseStage) stages.get(pos);
        // Titles count from 1, so row 0 gets the suffix 1.
        String title = getString(R.string.stage) + (pos + 1);
        NoiseStageDialog dialog = new NoiseStageDialog();
        dialog.setup(context, this, title, stage.gainDb, stage.noiseFigureDb);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int result_value) {
                // Only an OK result writes back. pos is captured, so the edit goes to the row that
                // was tapped.
                if (result_value == NoiseStageDialog.RESULT_OK) {
                    updateStage(pos, dialog.getGain(), dialog.getNoiseFigure());
                }
            }
        });
    }

    // Resize the stage list to the selected count and refresh totals.
    public void setStageCount(int count_pos) {
        int size = stages.size();
        // stageCountFor adds two, so position 0 means two stages and the count never drops below
        // two. cascadeTotal therefore always gets at least one stage.
        int target = NoiseStage.stageCountFor(count_pos);

        // Growing appends default stages (10 dB gain, 3 dB noise figure), and shrinking drops
        // stages from the end, so edits to earlier stages survive. Example: with two stages,
        // position 2 targets four and appends two.
        if (target > size) {
            for (; ; ) {
                stages.add(new NoiseStage());
                if (stages.size() == target) {
                    break;
                }
            }
        } else if (target < size) {
            for (; ; ) {
                int r = stages.size();
                stages.remove(r - 1);
                if (stages.size() == target) {
                    break;
                }
            }
        }
        refresh_cascade_info();
        stageAdapter.notifyDataSetChanged();
    }

    // Recompute cascade gain and noise figure whenever one stage changes.
    public void refresh_cascade_info() {
        // Example with two default stages: the gains add to 20.0 dB. The first stage's linear
        // factor of 1.995 plus (1.995 − 1)/10 for the second gives 2.095, shown as 3.21 dB.
        NoiseStage total = NoiseStage.cascadeTotal(stages);
        tv_info.setText(total.summaryText());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cascade_noise_figure);

        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        findViews();
        setTitle(getString(R.string.cascade_amp));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.cascade_amp);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        spinner_amp.setSelection(0);

        // Two stages match spinner position 0, so the list agrees with the spinner before any
        // selection event.
        stages.add(new NoiseStage());
        stages.add(new NoiseStage());

        stageAdapter = new StageAdapter(context, stages);
        lv.setAdapter(stageAdapter);

        // The summary is filled once here, before the listeners exist.
        refresh_cascade_info();

        spinner_amp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.log(logTag, "onItemSelected: pos=" + position);
                setStageCount(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editStage(position);
            }
        });
    }
}
