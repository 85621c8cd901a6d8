/*
 * Screen for the two inputs of a WireInductanceModel, wire diameter and length (both labelled in
 * cm), and for showing its result. Each button opens a DoubleInputDialog filled with the model's
 * current value for that index. On RESULT_OK the value is stored, calculate runs, and refreshViews
 * redraws the result and both button labels from the model. onCreate calls initViews before
 * creating and calculating the model, so the first refreshViews already has views and a result.
 */
package com.norritec.group_basic.act_single_wire_ind;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.dialog.DoubleInputDialog;
import app.dialog.ResultListener;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import inductance.WireInductanceModel;

public class Activity_single_wire_ind extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    TextView tvResult;
    Button btnDia, btnLength;
    /**
     * Index 0 is diameter and 1 is length, matching the model's input index and the label table in
     * showInputDialog.
     */
    Button[] buttons = new Button[2];

    WireInductanceModel calculator;


    public void initViews() {
        tvResult = (TextView) findViewById(R.id.tv_result);

        btnDia = (Button) findViewById(R.id.btn_dia);
        btnLength = (Button) findViewById(R.id.btn_length);
        btnDia.setOnClickListener(this);
        btnLength.setOnClickListener(this);
        buttons[0] = btnDia;
        buttons[1] = btnLength;
    }

    public void showInputDialog(int index) {
        String intput_table_str[] = new String[]{getString(R.string.wire_diameter) + " / cm", getString(R.string.length) + " / cm"};

        // 呼叫數字鍵盤
        DoubleInputDialog dlg = new DoubleInputDialog();
        dlg.setup(context, this, intput_table_str[index], calculator.getInput(index) );
        dlg.show();

        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int code) {
                // Any other result code leaves the model and views unchanged.
                if (code == DoubleInputDialog.RESULT_OK) {
                    calculator.setInput(index, dlg.getValue());
                    calculator.calculate();
                    refreshViews();
                }
            }
        });
    }

    public void refreshViews() {
        tvResult.setText(calculator.getResultText(context));

        for (int i = 0; i < buttons.length; i++) {
            // Labels come from the model, so they show the value just stored.
            buttons[i].setText(calculator.getButtonText(context, i));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == buttons[0]) {
            showInputDialog(0);
        }
        if (v == buttons[1]) {
            showInputDialog(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_wire_ind);
        // From version 7.0 up the orientation is left free; below it is locked to portrait.
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();

        setTitle(getString(R.string.wire_Self_Inductance));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.wire_Self_Inductance);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Both the dialog and refreshViews use calculator, so it must exist before any button is
        // pressed.
        calculator = new WireInductanceModel();
        calculator.calculate();
        refreshViews();
    }
}
