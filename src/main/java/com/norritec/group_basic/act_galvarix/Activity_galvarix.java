/*
 * Runs an operational-amplifier calculator screen, where a spinner picks the circuit and buttons
 * show and edit its values. A click goes through onClick to a per-panel handler. That handler
 * opens a resistor, voltage or plain-number dialog chosen by the button's tag. A confirmed value
 * goes to onAmpValueEntered or onInstruValueEntered, which checks its sign, stores it in ampModel
 * or instruModel, recomputes the dependent values and refreshes every button through
 * showDataToControls. The instrumentation entry uses instruModel and the eight-button panel, and
 * every other entry shares ampModel and the five-button panel.
 */
package com.norritec.group_basic.act_galvarix;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.galvarix.ui.GalvaRixSelectDialog;
import app.galvarix.ui.GalvaRixSolver;
import app.galvarix.ui.GalvaRixState;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import app.dialog.DoubleInputDialog;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import app.dialog.VoltageInputDialog;

public class Activity_galvarix extends MyLangCompat implements View.OnClickListener {
    /**
     * Panel holding the five buttons backed by ampModel; showDataToControls shows it for every
     * spinner position except AmpType.instrumentationIndex.
     */
    LinearLayout layoutCommon;
    Button btnR1, btnRf, btnVin, btnVout, btnGain;
    /**
     * Panel holding the eight buttons backed by instruModel, visible only while the
     * instrumentation entry is selected.
     */
    LinearLayout layoutInstrumentation;
    Button btnInR1, btnInR2, btnInR3, btnInR4, btnInV1, btnInV2, btnInVo, btnInGain;
    Spinner spinnerGalvarix;
    ImageView ivCircuit, ivEqn;
    final String tagName = "EECAL";
    GalvaRixSolver ampModel;
    GalvaRixState instruModel;
    /**
     * Assigned during construction, before onCreate, and used wherever a Context is needed for
     * dialogs and string lookups.
     */
    Context context = this;
    /**
     * Slot i holds the button whose tag is i, so showDataToControls can write model value i into
     * button i with a plain loop.
     */
    Button[] ampButtons = new Button[5];
    /**
     * Same layout as ampButtons: slot i matches tag i and instruModel value index i.
     */
    Button[] instruButtons = new Button[8];
    /**
     * Filled in onCreate with titles in the same order as ampTypes, so a spinner position indexes
     * both lists alike.
     */
    ArrayList spinnerLabels = new ArrayList<>();
    ArrayList ampTypes = new ArrayList<>();

    /**
     * Must run after setContentView and before showDataToControls or any click. Each tag is the
     * value index passed to the models, so changing a tag or its slot in the arrays changes which
     * value a button edits and displays.
     */
    public void initViews() {
        layoutCommon = findViewById(R.id.ll_common3);
        layoutInstrumentation = findViewById(R.id.ll_instrumentation);
        btnR1 = findViewById(R.id.btn_r1);
        btnR1.setTag(0);
        btnRf = findViewById(R.id.btn_rf);
        btnRf.setTag(1);
        btnVin = findViewById(R.id.btn_vin);
        btnVin.setTag(2);
        btnVout = findViewById(R.id.btn_vout);
        btnVout.setTag(3);
        btnGain = findViewById(R.id.btn_gain);
        btnGain.setTag(4);

        ampButtons[0] = btnR1;
        ampButtons[1] = btnRf;
        ampButtons[2] = btnVin;
        ampButtons[3] = btnVout;
        ampButtons[4] = btnGain;

        btnR1.setOnClickListener(this);
        btnRf.setOnClickListener(this);
        btnVin.setOnClickListener(this);
        btnVout.setOnClickListener(this);
        btnGain.setOnClickListener(this);

        btnInR1 = findViewById(R.id.btn_in_r1);
        btnInR1.setTag(0);
        btnInR2 = findViewById(R.id.btn_in_r2);
        btnInR2.setTag(1);
        btnInR3 = findViewById(R.id.btn_in_r3);
        btnInR3.setTag(2);
        btnInR4 = findViewById(R.id.btn_in_r4);
        btnInR4.setTag(3);
        btnInV1 = findViewById(R.id.btn_in_v1);
        btnInV1.setTag(4);
        btnInV2 = findViewById(R.id.btn_in_v2);
        btnInV2.setTag(5);
        btnInVo = findViewById(R.id.btn_in_vo);
        btnInVo.setTag(6);
        btnInGain = findViewById(R.id.btn_in_gain);
        btnInGain.setTag(7);

        instruButtons[0] = btnInR1;
        instruButtons[1] = btnInR2;
        instruButtons[2] = btnInR3;
        instruButtons[3] = btnInR4;
        instruButtons[4] = btnInV1;
        instruButtons[5] = btnInV2;
        instruButtons[6] = btnInVo;
        instruButtons[7] = btnInGain;
        btnInR1.setOnClickListener(this);
        btnInR2.setOnClickListener(this);
        btnInR3.setOnClickListener(this);
        btnInR4.setOnClickListener(this);
        btnInV1.setOnClickListener(this);
        btnInV2.setOnClickListener(this);
        btnInVo.setOnClickListener(this);
        btnInGain.setOnClickListener(this);

        spinnerGalvarix = findViewById(R.id.spinner_galvarix);
        ivCircuit = findViewById(R.id.iv_circuit);
        ivEqn = findViewById(R.id.iv_eqn);
    }

    public Activity_galvarix() {

    }

    /**
     * The type argument is the mode picked in GalvaRixSelectDialog, not a value index; index is
     * the value just entered. For example, entering Vin (index 2) and choosing mode 1 calls
     * ampModel.computeRf(2). A type outside 0 to 3 computes nothing but still refreshes the
     * buttons.
     */
    public void runCalculation(int index, int type) {
        Logger.log(tagName, "calculate_type: type=" + type);
        switch (type) {
            case 0:
                ampModel.computeR1(index);
                break;
            case 1:
                ampModel.computeRf(index);
                break;
            case 2:
                ampModel.computeGain(index);
                break;
            case 3:
                ampModel.computeVi(index);
                break;
        }
        showDataToControls();
    }

    /**
     * Rejects the value with an error dialog and leaves the model unchanged when its sign is wrong
     * for the slot.
     */
    public void onAmpValueEntered(int index, double v) {
        int pos = spinnerGalvarix.getSelectedItemPosition();
        // Index 4 is the gain. Spinner position 0, the inverting entry in AmpType.getAll, needs a
        // negative gain and every other position needs a positive one, so 5 is refused for
        // inverting and -5 for the others.
        if (index == 4) {
            if (pos == 0) {

                if (v >= 0) {
                    DialogHelper.showMessageDialog(context, getString(R.string.Error), getString(R.string.gain_should_be_negative));
                    return;
                }
            } else {

                if (v <= 0) {
                    DialogHelper.showMessageDialog(context, getString(R.string.Error), getString(R.string.gain_should_be_positive));
                    return;
                }
            }

        }

        // Resistor slots 0 and 1 accept zero but not negative values.
        if ((index == 0 || index == 1) && v < 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.Error), getString(R.string.resistance_should_not_be_negative));
            return;

        }

        // The value is stored before the select dialog opens, so it stays in the model even when
        // that dialog does not return ok_ret.
        ampModel.setValue(index, v);
        if (index != 4) {
            // Any value except the gain makes the user pick which quantity to recompute, and only
            // an ok_ret result passes the chosen mode on to runCalculation.
            final GalvaRixSelectDialog dialog = new GalvaRixSelectDialog();
            dialog.init(context, this, "Calculate", index);
            dialog.show();
            dialog.setResultListener(new ResultListener() {
                @Override
                public void onResult(String val, int is_imperial) {
                    if (is_imperial == GalvaRixSelectDialog.ok_ret) {
                        runCalculation(index, dialog.getSelectedMode());
                    }
                }
            });
        } else {
            // A new gain goes straight to computeVo, with no mode choice.
            ampModel.computeVo();
            showDataToControls();
        }
    }

    /**
     * Index 7 is the gain, which must be greater than zero; slots 0 to 3 are resistors that must
     * not be negative.
     */
    public void onInstruValueEntered(int index, double v) {
        int pos = spinnerGalvarix.getSelectedItemPosition();

        if (index == 7) {
            if (v <= 0) {
                DialogHelper.showMessageDialog(context, getString(R.string.Error), getString(R.string.gain_should_be_positive));
                return;
            }
        }
        if ((index == 0 || index == 1 || index == 2 || index == 3) && v < 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.Error), getString(R.string.resistance_should_not_be_negative));
            return;

        }

        instruModel.setValue(index, v);
        // A changed resistor or voltage recomputes the gain, while a newly set gain is pushed
        // forward through solveForward.
        if (index != 7) {
            instruModel.computeGain();
        } else {
            instruModel.solveForward();
        }
        showDataToControls();

    }

    /**
     * The position indexes ampTypes. The equation image changes here, and the circuit image and
     * visible panel change in showDataToControls.
     */
    public void changeSpinnerPos(int position) {
        Logger.log(tagName, "change_spinner_pos: ");
        AmpType ampType = (AmpType) ampTypes.get(position);

        ivEqn.setImageResource(ampType.eqnImage);

        if (position == AmpType.instrumentationIndex) {
            instruModel.computeGain();
        } else {
            // The spinner position doubles as ampModel's mode number, and computeVi(2) recomputes
            // its values the same way onCreate does at start.
            ampModel.setMode(position);
            ampModel.computeVi(2);
        }
        showDataToControls();

    }

    /**
     * Picks a dialog by tag: resistor dialog for 0 and 1, voltage dialog for 2 and 3, plain-number
     * dialog for 4. Each is prefilled with the model's label and current value. The callback's
     * second argument, named is_imperial, is compared with that dialog's OK constant, and any
     * other code drops the input.
     */
    public void onBtnAmp3_click(View v) {
        Button b = (Button) v;
        // Unboxes the Integer stored by setTag in initViews.
        int tag = (int) b.getTag();
        Logger.log(tagName, "onBtnAmp3_click: tag= " + tag);


        if (tag == 0 || tag == 1) {
            final ResistorInputDialog dialog = new ResistorInputDialog();
            dialog.setup(context, this, ampModel.getName(context, tag), ampModel.getValue(tag));
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String val, int is_imperial) {
                    if (is_imperial == ResistorInputDialog.RESULT_OK) {
                        onAmpValueEntered(tag, dialog.getValue());
                    }
                }
            });
        } else if (tag == 2 || tag == 3) {

            final VoltageInputDialog dialog = new VoltageInputDialog();
            dialog.setup(context, this, ampModel.getName(context, tag), ampModel.getValue(tag));
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String val, int is_imperial) {
                    if (is_imperial == VoltageInputDialog.okCode) {
                        onAmpValueEntered(tag, dialog.getValue());
                    }
                }
            });
        } else {
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.setup(context, this, ampModel.getName(context, tag), ampModel.getValue(tag));
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String val, int is_imperial) {
                    if (is_imperial == DoubleInputDialog.RESULT_OK) {
                        onAmpValueEntered(tag, dialog.getValue());
                    }
                }
            });
        }
    }

    /**
     * Same flow for the instrumentation panel: tags 0 to 3 open the resistor dialog, 4 to 6 the
     * voltage dialog and 7 the plain-number dialog, with confirmed input going to
     * onInstruValueEntered.
     */
    public void onBtnInstruAmp_click(View v) {
        Button b = (Button) v;
        int tag = (int) b.getTag();
        Logger.log(tagName, "onBtnInstruAmp_click: tag= " + tag);


        if (tag == 0 || tag == 1 || tag == 2 || tag == 3) {
            final ResistorInputDialog dialog = new ResistorInputDialog();
            dialog.setup(context, this, instruModel.getName(context, tag), instruModel.getValue(tag));
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String val, int is_imperial) {
                    if (is_imperial == ResistorInputDialog.RESULT_OK) {
                        onInstruValueEntered(tag, dialog.getValue());
                    }
                }
            });
        } else if (tag == 4 || tag == 5 || tag == 6) {

            final VoltageInputDialog dialog = new VoltageInputDialog();
            dialog.setup(context, this, instruModel.getName(context, tag), instruModel.getValue(tag));
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String val, int is_imperial) {
                    if (is_imperial == VoltageInputDialog.okCode) {
                        onInstruValueEntered(tag, dialog.getValue());
                    }
                }
            });
        } else {
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.setup(context, this, instruModel.getName(context, tag), instruModel.getValue(tag));
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String val, int is_imperial) {
                    if (is_imperial == DoubleInputDialog.RESULT_OK) {
                        onInstruValueEntered(tag, dialog.getValue());
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Compares view identity with the stored buttons. The two button sets do not overlap, so
        // at most one handler runs.
        if (v == btnR1 || v == btnRf || v == btnVin || v == btnVout || v == btnGain) {
            onBtnAmp3_click(v);
        }
        if (v == btnInR1 || v == btnInR2 || v == btnInR3 || v == btnInR4 || v == btnInV1 || v == btnInV2 || v == btnInVo || v == btnInGain) {
            onBtnInstruAmp_click(v);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galvarix);
        // Devices reporting a version below 7.0 are locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.setTitle(getString(R.string.operational_Amplifier));

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.operational_Amplifier);

        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // initViews needs the layout from setContentView, and it must finish before the models are
        // shown.
        initViews();

        //default
        ampModel = new GalvaRixSolver(0, 10000, 20000, 2, -4);
        // The amp model starts from fixed defaults, and computeVi(2) derives its dependent values
        // before the first display.
        ampModel.computeVi(2);
        // The instrumentation model is recomputed only when changeSpinnerPos selects the
        // instrumentation position.
        instruModel = new GalvaRixState(20000, 5000, 10000, 10000, 2, 4);


        // Replaces the empty field list with the four entries, whose titles then fill
        // spinnerLabels in the same order.
        ampTypes = AmpType.getAll(context);
        for (int i = 0; i < ampTypes.size(); i++) {
            spinnerLabels.add(((AmpType) ampTypes.get(i)).title);
        }

        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerGalvarix.setAdapter(adapter);
        spinnerGalvarix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                changeSpinnerPos(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The adapter was just set, so the spinner is at position 0 and the five-button panel is
        // shown first.
        showDataToControls();
    }

    /**
     * Reads the spinner position on each call, so it always follows the current selection. It
     * shows one panel, hides the other and rewrites every button of the visible panel from its
     * model; the loop bounds 8 and 5 match the array lengths.
     */
    public void showDataToControls() {
        Logger.log(tagName, "show_data_to_control");

        int pos = spinnerGalvarix.getSelectedItemPosition();
        AmpType ampType = (AmpType) ampTypes.get(pos);
        ivCircuit.setImageResource(ampType.circuitImage);

        if (pos == AmpType.instrumentationIndex) {
            layoutInstrumentation.setVisibility(View.VISIBLE);
            layoutCommon.setVisibility(View.GONE);
            for (int i = 0; i < 8; i++) {
                instruButtons[i].setText(instruModel.getValueText(context, i));
            }
        } else {
            layoutInstrumentation.setVisibility(View.GONE);
            layoutCommon.setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                ampButtons[i].setText(ampModel.getValueText(context, i));
            }
        }

    }

}
