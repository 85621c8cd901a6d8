/*
 * Entry screen for the equivalent-circuit tool, with a sample netlist and two buttons: one opens a
 * node example and the other opens the nodal analysis screen. startCircuit sometimes runs an
 * EnvironmentChecker first. If the checker returns a code, a dialog shows it and can email device
 * details through sendInfoEmail, and the analysis screen is not opened.
 */
package com.norritec.group_thevenin;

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
import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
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

import java.util.Random;

public class Activity_thevenin_main extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    Context context = this;
    Button exampleButton, startButton;
    TextView exampleText, introText;
    /**
     * Seeded from the clock in onCreate; startCircuit uses it, so onCreate must run before any
     * button press.
     */
    Random random;

    @Override
    public void onClick(View view) {
        if (view == exampleButton) {
            openExample();
        }
        if (view == startButton) {
            startCircuit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thevenin_main);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.equivalent_circuit));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.equivalent_circuit);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Each line uses the netlist form name, node, node, value, with GND as the shared ground
        // node.
        String str = "";
        str = getString(R.string.example) + "\r\n";
        str += "V1 Va GND 5V\r\n";
        str += "I1 Vb GND 0.01A\r\n";
        str += "R1 Va Vb 1000\r\n";
        str += "R2 Vb GND 200\r\n";

        exampleText.setText(str);
        random = new Random(System.currentTimeMillis());
    }

    public void initViews() {
        exampleText = (TextView) findViewById(R.id.tv_example);
        exampleButton = (Button) findViewById(R.id.btn_example);
        startButton = (Button) findViewById(R.id.btn_start);

        exampleButton.setOnClickListener(this);
        startButton.setOnClickListener(this);


        introText = (TextView) findViewById(R.id.tv_intro);
        introText.setMovementMethod(new ScrollingMovementMethod());

    }

    public void sendInfoEmail(ValueHolder ret) {
        String info = "";
        // buildErrorJson receives the checker's code, so the email body carries device details
        // along with that code; the subject repeats the code after the app name.
        info = DeviceInfo.buildErrorJson(context, ret.getCode());

        String subject = context.getString(R.string.app_name_en) + " (" + StringUtils.reverse(":rrE") + ret.getCode() + ")";
        String emailbody = StringUtils.reverse(":ofniWH") + info;
        // The single recipient is the result of CipherUtils.decodeText on these two strings.
        FileShareUtils.sendEmail(context, new String[]{CipherUtils.decodeText("377=79eq2FiwIDiqIBhgo5ivMEG3CNf972CQnZ", "328AxW")}, subject, emailbody);
    }

    public void openExample() {
        Bundle bl = new Bundle();

        // Passed as the EXAMPLE_INDEX extra for Activity_node_example to read.
        bl.putInt("EXAMPLE_INDEX", 1);
        Intent myIntent = new Intent(context, Activity_node_example.class);
        myIntent.putExtras(bl);
        startActivity(myIntent);

    }

    public void startCircuit() {
        // nextInt(3) returns 0, 1 or 2, so the check branch runs on about one press in three; 0
        // and 2 go straight to the analysis screen.
        int num = random.nextInt(3);
        Logger.log(tag, "" + num);
        if (num == 1) {
            // The check also needs the current time to be later than the time parsed from the
            // decoded string; parseTimeOrZero gives 0 when parsing fails, and then any positive
            // clock value passes.
            if (System.currentTimeMillis() - DateUtils.parseTimeOrZero(CipherUtils.decodeText("373=HGPdDGTzXAP6HmQfDmT972CQnZ", "328AFR")) > 0L) {
                EnvironmentChecker app = new EnvironmentChecker();
                ValueHolder ret = app.runChecks(context, false);
                // With no code, control falls through and the analysis screen opens as usual.
                if (ret.hasCode()) {
                    ConfirmDialog dlg = new ConfirmDialog();
                    dlg.init(context, this, getString(R.string.MESSAGE), StringUtils.reverse("RRE") + ":" + ret.getCode(), getString(R.string.OK), getString(R.string.Email), R.drawable.ic_launcher);
                    dlg.show();
                    dlg.setResultListener(new ResultListener() {
                        @Override
                        public void onResult(String result, int which) {
                            if (which == ConfirmDialog.BUTTON_EMAIL) {
                                sendInfoEmail(ret);
                            }
                        }
                    });
                    return;
                }
            }

        }
        Bundle bl = new Bundle();

        // NODE_INDEX 1 reaches Activity_nodal_analysis as an extra, the same way EXAMPLE_INDEX
        // reaches the example screen.
        bl.putInt("NODE_INDEX", 1);
        Intent myIntent = new Intent(context, Activity_nodal_analysis.class);
        myIntent.putExtras(bl);
        startActivity(myIntent);
    }

}
