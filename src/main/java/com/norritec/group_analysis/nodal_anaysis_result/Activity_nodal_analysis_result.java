/*
 * Shows a circuit's nodal analysis result and can open a step-by-step HTML page built from the
 * calculation. onCreate reads the circuit, the result text and the calculation result from the
 * intent extras, then fills the text view through showResult. The steps button leads to showSteps,
 * which works only in the full version. It fills a copied HTML template with the circuit, the node
 * equations, the matrix table and the result, then opens the page in a web view screen. Otherwise
 * a dialog is shown that can open the in-app purchase screen.
 */
package com.norritec.group_analysis.nodal_anaysis_result;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.act_inapp.Activity_inapp;
import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import a6.JqueryCopier;

import j9.Circuit;
import j9.CalculationResult;
import j9.CircuitParser;

import k9.CircuitComponent;

import ma.DeviceUtils;
import ma.FileIO;
import ma.FileOpener;

import v8.DialogListener;
import v8.MessageDialog;

public class Activity_nodal_analysis_result extends MyLangCompat implements View.OnClickListener {
    /**
     * Holds this activity so that the anonymous dialog listener and the file helpers get a
     * Context.
     */
    Context context = this;
    final String appTag = "EECAL";
    TextView resultView;
    Button showStepsButton;
    Myapp app;
    /**
     * These defaults stand only when the intent has no extras; otherwise each field takes whatever
     * its key returns.
     */
    Circuit circuit = new Circuit();
    String resultText = "";
    /**
     * Supplies the symbolic matrices and the matrix table that showSteps puts into the HTML page.
     */
    CalculationResult tuple;
    boolean isExample;

    public void initViews() {
        resultView = findViewById(R.id.tv_result);
        showStepsButton = findViewById(R.id.btn_show_steps);
        showStepsButton.setOnClickListener(this);
    }

    public void showSteps() {
        // Free users are stopped here, before any file is copied or written.
        if (!app.isFullVersion()) {
            showMessageDialog(R.string.node_analysis_show_step_limit);
            return;
        }

        // The template is copied to this path, read back, filled in, and then written over the
        // same path that the web view is given.
        String orig_htm_html = app.getAppDir() + "/nodal_analysis_template.htm";
        FileOpener.copyAsset(context, "nodal_analysis_template.htm", orig_htm_html);
        StringBuilder sb_html = new StringBuilder();
        FileIO.readFile(context, sb_html, orig_htm_html);
        String html_text = sb_html.toString();
        // String.replace swaps every occurrence of a placeholder, not just the first.
        String[] keywords = new String[]{"{{circuit}}", "{{node_equation}}", "{{matrix}}", "{{result}}"};
        html_text = html_text.replace(keywords[0], circuit.getCircuitContent(false).trim());
        html_text = html_text.replace(keywords[1], CircuitParser.genHtmlNodeEquation(circuit, tuple.sym_a, tuple.sym_var, tuple.sym_const_a));
        html_text = html_text.replace(keywords[2], tuple.genHtmlMatrixTable());
        html_text = html_text.replace(keywords[3], CircuitParser.genHtmlResult(resultText));

        FileIO.writeFile(context, html_text, orig_htm_html);

        Bundle bundle = new Bundle();
        bundle.putString("html", orig_htm_html);
        // The dark-theme entry points to the same file, so both themes show the same page.
        bundle.putString("html_dark", orig_htm_html);
        bundle.putString("Title", getString(R.string.steps));
        bundle.putInt("html_src", 2);
        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showResult() {
        StringBuilder resultText = new StringBuilder();
        // Lines end in CRLF, both here and after each component and heading.
        resultText.append(getString(R.string.circuit) + "\r\n");

        for (int i = 0; i < circuit.getComponents().size(); i++) {
            // Each component adds its own list-row text, so the circuit section has one line per
            // component.
            resultText.append(((CircuitComponent) circuit.getComponents().get(i)).getListViewItemString(false, 4));
            resultText.append("\r\n");
        }
        // this.resultText is the field taken from the intent; the local StringBuilder shadows its
        // name.
        resultText.append("\r\n").append(getString(R.string.result) + "\r\n").append(this.resultText);

        resultView.setText(resultText.toString());
    }

    public void showMessageDialog(int dialog_text_id) {
        MessageDialog dlg = new MessageDialog();
        dlg.init(context, this, getString(R.string.MESSAGE), getString(dialog_text_id), getString(R.string.OK), getString(R.string.inapp), R.drawable.ic_launcher);
        dlg.show();
        // The listener is attached after show; only the in-app button opens a screen, and any
        // other button does nothing here.
        dlg.setDialogListener(new DialogListener() {
            @Override
            public void onDialogButtonClick(String tag, int which) {
                if (which == MessageDialog.BUTTON_INAPP) {
                    Intent intent = new Intent(context, Activity_inapp.class);
                    startActivity(intent);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // The steps button is the only view that registers this listener.
        if (v == showStepsButton) {
            showSteps();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nodal_analysis_result);
        // Below version 7.0 the screen is locked to portrait.
        if (!(DeviceUtils.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // app must be set before showSteps checks the version and before the copier gets the app
        // directory.
        app = (Myapp) getApplication();
        initViews();
        setTitle(getString(R.string.result));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            circuit = (Circuit) bundle.getSerializable("KEY_CIR");
            resultText = bundle.getString("KEY_RESULT");
            tuple = (CalculationResult) bundle.getSerializable("KEY_TUPLE2");
            isExample = bundle.getBoolean("KEY_EXAMPLE");
        }

        // Runs after the extras are read, so the view shows the passed circuit and result rather
        // than the empty defaults.
        showResult();
        JqueryCopier jqueryCopier = new JqueryCopier();
        jqueryCopier.copy_jquery_to_share_if_necessary(context, app.getAppDir());

    }
}
