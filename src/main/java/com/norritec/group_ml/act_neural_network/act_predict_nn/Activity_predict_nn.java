/*
 * Lets the user edit the input values of one prediction and send them back to the caller. onCreate
 * reads the dataset position, the dataset name and a PredictData from the intent, loads the
 * matching neural dataset, and binds both to a PredictDataAdapter. Tapping a row opens a
 * LinearRegressionDialog, and an OK result writes the value into the shared PredictData and
 * refreshes the list. Choosing the done menu item returns the edited PredictData as the activity
 * result.
 */
package com.norritec.group_ml.act_neural_network.act_predict_nn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.group_ml.act_linear_regression.LinearRegressionDialog;
import com.norritec.aldador.R;

import app.dataset.DatasetFactory;
import app.dialog.ResultListener;
import app.ml.Dataset;

public class Activity_predict_nn extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    Dataset dataset;
    PredictData predictData;

    //ui
    TextView datasetText;
    ListView listView;

    //adapter
    PredictDataAdapter adapter;


    //variable
    int spinnerPos = 0;         //button spinner pos.
    String datasetName = "";


    public Activity_predict_nn() {

    }


    /**
     * init all widgets
     */
    public void initViews() {
        datasetText = (TextView) findViewById(R.id.tv_dataset);
        listView = (ListView) findViewById(R.id.lv);
    }

    public void updateInput(int index, double value) {
        predictData.setInputAt(index, value);
        refreshAdapter();
    }

    /**
     * A position of -1 means no dataset is selected, and dataset then stays unset; otherwise the
     * factory picks the neural dataset by spinner position.
     */
    public void loadDataset() {
        if (spinnerPos == -1) return;
        DatasetFactory df = new DatasetFactory();
        dataset = df.neuralDataset(spinnerPos);
        if (dataset == null) {
            return;
        }
    }


    /**
     * Show input dialog
     */
    public void showInputDialog(final int index) {
        // The column name of the tapped row becomes the dialog title, and that row's current input
        // value is the preset shown to the user.
        String title = dataset.getColumnName(index);
        double val = predictData.getInputAt(index);
        final LinearRegressionDialog dialog = new LinearRegressionDialog();
        dialog.init(context, this, title, val);
        dialog.show();
        // The listener is attached after show, and only a CODE_OK result writes the dialog value
        // back at the same index.
        dialog.setDialogListener(new ResultListener() {
            @Override
            public void onResult(String result, int return_code) {
                if (return_code == LinearRegressionDialog.CODE_OK) {
                    updateInput(index, dialog.getResult());
                }
            }
        });
    }

    /**
     * The caller reads the edited object under the key "predictData_return"; finish closes the
     * screen right after the result is set.
     */
    public void returnResult() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("predictData_return", predictData);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void showDatasetName() {
        datasetText.setText(datasetName);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    // END OF CLASS FUNCTION --------------------------------------------------------------------




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predict_nn);
        initViews();

        setTitle(getString(R.string.prediction));
        // Canceled is the default result, so leaving without the done item reports no data.
        setResult(Activity.RESULT_CANCELED);

        Bundle args = getIntent().getExtras();
        if (args != null) {
            // getInt yields 0 when the key is absent, which selects the first dataset.
            spinnerPos = args.getInt("spinner_pos");
            datasetName = args.getString("dataset_name");
            predictData = args.getParcelable("predictData");
        }

        loadDataset();

        // The adapter holds the same PredictData instance that updateInput changes, so
        // notifyDataSetChanged is enough to show new values.
        adapter = new PredictDataAdapter(context, this, dataset, predictData);
        listView.setAdapter(adapter);
        showDatasetName();
        refreshAdapter();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is used directly as the input index, so the rows must follow
                // the dataset's input column order.
                showInputDialog(position);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_predict_nn, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_done) {
            returnResult();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }
}
