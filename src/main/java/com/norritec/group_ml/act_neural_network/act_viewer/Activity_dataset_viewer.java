/*
 * Lets the user page through a dataset one row at a time. onCreate reads the dataset position and
 * name from the intent, loads the dataset from DatasetFactory, and binds it to a
 * DatasetViewerAdapter. The five buttons move currentIndex, and each move ends in updateView,
 * which refreshes the offset text, the edit field and the adapter's current row.
 */
package com.norritec.group_ml.act_neural_network.act_viewer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.util.ParseUtil;

import com.norritec.group_ml.act_neural_network.dataset.Dataset;
import com.norritec.group_ml.act_neural_network.dataset.DatasetFactory;
import com.norritec.aldador.R;

public class Activity_dataset_viewer extends AppCompatActivity implements View.OnClickListener {
    Context context = this;

    //variable
    int spinnerPos = 0;         //button spinner pos.
    String datasetName = "";
    /**
     * Zero-based index of the row the adapter shows; it begins at row 0.
     */
    int currentIndex = 0;       //current row

    //dataset
    Dataset dataset;

    //ui
    TextView datasetText;
    ListView listView;

    //offset
    TextView offsetText;
    EditText offsetEdit;
    ImageButton beginButton, prevButton, nextButton, endButton, goButton;


    //adapter
    DatasetViewerAdapter adapter;


    public Activity_dataset_viewer() {

    }

    public void initViews() {
        datasetText = (TextView) findViewById(R.id.tv_dataset);
        listView = (ListView) findViewById(R.id.lv);

        offsetText = (TextView) findViewById(R.id.tv_offset);
        offsetEdit = (EditText) findViewById(R.id.et_offset);
        beginButton = (ImageButton) findViewById(R.id.btn_begin);
        prevButton = (ImageButton) findViewById(R.id.btn_prev);
        nextButton = (ImageButton) findViewById(R.id.btn_next);
        endButton = (ImageButton) findViewById(R.id.btn_end);
        goButton = (ImageButton) findViewById(R.id.btn_go);

        beginButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        endButton.setOnClickListener(this);
        goButton.setOnClickListener(this);
    }

    /**
     * Load dataset depending on spinner position
     */
    public void loadDataset() {
        // -1 means no dataset is selected and leaves dataset unset; updateView and the navigation
        // methods read dataset, so they need a loaded one.
        if (spinnerPos == -1) return;
        DatasetFactory df = new DatasetFactory();
        dataset = df.create(spinnerPos);
        if (dataset == null) {
            return;
        }
    }

    public void goToBegin() {
        currentIndex = 0;
        updateView();
    }

    public void goToEnd() {
        // The last row is rowCount - 1, e.g. 3 for a four-row set.
        currentIndex = dataset.getRowCount() - 1;
        updateView();
    }

    public void goNext() {
        // Next and previous stop at the last and first row instead of wrapping, and they still
        // refresh the view.
        if (currentIndex < (dataset.getRowCount() - 1)) {
            currentIndex++;
        }
        updateView();
    }

    public void goPrev() {
        if (currentIndex > 0) currentIndex--;
        updateView();
    }

    public void goToOffset() {
        String t = offsetEdit.getText().toString();
        // The typed text goes through ParseUtil.parseInt, with 0 passed as the default.
        currentIndex = ParseUtil.parseInt(t, 0);
        updateView();
    }

    public void showDatasetName() {
        datasetText.setText(datasetName);
    }

    public void updateView() {
        // Shows the current and last index, e.g. "2/3" for the third of four rows.
        offsetText.setText(currentIndex + "/" + (dataset.getRowCount() - 1));
        offsetEdit.setText("" + currentIndex);

        adapter.setCurrentIndex(currentIndex);
        adapter.notifyDataSetChanged();
    }




    // END OF CLASS FUNCTIONS --------------------------------------------------------------------


    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the fields set in initViews.
        if (v == beginButton) goToBegin();
        if (v == prevButton) goPrev();
        if (v == nextButton) goNext();
        if (v == endButton) goToEnd();
        if (v == goButton) goToOffset();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dataset_viewer);
        initViews();

        setTitle(getString(R.string.dataset_viewer));

        Bundle args = getIntent().getExtras();
        if (args != null) {
            spinnerPos = args.getInt("spinner_pos");
            datasetName = args.getString("dataset_name");
        }

        loadDataset();

        // The adapter must exist before updateView runs, because updateView pushes currentIndex
        // into it.
        adapter = new DatasetViewerAdapter(context, this, dataset, currentIndex);
        listView.setAdapter(adapter);
        showDatasetName();
        updateView();
    }

}
