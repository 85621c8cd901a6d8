/*
 * Shows the Huffman report text that the encoding screen passes in the "HuffmanResult" extra, and
 * offers save and share actions from the options menu. Both actions open fileManager_activity for
 * a result with different request codes, and onActivityResult sends the returned FILENAME to the
 * matching handler. Saving writes the shown report to the chosen path through ExportWriter.
 * Sharing hands whatever file the user picked to FileShareUtils, which need not be the report.
 */
package com.norritec.group_digital_tool.act_huffman;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;

import app.format.ExportWriter;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;
import app.util.FileShareUtils;

/**
 * Activity_huffman_result — displays Huffman encoding result with save/share support.
 */
public class Activity_huffman_result extends MyLangCompat implements View.OnClickListener {

    Context context = this;
    TextView tvResult;

    final String TAG = "EECAL";
    String huffmanResult = "";

    /**
     * These codes let onActivityResult tell the save flow from the share flow, because both flows
     * launch the same file manager activity.
     */
    final int REQUEST_SAVE_FILE = 1000;
    final int REQUEST_SHARE_FILE = 1001;

    public void initViews() {
        tvResult = findViewById(R.id.tv_result);
    }

    /**
     * Description: Choose save location via file manager
     */
    public void chooseSaveLocation() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        // TYPE 1 with the txt filter asks for a save target. pickFileToShare instead sends TYPE 2,
        // the "*.*" filter and a title. Both start in the share directory from ESeriesSettings.
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "txt");
        bundle.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        bundle.putInt("FLAG", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SAVE_FILE);
    }

    /**
     * Description: Save Huffman result to the specified file
     */
    public void saveToFile(String fname) {
        // The dialog appears only when exportTextFile returns 0. Any other return value shows
        // nothing from this method.
        int ret = ExportWriter.exportTextFile(context, fname, huffmanResult);
        if (ret == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.SAVE_COMPLETED));
        }
    }

    // ============================================================
    //  Share
    // ============================================================

    /**
     * Description: Share a file via Android share sheet
     */
    public void shareFile(String filepath) {
        FileShareUtils.shareFile(context, filepath);
    }

    /**
     * Description: Open file picker, then share the selected file
     */
    public void pickFileToShare() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 2);
        bundle.putString("FILTER", "*.*");
        bundle.putString("TITLE", getString(R.string.SELECT_A_FILE));
        bundle.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        bundle.putInt("FLAG", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SHARE_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent or a missing FILENAME extra both become the empty string, so
        // neither action runs. resultCode is not consulted here.
        String filename = (data != null) ? data.getStringExtra("FILENAME") : null;
        if (filename == null) filename = "";

        switch (requestCode) {
            case REQUEST_SAVE_FILE:
                // Only a non-empty path returned for the save request leads to writing
                // huffmanResult.
                if (!filename.equals("")) {
                    saveToFile(filename);
                }
                break;
            case REQUEST_SHARE_FILE:
                if (!filename.equals("")) {
                    shareFile(filename);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // No dynamically created views to handle
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huffman_result);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.huffman_coding_result));
        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.huffman_coding_result);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        initViews();
        // The report arrives in the same "HuffmanResult" key that Activity_huffman_byFile puts
        // into its intent. initViews runs first because showResult writes into tvResult.
        Bundle bm = getIntent().getExtras();
        if (bm != null) {
            huffmanResult = bm.getString("HuffmanResult");
        }
        showResult();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu must supply the menu_save and menu_sharefile ids that
        // onOptionsItemSelected switches on. Any other item goes to the superclass.
        getMenuInflater().inflate(R.menu.menu_activity_truetable_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_save:
                chooseSaveLocation();
                return true;
            case R.id.menu_sharefile:
                pickFileToShare();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showResult() {
        tvResult.setText(huffmanResult);
    }

}
