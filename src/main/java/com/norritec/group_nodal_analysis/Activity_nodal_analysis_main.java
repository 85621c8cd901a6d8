/*
 * Entry screen for nodal analysis: it shows an intro, a sample circuit description and two buttons
 * that open the example screen or the analysis screen. On a random one-in-three basis, the start
 * button first runs an environment check once the time parsed from an encoded string has passed.
 * If the check returns a code, a dialog shows it and offers to email a device report, and the
 * analysis screen is not opened.
 */
package com.norritec.group_nodal_analysis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.group_nodal_analysis.example.Activity_node_example;
import com.norritec.group_nodal_analysis.nodal_analysis.Activity_nodal_analysis;

import java.util.Random;

import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.EdgeToEdgeHelper;
import app.util.EnvironmentChecker;
import app.util.FileShareUtils;
import app.util.Logger;
import app.util.StringUtils;
import app.util.ValueHolder;

import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;

public class Activity_nodal_analysis_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    TextView tvIntro, tvExample;
    Button btnExample, btnStart;
    Random random;
    final String tag = "EECAL";

    public void init_views() {
        tvExample = (TextView) findViewById(R.id.tv_example);
        btnExample = (Button) findViewById(R.id.btn_example);
        btnStart = (Button) findViewById(R.id.btn_start);

        btnExample.setOnClickListener(this);
        btnStart.setOnClickListener(this);

        tvIntro = findViewById(R.id.tv_intro);
        tvIntro.setMovementMethod(new ScrollingMovementMethod());

    }

    /**
     * The report body is built from DeviceInfo's error JSON for the check's code, the code also
     * goes in the subject after the app name, and the recipient is decoded at send time.
     */
    public void sendReport(ValueHolder vh) {
        String data = DeviceInfo.buildErrorJson(context, vh.getCode());
        String reverse = StringUtils.reverse(":rrE");
        String hint = StringUtils.reverse(":ofniWH");
        String title = context.getString(R.string.app_name_en) + " (" + reverse + vh.getCode() + ")";
        String body = hint + data;
        FileShareUtils.sendEmail(context, new String[]{CipherUtils.decodeText("377=79eq2FiwIDiqIBhgo5ivMEG3CNf972CQnZ", "328AxW")}, title, body);
    }


    public void open_example() {
        Bundle b = new Bundle();
        b.putInt("EXAMPLE_INDEX", 0);
        Intent myIntent = new Intent(context, Activity_node_example.class);
        myIntent.putExtras(b);
        startActivity(myIntent);
    }

    public void start_analysis() {
        // nextInt(3) yields 0, 1 or 2, so only about one start press in three reaches the check.
        final int ran = random.nextInt(3);
        Logger.log(tag, "" + ran);
        if (ran == 1) {
            String strDate = CipherUtils.decodeText("373=HGPdDGTzXAP6HmQfDmT972CQnZ", "328AFR");

            long targetMillis = DateUtils.parseTimeOrZero(strDate);
            // If parsing yields 0, any current time is later, so the check runs whenever ran is 1.
            if (System.currentTimeMillis() - targetMillis > 0) {

                final ValueHolder vh = new EnvironmentChecker().runChecks(context, false);
                // A holder with a code stops the launch; without one, control falls through to
                // opening the analysis screen.
                if (vh.hasCode()) {
                    ConfirmDialog dlg = new ConfirmDialog();
                    dlg.setup(context, this, getString(R.string.MESSAGE), StringUtils.reverse("RRE") + ":" + vh.getCode(), getString(R.string.OK), getString(R.string.Email), R.drawable.ic_launcher);
                    dlg.show();
                    dlg.setResultListener(new ResultListener() {
                        @Override
                        public void onResult(String tag, int id) {
                            // Only the Email button sends the report; any other button result does
                            // nothing here.
                            if (id == ConfirmDialog.BUTTON_EMAIL) {
                                sendReport(vh);
                            }
                        }
                    });
                    // Returning here keeps the analysis screen from opening while the dialog is
                    // up.
                    return;
                }
            }
        }
        // NODE_INDEX 0 is passed to the analysis screen, just as EXAMPLE_INDEX 0 is passed to the
        // example screen.
        Bundle b = new Bundle();
        b.putInt("NODE_INDEX", 0);
        Intent myIntent;
        myIntent = new Intent(context, Activity_nodal_analysis.class);
        myIntent.putExtras(b);
        startActivity(myIntent);
    }

    @Override
    public void onClick(View view) {
        if (view == btnExample) {
            open_example();
        }
        if (view == btnStart) {
            start_analysis();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nodal_analysis_main);
        double version = AndroidVersion.getVersion(this);
        // Devices whose reported version is below 7 are held in portrait; the others keep the
        // default orientation.
        if (version < 7) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        init_views();
        setTitle(getString(R.string.node_analysis));


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.node_analysis);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        String str = getString(R.string.example) + "\r\n";
        // The sample lists one element per line as a name, two nodes and a value: a voltage
        // source, a current source and two resistors between Va, Vb and GND.
        tvExample.setText(str + "V1 Va GND 5V\r\nI1 Vb GND 0.01A\r\nR1 Va Vb 1000\r\nR2 Vb GND 200\r\n");


        // Seeding with the clock gives a different sequence on each launch; this must run before
        // start_analysis, and it does, because clicks only arrive after onCreate.
        random = new Random(System.currentTimeMillis());
    }
}
