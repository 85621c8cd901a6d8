package com.norritec.group_ml.act_k_mean_clustering;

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

import java.util.Locale;

import app.dataset.DatasetFactory;
import app.dialog.ResultListener;
import app.knn.IntRangeInputDialog;
import app.ml.Dataset;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

/**
 * k-means playground: groups the chosen data set's points into k clusters and shows each
 * cluster's centre and size.
 */
public class Activity_k_mean_clustering extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Spinner spinnerDataset;
    TextView tvSetting, tvResult;
    Button btnSetting, btnRun;
    int clusterCount = 3;
    final int maxIterations = 100;

    public void initViews() {
        spinnerDataset = findViewById(R.id.spinner_dataset);
        tvSetting = findViewById(R.id.tv_setting);
        tvResult = findViewById(R.id.tv_result);
        btnSetting = findViewById(R.id.btn_setting);
        btnRun = findViewById(R.id.btn_run);
        btnSetting.setOnClickListener(this);
        btnRun.setOnClickListener(this);
    }

    public void updateSettingText() {
        tvSetting.setText(getString(R.string.no_of_clusters) + " : " + clusterCount);
    }

    public void showSettingDialog() {
        Dataset d = new DatasetFactory().kMeansDataset(spinnerDataset.getSelectedItemPosition());
        if (d == null) return;
        final IntRangeInputDialog dialog = new IntRangeInputDialog();
        dialog.setup(context, this, getString(R.string.no_of_clusters), clusterCount, d.getRowCount(), 1);
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int code) {
                if (code == IntRangeInputDialog.okResult) {
                    clusterCount = dialog.getValue();
                    updateSettingText();
                }
            }
        });
        dialog.show2();
    }

    public void run() {
        Dataset d = new DatasetFactory().kMeansDataset(spinnerDataset.getSelectedItemPosition());
        if (d == null) return;
        KMeans kMeans = new KMeans();
        kMeans.cluster(d.getInputs(), clusterCount, maxIterations);
        StringBuilder sb = new StringBuilder();
        for (int c = 0; c < clusterCount; c++) {
            sb.append(String.format(Locale.getDefault(), "%d : (", c + 1));
            for (int i = 0; i < kMeans.centroids[c].length; i++) {
                if (i > 0) sb.append(", ");
                sb.append(String.format(Locale.getDefault(), "%.3f", kMeans.centroids[c][i]));
            }
            sb.append(String.format(Locale.getDefault(), ") n=%d\n", kMeans.size(c)));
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
        setContentView(R.layout.activity_k_mean_clustering);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.k_mean_clustering_playground));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.k_mean_clustering_playground);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        updateSettingText();
    }
}
