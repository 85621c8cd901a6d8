/*
 * Screen for an analog-to-digital converter calculator: the user sets the bit count and the
 * voltage span Vmin–Vmax, then enters either an analog voltage or a digital code. It shows the
 * matching value, the step size and the voltage band of the code. Each button opens an input
 * dialog. On OK the value goes through a set_ method that checks it against the current AdcModel;
 * a rule break is reported in a message dialog, and otherwise the model is updated and
 * refresh_view runs. The AdcModel in adcModel is the only state, and reset_adc replaces it with
 * the start-up defaults (8 bits, 0 to 5 V, 2 V).
 */
package com.norritec.group_digital_tool.act_adc;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.Locale;

import app.dialog.IntInputDialog;
import app.dialog.ResultListener;
import app.dialog.VoltageInputDialog;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;

public class Activity_adc extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    /**
     * Created in onCreate and replaced on reset; every button text and the result text are rebuilt
     * from it by refresh_view.
     */
    AdcModel adcModel;
    ImageButton ibtn_reset;
    Button btn_resolution;
    Button btn_vmin;
    Button btn_vmax;
    Button btn_analog;
    Button btn_digital;
    TextView tv_result;
    Context context = this;

    /**
     * Must run before refresh_view, which writes to these buttons.
     */
    public void init_control() {
        ibtn_reset = findViewById(R.id.ibtn_reset);
        btn_resolution = findViewById(R.id.btn_resolution);
        btn_vmin = findViewById(R.id.btn_vmin);
        btn_vmax = findViewById(R.id.btn_vmax);
        btn_analog = findViewById(R.id.btn_analog);
        btn_digital = findViewById(R.id.btn_digital);
        ibtn_reset.setOnClickListener(this);
        btn_resolution.setOnClickListener(this);
        btn_vmin.setOnClickListener(this);
        btn_vmax.setOnClickListener(this);
        btn_analog.setOnClickListener(this);
        btn_digital.setOnClickListener(this);
        tv_result = findViewById(R.id.tv_result);
    }

    /**
     * Keeps the analog voltage and recomputes the digital code for the new step size. Zero or
     * negative counts are rejected with an error dialog and leave the model unchanged.
     */
    public void set_bits(int _bits) {
        if (_bits <= 0) {
            String msg = getString(R.string.no_of_bits_of_ADC_must_be_larger_than_0);
            DialogHelper.showMessageDialog(context, getString(R.string.Error), msg);
            return;
        }
        adcModel.bits = _bits;
        adcModel.updateFromAnalog();
        refresh_view();
    }

    /**
     * Opens an integer dialog prefilled with the current bit count and passes the entered value to
     * set_bits only on OK.
     */
    public void btn_bits_click() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, getString(R.string.no_of_bits_of_ADC), adcModel.bits);
        dialog.showDialog();
        // The listener is attached after the dialog is shown, and the result is read back from the
        // dialog inside the callback.
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String _name, int _code) {
                if (_code == IntInputDialog.resultOk) {
                    set_bits(dialog.readValue());
                }
            }
        });
    }

    /**
     * Vmax and the next two buttons use the same flow: a voltage dialog prefilled from the model,
     * with the value sent to the matching setter on OK.
     */
    public void btn_vmax_click() {
        VoltageInputDialog dialog = new VoltageInputDialog();
        dialog.setup(context, this, "Vmax", adcModel.vMax);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String _name, int _code) {
                if (_code == VoltageInputDialog.okCode) {
                    set_vmax(dialog.getValue());
                }
            }
        });
    }

    public void btn_vmin_click() {
        VoltageInputDialog dialog = new VoltageInputDialog();
        dialog.setup(context, this, "Vmin", adcModel.vMin);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String _name, int _code) {
                if (_code == VoltageInputDialog.okCode) {
                    set_vmin(dialog.getValue());
                }
            }
        });
    }

    public void btn_analog_click() {
        VoltageInputDialog dialog = new VoltageInputDialog();
        dialog.setup(context, this, getString(R.string.analog_voltage), adcModel.analogVoltage);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String _name, int _code) {
                if (_code == VoltageInputDialog.okCode) {
                    set_analog_voltage(dialog.getValue());
                }
            }
        });
    }

    /**
     * Prefilled with the current code; on OK the value goes to set_digital_value, which checks its
     * range.
     */
    public void btn_digital_click() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, getString(R.string.digital_value), adcModel.digitalValue);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String _name, int _code) {
                if (_code == VoltageInputDialog.okCode) {
                    set_digital_value(dialog.readValue());
                }
            }
        });
    }

    /**
     * Accepts voltages from Vmin to Vmax inclusive; the model then derives the code and band from
     * the voltage.
     */
    public void set_analog_voltage(double _v) {
        if ((_v < adcModel.vMin) || (_v > adcModel.vMax)) {
            String msg = getString(R.string.the_analog_voltage_must_be_in_the_range);
            DialogHelper.showMessageDialog(context, getString(R.string.Error), msg);
            return;
        }
        adcModel.analogVoltage = _v;
        adcModel.updateFromAnalog();
        refresh_view();
    }

    public void set_digital_value(int _value) {
        // Valid codes are 0 to 2^bits − 1. With 8 bits Math.pow gives 256, so 0–255 pass and the
        // message shows (0 ~ 255).
        if ((_value < 0) || (_value >= (int) Math.pow(2, adcModel.bits))) {
            String range = String.format(Locale.getDefault(), "(0 ~ %d)", (int) Math.pow(2, adcModel.bits) - 1);
            String msg = String.format(getString(R.string.the_digital_value_must_be_in_the_range_of), range);
            DialogHelper.showMessageDialog(context, getString(R.string.Error), msg);
            return;
        }
        // Setting from a code makes the analog voltage the low edge of that code's band.
        adcModel.digitalValue = _value;
        adcModel.updateFromDigital();
        refresh_view();
    }

    /**
     * Vmin must stay strictly below Vmax, so an equal value is rejected too.
     */
    public void set_vmin(double _v) {
        if (_v >= adcModel.vMax) {
            String msg = getString(R.string.Vmax_must_be_larger_the_Vmin);
            DialogHelper.showMessageDialog(context, getString(R.string.Error), msg);
            return;
        }
        // Pulls the analog voltage up to the new Vmin first, keeping it inside Vmin–Vmax before
        // the code is recomputed; for example, 2 V with a new Vmin of 3 V becomes 3 V.
        if (adcModel.analogVoltage < _v) adcModel.analogVoltage = _v;
        adcModel.vMin = _v;
        adcModel.updateFromAnalog();
        refresh_view();
    }

    public void set_vmax(double _v) {
        if (_v <= adcModel.vMin) {
            String msg = getString(R.string.Vmax_must_be_larger_the_Vmin);
            DialogHelper.showMessageDialog(context, getString(R.string.Error), msg);
            return;
        }
        // Pulls the analog voltage down to the new Vmax so it stays in range; the code is then
        // recomputed from the analog side.
        if (adcModel.analogVoltage > _v) adcModel.analogVoltage = _v;
        adcModel.vMax = _v;
        adcModel.updateFromAnalog();
        refresh_view();
    }

    /**
     * Rows 0–4 of getRowText map to resolution, Vmin, Vmax, analog voltage and digital value, in
     * that order.
     */
    public void refresh_view() {
        btn_resolution.setText(adcModel.getRowText(context, 0));
        btn_vmin.setText(adcModel.getRowText(context, 1));
        btn_vmax.setText(adcModel.getRowText(context, 2));
        btn_analog.setText(adcModel.getRowText(context, 3));
        btn_digital.setText(adcModel.getRowText(context, 4));

        tv_result.setText(adcModel.getResolutionText(context));
    }

    @Override
    public void onClick(View view) {
        // Each view is compared by identity, so one tap runs one handler.
        if (view == ibtn_reset) reset_adc();
        if (view == btn_resolution) btn_bits_click();
        if (view == btn_vmin) btn_vmin_click();
        if (view == btn_vmax) btn_vmax_click();
        if (view == btn_analog) btn_analog_click();
        if (view == btn_digital) btn_digital_click();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adc);

        /* set activity orientation */
        boolean _under_android_oreo = !(AndroidVersion.getVersion(this) >= 7.0);
        // When AndroidVersion.getVersion reports below 7.0, the screen is locked to portrait.
        if (_under_android_oreo) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.adc));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.adc);

        // Enable edge-to-edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Controls are bound before the model is created, and refresh_view needs both.
        init_control();
        adcModel = new AdcModel(8, 0.0, 5.0, 2.0);
        refresh_view();
    }

    /**
     * Builds a fresh model with the start-up defaults rather than editing fields, so the
     * constructor recomputes the derived values.
     */
    public void reset_adc() {
        adcModel = new AdcModel(8, 0.0, 5.0, 2.0);
        refresh_view();
    }
}
