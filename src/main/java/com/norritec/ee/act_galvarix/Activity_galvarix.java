/*
 * Runs an op-amp calculator screen with two modes: a spinner picks a circuit from
 * GalvarixModel.getModelList(), and that position decides which calculator and which button panel
 * are used. Each button carries an integer tag equal to its index in amp3Buttons or
 * instruAmpButtons, and the same index is passed to the calculator for names, values and labels. A
 * click opens a value dialog of the matching kind. The accepted value is checked against sign
 * rules, stored, and recalculated, and then updateDisplay redraws the visible panel from the
 * calculator's labels. Both calculators are built once in onCreate and keep their values while the
 * user switches spinner positions.
 */
package com.norritec.ee.act_galvarix;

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
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.norritec.common.listener.OnDialogResultListener;
import com.norritec.decibel2.DecimalDialog;
import com.norritec.decibel2.ResistorDialog;
import com.norritec.decibel2.VoltageDialog;
import com.norritec.aldador.R;
import com.norritec.util.AlertHelper;

import java.util.ArrayList;

/**
 * Galvarix screen. Spinner positions other than GalvarixModel.INSTRUMENTATION_INDEX use amp3Calculator
 * and the five-button layout. The instrumentation position uses instruAmpCalculator and the
 * eight-button layout.
 */
public class Activity_galvarix extends AppCompatActivity implements View.OnClickListener {

    final String logTag = "EECAL";
    /**
     * Same object as this; passed as the Context argument to dialogs and AlertHelper.
     */
    Context context = this;


    //    control
    ImageView circuitImage, equationImage;
    Button r1Button, rfButton, vinButton, voutButton, gainButton;
    Button inR1Button, inR2Button, inR3Button, inR4Button, inV1Button, inV2Button, inVoButton, inGainButton;
    /**
     * Indexed by button tag: slot i holds the button whose tag is i, so updateDisplay can label
     * amp3Buttons[i] with amp3Calculator.getLabel(i), and a click's tag addresses the same
     * calculator slot.
     */
    Button[] amp3Buttons = new Button[5];
    /**
     * Same tag-to-index rule for the eight instrumentation buttons: tags 0 to 3 are resistors, 4
     * to 6 voltages, and 7 gain.
     */
    Button[] instruAmpButtons = new Button[8];
    Spinner galvarixSpinner;

    /**
     * Only one of these panels is visible at a time, and updateDisplay switches them from the
     * spinner position.
     */
    LinearLayout common3Layout, instrumentationLayout;
    //    model
    ArrayList<String> galvarixNames = new ArrayList<String>();
    /**
     * Kept in the same order as the spinner entries built from it, so a spinner position can be
     * used directly as an index here.
     */
    ArrayList<GalvarixModel> galvarixModels = new ArrayList<GalvarixModel>();

    /**
     * Created once and never replaced, so values entered for one circuit are still present after
     * switching to another circuit and back.
     */
    Amp3Calculator amp3Calculator;
    InstruAmpCalculator instruAmpCalculator;

    /**
     * Must run after setContentView, because every lookup reads the inflated activity_galvarix
     * layout. The tags set here are the indices that the click handlers and updateDisplay rely on.
     */
    public void initViews() {
        common3Layout = (LinearLayout) findViewById(R.id.ll_common3);
        instrumentationLayout = (LinearLayout) findViewById(R.id.ll_instrumentation);

//        common 3
        r1Button = (Button) findViewById(R.id.btn_r1);
        // These tags must stay in step with the amp3Buttons slots filled below; if they drift
        // apart, a click edits a different value from the one the button shows.
        r1Button.setTag(0);
        rfButton = (Button) findViewById(R.id.btn_rf);
        rfButton.setTag(1);
        vinButton = (Button) findViewById(R.id.btn_vin);
        vinButton.setTag(2);
        voutButton = (Button) findViewById(R.id.btn_vout);
        voutButton.setTag(3);
        gainButton = (Button) findViewById(R.id.btn_gain);
        gainButton.setTag(4);

        amp3Buttons[0] = r1Button;
        amp3Buttons[1] = rfButton;
        amp3Buttons[2] = vinButton;
        amp3Buttons[3] = voutButton;
        amp3Buttons[4] = gainButton;
        r1Button.setOnClickListener(this);
        rfButton.setOnClickListener(this);
        vinButton.setOnClickListener(this);
        voutButton.setOnClickListener(this);
        gainButton.setOnClickListener(this);

//        instrumentation
        inR1Button = (Button) findViewById(R.id.btn_in_r1);
        // In onBtnInstruAmp_click, tags 0 to 3 open the resistor dialog, 4 to 6 the voltage
        // dialog, and 7 the decimal dialog.
        inR1Button.setTag(0);
        inR2Button = (Button) findViewById(R.id.btn_in_r2);
        inR2Button.setTag(1);
        inR3Button = (Button) findViewById(R.id.btn_in_r3);
        inR3Button.setTag(2);
        inR4Button = (Button) findViewById(R.id.btn_in_r4);
        inR4Button.setTag(3);
        inV1Button = (Button) findViewById(R.id.btn_in_v1);
        inV1Button.setTag(4);
        inV2Button = (Button) findViewById(R.id.btn_in_v2);
        inV2Button.setTag(5);
        inVoButton = (Button) findViewById(R.id.btn_in_vo);
        inVoButton.setTag(6);
        inGainButton = (Button) findViewById(R.id.btn_in_gain);
        inGainButton.setTag(7);

        instruAmpButtons[0] = inR1Button;
        instruAmpButtons[1] = inR2Button;
        instruAmpButtons[2] = inR3Button;
        instruAmpButtons[3] = inR4Button;
        instruAmpButtons[4] = inV1Button;
        instruAmpButtons[5] = inV2Button;
        instruAmpButtons[6] = inVoButton;
        instruAmpButtons[7] = inGainButton;
        inR1Button.setOnClickListener(this);
        inR2Button.setOnClickListener(this);
        inR3Button.setOnClickListener(this);
        inR4Button.setOnClickListener(this);
        inV1Button.setOnClickListener(this);
        inV2Button.setOnClickListener(this);
        inVoButton.setOnClickListener(this);
        inGainButton.setOnClickListener(this);

//        images and spinner
        galvarixSpinner = (Spinner) findViewById(R.id.spinner_galvarix);
        circuitImage = (ImageView) findViewById(R.id.iv_circuit);
        equationImage = (ImageView) findViewById(R.id.iv_eqn);
    }

    @Override
    public void onClick(View v) {
        //        common3
        if (v == r1Button || v == rfButton || v == vinButton || v == voutButton || v == gainButton) {
            onBtnAmp3_click(v);
        }

        if (v == inR1Button || v == inR2Button || v == inR3Button || v == inR4Button || v == inV1Button || v == inV2Button || v == inVoButton || v == inGainButton) {
            onBtnInstruAmp_click(v);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galvarix);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Galvarix Calculator");

        initViews();
        // setMode(2) here is the same mode that onGalvarixSelected reapplies for every
        // non-instrumentation position.
        amp3Calculator = new Amp3Calculator(0, 10000, 20000, 2, -4);
        amp3Calculator.setMode(2);
        instruAmpCalculator = new InstruAmpCalculator(20000f, 5000f, 10000f, 10000f, 2f, 4f);

        // Names are copied in list order, so spinner position i and galvarixModels.get(i) refer to
        // the same circuit.
        galvarixModels = GalvarixModel.getModelList();
        for (int i = 0; i < galvarixModels.size(); i++) {
            galvarixNames.add(galvarixModels.get(i).name);
        }

//        populate spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, galvarixNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        galvarixSpinner.setAdapter(adapter);
        // Android calls onItemSelected for the initial selection as well as for later user
        // changes.
        galvarixSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                onGalvarixSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Runs before the spinner reports its first selection. The circuit image is set here, but
        // the equation image stays at its layout default until onGalvarixSelected runs.
        updateDisplay();
    }

    /**
     * Receives the new spinner position. The instrumentation calculator only recalculates from its
     * current inputs. amp3Calculator is told the selected position and its mode is set back to 2
     * before the panel is redrawn.
     */
    public void onGalvarixSelected(int pos) {
        Log.d(logTag, "change_spinner_pos: ");
        GalvarixModel galvarix = galvarixModels.get(pos);
        equationImage.setImageResource(galvarix.equationResId);
        if (pos == GalvarixModel.INSTRUMENTATION_INDEX)
            instruAmpCalculator.calculate();
        else {
            amp3Calculator.select(pos);
            amp3Calculator.setMode(2);
        }
        updateDisplay();
    }

    public void updateDisplay() {
        Log.d(logTag, "show_data_to_control");
        // Reads the position from the spinner instead of taking a parameter, so any handler can
        // call this. The same i is then reused as the loop counter once the model lookup is done.
        int i = galvarixSpinner.getSelectedItemPosition();
        GalvarixModel galvarix = galvarixModels.get(i);
        circuitImage.setImageResource(galvarix.circuitResId);

        if (i == GalvarixModel.INSTRUMENTATION_INDEX) {
//            instrumentation
            instrumentationLayout.setVisibility(View.VISIBLE);
            common3Layout.setVisibility(View.GONE);
            // The loop bounds match the array sizes: 8 here and 5 in the other branch.
            for (i = 0; i < 8; i++) {
                instruAmpButtons[i].setText(instruAmpCalculator.getLabel(i));
            }
        } else {
//            common 3
            instrumentationLayout.setVisibility(View.GONE);
            common3Layout.setVisibility(View.VISIBLE);
            for (i = 0; i < 5; i++) {
                amp3Buttons[i].setText(amp3Calculator.getLabel(i));
            }
        }
    }

    /**
     * Picks the dialog by tag: 2 and 3 get a voltage dialog, 0 and 1 a resistor dialog, and 4
     * (gain) a decimal dialog. Each dialog opens with the calculator's current name and value. An
     * accepted result goes to setAmp3Value; any other result code changes nothing.
     */
    public void onBtnAmp3_click(View v) {
        // Unboxes the Integer that initViews stored with setTag.
        final int tag = (int) v.getTag();
        Log.d(logTag, "onBtnAmp3_click: tag= " + tag);
        if (tag == 2 || tag == 3) {
//            voltage
            final VoltageDialog dialog = new VoltageDialog();
            dialog.setup(context, this, amp3Calculator.getName(tag), amp3Calculator.getValue(tag));
            dialog.show();
            dialog.setOnDialogResultListener(new OnDialogResultListener() {
                @Override
                public void onDialogResult(String dialogTag, int resultCode) {
                    if (resultCode == VoltageDialog.RESULT_OK) {
                        setAmp3Value(tag, dialog.getValue());
                    }
                }
            });
        } else if (tag == 0 || tag == 1) {
//            resistor
            final ResistorDialog dialog = new ResistorDialog();
            dialog.setup(context, this, amp3Calculator.getName(tag), amp3Calculator.getValue(tag));
            dialog.show();
            dialog.setOnDialogResultListener(new OnDialogResultListener() {
                @Override
                public void onDialogResult(String dialogTag, int resultCode) {
                    if (resultCode == ResistorDialog.RESULT_OK) {
                        setAmp3Value(tag, dialog.getValue());
                    }
                }
            });
        } else {
//            decimal
            final DecimalDialog dialog = new DecimalDialog();
            dialog.setup(context, this, amp3Calculator.getName(tag), amp3Calculator.getValue(tag));
            dialog.show();
            dialog.setOnDialogResultListener(new OnDialogResultListener() {
                @Override
                public void onDialogResult(String dialogTag, int resultCode) {
                    if (resultCode == VoltageDialog.RESULT_OK) {
                        setAmp3Value(tag, dialog.getValue());
                    }
                }
            });

        }
    }

    /**
     * Rejects bad values with an alert before anything is stored. Example: at spinner position 0,
     * entering gain 3 shows "Gain should be negative !" and returns; at any other position, gain
     * -3 or 0 is rejected instead. A resistance of zero passes, but a negative one does not.
     */
    public void setAmp3Value(final int tag, final double v) {
        String s = "";
        int pos = galvarixSpinner.getSelectedItemPosition();

//        GAIN must postive/negative according to inverting / non-inverting
        if (tag == 4) {
            if (pos == 0) {
//                inverting
                if (v >= 0) {
                    s = "Gain should be negative !";
                    AlertHelper.show(context, "Error", s);
                    return;
                }
            } else {
//                non-inverting
                if (v <= 0) {
                    s = "Gain should be positive !";
                    AlertHelper.show(context, "Error", s);
                    return;
                }
            }
        }

//        resistance should not be negative
        if (tag == 0 || tag == 1) {
            if (v < 0) {
                s = "Resistance should not be negative !";
                AlertHelper.show(context, "Error", s);
                return;
            }
        }

        // The value is stored only once the user picks what to recalculate. If the CalculateDialog
        // is cancelled, the previous value is kept.
        if (tag != 4) {
//            select calculate type
            final CalculateDialog calculateDialog = new CalculateDialog();
            calculateDialog.setup(context, this, "Calculate", tag);
            calculateDialog.show();
            calculateDialog.setOnDialogResultListener(new OnDialogResultListener() {
                @Override
                public void onDialogResult(String dialogTag, int resultCode) {
                    if(resultCode==CalculateDialog.RESULT_OK){
                        amp3Calculator.setValue(tag, v);
                        // setValue runs first, so the new value is already stored when the chosen
                        // mode is applied and the panel is redrawn.
                        setCalcType(tag,calculateDialog.getCalcType());
                    }
                }
            });
        } else {
            // Gain skips the CalculateDialog: it is stored and recalculated at once.
            amp3Calculator.setValue(tag, v);
            amp3Calculator.calculate();
            updateDisplay();
        }
    }

    /**
     * Maps the CalculateDialog choice 0, 1, 2 or 3 to setModeA, setModeB, setModeC or setMode,
     * each given the tag just edited. Any other type changes no mode but still redraws the panel.
     */
    public void setCalcType(int tag, int type) {
        Log.d(logTag, "calculate_type: type=" + type);
        switch (type) {
            case 0:
                amp3Calculator.setModeA(tag);
                break;
            case 1:
                amp3Calculator.setModeB(tag);
                break;
            case 2:
                amp3Calculator.setModeC(tag);
                break;
            case 3:
                amp3Calculator.setMode(tag);
                break;
        }
        updateDisplay();
    }

    /**
     * Uses the same dialog routing as onBtnAmp3_click for the eight instrumentation buttons: tags
     * 4 to 6 get a voltage dialog, 0 to 3 a resistor dialog, and 7 a decimal dialog. Titles come
     * from getTitle instead of getName.
     */
    public void onBtnInstruAmp_click(View v) {
        final int tag = (int) v.getTag();
        Log.d(logTag, "onBtnInstruAmp_click: tag= " + tag);
        if (tag == 4 || tag == 5 || tag == 6) {
//            voltage
            final VoltageDialog dialog = new VoltageDialog();
            dialog.setup(context, this, instruAmpCalculator.getTitle(tag), instruAmpCalculator.getValue(tag));
            dialog.show();
            dialog.setOnDialogResultListener(new OnDialogResultListener() {
                @Override
                public void onDialogResult(String dialogTag, int resultCode) {
                    if (resultCode == VoltageDialog.RESULT_OK) {
                        setInstruAmpValue(tag, dialog.getValue());
                    }
                }
            });
        } else if (tag == 0 || tag == 1 || tag == 2 || tag == 3) {
//            resistor
            final ResistorDialog dialog = new ResistorDialog();
            dialog.setup(context, this, instruAmpCalculator.getTitle(tag), instruAmpCalculator.getValue(tag));
            dialog.show();
            dialog.setOnDialogResultListener(new OnDialogResultListener() {
                @Override
                public void onDialogResult(String dialogTag, int resultCode) {
                    if (resultCode == ResistorDialog.RESULT_OK) {
                        setInstruAmpValue(tag, dialog.getValue());
                    }
                }
            });
        } else {
//            decimal
            final DecimalDialog dialog = new DecimalDialog();
            dialog.setup(context, this, instruAmpCalculator.getTitle(tag), instruAmpCalculator.getValue(tag));
            dialog.show();
            dialog.setOnDialogResultListener(new OnDialogResultListener() {
                @Override
                public void onDialogResult(String dialogTag, int resultCode) {
                    if (resultCode == VoltageDialog.RESULT_OK) {
                        setInstruAmpValue(tag, dialog.getValue());
                    }
                }
            });

        }
    }

    /**
     * Gain (tag 7) must be above zero for this circuit, and resistances (tags 0 to 3) may not be
     * negative; a rejected value shows an alert and changes nothing. Example: entering gain 0
     * shows "Gain should be positive !". No CalculateDialog is shown here: a valid value is stored
     * immediately.
     */
    public void setInstruAmpValue(final int tag, double v) {
        String s = "";
        int pos = galvarixSpinner.getSelectedItemPosition();

//        GAIN must be positive
        if (tag == 7) {
            if (v <= 0) {
                s = "Gain should be positive !";
                AlertHelper.show(context, "Error", s);
                return;
            }
        }

//        resistance should not be negative
        if (tag == 0 || tag == 1 || tag == 2 || tag == 3) {
            if (v < 0) {
                s = "Resistance should not be negative !";
                AlertHelper.show(context, "Error", s);
                return;
            }
        }

        instruAmpCalculator.setValue(tag, v);
        // A new gain is handled by calculateGain; any other input is handled by calculate.
        if (tag != 7) {
            instruAmpCalculator.calculate();

        } else {
            instruAmpCalculator.calculateGain();
        }
        updateDisplay();
    }


}
