/*
 * Computes LED circuit figures with a LedCalc model and keeps the screen in step with it. Input
 * comes from three places: the spinner of preset LED types, which copies Vf and If; the
 * series/parallel radio group; and five buttons that open typed input dialogs. Every input path
 * ends the same way: set one field on ledcal, call calculate, then call refresh_display.
 * refresh_display rewrites all button labels, the enabled state of the Vf/If buttons and the
 * four-line result text. ledcal and the spinner's lists are set up in onCreate before
 * refresh_display first runs.
 */
package com.norritec.group_basic.act_led_cal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.dialog.CurrentInputDialog;
import app.dialog.IntInputDialog;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import app.dialog.VoltageInputDialog;
import ledcal.LedCalc;
import ledcal.LedType;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_led_cal extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    final String tag = "EECAL";
    Spinner spinner_led;
    LedCalc ledcal;
    Context context = Activity_led_cal.this;
    TextView tv_result;
    Button btn_num_led;
    AppCompatButton btn_vf, btn_if;
    Button btn_volt, btn_res;
    RadioGroup rg;
    ImageView iv_led;
    /**
     * Reassigned in onCreate from LedType.getList(). led_name is filled in the same order, so a
     * spinner position indexes led_list directly.
     */
    ArrayList<LedType> led_list = new ArrayList<>();
    ArrayList<String> led_name = new ArrayList<>();

    public void init_view() {
        rg = findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(this);
        iv_led = findViewById(R.id.iv_led);
        btn_num_led = findViewById(R.id.btn_num_led);
        btn_vf = findViewById(R.id.btn_vf);
        btn_if = findViewById(R.id.btn_if);
        btn_volt = findViewById(R.id.btn_volt);
        btn_res = findViewById(R.id.btn_res);

        btn_num_led.setOnClickListener(Activity_led_cal.this);
        btn_vf.setOnClickListener(Activity_led_cal.this);
        btn_if.setOnClickListener(Activity_led_cal.this);
        btn_volt.setOnClickListener(Activity_led_cal.this);
        btn_res.setOnClickListener(Activity_led_cal.this);

        tv_result = findViewById(R.id.tv_result);
        spinner_led = findViewById(R.id.spinner_led);
    }

    /**
     * Prefills the count dialog with the current LED count; a confirmed value goes through
     * apply_led_num, which drops zero.
     */
    public void edit_led_num() {
        final IntInputDialog num_dlg = new IntInputDialog();
        num_dlg.setup(context, this, getString(R.string.no_of_LED), ledcal.getLedCount());
        num_dlg.showDialog();
        num_dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int resultCode) {
                if (resultCode == IntInputDialog.resultOk) {
                    apply_led_num(num_dlg.readValue());
                }
            }
        });
    }

    /**
     * The same VoltageInputDialog class serves both Vf here and the supply voltage V in edit_v.
     * Only the title and prefilled value differ, and each callback routes to its own apply method.
     */
    public void edit_vf() {
        final VoltageInputDialog dlg = new VoltageInputDialog();
        dlg.setup(context, this, "Vf", ledcal.getVf());
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int resultCode) {
                if (resultCode == VoltageInputDialog.okCode) {
                    apply_vf(dlg.getValue());
                }
            }
        });
    }

    public void edit_if() {
        final CurrentInputDialog dlg = new CurrentInputDialog();
        dlg.setup(context, this, "If", ledcal.getIf());
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int resultCode) {
                if (resultCode == CurrentInputDialog.RESULT_OK) {
                    apply_if(dlg.getValue());
                }
            }
        });
    }

    public void edit_v() {
        final VoltageInputDialog dlg = new VoltageInputDialog();
        dlg.setup(context, this, "V", ledcal.getVolt());
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int resultCode) {
                if (resultCode == VoltageInputDialog.okCode) {
                    apply_v(dlg.getValue());
                }
            }
        });
    }

    public void edit_res() {
        final ResistorInputDialog r_dlg = new ResistorInputDialog();
        r_dlg.setup(context, this, "R", ledcal.getRes());
        r_dlg.show();
        r_dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int resultCode) {
                if (resultCode == ResistorInputDialog.RESULT_OK) {
                    apply_res(r_dlg.getValue());
                }
            }
        });
    }

    /**
     * Spinner selected led
     */
    public void change_spinner_pos(int pos) {
        Logger.log(tag, "change_spinner_pos: pos = " + pos);

        LedType led;

        // pos comes straight from the spinner and indexes led_list; choosing a preset overwrites
        // any Vf and If typed earlier.
        led = led_list.get(pos);
        ledcal.setVf(led.forwardVoltage);
        ledcal.setIf(led.forwardCurrent);
        ledcal.calculate(true);
        refresh_display();
    }

    /**
     * Circuit type changed, series or parallel
     */
    public void change_circuit_type() {
        int checked_id;

        checked_id = rg.getCheckedRadioButtonId();
        // Any checked id other than rad_series, including no selection, is treated as parallel;
        // the circuit picture is swapped along with the mode.
        if (checked_id == R.id.rad_series) {
            ledcal.setParallel(false);
            iv_led.setImageResource(R.drawable.icon_nled_ser_360);
        } else {
            ledcal.setParallel(true);
            iv_led.setImageResource(R.drawable.icon_nled_par_360);
        }
        ledcal.calculate(true);
        refresh_display();
    }

    /**
     * apply user input for  If
     */
    public void apply_if(double f) {
        ledcal.setIf(f);
        ledcal.calculate(true);
        refresh_display();
    }

    /**
     * apply user input for  led num
     */
    public void apply_led_num(int num) {
        // A count of zero is ignored and the previous count kept; other values, negatives
        // included, reach setLedCount unchanged.
        if (num == 0) return;

        ledcal.setLedCount(num);
        ledcal.calculate(true);

        refresh_display();
    }

    /**
     * apply user input for  r
     */
    public void apply_res(double r) {
        ledcal.setRes(r);
        // Only the resistor path calls calculate(false); every other input passes true, so that
        // flag is what sets a typed resistance apart from the other inputs.
        ledcal.calculate(false);
        refresh_display();
    }

    /**
     * apply user input for  Vf
     */
    public void apply_vf(double v) {
        ledcal.setVf(v);
        ledcal.calculate(true);
        refresh_display();
    }

    /**
     * apply user input for  V
     */
    public void apply_v(double v) {
        ledcal.setVolt(v);
        ledcal.calculate(true);
        refresh_display();
    }

    /**
     * refresh UI display
     */
    public void refresh_display() {
        String s1, s2, s3, s4;

        // Each label is the name, a CR LF line break, then the value, giving a two-line button.
        btn_num_led.setText(getString(R.string.no_of_LED) + "\r\n" + ledcal.getLedCount());
        btn_volt.setText("V\r\n" + ledcal.getVoltText());
        btn_res.setText("R\r\n" + ledcal.getResText());
        btn_vf.setText("Vf\r\n" + ledcal.getVfText());
        btn_if.setText("If\r\n" + ledcal.getIfText());

        // Vf and If can be edited only when the last spinner entry is selected; for any other
        // preset both come from the LedType, so the buttons are disabled. Example: with 4 entries,
        // only position 3 enables them.
        if (spinner_led.getSelectedItemPosition() == (led_list.size() - 1)) {
            btn_vf.setEnabled(true);
            btn_if.setEnabled(true);
        } else {
            btn_vf.setEnabled(false);
            btn_if.setEnabled(false);
        }

        // The result text is rebuilt whole on every refresh, one CR LF-terminated line per figure.
        s1 = getString(R.string.total_current) + " = " + ledcal.getTotalCurrentText() + "\r\n";
        s2 = "I LED = " + ledcal.getLedCurrentText() + "\r\n";
        s3 = getString(R.string.power) + " R = " + ledcal.getResPowerText() + "\r\n";
        s4 = getString(R.string.power) + " LED = " + ledcal.getLedPowerText() + "\r\n";
        tv_result.setText(s1 + s2 + s3 + s4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led_cal);

        // Portrait is locked only when the reported version is below 7.0; newer versions keep
        // rotation.
        double version_number = AndroidVersion.getVersion(this);
        if (version_number >= 7.0) {
        } else {
            //disable rotation for Android 6 and below.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.led_calculator));

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.led_calculator);

        // Set up edge-to-edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Views are looked up and listeners attached before ledcal exists. This works because no
        // click or check change is handled before onCreate returns.
        init_view();

        //init circuit
        ledcal = new LedCalc(5, 1.5, 0.05, 2, false);
        // Calculated once up front so the first refresh_display reads computed figures.
        ledcal.calculate(true);

        //spinner
        led_list = LedType.getList();
        for (int i = 0; i < led_list.size(); i++) {
            led_name.add(led_list.get(i).name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, led_name);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_led.setAdapter(adapter);
        // Selecting a preset recomputes through change_spinner_pos; onNothingSelected leaves the
        // model as it is.
        spinner_led.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                change_spinner_pos(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        refresh_display();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        change_circuit_type();
    }

    @Override
    public void onClick(View view) {
        // These are separate ifs rather than else-if, but each view equals at most one button, so
        // only one dialog opens per click.
        if (view == btn_num_led) {
            edit_led_num();
        }

        if (view == btn_vf) {
            edit_vf();
        }
        if (view == btn_if) {
            edit_if();
        }
        if (view == btn_volt) {
            edit_v();
        }
        if (view == btn_res) {
            edit_res();
        }
    }
}
