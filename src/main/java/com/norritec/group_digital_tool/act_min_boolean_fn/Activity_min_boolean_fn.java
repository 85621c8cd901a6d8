/*
 * Minimizes a Boolean function given as comma-separated minterms and don't-cares using
 * QuineMcCluskey. It shows the function, its truth table, the minimization table and the resulting
 * expression. minimize checks the variable count from MinTermSet before building the minimizer,
 * and the save button is enabled only after a run without error. Saving is a round trip:
 * onSaveClicked opens the file manager with request code 1, onActivityResult takes the chosen
 * name, and saveResult writes all four sections to that file. The minimizer field holds the last
 * run that got past the variable-count checks.
 */
package com.norritec.group_digital_tool.act_min_boolean_fn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;

import app.calc.DeviceUtils;
import app.format.ExportWriter;
import logic.minimize.QuineMcCluskey;
import minterm.MinTermSet;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;
import app.util.Logger;

public class Activity_min_boolean_fn extends MyLangCompat implements View.OnClickListener {

    Context context = this;
    final String logTag = "EECAL";

    final int defaultFlag = 1;
    EditText minTermInput;
    EditText dontCareInput;
    Button minButton;
    TextView tableView, equationView, resultView, minTableView;
    ImageButton saveButton;
    /**
     * The application object is read by the lock check that caps the variable count.
     */
    Myapp app;

    /**
     * Null until the first run that passes the variable-count checks. saveResult and onSaveClicked
     * both read it.
     */
    QuineMcCluskey minimizer;
    MinTermSet minTermFunction;


    public void initViews() {
        minTermInput = (EditText) findViewById(R.id.et_minterm);
        dontCareInput = (EditText) findViewById(R.id.et_dontcare);
        minButton = (Button) findViewById(R.id.btn_min);
        minButton.setOnClickListener(this);
        equationView = (TextView) findViewById(R.id.tv_equation);
        resultView = (TextView) findViewById(R.id.tv_result);
        minTableView = (TextView) findViewById(R.id.tv_min_table);
        tableView = (TextView) findViewById(R.id.tv_table);

        saveButton = (ImageButton) findViewById(R.id.ibtn_save);
        saveButton.setOnClickListener(this);
    }

    /**
     * Save the minimization result to a file
     * @details    The file contains the following sections: function, truth table, minimization table, result
     */
    public void saveResult(String filename) {
        // Nothing is written when there is no minimizer or when its input had an error. The
        // sections are rebuilt from the minimizer rather than read from the text views.
        if (minimizer != null && !minimizer.hasError()) {
            String content = minimizer.toFunctionString() + "\n";
            content += minimizer.truthTable() + "\n";
            content += minimizer.tableToString() + "\n";

            // minimize is called again here to produce the expression text for the last section.
            String resultText = minimizer.minimize();
            content += resultText + "\n";

            // Only a return of 0 is reported to the user; any other result shows no dialog.
            int result = ExportWriter.exportTextFile(context, filename, content);
            if (result == 0) {
                String title = getString(R.string.MESSAGE);
                String msg = getString(R.string.SAVE_COMPLETED);
                DialogHelper.showMessageDialog(context, title, msg);
            }
        }
    }

    public void minimize() {
        CommonUtils.hideKeyboard(this);

        String minTerms = minTermInput.getText().toString().trim();
        String dontCares = dontCareInput.getText().toString().trim();

        // MinTermSet is used here only to count the variables before the minimizer is built.
        minTermFunction = new MinTermSet(minTerms, dontCares);
        int n = minTermFunction.countVariables();
        Logger.log(logTag, "n variables = " + n);
        // Each rejected case returns before minimizer is replaced, so the previous result, the
        // views and the save-button state stay as they were.
        if (n == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.no_data));
            return;
        }
        if (n > 10) {
            String title = getString(R.string.MESSAGE);
            String msg = getString(R.string.the_app_support_maximum_10_variables);
            DialogHelper.showMessageDialog(context, title, msg);
            return;
        }

        // n>4 only allow for full version
        if ((n > 4) && DeviceUtils.isLocked(app)) {
            String title = getString(R.string.MESSAGE);
            String msg = getString(R.string.the_Lite_version_supports_maximum_4_variables);
            DialogHelper.showMessageDialog(context, title, msg);
            return;
        }

        minimizer = new QuineMcCluskey(minTerms, dontCares);
        if (minimizer.hasError()) {
            // Disabling save and clearing the tables stops an earlier result from being saved or
            // shown beside input that failed. The equation view is left as it was.
            saveButton.setEnabled(false);
            tableView.setText("");
            minTableView.setText("");
            resultView.setText("");
            System.out.println(minimizer.errorMessage());
            String title = getString(R.string.Error);
            DialogHelper.showMessageDialog(context, title, minimizer.errorMessage());
        } else {
            saveButton.setEnabled(true);
            String result = minimizer.minimize();
            System.out.println("Eqn = " + result);

            equationView.setText(minimizer.toFunctionString() + "\n");
            tableView.setText(minimizer.truthTable());
            minTableView.setText(minimizer.tableToString());

            resultView.setText(result);
        }
    }

    // when btn save is clicked
    public void onSaveClicked() {
        Logger.log(logTag, "onBtnSave_click: ");
        if (minimizer.hasError())
            return;

        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();

        // Request code 1 and these extras are the contract with the file manager, and
        // onActivityResult checks for the same code.
        int flag = 1;
        bundle.putInt("TYPE", 1);

        String filter = "txt";
        bundle.putString("FILTER", filter);
        bundle.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        bundle.putInt("FLAG", flag);

        intent.putExtras(bundle);
        int requestcode = 1;
        startActivityForResult(intent, requestcode);
    }

    // when return from fileManager activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the returned FILENAME decides whether to save. A missing intent returns at once,
        // and a missing name becomes empty and stops the save.
        if (data == null) return;
        String filename = data.getStringExtra("FILENAME");
        if (filename == null) filename = "";
        switch (requestCode) {
            case 1: // save
                if (filename.equals(""))
                    return;
                saveResult(filename);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == minButton) {
            minimize();
        }
        if (v == saveButton) {
            onSaveClicked();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_min_boolean_fn);
        if (!(AndroidVersion.getVersion(this) >= 7))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        app = (Myapp) getApplication();
        setTitle(getString(R.string.minimization_of_boolean_function));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.minimization_of_boolean_function);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();
        // Preset sample input, so the screen opens with a worked minimization of minterms 1,2,5,7
        // with don't-care 6 already shown.
        minTermInput.setText("1,2,5,7");
        dontCareInput.setText("6");
        minimize();
    }
}
