/*
 * Starts an inverse DFT: the user either opens an empty IDFT table or imports a CSV of complex
 * samples. An import runs pickCsvFile, the system content picker and onActivityResult, then
 * importCsvFile, which copies the picked file into the share directory on a FileCopyTask. The task
 * reports through messageHandler; its success branch reaches handleFileMessage, which checks the
 * extension and, with import_flag false, loads the samples in loadCsvSamples and opens
 * Activity_idft_table. dft_csv_path and complexSamples carry state between these steps. On a
 * locked device, more than 32 samples are cut to 32 after the user confirms.
 */
package com.norritec.group_digital_tool.act_dft.idft_table;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.act_dft.MyComplex;
import com.norritec.group_digital_tool.act_dft.dft_table.Activity_dft_table;

import java.io.File;
import java.util.ArrayList;

import app.calc.DeviceUtils;
import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import util.UriUtils;
import complexdata.ComplexDataLoader;
import complexdata.RealDataLoader;
import filecopy.FileCopyTask;

public class Activity_idft_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    Myapp app;
    /**
     * Handed to each FileCopyTask as its reply channel. It is set in onCreate, so it is in place
     * before any import can start.
     */
    Handler messageHandler = null;
    ProgressBar progressBar;
    Button btn_create_table, btn_import_table;
    /**
     * Links the picker started in pickCsvFile to the matching case in onActivityResult.
     */
    final int importRequestCode = 1001;
    /**
     * Destination of the latest copy; importCsvFile writes it, and both loaders read it once the
     * copy reports success.
     */
    String dft_csv_path;
    ArrayList<MyComplex> complexSamples;
    /**
     * Decides what a finished copy leads to in handleFileMessage. True loads real samples for the
     * DFT table; false loads complex samples for the IDFT table. pickCsvFile sets it to false.
     */
    boolean import_flag;

    public void bindViews() {
        btn_create_table = findViewById(R.id.btn_create_idft);
        btn_import_table = findViewById(R.id.btn_import_csv_idft);
        btn_create_table.setOnClickListener(this);
        btn_import_table.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar1);
        // Hidden at start; each FileCopyTask is given this bar.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * An empty path is ignored. The picked content URI is copied to a file in the share directory
     * named after its display name, with ".csv" appended when missing, e.g. "data.txt" becomes
     * "data.txt.csv". The copy runs in FileCopyTask and reports back through messageHandler.
     */
    public void importCsvFile(String filepath) {
        if (filepath.length() == 0) {
            return;
        }
        Uri uri = Uri.parse(filepath);
        // Only the last path segment of the display name is kept, so the copy lands directly in
        // the share directory.
        String display_name = new File(UriUtils.getFileName(context, uri)).getName();
        if (!display_name.endsWith(".csv")) {
            display_name += ".csv";
        }
        dft_csv_path = app.getSharePath() + "/" + display_name;
        FileCopyTask fileImport = new FileCopyTask(context, this, progressBar, messageHandler, uri, dft_csv_path);
        fileImport.execute("");
    }

    /**
     * Runs on a success message. msg.obj is cast to String and only its extension is checked,
     * ignoring case, so "CSV" passes while "txt" shows the CSV_EXTENSION message and stops here.
     */
    public void handleFileMessage(Message msg) {
        String extension = CommonUtils.getExtension((String) msg.obj);
        if (extension.compareToIgnoreCase("csv") != 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.CSV_EXTENSION));
            return;
        }
        if (import_flag) /* import csv file to open DFT table */ {
            openImportedTable();
        } else {
            loadCsvSamples();
        }
    }

    /**
     * Reads dft_csv_path with RealDataLoader and sends the samples under "input" to
     * Activity_dft_table. A nonzero loader error code is shown in a dialog and ends the call.
     */
    public void openImportedTable() //open DFT table being imported
    {
        if (import_flag) {
            RealDataLoader loader = new RealDataLoader(dft_csv_path);
            complexSamples = loader.load();

            if (loader.getErrorCode() != 0) {
                String error_msg = String.format(getString(R.string.error_csv_code), loader.getErrorCode());
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), error_msg);
                return;
            }
            if (DeviceUtils.isLocked(app)) {
                // On a locked device the 32-sample cap applies, and the user must confirm before
                // the list is shortened.
                if (complexSamples.size() > 32) {
                    String str_msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
                    ConfirmDialog dlg = new ConfirmDialog();
                    dlg.setup(context, this, getString(R.string.MESSAGE), str_msg, getString(R.string.OK), R.drawable.ic_launcher);
                    dlg.show();
                    dlg.setListener(new ResultListener() {
                        @Override
                        public void onResult(String value, int button) {
                            if (button == ConfirmDialog.BUTTON_POSITIVE) {
                                // trim array list
                                for (int i = complexSamples.size() - 1; i >= 32; i--) {
                                    complexSamples.remove(i);
                                }
                                //------- Pass data to next activity
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("input", complexSamples);
                                Intent intent = new Intent(context, Activity_dft_table.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                }
            } else {
                //------- Pass data to next activity
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("input", complexSamples);
                Intent intent = new Intent(context, Activity_dft_table.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Parses dft_csv_path with ComplexDataLoader and opens Activity_idft_table with the samples
     * under "input". A nonzero error code is formatted into error_csv_code and shown, and nothing
     * opens.
     */
    public void loadCsvSamples() {
        //load file
        ComplexDataLoader loader = new ComplexDataLoader(dft_csv_path);
        complexSamples = loader.load();
        if (loader.getErrorCode() != 0) {
            String error_msg = String.format(getString(R.string.error_csv_code), loader.getErrorCode());
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), error_msg);
            return;
        }
        //pass to result activity
        if (DeviceUtils.isLocked(app) && complexSamples.size() > 32) {
                String str_msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
                ConfirmDialog dlg = new ConfirmDialog();
                dlg.setup(context, this, getString(R.string.MESSAGE), str_msg, getString(R.string.OK), R.drawable.ic_launcher);
                dlg.show();
                dlg.setListener(new ResultListener() {
                    @Override
                    public void onResult(String value, int button) {
                        if (button == ConfirmDialog.BUTTON_POSITIVE) {
                            // trim array list
                            for (int i = complexSamples.size() - 1; i >= 32; i--) {
                                complexSamples.remove(i);
                            }
                            //------- Pass data to next activity
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("input", complexSamples);
                            Intent intent = new Intent(context, Activity_idft_table.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
        } else {
            //------- Pass data to next activity
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("input", complexSamples);
            Intent intent = new Intent(context, Activity_idft_table.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Opens the IDFT table with no extras, so it starts without imported samples.
     */
    public void openCreateTable() {
        Intent intent = new Intent(context, Activity_idft_table.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case importRequestCode:
                // With no returned intent there is nothing to import, so the method returns.
                if (data == null) {
                    return;
                }
                // The content URI as a string; importCsvFile parses it back with Uri.parse.
                String path = data.getDataString();
                Logger.error(logTag, "path=" + path);
                importCsvFile(path);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btn_create_table) {
            openCreateTable();
        }
        if (view == btn_import_table) {
            pickCsvFile();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idft_main);

        // 1 = portrait
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(1);
        }
        app = (Myapp) getApplication();
        bindViews();
        setTitle("IDFT");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("IDFT");
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // This Handler is built in onCreate on the UI thread, so its messages are handled on that
        // thread and may show dialogs. arg1 holds the result kind and obj the text. Messages with
        // a null obj are ignored in both branches.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == FileCopyTask.MSG_ERROR && msg.obj != null) {
                    DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), (String) msg.obj);
                }
                if (msg.arg1 == FileCopyTask.MSG_SUCCESS && msg.obj != null) {
                    handleFileMessage(msg);
                }
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_idft, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_faq) {
            showFaq();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void pickCsvFile() {
        // Clearing the flag routes the finished copy to loadCsvSamples and then the IDFT table.
        import_flag = false;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Every MIME type is offered; the extension is checked only after copying, in
        // handleFileMessage.
        intent.setType("*/*");
        startActivityForResult(intent, importRequestCode);
    }

    public void release() {
    }

    public void showFaq() {
        String language_code = PreferenceData.getLocaleCode(context, this);
        // The FAQ page is chosen by locale code; for example, "de" gives "faq/idft_csv_de.htm".
        String html_path = "faq/idft_csv_" + language_code + ".htm";

        // Pass parameter to a new activity
        Bundle bundle = new Bundle();
        bundle.putInt("html_src", 0);
        bundle.putString("html", html_path);
        bundle.putString("html_dark", "");
        bundle.putString("Title", getString(R.string.DFT_CSV_format));
        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
