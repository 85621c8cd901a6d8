package com.norritec.group_ml.act_logistic;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.group_ml.act_logistic.data.LogisticTestData;
import com.norritec.group_ml.act_neural_network.neural_network.NNStatus;

import java.util.Arrays;
import java.util.Locale;

import app.talrito.LogisticTask;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import mlutil.ConfusionMatrix;

/**
 * Logistic-regression playground: trains on the first share of the data set's rows (scaled to
 * 0..1) for the chosen number of epochs, in a LogisticTask, then shows how the other rows are
 * classified (rows of the matrix: true class, columns: predicted class).
 */
public class Activity_logistic extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Spinner spinnerEpoch;
    TextView tvSetting, tvResult;
    Button btnRun;
    ProgressBar progressBar;
    TrainingConfig config = new TrainingConfig(1000, 0.5, 0.8f);
    boolean isTraining = false;
    final int[] epochs = {1000, 5000, 10000, 20000, 50000, 100000};

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg2 == 2010) {
                tvSetting.setText(config.toDisplayString(context) + "  " + ((NNStatus) msg.obj).formatElapsed());
            }
            if (msg.arg2 == 2000 && msg.arg1 == LogisticTask.messageArg) {
                isTraining = false;
                btnRun.setEnabled(true);
                showResult((ConfusionMatrix) msg.obj);
            }
        }
    };

    public void initViews() {
        spinnerEpoch = findViewById(R.id.spinner_epoch);
        tvSetting = findViewById(R.id.tv_setting);
        tvResult = findViewById(R.id.tv_result);
        btnRun = findViewById(R.id.btn_run);
        progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        btnRun.setOnClickListener(this);
    }

    /** Rows from..to-1 of the scaled data set. */
    LogisticTestData part(int from, int to) {
        LogisticTestData d = new LogisticTestData();
        d.normalize();
        d.setFeatures(Arrays.copyOfRange(d.getFeatures(), from, to));
        d.setLabels(Arrays.copyOfRange(d.getSampleLabels(), from, to));
        return d;
    }

    public void train() {
        config.setEpoch(epochs[spinnerEpoch.getSelectedItemPosition()]);
        tvSetting.setText(config.toDisplayString(context));
        int n = new LogisticTestData().getSampleCount();
        int split = (int) (n * config.getTrainRatio());
        isTraining = true;
        btnRun.setEnabled(false);
        new LogisticTask(context, this, progressBar, handler, new LogisticRegression(), part(0, split), part(split, n), config).execute("");
    }

    public void showResult(ConfusionMatrix cm) {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.correctly_classified)).append(String.format(Locale.getDefault(), " : %d/%d\n", cm.correct, cm.total));
        String[] names = new LogisticTestData().getClassNames();
        for (int t = 0; t < cm.matrix.length; t++) {
            sb.append(names[t]).append(" :");
            for (int p = 0; p < cm.matrix.length; p++) sb.append(' ').append(cm.matrix[t][p]);
            sb.append('\n');
        }
        tvResult.setText(sb.toString());
    }

    @Override
    public void onClick(View v) {
        if (v == btnRun) train();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistic);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.logistic_playground));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.logistic_playground);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        tvSetting.setText(config.toDisplayString(context));
    }
}
