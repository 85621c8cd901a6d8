/*
 * Runs an LED resistor calculator screen. Five buttons show and edit the LED count, Vf, If, supply
 * voltage and resistance held in one LedCalculator; a spinner loads Vf and If presets from
 * LedPreset.getPresetList(); a radio group switches between series and parallel wiring. Every edit
 * takes the same path: a typed dialog opens with the current value, and an accepted result goes to
 * a setter. The setter stores the value, recalculates and calls updateDisplay, which rewrites all
 * button labels and the four-line result text. Only a directly entered resistance recalculates
 * with calculate(false); every other change uses calculate(true).
 */
package com.norritec.ee.act_led_cal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.common.listener.OnDialogResultListener;
import com.norritec.decibel2.CountDialog;
import com.norritec.decibel2.CurrentDialog;
import com.norritec.decibel2.ResistorDialog;
import com.norritec.decibel2.VoltageDialog;
import com.norritec.aldador.R;

import java.util.ArrayList;

public class Activity_led_cal extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    Context context = this;
    RadioGroup rg;

    final String logTag = "EECAL";

    //    control
    Button btn_num_led, btn_vf, btn_if, btn_volt, btn_res;
    Spinner spinner;
    ImageView ivLed;
    //    result
    TextView tvResult;


    //    model
    ArrayList<LedPreset> ledPresetList = new ArrayList<LedPreset>();
    /**
     * Filled in the same order as ledPresetList, so one spinner position indexes both lists.
     */
    ArrayList<String> spinner_string = new ArrayList<>();

    /**
     * The single calculator read and written by every handler; it is created in onCreate after
     * initViews.
     */
    LedCalculator ledCalculator;

    /**
     * Requires the activity_led_cal layout to be set first, because every lookup reads it.
     */
    public void initViews() {
        rg = (RadioGroup) findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(this);

        ivLed = (ImageView) findViewById(R.id.iv_led);

        btn_num_led = (Button) findViewById(R.id.btn_num_led);
        btn_vf = (Button) findViewById(R.id.btn_vf);
        btn_if = (Button) findViewById(R.id.btn_if);
        btn_volt = (Button) findViewById(R.id.btn_volt);
        btn_res = (Button) findViewById(R.id.btn_res);

        btn_num_led.setOnClickListener(this);
        btn_vf.setOnClickListener(this);
        btn_if.setOnClickListener(this);
        btn_volt.setOnClickListener(this);
        btn_res.setOnClickListener(this);

        tvResult = (TextView) findViewById(R.id.tv_result);
        spinner = (Spinner) findViewById(R.id.spinner_led);
    }


    @Override
    public void onClick(View v) {
        // Each button maps to exactly one dialog. These are separate ifs, but at most one of them
        // can match a given view.
        if (v == btn_num_led) {
            openLedCountDialog();
        }

        if (v == btn_vf) {
            openVfDialog();
        }

        if (v == btn_if) {
            openIfDialog();
        }

        if (v == btn_volt) {
            openVoltDialog();
        }

        if (v == btn_res) {
            openResDialog();
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        onLedTypeChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led_cal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("LED resistor calculator");

        initViews();

        // calculate runs here so that the first updateDisplay call reads calculated results.
        ledCalculator = new LedCalculator(5, 1.5, 50e-3, 2, false);
        ledCalculator.calculate(true);

        ledPresetList = LedPreset.getPresetList();
        for (int i = 0; i < ledPresetList.size(); i++) {
            spinner_string.add(ledPresetList.get(i).name);
        }

        //        populate spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinner_string);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Android also reports the initial selection, so preset 0's Vf and If replace the values
        // passed to the constructor.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onPresetSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        updateDisplay();
    }

    /**
     * Each button label has two lines, the name then the value, separated by CRLF. Example: with
     * four presets, only position 3 enables the Vf and If buttons; every other position leaves
     * them fixed at the preset's values.
     */
    public void updateDisplay() {
        String s;
        btn_num_led.setText("No. of LED\r\n" + ledCalculator.getLedCount());
        btn_volt.setText("V\r\n" + ledCalculator.getVoltageText());
        btn_res.setText("R\r\n" + ledCalculator.getResistanceText());

        btn_vf.setText("Vf\r\n" + ledCalculator.getVfText());
        btn_if.setText("If\r\n" + ledCalculator.getIfText());
        int i = spinner.getSelectedItemPosition();
        // Vf and If are editable only for the last (custom) preset
        if (i == ledPresetList.size() - 1) {
            btn_vf.setEnabled(true);
            btn_if.setEnabled(true);
        } else {
            btn_vf.setEnabled(false);
            btn_if.setEnabled(false);
        }
//        result
        s = "";
        s += "Total current = " + ledCalculator.getTotalCurrentText() + "\r\n";
        s += "I LED = " + ledCalculator.getLedCurrentText() + "\r\n";
        s += "Power R = " + ledCalculator.getPowerResistorText() + "\r\n";
        s += "Power LED = " + ledCalculator.getPowerLedText() + "\r\n";
        tvResult.setText(s);
    }

    /**
     * Selecting any preset, including the last, overwrites the current Vf and If with that
     * preset's values. Values typed while the last entry was selected are therefore replaced when
     * it is chosen again.
     */
    public void onPresetSelected(int pos) {
        Log.d(logTag, "change_spinner_pos: pos = " + pos);
        LedPreset preset = ledPresetList.get(pos);
        ledCalculator.setVf(preset.vf);
        ledCalculator.setIf(preset.ifValue);
        ledCalculator.calculate(true);
        updateDisplay();
    }

    /**
     * Opens with the current count; an accepted count is passed to setLedCount.
     */
    public void openLedCountDialog() {
        final CountDialog dialog = new CountDialog();
        dialog.setup(context, this, "No. of LED", ledCalculator.getLedCount());
        dialog.show();
        dialog.setOnDialogResultListener(new OnDialogResultListener() {
            @Override
            public void onDialogResult(String tag, int resultCode) {
                if (resultCode == CountDialog.RESULT_OK) {
                    setLedCount(dialog.getValue());
                }
            }
        });
    }

    /**
     * A count of 0 is dropped, leaving the previous count, results and display unchanged.
     */
    public void setLedCount(int count) {
        if (count != 0) {
            ledCalculator.setLedCount(count);
            ledCalculator.calculate(true);
            updateDisplay();
        }
    }

    public void openVfDialog() {
        final VoltageDialog dialog = new VoltageDialog();
        dialog.setup(context, this, "Vf", ledCalculator.getVf());
        dialog.show();
        dialog.setOnDialogResultListener(new OnDialogResultListener() {
            @Override
            public void onDialogResult(String tag, int resultCode) {
                if (resultCode == VoltageDialog.RESULT_OK) {
                    setVf( dialog.getValue());
                }
            }
        });

    }

    /**
     * The Vf, If and voltage setters follow one pattern: store the value, call calculate(true),
     * then redraw.
     */
    public void setVf(double vf)
    {
        ledCalculator.setVf(vf);
        ledCalculator.calculate(true);
        updateDisplay();
    }

    public void openIfDialog() {
        final CurrentDialog dialog = new CurrentDialog();
        dialog.setup(context, this, "If", ledCalculator.getIf());
        dialog.show();
        dialog.setOnDialogResultListener(new OnDialogResultListener() {
            @Override
            public void onDialogResult(String tag, int resultCode) {
                if (resultCode == CurrentDialog.RESULT_OK) {
                    setIf(dialog.getValue());
                }
            }
        });
    }

    public void setIf(double ifValue)
    {
        ledCalculator.setIf(ifValue);
        ledCalculator.calculate(true);
        updateDisplay();
    }

    public void openVoltDialog() {
        final VoltageDialog dialog = new VoltageDialog();
        dialog.setup(context, this, "V", ledCalculator.getVoltage());
        dialog.show();
        dialog.setOnDialogResultListener(new OnDialogResultListener() {
            @Override
            public void onDialogResult(String tag, int resultCode) {
                if (resultCode == VoltageDialog.RESULT_OK) {
                    setVoltage(dialog.getValue());

                }
            }
        });

    }

    public void setVoltage(double voltage)
    {
        ledCalculator.setVoltage(voltage);
        ledCalculator.calculate(true);
        updateDisplay();
    }

    public void openResDialog() {
        final ResistorDialog dialog = new ResistorDialog();
        dialog.setup(context, this, "R", ledCalculator.getResistance());
        dialog.show();
        dialog.setOnDialogResultListener(new OnDialogResultListener() {
            @Override
            public void onDialogResult(String tag, int resultCode) {
                if (resultCode == ResistorDialog.RESULT_OK) {
                    setResistance(dialog.getValue());
                }
            }
        });
    }

    /**
     * This is the only place that recalculates with calculate(false); every other change passes
     * true.
     */
    public void setResistance(double r)
    {
        ledCalculator.setResistance(r);
        ledCalculator.calculate(false);
        updateDisplay();
    }

    /**
     * Any checked id other than rad_series, including no selection, is treated as parallel. The
     * wiring image is swapped to match, and the results are recomputed with calculate(true).
     */
    public void onLedTypeChanged() {
        if (rg.getCheckedRadioButtonId() == R.id.rad_series) {
            ledCalculator.setParallel(false);
            ivLed.setImageResource(R.drawable.icon_nled_ser_360);
        } else {
            ledCalculator.setParallel(true);
            ivLed.setImageResource(R.drawable.icon_nled_par_360);
        }
        ledCalculator.calculate(true);
        updateDisplay();
    }
}
