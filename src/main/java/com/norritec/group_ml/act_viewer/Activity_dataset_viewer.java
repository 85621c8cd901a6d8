/*
 * Shows a dataset one row at a time and lets the user step through it. onCreate reads the dataset
 * choice from the intent extras, builds the dataset with load_dataset and hands it to a
 * DatasetAdapter on the list. All five buttons route through onClick to a move method that changes
 * the shared position field. Each move ends in update_view, which pushes that position to the
 * adapter and refreshes the offset label and input.
 */
package com.norritec.group_ml.act_viewer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.ml.Dataset;
import mlviewer.DatasetAdapter;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

public class Activity_dataset_viewer extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    TextView tvDataset, tvOffset;
    EditText etOffset;
    ImageButton btnBegin, btnPrev, btnNext, btnEnd, btnGo;
    ListView listView;
    /**
     * spinnerPos and datasetType come from the intent extras; spinnerPos selects the dataset
     * within the chosen factory, and -1 means nothing is loaded.
     */
    int spinnerPos = 0, datasetType;
    /**
     * Zero-based index of the row shown; for a non-empty dataset the move methods keep it between
     * 0 and the last row index.
     */
    int position = 0;
    String datasetName = "";
    Dataset dataset;
    DatasetAdapter adapter;

    public void init_views() {
        tvDataset = findViewById(R.id.tv_dataset);
        listView = findViewById(R.id.lv);
        tvOffset = findViewById(R.id.tv_offset);
        etOffset = findViewById(R.id.et_offset);
        btnBegin = findViewById(R.id.btn_begin);
        btnPrev = findViewById(R.id.btn_prev);
        btnNext = findViewById(R.id.btn_next);
        btnEnd = findViewById(R.id.btn_end);
        btnGo = findViewById(R.id.btn_go);

        btnBegin.setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnEnd.setOnClickListener(this);
        btnGo.setOnClickListener(this);
    }

    public void load_dataset() {
        // A value of -1 returns before any factory runs, so dataset keeps whatever value it
        // already had.
        if (spinnerPos == -1) return;

        // datasetType picks the factory: 0 neural, 1 the classifier (k-NN) factory, 2 logistic; any other
        // value leaves dataset null.
        if (datasetType == 0) {
            dataset = new app.dataset.DatasetFactory().neuralDataset(spinnerPos);
        } else if (datasetType == 1) {
            dataset = app.ml.dataset.DatasetView.of(new app.ml.dataset.DatasetFactory().createDataset(spinnerPos));
        } else if (datasetType == 2) {
            dataset = new app.dataset.DatasetFactory().logisticDataset(spinnerPos);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dataset_viewer);
        init_views();
        setTitle(getString(R.string.dataset_viewer));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.dataset_viewer);

        EdgeToEdgeHelper.setupEdgeToEdge(this);


        // With no extras the defaults stay, so neural dataset 0 is loaded; a key missing from a
        // present bundle also reads as 0 through getInt.
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            spinnerPos = b.getInt("spinner_pos");
            datasetName = b.getString("dataset_name");
            datasetType = b.getInt("dataset_type");
        }

        // The dataset must exist before the adapter is built, and the adapter must exist before
        // update_view, which calls adapter.setPosition.
        load_dataset();
        adapter = new DatasetAdapter(context, this, dataset, position);
        listView.setAdapter(adapter);
        show_dataset_name();

        update_view();
    }


    public void move_to_first() {
        position = 0;
        update_view();
    }

    public void move_to_last() {
        position = dataset.getRowCount() - 1;
        update_view();
    }

    public void move_to_next() {
        // At the last row the position stays put, but the view is still refreshed.
        if (position < dataset.getRowCount() - 1) {
            position++;
        }
        update_view();
    }

    public void move_to_previous() {
        if (position > 0) {
            position--;
        }
        update_view();
    }

    // Unparsable input falls back to 0; the result is clamped to the valid range
    public void go_to_entered_offset() {
        // For example, the text "abc" gives row 0, and "500" on a 100-row dataset is clamped to
        // 99.
        int newpos = CommonUtils.parseIntOr(etOffset.getText().toString(), 0);
        if (newpos < 0) newpos = 0;
        if (newpos > dataset.getRowCount() - 1) newpos = dataset.getRowCount() - 1;
        position = newpos;
        update_view();
    }


    public void show_dataset_name() {
        tvDataset.setText(datasetName);
    }

    public void update_view() {
        // The label shows the last index, not the row count: row 3 of a 100-row dataset reads
        // "3/99".
        String strOffset = position + "/" + (dataset.getRowCount() - 1);
        tvOffset.setText(strOffset);
        // Rewriting the input replaces whatever was typed with the position actually used after
        // clamping.
        etOffset.setText("" + position);
        adapter.setPosition(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The checks are separate, but a view can match at most one button, so only one move runs
        // per click.
        if (view == btnBegin) move_to_first();
        if (view == btnPrev) move_to_previous();
        if (view == btnNext) move_to_next();
        if (view == btnEnd) move_to_last();
        if (view == btnGo) go_to_entered_offset();
    }
}
