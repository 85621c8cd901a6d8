/*
 * Drives an 8-bit R-2R ladder model from the screen. Each bit button toggles one bit in R2rLadder,
 * and the Vref button opens a voltage dialog. Every change ends in refreshDisplay, which redraws
 * the bit labels and the Vref label, then recalculates and shows the output voltage. onCreate
 * creates the model with a Vref of 5.0 after initViews has wired the buttons.
 */
package com.norritec.group_digital_tool.act_r_2r;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.dialog.ResultListener;
import app.dialog.VoltageInputDialog;
import app.format.UnitFormatter;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import dac.R2rLadder;

public class Activity_r_2r extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    // Model
    R2rLadder r2r;

    // UI
    Context context = this;

    Button btn_b7, btn_b6, btn_b5, btn_b4, btn_b3, btn_b2, btn_b1, btn_b0;
    TextView tv_result;
    Button btn_vref;

    /**
     * Wires UI views to variables.
     */
    public void initViews() {
        btn_b7 = findViewById(R.id.btn_b7);
        btn_b6 = findViewById(R.id.btn_b6);
        btn_b5 = findViewById(R.id.btn_b5);
        btn_b4 = findViewById(R.id.btn_b4);
        btn_b3 = findViewById(R.id.btn_b3);
        btn_b2 = findViewById(R.id.btn_b2);
        btn_b1 = findViewById(R.id.btn_b1);
        btn_b0 = findViewById(R.id.btn_b0);
        tv_result = findViewById(R.id.tv_result);

        btn_b7.setOnClickListener(this);
        btn_b6.setOnClickListener(this);
        btn_b5.setOnClickListener(this);
        btn_b4.setOnClickListener(this);
        btn_b3.setOnClickListener(this);
        btn_b2.setOnClickListener(this);
        btn_b1.setOnClickListener(this);
        btn_b0.setOnClickListener(this);

        btn_vref = findViewById(R.id.btn_vref);
        btn_vref.setOnClickListener(this);
    }

    /**
     * Toggles the selected bit between 0 and 1.
     *
     * @param index Bit index to toggle.
     */
    public void toggleBit(int index) {
        int old_value = r2r.getBit(index);

        // Subtracting from 1 flips 0 to 1 and 1 to 0.
        old_value = 1 - old_value;      // toggle the value
        r2r.setBit(index, old_value);        // set value

        refreshDisplay();
    }

    /**
     * Opens a dialog to edit Vref.
     */
    public void showVrefDialog() {
        final VoltageInputDialog dlg = new VoltageInputDialog();
        String title = "Vref";
        // The dialog opens with the current Vref as its starting value.
        dlg.setup(context, this, title, r2r.getVref());
        dlg.show();

        // Only the okCode result is applied; any other id leaves Vref as it was.
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String res, int id) {
                if (id == VoltageInputDialog.okCode) {
                    applyVref(dlg.getValue());
                }
            }
        });
    }

    /**
     * Refreshes UI elements based on model state.
     */
    public void refreshDisplay() {
        int[] bit_array = r2r.getBits();
        // Buttons are listed b0 to b7 so index i lines up with bit i of getBits; the loop reads
        // eight entries from that array.
        Button[] bit_buttons = {btn_b0, btn_b1, btn_b2, btn_b3, btn_b4, btn_b5, btn_b6, btn_b7};

        for (int i = 0; i < bit_buttons.length; i++) {
            bit_buttons[i].setText("" + bit_array[i]);
        }

        // Refresh Vref text
        String s = UnitFormatter.formatVoltage(r2r.getVref(), true, 3);
        String v = "Vref\n" + s;
        btn_vref.setText(v);

        // Refresh Vo result
        r2r.calculate();
        double out_v = r2r.getVout();
        String s_out = UnitFormatter.formatVoltage(out_v, true, 4);
        tv_result.setText("Vo = " + s_out);

    }

    /**
     * Applies new Vref value and updates UI.
     *
     * @param vref New Vref value.
     */
    public void applyVref(double vref) {
        r2r.setVref(vref);
        r2r.calculate();
        refreshDisplay();
    }

    @Override
    public void onClick(View view) {
        // Each view matches at most one branch; the bit buttons pass their own bit number to
        // toggleBit.
        if (btn_b7 == view)
            toggleBit(7);
        if (btn_b6 == view)
            toggleBit(6);
        if (btn_b5 == view)
            toggleBit(5);
        if (btn_b4 == view)
            toggleBit(4);
        if (btn_b3 == view)
            toggleBit(3);
        if (btn_b2 == view)
            toggleBit(2);
        if (btn_b1 == view)
            toggleBit(1);
        if (btn_b0 == view)
            toggleBit(0);
        if (btn_vref == view)
            showVrefDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout
        setContentView(R.layout.activity_r_2r);
        if (AndroidVersion.getVersion(this) >= 7.0) {
        } else {  // lower than 7.0, force to portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.dac_sing_R_2R));

        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.dac_sing_R_2R);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        initViews();

        // Init model
        r2r = new R2rLadder(5.0);
        refreshDisplay();
    }
}
