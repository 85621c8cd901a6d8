package com.norritec.group_ml.act_knn2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Locale;

import app.dialog.ResultListener;
import app.knn.IntRangeInputDialog;
import app.knn.KnnPredictor;
import app.knn.KnnSettings;
import app.ml.dataset.DatasetFactory;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import ml.Sample;
import mlutil.ConfusionMatrix;
import mlutil.Dataset;

/**
 * k-nearest-neighbour playground: classifies every sample of the chosen data set (scaled to 0..1)
 * by a vote of its k nearest other samples, and shows the share classified correctly with the
 * confusion matrix (rows: true class, columns: predicted class).
 */
public class Activity_knn2 extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Spinner spinnerDataset;
    TextView tvSetting, tvResult;
    Button btnSetting, btnRun;
    KnnSettings settings = new KnnSettings();

    public void initViews() {
        spinnerDataset = findViewById(R.id.spinner_dataset);
        tvSetting = findViewById(R.id.tv_setting);
        tvResult = findViewById(R.id.tv_result);
        btnSetting = findViewById(R.id.btn_setting);
        btnRun = findViewById(R.id.btn_run);
        btnSetting.setOnClickListener(this);
        btnRun.setOnClickListener(this);
    }

    public Dataset loadDataset() {
        Dataset d = new DatasetFactory().createDataset(spinnerDataset.getSelectedItemPosition());
        if (d != null) d.normalize();
        return d;
    }

    public void showSettingDialog() {
        Dataset d = loadDataset();
        if (d == null) return;
        final IntRangeInputDialog dialog = new IntRangeInputDialog();
        // a sample's neighbours are the other samples, so k runs from 1 to their count
        dialog.setup(context, this, getString(R.string.no_of_neighbor), settings.getNeighborCount(), d.getSampleCount() - 1, 1);
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int code) {
                if (code == IntRangeInputDialog.okResult) {
                    settings.setNeighborCount(dialog.getValue());
                    tvSetting.setText(settings.describe(context));
                }
            }
        });
        dialog.show2();
    }

    public void run() {
        Dataset d = loadDataset();
        if (d == null) return;
        ArrayList<Sample> samples = new ArrayList<>();
        for (int i = 0; i < d.getSampleCount(); i++) {
            samples.add(new Sample(d.getFeatures()[i], d.getLabels()[i]));
        }
        ConfusionMatrix cm = new KnnPredictor().predictAll(d, samples, settings.getNeighborCount(), d.getClassCount());
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.correctly_classified)).append(String.format(Locale.getDefault(), " : %d/%d\n", cm.correct, cm.total));
        String[] names = d.getClassNames();
        for (int t = 0; t < cm.matrix.length; t++) {
            sb.append(names[t]).append(" :");
            for (int p = 0; p < cm.matrix.length; p++) sb.append(' ').append(cm.matrix[t][p]);
            sb.append('\n');
        }
        tvResult.setText(sb.toString());
    }

    @Override
    public void onClick(View v) {
        if (v == btnSetting) showSettingDialog();
        if (v == btnRun) run();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knn2);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.knn_playground));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.knn_playground);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        tvSetting.setText(settings.describe(context));
    }
}
