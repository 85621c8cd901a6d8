/*
 * Lets the user enter one of three battery values (capacity in mAh, energy in Wh or voltage) and
 * then choose which of the other two to recompute. Each button opens a number dialog prefilled
 * with the current value. On OK, the value is stored in the shared BatteryCalculator and a
 * two-choice dialog asks which value to derive. applyCalculation then runs the conversion and
 * rewrites all three button labels. The calculator holds all the state, so each recomputation uses
 * whatever the other two fields last held.
 */
package com.norritec.group_basic.act_bat_capacity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.dialog.DoubleInputDialog;
import app.dialog.ResultListener;
import app.dialog.TwoButtonDialog;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_bat_capacity extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    /**
     * The calculator starts at 250 mAh and 3.7 V with Wh derived from them, so the buttons show
     * real values before any input.
     */
    BatteryCalculator calculator = new BatteryCalculator();
    Button btnMah,btnWh,btnVolt;

    public void initViews()
    {
        btnMah = findViewById(R.id.btn_mah);
        btnWh = findViewById(R.id.btn_wh);
        btnVolt = findViewById(R.id.btn_volt);

        btnMah.setOnClickListener(this);
        btnWh.setOnClickListener(this);
        btnVolt.setOnClickListener(this);
    }

    public void showMahDialog()
    {
        DoubleInputDialog dialog = new DoubleInputDialog();
        // The dialog opens prefilled with the stored mAh value.
        dialog.setup(context,this, getString(R.string.capacity)+" mAh", calculator.capacityMah);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result_str, int return_code) {
                // Only RESULT_OK moves on to the next step; any other result leaves the calculator
                // unchanged.
                if (return_code==DoubleInputDialog.RESULT_OK) {
                    onMahEntered(dialog.getValue());
                }
            }
        });
    }

    public void showWhDialog()
    {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context,this, getString(R.string.capacity)+" Wh", calculator.capacityWh);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result_str, int return_code) {
                if (return_code==DoubleInputDialog.RESULT_OK) {
                    onWhEntered(dialog.getValue());
                }
            }
        });
    }

    public void showVoltDialog()
    {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context,this, getString(R.string.voltage), calculator.voltage);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result_str, int return_code) {
                if (return_code==DoubleInputDialog.RESULT_OK) {
                    onVoltEntered(dialog.getValue());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only one of these comparisons can match for a given view, so at most one dialog opens.
        if (v==btnMah)  showMahDialog();
        if (v==btnWh)   showWhDialog();
        if (v==btnVolt) showVoltDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bat_capacity);

        //force portrait mode.
        if (AndroidVersion.getVersion(this)>=7.0)
        {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();

        setTitle(getString(R.string.battery_capacity));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setTitle(R.string.battery_capacity);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        refreshButtonLabels();
    }

    public void refreshButtonLabels()
    {
        // The array order must match the calculator modes (mAh 0, Wh 1, volt 2), because index i
        // is passed to getLabel as the mode; reordering the array would put the wrong labels on
        // the buttons.
        Button[] buttons = {btnMah, btnWh, btnVolt};
        for (int i = 0; i < buttons.length; i++)
        {
            buttons[i].setText(calculator.getLabel(i));
        }
    }


    public void onWhEntered(double val)
    {
        // The value is stored before the choice is made; if the second dialog is cancelled, the
        // calculator keeps it but the labels are not refreshed.
        calculator.capacityWh = val;
        final TwoButtonDialog dialog= new TwoButtonDialog();
        dialog.setup(context,this, getString(R.string.CALCULATE), "mAh","Volt");
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result_str, int return_code) {
                if (return_code!=TwoButtonDialog.cancelCode) {
                    // firstCode is the first label passed to setup, here mAh; any other choice
                    // recomputes volts.
                    if (return_code == TwoButtonDialog.firstCode)
                        applyCalculation(calculator.MODE_MAH);
                    else
                        applyCalculation(calculator.MODE_VOLT);
                }
            }
        });
    }

    public void onMahEntered(double val)
    {
        // For example, entering 1000 mAh at 3.7 V and choosing Wh gives 1000 × 3.7 / 1000 = 3.7
        // Wh.
        calculator.capacityMah = val;
        final TwoButtonDialog dialog= new TwoButtonDialog();
        dialog.setup(context,this, getString(R.string.CALCULATE), "Wh","Volt");
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result_str, int return_code) {
                if (return_code!=TwoButtonDialog.cancelCode) {
                    // firstCode maps to Wh here; any other choice recomputes volts.
                    if (return_code == TwoButtonDialog.firstCode)
                        applyCalculation(calculator.MODE_WH);
                    else
                        applyCalculation(calculator.MODE_VOLT);
                }
            }
        });
    }

    public void onVoltEntered(double val)
    {
        // For example, entering 5 V with 0.925 Wh and choosing mAh gives 0.925 × 1000 / 5 = 185
        // mAh.
        calculator.voltage = val;
        final TwoButtonDialog dialog= new TwoButtonDialog();
        dialog.setup(context,this, getString(R.string.CALCULATE), "mAh","Wh");
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result_str, int return_code) {
                if (return_code!=TwoButtonDialog.cancelCode) {
                    // firstCode maps to mAh here; any other choice recomputes Wh.
                    if (return_code == TwoButtonDialog.firstCode)
                        applyCalculation(calculator.MODE_MAH);
                    else
                        applyCalculation(calculator.MODE_WH);
                }
            }
        });
    }

    /**
     * The conversion runs before the refresh so that all three labels reflect the new value.
     * Starting from 250 mAh, entering 5 Wh and choosing Volt gives 5 × 1000 / 250 = 20 V.
     */
    public void applyCalculation(int mode)
    {
        calculator.convert(mode);
        refreshButtonLabels();

    }

}
