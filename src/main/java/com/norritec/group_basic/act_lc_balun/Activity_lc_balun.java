/*
 * Lets the user edit five LC balun quantities in unit-specific input dialogs and shows the values
 * held by an LcBalun model on five buttons. A button click opens the dialog for its index: 0 and 1
 * are resistances, 2 is the inductor, 3 the capacitor and 4 the frequency. On a confirmed result,
 * lc_update stores the value, pushes the radio group's choice as the calculation target and
 * relabels every button. The radio group also decides which buttons are disabled, so the quantity
 * chosen for calculation cannot be typed in.
 */
package com.norritec.group_basic.act_lc_balun;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.dialog.CapacitorDialog;
import app.dialog.FrequencyDialog;
import app.dialog.InductorDialog;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import lcbalun.LcBalun;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_lc_balun extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    final String tag = "EECAL";
    Context context = this;
    RadioGroup rg;//radiogroup
    Button btn_z1, btn_z2, btn_ind, btn_cap, btn_freq;
    /**
     * Model shared by every handler; its value indices 0–4 match the button order used in onClick
     * and update_button_text.
     */
    LcBalun lc;

    public void init_view() {
        rg = findViewById(R.id.rg_type);
        btn_z1 = findViewById(R.id.btn_z1);
        btn_z2 = findViewById(R.id.btn_z2);
        btn_ind = findViewById(R.id.btn_ind);
        btn_cap = findViewById(R.id.btn_cap);
        btn_freq = findViewById(R.id.btn_freq);

        //set button click
        btn_z1.setOnClickListener(this);
        btn_z2.setOnClickListener(this);
        btn_ind.setOnClickListener(this);
        btn_cap.setOnClickListener(this);
        btn_freq.setOnClickListener(this);

        //set radiogroup click
        rg.setOnCheckedChangeListener(this);
    }

    /**
     * Opens a resistor dialog prefilled with the title and current value for index 0 or 1. The
     * index is also handed to the dialog, and the callback reads it back from there instead of
     * using the captured parameter.
     */
    public void calculate_Z(final int index) {
        final ResistorInputDialog r_dlg = new ResistorInputDialog();
        r_dlg.setup(context, this, lc.getTitle(context, index), lc.getValue(context, index), index);
        r_dlg.show();
        // The listener is attached after show(), and the result arrives later through onResult. A
        // cancel or any code other than RESULT_OK leaves the model unchanged.
        r_dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int resultCode) {
                if (resultCode == ResistorInputDialog.RESULT_OK) {
                    double val=r_dlg.getValue();
                    int index=r_dlg.getIndex();
                    lc_update(index, val);
                }
            }
        });
    }

    public void calculate_Ind(final int index) {
        final InductorDialog ind_dlg = new InductorDialog();
        ind_dlg.setup(context,this, lc.getTitle(context,index), lc.getValue(context,index));
        ind_dlg.showDialog();
        ind_dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int resultCode) {
                if (resultCode == InductorDialog.resultOk) {
                    double val_h=ind_dlg.getValue();
                    lc_update(index, val_h);
                }
            }
        });
    }

    public void calculate_Cap(final int index) {
        final CapacitorDialog cap_dlg = new CapacitorDialog();
        cap_dlg.setup(context,this, lc.getTitle(context,index), lc.getValue(context,index));
        cap_dlg.show();
        cap_dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int resultCode) {
                if (resultCode == CapacitorDialog.RESULT_OK) {
                    double val_f=cap_dlg.getValue();
                    lc_update(index, val_f);
                }
            }
        });
    }

    public void calculate_Freq(final int index) {
        final FrequencyDialog freq_dlg = new FrequencyDialog();
        freq_dlg.setup(context,this, lc.getTitle(context,index), lc.getValue(context,index));
        freq_dlg.show();
        freq_dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int resultCode) {
                if (resultCode == FrequencyDialog.RESULT_OK) {
                    double val_hz=freq_dlg.getValue();
                    lc_update(index, val_hz);
                }
            }
        });
    }

    /**
     * with latest calculation, update lc and text of buttons
     */
    public void lc_update(int index, double value) {
        // Order matters: the value is stored first, then the calculation target is refreshed from
        // the radio group. Only then are the labels rebuilt, so they are read after both updates.
        lc.setValue(index, value);
        select_parameter_from_rad();
        update_button_text();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        //update button status
        update_buttons_status_from_rad();
    }

    @Override
    public void onClick(View view) {
        if (view == btn_z1)
            calculate_Z(0);
        if (view == btn_z2)
            calculate_Z(1);
        if (view == btn_ind) {
            calculate_Ind(2);
        }
        if (view == btn_cap) {
            calculate_Cap(3);
        }
        if (view == btn_freq) {
            calculate_Freq(4);
        }
    }

    /**
     * Target numbers differ from value indices: 0 and 1 are the two impedances, 2 covers the
     * inductor/capacitor pair, and 3 is frequency (value index 4). With no radio checked, no case
     * matches and the previous target stays. This is called only from lc_update, so changing the
     * radio alone does not change the model's target.
     */
    public void select_parameter_from_rad() {
        switch (rg.getCheckedRadioButtonId()) {
            case R.id.rad_ind:
                lc.setCalcTarget(2);
                break;
            case R.id.rad_z1:
                lc.setCalcTarget(0);
                break;
            case R.id.rad_z2:
                lc.setCalcTarget(1);
                break;
            case R.id.rad_freq:
                lc.setCalcTarget(3);
                break;
        }

    }

    /**
     * Button i shows lc's text for index i, so the array order must stay btn_z1, btn_z2, btn_ind,
     * btn_cap, btn_freq.
     */
    public void update_button_text() {
        Button[] btn_ar = {btn_z1, btn_z2, btn_ind, btn_cap, btn_freq};
        for (int i = 0; i < 5; i++) {
            btn_ar[i].setText(lc.getButtonText(context, i));
        }
    }

    /**
     * All five buttons are re-enabled first, so an earlier selection never leaves one stuck
     * disabled. Then the chosen target's inputs are disabled, both inductor and capacitor for
     * rad_ind. With nothing checked, all stay enabled.
     */
    public void update_buttons_status_from_rad() {
        Button[] btn_ar = {btn_z1, btn_z2, btn_ind, btn_cap, btn_freq};
        for (int i = 0; i < 5; i++) {
            btn_ar[i].setEnabled(true);
        }
        switch (rg.getCheckedRadioButtonId()) {
            case R.id.rad_ind:
                btn_ind.setEnabled(false);
                btn_cap.setEnabled(false);
                break;
            case R.id.rad_z1:
                btn_z1.setEnabled(false);
                break;
            case R.id.rad_z2:
                btn_z2.setEnabled(false);
                break;
            case R.id.rad_freq:
                btn_freq.setEnabled(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lc_balun);
        double version = AndroidVersion.getVersion(this);
        // Portrait is locked only when the reported version is below 7.0; the empty branch keeps
        // rotation on newer versions.
        if (version >= 7.0) {
        } else {
            //disable rotation for Android 6 and below.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        init_view();
        setTitle(getString(R.string.lc_balun));

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.lc_balun);

        // Set up edge-to-edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Created after init_view but before the first labelling and enable-state pass, since
        // update_button_text reads lc.
        lc = new LcBalun(50.0, 75.0, 1e9);
        update_button_text();
        update_buttons_status_from_rad();
    }
}
