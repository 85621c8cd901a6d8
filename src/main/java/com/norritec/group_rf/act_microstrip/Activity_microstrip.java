/*
 * Drives a crosstalk calculator through six buttons, each standing for one calculator input.
 * Tapping a button opens a numeric dialog prefilled with that input. Confirming stores the new
 * value, recomputes, and relabels every button and the result line from the calculator. Button
 * index, dialog label index and calculator input index share one order, 0 to 5, fixed in
 * initViews. The calculator is created and updated in onCreate before the first updateUi, which
 * reads from it.
 */
package com.norritec.group_rf.act_microstrip;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import app.dialog.DoubleInputDialog;
import app.dialog.ResultListener;

import crosstalk.CrosstalkCalculator;

public class Activity_microstrip extends MyLangCompat implements View.OnClickListener {
    Context ctx = this;
    final String TAG = "EECAL";

    CrosstalkCalculator calculator;
    TextView tvResult;
    Button btnVolt;
    Button btnRisetime;
    Button btnLength;
    Button btnHeight;
    Button btnSpacing;
    Button btnDielectric;
    /**
     * Index-ordered view of the six buttons, where the position is the calculator input index.
     */
    Button[] btn = new Button[6];




    @Override
    public void onClick(View v) {
        // Each branch maps the clicked view to its index, and a view that is not in btn opens no
        // dialog.
        if (v == btn[0]) {
            showInputDialog(0);
        }
        if (v == btn[1]) {
            showInputDialog(1);
        }
        if (v == btn[2]) {
            showInputDialog(2);
        }
        if (v == btn[3]) {
            showInputDialog(3);
        }
        if (v == btn[4]) {
            showInputDialog(4);
        }
        if (v == btn[5]) {
            showInputDialog(5);
        }
    }

    public void showInputDialog(final int i) {
        // Label order must match the index order of btn and of the calculator inputs; the last
        // entry carries no unit suffix.
        String[] strUnit = new String[]{ctx.getString(R.string.voltage) + " (v)",
                ctx.getString(R.string.rise_time) + " (ns)",
                ctx.getString(R.string.length_of_parallel_routes) + " (cm)",
                ctx.getString(R.string.substrate_height) + " (\u00b5m)",
                ctx.getString(R.string.trace_spacing) + " (\u00b5m)",
                ctx.getString(R.string.dielectric)};

        final DoubleInputDialog dlg = new DoubleInputDialog();
        // The dialog starts from the current input value, and only a RESULT_OK reply below changes
        // the calculator.
        dlg.setup(ctx, this, strUnit[i], calculator.getInputValue(i));
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String input, int result) {
                // Any other result code leaves the calculator and the labels untouched.
                if (result == DoubleInputDialog.RESULT_OK) {
                    calculator.setInputValue(i, dlg.getValue());
                    // update must run before updateUi so the labels and result text reflect the
                    // new input.
                    calculator.update();
                    updateUi();
                }
            }
        });
    }

    public void initViews() {
        tvResult = findViewById(R.id.tv_result);
        btnVolt = findViewById(R.id.btn_volt);
        btnRisetime = findViewById(R.id.btn_risetime);
        btnLength = findViewById(R.id.btn_length);
        btnHeight = findViewById(R.id.btn_height);
        btnSpacing = findViewById(R.id.btn_spacing);
        btnDielectric = findViewById(R.id.btn_dielectric);
        btnVolt.setOnClickListener(this);
        btnRisetime.setOnClickListener(this);
        btnLength.setOnClickListener(this);
        btnHeight.setOnClickListener(this);
        btnSpacing.setOnClickListener(this);
        btnDielectric.setOnClickListener(this);

        // These assignments fix the index order that onClick, showInputDialog and updateUi all
        // rely on.
        btn[0] = btnVolt;
        btn[1] = btnRisetime;
        btn[2] = btnLength;
        btn[3] = btnHeight;
        btn[4] = btnSpacing;
        btn[5] = btnDielectric;
    }

    public void updateUi() {
        tvResult.setText(calculator.getResultText(ctx));
        for (int i = 0; i < btn.length; i++) {
            // Each button's label is rebuilt from the calculator by index, so every input's text
            // is refreshed after any single change.
            btn[i].setText(calculator.getButtonText(ctx, i));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_microstrip);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        setTitle(getString(R.string.microstrip_crosstalk));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.microstrip_crosstalk);

        // Setup edge-to-edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Click listeners are already attached by initViews, but calculator is only assigned here,
        // and updateUi below dereferences it.
        calculator = new CrosstalkCalculator();
        calculator.update();

        updateUi();

    }
}
