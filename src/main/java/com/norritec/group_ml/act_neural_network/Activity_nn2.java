/*
 * Hosts an Android screen for training a small feed-forward network on a dataset chosen from a
 * spinner, with results shown in lists, dialogs and a loss chart. Training runs in a TrainingTask
 * that reports back through TrainingHandler, whose messages update the status list and finally
 * open a report that can be saved as a UTF-16 text file. The fields network, settingsData,
 * predictData, statusList and isTraining are shared state: training replaces the network, and
 * prediction and report writing read whatever network and status list are current. Predictions
 * need the dataset's value ranges, so each prediction path rebuilds and normalizes the selected
 * dataset first.
 */
package com.norritec.group_ml.act_neural_network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.util.helper.TrainingSettingStore;

import com.github.mikephil.charting.data.Entry;
import com.norritec.group_ml.act_neural_network.act_predict_nn.Activity_predict_nn;
import com.norritec.group_ml.act_neural_network.act_predict_nn.PredictData;
import com.norritec.group_ml.act_viewer.Activity_dataset_viewer;
import com.norritec.group_ml.act_neural_network.neural_network.DatasetRow;
import com.norritec.group_ml.act_neural_network.neural_network.NNStatus;
import com.norritec.group_ml.act_neural_network.neural_network.NeuralNetwork;
import com.norritec.group_ml.act_neural_network.neural_network.TrainingResult;
import com.norritec.group_ml.act_neural_network.neural_network.ValueRange;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.Activity_chart_line_common_linear;
import com.norritec.common_chart.LinePropery;
import com.norritec.aldador.R;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.dataset.DatasetFactory;
import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import app.ml.Dataset;
import app.util.DialogHelper;

public class Activity_nn2 extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "EECAL";

    Context context = this;
    TextView settingText;
    ListView statusListView;
    StatusAdapter statusAdapter;
    /**
     * Replaced by startTraining and applySettings, and read by prediction, the weight dialog and
     * the report, so those always use the most recently built network.
     */
    NeuralNetwork network = null;
    TrainingSettings settingsData;
    /**
     * One entry per progress message from training, in arrival order; the report text and the loss
     * chart both read this list.
     */
    ArrayList<NNStatus> statusList = new ArrayList<>();
    Button btnSetting;
    TrainingTask trainingTask = null;
    ImageButton btnTrain, btnStop;
    /**
     * Drives updateButtonState: true from the start of training until finish or stop, and while
     * true both predict buttons stay disabled.
     */
    boolean isTraining = false;
    /**
     * Set only when a finished message carries a result; stays null after a cancelled run, so the
     * report then leaves out the accuracy and time lines.
     */
    TrainingResult trainingResult = null;
    Button btnPredict, btnPredict1;
    Button btnWeightMatrix;
    ArrayList<DatasetRow> datasetSamples = new ArrayList<>();
    ListView predictListView;
    DatasetAdapter datasetAdapter;
    /**
     * Rebuilt on each spinner selection with that dataset's input and output counts, and replaced
     * by the copy returned from the predict screen.
     */
    PredictData predictData;
    Spinner spinnerDataset;
    ImageButton btnChart;
    /**
     * Created in onCreate before any training can start, because TrainingTask gets this handler as
     * its way back to the UI thread.
     */
    TrainingHandler handler;
    ProgressBar progressBar;
    TextView estimatedTimeText;
    Button btnDatasetViewer;

    public void initViews() {
        settingText = findViewById(R.id.tv_setting);
        statusListView = findViewById(R.id.lv_status);
        predictListView = findViewById(R.id.lv_predict);
        estimatedTimeText = findViewById(R.id.tv_estimated_time);
        spinnerDataset = findViewById(R.id.spinner_dataset);
        btnWeightMatrix = findViewById(R.id.btn_weight_matrix);
        btnWeightMatrix.setOnClickListener(this);
        progressBar = findViewById(R.id.progressbar);
        // The progress bar starts hidden; stopTraining hides it again after a cancel.
        progressBar.setVisibility(View.GONE);
        btnSetting = findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(this);
        btnTrain = findViewById(R.id.btn_train);
        btnTrain.setOnClickListener(this);
        btnStop = findViewById(R.id.btn_stop);
        btnStop.setOnClickListener(this);
        btnChart = findViewById(R.id.btn_chart);
        btnChart.setOnClickListener(this);
        btnPredict = findViewById(R.id.btn_predict);
        btnPredict.setOnClickListener(this);
        btnPredict1 = findViewById(R.id.btn_predict1);
        btnPredict1.setOnClickListener(this);
        btnDatasetViewer = findViewById(R.id.btn_dataset_viewer);
        btnDatasetViewer.setOnClickListener(this);

        // btnPredict stays hidden at start, and onClick hides it again after every click.
        btnPredict.setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility") @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nn2);
        initViews();
        setTitle(getString(R.string.neural_network_playground));

        // The handler is created before the settings and network so that it exists before any
        // button can start training.
        handler = new TrainingHandler(this);
        settingsData = TrainingSettingStore.load(context);
        // Initial network with 2 inputs, 8 hidden and 1 output, so describe and predict have an
        // object to work on before the first training; startTraining and applySettings later
        // rebuild it in the selected dataset's shape.
        network = new NeuralNetwork(2, 8, 1);
        network.setMaxEpochs(settingsData.maxEpochs);
        statusAdapter = new StatusAdapter(context, this, statusList);
        statusListView.setAdapter(statusAdapter);

        datasetAdapter = new DatasetAdapter(context, this, datasetSamples);
        predictListView.setAdapter(datasetAdapter);

        updateSettingText();
        updateButtonState();

        /** take over scrolling inside Listview */
        statusListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent scroll container from taking the gesture, so the nested list
                // can scroll; returning false lets the list handle the touch itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        predictListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        spinnerDataset.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int item_index, long id) {
                // A new selection makes the previous network's shape unreliable for this dataset,
                // so predict data is rebuilt from the dataset's first input row and predicting
                // stays disabled until training finishes.
                DatasetFactory datasetFactory = new DatasetFactory();
                Dataset dataset = datasetFactory.neuralDataset(item_index);
                predictData = new PredictData(dataset.getInputCount(), dataset.getOutputCount());
                predictData.setInput(dataset.getFirstInputRow());
                btnPredict.setEnabled(false);
                btnPredict1.setEnabled(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: save training setting");
        super.onDestroy();
        // Settings are stored on every destroy, so changes made through the dialog persist even
        // without training.
        TrainingSettingStore.save(context, settingsData);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 comes from launch_save_file; the returned URI is the document the user
        // created.
        if (requestCode == 1000) {
            if ((resultCode == Activity.RESULT_OK)) {
                if (data != null) {
                    //  Now check the URI
                    Uri treeUri = data.getData();
                    Log.d(TAG, "onActivityResult: " + treeUri.toString());
                    data.getFlags();
                    write_nn_textfile(treeUri);
                }
            }

        }
        // Request code 1001 comes from openPredictScreen; the returned predictData holds the
        // inputs the user entered, which cal_perdict then runs through the network.
        if (requestCode == 1001) {
            if ((resultCode == Activity.RESULT_OK)) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        predictData = bundle.getParcelable("predictData_return");
                        cal_perdict();
                    }
                }
            }

        }
    }

    /**
     * Create and write a NN text file, with result of this activity.
     */
    private void write_nn_textfile(Uri uri) {
        Log.d(TAG, "write_nn_textfile: ");
        OutputStream outputStream = null;
        BufferedWriter bw;
        boolean result = false;
        if (uri == null) {
            return;
        }
        // The dataset name computed here is not part of what gets written; formatReport builds the
        // full text, including the name, on its own.
        int spinner_pos = spinnerDataset.getSelectedItemPosition();
        DatasetFactory dsf = new DatasetFactory();
        dsf.datasetName(context, spinner_pos);
        String report = formatReport();
        try {
            ContentResolver resolver = this.getContentResolver();
            outputStream = resolver.openOutputStream(uri);
            //  Add BOM 0xFF 0xFE (Little endian)
            byte[] newData = { (byte) 0xff, (byte) 0xfe };
            outputStream.write(newData);

            bw = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-16LE"));
            bw.write(report);
            bw.flush();
            // Closing the writer closes the wrapped output stream as well; the finally block
            // closes it again whether or not writing succeeded.
            bw.close();

            result = true;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // result becomes true only when every write and the flush finished without an IOException,
        // which decides between the saved and the error message.
        if (result == true) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.file_saved));
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_saving_file));

        }
    }

    /**
     * Builds the report text with CRLF line ends: dataset, settings, network weights, then
     * accuracy and elapsed time only when a training result exists, then one line per status
     * entry.
     */
    private String formatReport() {
        int spinner_pos = spinnerDataset.getSelectedItemPosition();
        DatasetFactory dsf = new DatasetFactory();
        String dataset_name = dsf.datasetName(context, spinner_pos);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.dataset) + " : " + dataset_name + "\r\n");
        sb.append(getString(R.string.setting) + " : " + settingsData.describe(context) + "\r\n");
        sb.append(getString(R.string.network) + " : \r\n");
        sb.append(network.describe(context) + "\r\n");
        if (trainingResult != null) {
            sb.append(getString(R.string.correctly_classified) + " : " + trainingResult.getAccuracy() + "\r\n");
            sb.append(getString(R.string.elapse_time_in_seconds) + " : " + trainingResult.getElapsedSeconds() + "\r\n");
        }
        sb.append("\r\n");  //  empty line
        sb.append(getString(R.string.loss_over_epochs) + "\r\n");
        for (int i = 0; i < statusList.size(); i++) {
            sb.append(statusList.get(i).formatStatus(context) + "\r\n");
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        // Each button is tested on its own; the views are distinct, so at most one branch runs for
        // a click.
        if (v == btnSetting) {
            showSettingDialog();
        }
        if (v == btnWeightMatrix) {
            showWeightMatrix();
        }
        if (v == btnTrain) {
            startTraining();
        }
        if (v == btnStop) {
            stopTraining();
        }
        if (v == btnChart) {
            showLossChart();
        }
        if (v == btnPredict) {
            loadDatasetSamples();
        }
        if (v == btnPredict1) {
            openPredictScreen();
        }
        if (v == btnDatasetViewer) {
            openDatasetViewer();
        }
        // Runs after any click, so btnPredict never stays visible.
        btnPredict.setVisibility(View.GONE);
    }

    /**
     * Open the dataset viewer screen to display current dataset
     */
    public void openDatasetViewer() {
        int spinner_index = spinnerDataset.getSelectedItemPosition();
        // getSelectedItemPosition returns -1 when nothing is selected, which would be an invalid
        // index into the name array.
        if (spinner_index == -1) {
            return;
        }

        String[] datasetNameArray = getResources().getStringArray(R.array.DATASET_ARRAY);
        Bundle bundle = new Bundle();
        bundle.putInt("spinner_pos", spinner_index);
        bundle.putString("dataset_name", datasetNameArray[spinner_index]);
        Intent intent = new Intent(context, Activity_dataset_viewer.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Open Predict Activity
     */
    public void openPredictScreen() {
        // The selected index picks the dataset name, and the current predictData is passed along
        // as the starting values for the predict screen.
        int spinner_index = spinnerDataset.getSelectedItemPosition();
        String[] datasetNameArray = getResources().getStringArray(R.array.DATASET_ARRAY);

        Bundle bundle = new Bundle();
        bundle.putInt("spinner_pos", spinner_index);
        bundle.putString("dataset_name", datasetNameArray[spinner_index]);
        bundle.putParcelable("predictData", predictData);
        Intent intent = new Intent(context, Activity_predict_nn.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);
    }

    /**
     * Normalizes the selected dataset and runs each normalized input row through the current
     * network, so the list shows the network's output for every sample in dataset order.
     */
    public void loadDatasetSamples() {
        // Cleared first so a repeated click replaces the rows instead of appending duplicates.
        datasetSamples.clear();

        int spinner_index = spinnerDataset.getSelectedItemPosition();
        DatasetFactory datasetFactory = new DatasetFactory();
        Dataset dataset = datasetFactory.neuralDataset(spinner_index);
        if (dataset == null) {
            return;
        }
        dataset.normalize();

        double[][] inputs = dataset.getNormalizedInputs();
        for (double[] input : inputs) {
            double[] output = network.predict(input);
            DatasetRow datasetRow = new DatasetRow();
            datasetRow.setInput(input);
            datasetRow.setOutput(output);

            datasetSamples.add(datasetRow);
        }
        datasetAdapter.notifyDataSetChanged();

    }

    /**
     * Let the user pick a text file to save the report to
     */
    public void launch_save_file() {

        // The system document picker lets the user choose where the file goes; the chosen URI
        // arrives in onActivityResult under code 1000.
        Intent intentFile = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intentFile.addCategory(Intent.CATEGORY_OPENABLE);
        intentFile.setType("text/*");
        intentFile.putExtra(Intent.EXTRA_TITLE, "neural_network.txt");
        startActivityForResult(intentFile, 1000);
    }

    public void showSettingDialog() {
        final SettingDialog dialog = new SettingDialog();
        dialog.init(context, this, getString(R.string.setting), "", getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher, settingsData);
        dialog.show();
        // The listener is set after show(); only the OK button applies the edited settings, and
        // any other result keeps the current ones.
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int result) {
                if (result == SettingDialog.BUTTON_OK) {
                    applySettings(dialog.getSettings());
                }
            }
        });
    }

    public void stopTraining() {
        // Without a running task there is nothing to cancel and the buttons already show the idle
        // state.
        if (trainingTask == null) {
            return;
        }
        isTraining = false;
        updateButtonState();
        progressBar.setVisibility(View.GONE);
        // cancel(true) also interrupts the worker thread; the cancelled dialog appears when the
        // handler receives code 2020.
        trainingTask.cancel(true);
    }

    public void startTraining() {
        // Old status rows and predictions belong to the previous network, so both lists are
        // emptied before the new run.
        statusList.clear();
        statusAdapter.notifyDataSetChanged();

        datasetSamples.clear();
        datasetAdapter.notifyDataSetChanged();

        isTraining = true;
        updateButtonState();

        int spinner_index = spinnerDataset.getSelectedItemPosition();
        DatasetFactory datasetFactory = new DatasetFactory();
        Dataset dataset = datasetFactory.neuralDataset(spinner_index);
        if (dataset == null) {
            return;
        }

        // Raw inputs and outputs are read only for their widths; the task receives the spinner
        // index to load the data itself.
        double[][] inputs = dataset.getInputs();
        double[][] targets = dataset.getOutputs();

        // Layer sizes come from the first row, so the selected dataset must contain at least one
        // row. For example, two input columns and one output column with 8 hidden nodes give a
        // 2-8-1 network.
        int inputNodes = inputs[0].length;
        int outputNodes = targets[0].length;
        network = new NeuralNetwork(inputNodes, settingsData.hiddenNodes, outputNodes);
        trainingTask = new TrainingTask(context, this, progressBar, handler, network, settingsData, spinner_index);
        trainingTask.execute("");
    }

    public void showWeightMatrix() {
        // The weight text comes from the current network, which may be the untrained one after a
        // dataset or settings change.
        String s = network.describe(context);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.init(context, this, getString(R.string.weighting_matrix), s);
        dialog.show();
    }

    public void applySettings(TrainingSettings settings) {
        settingsData = settings;

        // The settings dialog rebuilds an untrained network in the selected dataset's shape, so,
        // as after a dataset change, predicting waits for the next training.
        Dataset dataset = new DatasetFactory().neuralDataset(spinnerDataset.getSelectedItemPosition());
        network = new NeuralNetwork(dataset.getInputCount(), settingsData.hiddenNodes, dataset.getOutputCount());
        // The epoch limit is set on the new network here, while the hidden node count goes into
        // its constructor.
        network.setMaxEpochs(settingsData.maxEpochs);
        btnPredict.setEnabled(false);
        btnPredict1.setEnabled(false);

        updateSettingText();
        Log.d(TAG, "change_nn_setting: " + settingsData.describe(context));
    }

    /**
     * The train and stop buttons are always in opposite states, and both predict buttons follow
     * the train button.
     */
    public void updateButtonState() {
        if (isTraining) {
            btnTrain.setEnabled(false);
            btnStop.setEnabled(true);
            btnPredict.setEnabled(false);
            btnPredict1.setEnabled(false);
        } else {
            btnTrain.setEnabled(true);
            btnStop.setEnabled(false);
            btnPredict.setEnabled(true);
            btnPredict1.setEnabled(true);
        }
    }

    /**
     * Display current training settings
     */
    public void updateSettingText() {
        settingText.setText(settingsData.describe(context));
    }

    /**
     * Open a line chart of the loss over epochs.
     */
    public void showLossChart() {
        ArrayList<Entry> entries = new ArrayList<>();

        // Each point uses the status epoch as x and its error as y, taken in list order.
        for (int i = 0; i < statusList.size(); i++) {
            NNStatus item = statusList.get(i);
            entries.add(new Entry(item.epoch, (float) item.error));
        }


        LinePropery linepro = new LinePropery();
        linepro.title = getString(R.string.loss_over_epochs);
        linepro.drawValues = false;
        linepro.showTitle = true;
        linepro.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        // drawLine is false, so the chart shows the loss values as separate points.
        linepro.drawLine = false;
        linepro.highlight = false;
        linepro.xLabel = "";
        linepro.yLabel = "";
        linepro.highlight = false;

        linepro.xAxis = new Aaxis_Prop("", "", 0);
        linepro.yAxis = new Aaxis_Prop("", "", 1);
        linepro.scaleMode = 0;

        Bundle b = new Bundle();
        b.putParcelableArrayList("Entry", entries);
        b.putParcelable("LinePropery", linepro);
        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(b);
        startActivity(intent);

    }

    /**
     * Opened when training finishes; the save button starts the document picker, and the file is
     * written in onActivityResult.
     */
    public void showReport() {
        String s = formatReport();
        ReportDialog dialog = new ReportDialog();
        dialog.init(context, this, getString(R.string.report), s, getString(R.string.OK), "", getString(R.string.save), R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int result) {
                if (result == ReportDialog.BUTTON_SAVE) {
                    launch_save_file();
                }
            }
        });
    }

    /**
     * Holds the activity only through a WeakReference, so a pending message does not keep a
     * destroyed activity alive; messages that arrive after it is collected are dropped.
     */
    private static class TrainingHandler extends Handler {
        private final WeakReference<Activity_nn2> activityRef;

        public TrainingHandler(Activity_nn2 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@Nullable Message msg) {
            Activity_nn2 activity = activityRef.get();
            if (msg == null || activity == null) {
                return;
            }
            // arg2: 2000 finished, 2010 progress, 2020 cancelled
            if (msg.arg2 == 2000) {
                activity.onTrainingFinished(msg);
            }

            if (msg.arg2 == 2010) {
                activity.onTrainingStatus(msg);
            }

            if (msg.arg2 == 2020) {
                activity.onTrainingCancelled(msg);
            }
        }
    }

    /**
     * The dataset is normalized only to get its value ranges; the same ranges then scale the
     * user's input, so it reaches the network on the same scale as the normalized rows that
     * loadDatasetSamples feeds it.
     */
    public void cal_perdict() {
        int spinner_pos = spinnerDataset.getSelectedItemPosition();
        DatasetFactory datasetFactory = new DatasetFactory();
        Dataset dataset = datasetFactory.neuralDataset(spinner_pos);
        if (dataset == null) {
            return;
        }
        dataset.normalize();

        List<ValueRange> vrlist = dataset.getRanges();
        predictData.normalize(vrlist);
        Log.d(TAG, "cal_perdict: " + predictData.inputToString());
        Log.d(TAG, "cal_perdict: " + predictData.normalizedToString());
        // The network gets the normalized values; the report shows the raw inputs and the outputs
        // under the dataset's input and output names.
        double[] output = network.predict(predictData.getNormalized());

        predictData.setOutput(output);

        String output_str = predictData.buildReport(context, dataset.getInputNames(), dataset.getOutputNames());
        DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), output_str);

    }

    /**
     * Clearing isTraining re-enables the predict buttons, so predictions use the network trained
     * in this run.
     */
    public void onTrainingFinished(Message msg) {
        isTraining = false;
        updateButtonState();

        if (msg.obj != null) {
            trainingResult = (TrainingResult) msg.obj;
        }

        // Posted so the scroll runs after the list has laid out its last rows; calling
        // setSelection right away could use an outdated item count.
        statusListView.post(new Runnable() {
            @Override
            public void run() {
                statusListView.setSelection(statusListView.getCount() - 1);
            }
        });
        // The report opens on every finish, with accuracy lines only if this or an earlier message
        // supplied a result.
        showReport();

    }

    /**
     * Each progress message adds one status row, scrolls to it and shows that status's elapsed
     * time.
     */
    public void onTrainingStatus(Message msg) {
        Log.d(TAG, "onAsync_Training_status: ");
        // A message without a status object changes nothing, so the list and the chart only get
        // real entries.
        if (msg.obj == null) {
            return;
        }
        NNStatus status = (NNStatus) msg.obj;
        statusList.add(status);
        statusAdapter.notifyDataSetChanged();
        statusListView.post(new Runnable() {
            @Override
            public void run() {
                statusListView.setSelection(statusListView.getCount() - 1);
            }
        });
        estimatedTimeText.setText(status.formatElapsed());
    }

    /**
     * The buttons and progress bar were already reset by stopTraining, so this only tells the
     * user.
     */
    public void onTrainingCancelled(Message msg) {
        DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.training_process_is_cancelled));
    }
}
