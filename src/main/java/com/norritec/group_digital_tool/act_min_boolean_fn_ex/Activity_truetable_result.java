/*
 * Shows a result text passed in the Result extra and offers two menu actions: saving that text to
 * a file and sharing a file the user picks. Both go through the file manager screen. The request
 * code sent with each launch tells onActivityResult whether the returned FILENAME is a save target
 * or a file to share. resultText holds the text from onCreate onward and is what saveToFile
 * writes.
 */
package com.norritec.group_digital_tool.act_min_boolean_fn_ex;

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

public class Activity_truetable_result extends MyLangCompat implements View.OnClickListener {
    /**
     * Two distinct request codes let onActivityResult tell a save reply from a pick reply.
     */
    final int requestSaveCode =1000;
    final int requestPickCode = 1001;
    Context context = this;
    final String logTag = "EECAL";
    TextView resultView;

    /**
     * Starts empty and is replaced by the Result extra when the launching intent has extras.
     */
    String resultText ="";

    public void initViews() {
        resultView = (TextView) findViewById(R.id.tv_result);
    }

    /**
     * TYPE 1 with the txt filter, starting in the share directory, asks the file manager for a
     * save location. Request code 1000 routes the reply to saveToFile.
     */
    public void openSaveDialog() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();

        int flag = 1;
        bundle.putInt("TYPE", 1);

        String filter = "txt";
        bundle.putString("FILTER", filter);
        bundle.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        bundle.putInt("FLAG", flag);

        intent.putExtras(bundle);
        startActivityForResult(intent, requestSaveCode);
    }

    /**
     * Writes the displayed text unchanged. A confirmation appears only when ExportWriter returns
     * 0.
     */
    public void saveToFile(String filename) {
        String content = resultText;
        int result = ExportWriter.exportTextFile(context, filename, content);

        if (result == 0) {
            String title = getString(R.string.app_name);
            String msg = getString(R.string.SAVE_COMPLETED);
            DialogHelper.showMessageDialog(context, title, msg);
        }
    }

    public void shareFile(String filename) {
        FileShareUtils.shareFile(context, filename);
    }

    /**
     * TYPE 2 asks the file manager to pick an existing file of any kind. Request code 1001 routes
     * the reply to shareFile.
     */
    public void pickFileToShare() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();

        int flag = 1;
        bundle.putInt("TYPE", 2); // select file
        bundle.putString("FILTER", "*.*");
        bundle.putString("TITLE", getString(R.string.SELECT_A_FILE));
        bundle.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        bundle.putInt("FLAG", flag);

        intent.putExtras(bundle);
        startActivityForResult(intent, requestPickCode);
    }

    // when return from file manager activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing intent or a missing name becomes an empty string. An empty name ends the
        // handling for both requests, for example when the picker returns without a file.
        String filename = data == null ? null : data.getStringExtra("FILENAME");
        if (filename == null) filename = "";
        switch (requestCode) {
            case requestSaveCode: // save
                if (filename.equals(""))
                    return;
                saveToFile(filename);
                break;

            case requestPickCode: // share file
                if (filename.equals(""))
                    return;
                shareFile(filename);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truetable_result);

        if (!(AndroidVersion.getVersion(this) >= 7))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.result));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.result);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();

        // copy data from intent bundle
        Bundle b = getIntent().getExtras();
        if (b != null) {
            resultText = b.getString("Result");
        }

        showResult();
    }

    // Inflate the menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_truetable_result, menu);
        return true;
    }

    // menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Items other than save and share fall through to the default handling.
        switch (id) {
            case R.id.menu_save:
                openSaveDialog();
                return true;
            case R.id.menu_sharefile:
                pickFileToShare();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Must run after initViews, which finds the text view.
     */
    public void showResult() {
        resultView.setText(resultText);
    }

}
