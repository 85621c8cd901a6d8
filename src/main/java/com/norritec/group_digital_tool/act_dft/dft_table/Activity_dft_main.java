package com.norritec.group_digital_tool.act_dft.dft_table;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.norritec.act_dft.MyComplex;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.io.File;
import java.util.ArrayList;

import app.calc.DeviceUtils;
import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import complexdata.RealDataLoader;
import filecopy.FileCopyTask;
import util.UriUtils;

/**
 * Entry screen for the DFT: opens the sample table with its example values, or imports real
 * samples from a picked CSV (copied into the share folder, one value per row after a title row).
 */
public class Activity_dft_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    Handler messageHandler = null;
    ProgressBar progressBar;
    Button btn_create_table, btn_import_table;
    final int importRequestCode = 1001;
    String dft_csv_path;
    ArrayList<MyComplex> realSamples;

    public void bindViews() {
        btn_create_table = findViewById(R.id.btn_create_dft);
        btn_import_table = findViewById(R.id.btn_import_csv_dft);
        btn_create_table.setOnClickListener(this);
        btn_import_table.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
    }

    public void importCsvFile(String filepath) {
        if (filepath.length() == 0) {
            return;
        }
        Uri uri = Uri.parse(filepath);
        String display_name = new File(UriUtils.getFileName(context, uri)).getName();
        if (!display_name.endsWith(".csv")) {
            display_name += ".csv";
        }
        dft_csv_path = app.getSharePath() + "/" + display_name;
        new FileCopyTask(context, this, progressBar, messageHandler, uri, dft_csv_path).execute("");
    }

    public void handleFileMessage(Message msg) {
        String extension = CommonUtils.getExtension((String) msg.obj);
        if (extension.compareToIgnoreCase("csv") != 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.CSV_EXTENSION));
            return;
        }
        loadCsvSamples();
    }

    /**
     * The lite version keeps the first 32 samples once the user confirms.
     */
    public void loadCsvSamples() {
        RealDataLoader loader = new RealDataLoader(dft_csv_path);
        realSamples = loader.load();
        if (loader.getErrorCode() != 0) {
            String error_msg = String.format(getString(R.string.error_csv_code), loader.getErrorCode());
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), error_msg);
            return;
        }
        if (DeviceUtils.isLocked(app) && realSamples.size() > 32) {
            String str_msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
            ConfirmDialog dlg = new ConfirmDialog();
            dlg.setup(context, this, getString(R.string.MESSAGE), str_msg, getString(R.string.OK), R.drawable.ic_launcher);
            dlg.show();
            dlg.setListener(new ResultListener() {
                @Override
                public void onResult(String value, int button) {
                    if (button == ConfirmDialog.BUTTON_POSITIVE) {
                        for (int i = realSamples.size() - 1; i >= 32; i--) {
                            realSamples.remove(i);
                        }
                        openTable(realSamples);
                    }
                }
            });
            return;
        }
        openTable(realSamples);
    }

    public void openTable(ArrayList<MyComplex> samples) {
        Intent intent = new Intent(context, Activity_dft_table.class);
        if (samples != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("input", samples);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void pickCsvFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, importRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == importRequestCode && data != null) {
            importCsvFile(data.getDataString());
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btn_create_table) {
            openTable(null);
        }
        if (view == btn_import_table) {
            pickCsvFile();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dft_main);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(1);
        }
        app = (Myapp) getApplication();
        bindViews();
        setTitle("DFT");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("DFT");
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                progressBar.setVisibility(View.GONE);
                if (msg.arg1 == FileCopyTask.MSG_ERROR && msg.obj != null) {
                    DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), (String) msg.obj);
                }
                if (msg.arg1 == FileCopyTask.MSG_SUCCESS && msg.obj != null) {
                    handleFileMessage(msg);
                }
            }
        };
    }
}
