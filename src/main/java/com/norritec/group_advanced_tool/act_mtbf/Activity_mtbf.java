/*
 * Screen for an MTBF calculation with three inputs, operating time, failures and MTBF, at indices
 * 0, 1 and 2. Each button opens a numeric dialog for its index. On OK the value goes into
 * MtbfCalculator, the mode picked in the radio group is passed as its type, and all three button
 * labels are rebuilt from the calculator.
 */
package com.norritec.group_advanced_tool.act_mtbf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import mtbf.MtbfCalculator;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import app.dialog.DoubleInputDialog;
import app.dialog.ResultListener;

public class Activity_mtbf extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    MtbfCalculator mtbfCalculator;


    Button btnOperatingTime;
    Button btnFailures;
    Button btnMtbf;
    RadioGroup rgType;


    public void initViews() {
        btnOperatingTime = findViewById(R.id.btn_operating_time);
        btnFailures = findViewById(R.id.btn_failures);
        btnMtbf = findViewById(R.id.btn_mtbf);

        btnOperatingTime.setOnClickListener(this);
        btnFailures.setOnClickListener(this);
        btnMtbf.setOnClickListener(this);

        rgType = findViewById(R.id.rg_type);
    }

    /**
     * The value is stored before the type is read, and the radio group is read only here, so a new
     * radio choice takes effect at the next entry.
     */
    public void onInputEntered(int index, double value) {
        mtbfCalculator.setValue(index, value);
        int new_type=getSelectedType();
        mtbfCalculator.setType(new_type);
        updateButtons();
    }

    /**
     * Maps the checked radio button to the same 0/1/2 indices the buttons use.
     */
    public int getSelectedType() {
        // Defaults to 2 when no radio button is checked or the id matches no case.
        int type = 2;
        int id = rgType.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rad_operating_time:
                type = 0;
                break;
            case R.id.rad_failures:
                type = 1;
                break;
            case R.id.rad_mtbf:
                type = 2;
                break;
        }
        return type;
    }

    public void showInputDialog(int index) {
        DoubleInputDialog d = new DoubleInputDialog();
        // The title and prefilled value both come from the calculator for this index, so the
        // dialog shows the current value.
        d.setup(context, this, mtbfCalculator.getTitle(context, index), mtbfCalculator.getInputValue(context, index));
        d.show();
        d.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int id) {
                if (id == DoubleInputDialog.RESULT_OK) {
                    onInputEntered(index, d.getValue());
                }
            }
        });
    }

    /**
     * The button order matches indices 0 to 2, so label i comes from getButtonText(context, i).
     */
    public void updateButtons() {
        Button[] btn = {btnOperatingTime, btnFailures, btnMtbf};

        for (int i = 0; i < 3; i++) {
            btn[i].setText(mtbfCalculator.getButtonText(context, i));
        }

    }


    @Override
    public void onClick(View v) {
        if (v == btnOperatingTime) {
            showInputDialog(0);
        }
        if (v == btnFailures) {
            showInputDialog(1);
        }
        if (v == btnMtbf) {
            showInputDialog(2);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtbf);
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.MTBF));
        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setTitle(R.string.MTBF);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The two starting values are passed straight to the calculator; updateButtons then shows
        // them before any input.
        mtbfCalculator = new MtbfCalculator(50000.0, 2.0);
        updateButtons();
    }
}
