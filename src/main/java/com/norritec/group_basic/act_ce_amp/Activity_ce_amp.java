/*
 * Lets the user set the bias-circuit parameters of a transistor stage through input dialogs, and
 * shows the computed result when asked. Every parameter lives in one BjtBiasCalc instance and is
 * addressed by an index from 0 to 6. onClick maps each button to its index, and the matching
 * dialog writes the accepted value back with setParam. updateButtons then rewrites every button
 * label from the calculator. Nothing is computed until the calculate button is pressed, which
 * fills the result text and scrolls to it.
 */
package com.norritec.group_basic.act_ce_amp;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.dialog.DoubleInputDialog;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import app.dialog.VoltageInputDialog;
import transistor.bias.BjtBiasCalc;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;

public class Activity_ce_amp extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    Button btnCalculate;

    /**
     * Input buttons whose indices must match in onClick and updateButtons: R1=0, R2=1, Rc=2, Re=3,
     * beta=4, Vcc=5 and Vbe=6.
     */
    Button btnVcc, btnR1, btnR2, btnRc, btnRe, btnBeta, btnVbe;
    TextView resultText;
    BjtBiasCalc calculator;

    /**
     * Must run after setContentView so the lookups find the layout's views; it makes this activity
     * the click listener for all eight buttons.
     */
    public void initViews() {

        btnVcc = (Button) findViewById(R.id.btn_vcc);
        btnBeta = (Button) findViewById(R.id.btn_beta);

        btnR1 = (Button) findViewById(R.id.btn_r1);
        btnR2 = (Button) findViewById(R.id.btn_r2);
        btnRc = (Button) findViewById(R.id.btn_rc);
        btnRe = (Button) findViewById(R.id.btn_re);
        btnVbe = (Button) findViewById(R.id.btn_vbe);

        btnVcc.setOnClickListener(this);
        btnBeta.setOnClickListener(this);
        btnR1.setOnClickListener(this);
        btnR2.setOnClickListener(this);
        btnRc.setOnClickListener(this);
        btnRe.setOnClickListener(this);
        btnVbe.setOnClickListener(this);

        btnCalculate = (Button) findViewById(R.id.btn_cal);
        btnCalculate.setOnClickListener(this);

        resultText = (TextView) findViewById(R.id.tv_result);
    }

    /**
     * Zero is accepted, but a negative value only shows a message and leaves the calculator and
     * the labels unchanged; for example -10 is rejected while 0 is stored.
     */
    public void applyValue(int index, double newValue) {
        if (newValue < 0) {
            DialogHelper.showMessageDialog(context, "Message", "The value is negative error !");
            return;
        }
        calculator.setParam(index, newValue);
        updateButtons();
    }

    /**
     * Unlike applyValue, this path drops zero and negative entries without a message: only a value
     * above 0 reaches setParam, so entering 0 for beta keeps the previous value.
     */
    public void inputBeta(final int index) {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, calculator.getParamName(context, index), "", calculator.getParam(index));
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int returnCode) {
                //OK pressed
                if (returnCode == DoubleInputDialog.RESULT_OK) {
                    if (dialog.getValue() > 0) {
                        calculator.setParam(index, dialog.getValue());
                        updateButtons();
                    }
                }
            }
        });
    }



    /**
     * Uses whatever parameters are stored at press time, so edits made afterwards do not change
     * the shown result until the button is pressed again.
     */
    public void calculate() {

        // Thực hiện tính toán mạch CE
        calculator.calculate();

        resultText.setText(calculator.getSummary(context));
        scrollToResult();
    }

    /**
     * The index goes into the dialog and is read back with getIndex on OK, so the value passes
     * through applyValue's negative check.
     */
    public void inputResistance(final int index) {
        ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.setup(context, this, calculator.getParamName(context, index), calculator.getParam(index), index);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int returnCode) {
                //OK pressed
                if (returnCode == ResistorInputDialog.RESULT_OK) {
                    applyValue(dialog.getIndex(), dialog.getValue());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == btnR1) {
            inputResistance(0);
        }
        if (v == btnR2) {
            inputResistance(1);
        }
        if (v == btnRc) {
            inputResistance(2);
        }
        if (v == btnRe) {
            inputResistance(3);
        }
        if (v == btnBeta) {
            inputBeta(4);
        }
        if (v == btnVcc) {
            inputVoltage(5);
        }
        if (v == btnVbe) {
            inputVoltage(6);
        }
        if (v == btnCalculate) {
            calculate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_amp);

        // The portrait lock applies only when AndroidVersion reports a version below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.bjt_bias_voltage));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.bjt_bias_voltage);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();

        // Init Calculator
        calculator = new BjtBiasCalc();

        // The calculator must exist before this first label refresh, so it is created after
        // initViews but before updateButtons.
        updateButtons();

    }

    /**
     * Like inputBeta, this keeps only values above 0 and ignores others without a message; index 5
     * is Vcc and 6 is Vbe.
     */
    public void inputVoltage(final int index) {
        VoltageInputDialog dialog = new VoltageInputDialog();
        dialog.setup(context, this, calculator.getParamName(context, index), calculator.getParam(index));
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int returnCode) {
                //OK pressed
                if (returnCode == VoltageInputDialog.okCode) {
                    if (dialog.getValue() > 0) {
                        calculator.setParam(index, dialog.getValue());
                        updateButtons();
                    }
                }
            }
        });
    }

    public void scrollToResult() {
        ScrollView sv = (ScrollView) findViewById(R.id.scrollview);
        // post queues the scroll behind the current click handling, so it runs after the new
        // result text has been applied and fullScroll can reach the real bottom.
        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    public void updateButtons() {


        // Array position equals parameter index, so getParamDescription(context, 4) labels
        // btnBeta; reordering this list would put the wrong text on the buttons.
        Button btn[] = {btnR1, btnR2, btnRc, btnRe, btnBeta, btnVcc, btnVbe};

        for (int i = 0; i < btn.length; i++) {
            btn[i].setText(calculator.getParamDescription(context, i));
        }
    }
}
