/*
 * Shows one logic gate at a time: the spinner position picks the gate, its picture and its
 * truth-table picture, and a LogicGateState holds the input bits and computes the output. Tapping
 * an input button flips that bit and calls updateDisplay, which recomputes the output and redraws
 * every label, image and button visibility. Selecting another gate replaces the LogicGateState, so
 * all inputs go back to 0. onCreate must call initViews before it creates the state and calls
 * updateDisplay, because both read the views that initViews finds.
 */
package com.norritec.group_digital_tool.act_logic_gate;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_logic_gate extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    /**
     * Each button label shows the current 0 or 1 of its bit, and the output button shows the
     * computed result.
     */
    Button input0Button, input1Button, input2Button, outputButton;
    Spinner gateSpinner;
    ImageView gateImage;
    ImageView trueTableImage;
    /**
     * This object is replaced, not reset, whenever the gate selection changes. Its gateType must
     * match the spinner position so that updateDisplay keeps the images and the visible inputs in
     * step.
     */
    LogicGateState logicGate;

    public void initViews() {
        input0Button =  (Button) findViewById(R.id.btn_input0);
        input1Button = (Button) findViewById(R.id.btn_input1);
        input2Button = (Button) findViewById(R.id.btn_input2);
        outputButton = (Button) findViewById(R.id.btn_output);

        input0Button.setOnClickListener(this);
        input1Button.setOnClickListener(this);
        input2Button.setOnClickListener(this);
        outputButton.setOnClickListener(this);

        gateSpinner = (Spinner) findViewById(R.id.spinner);
        gateImage = (ImageView) findViewById(R.id.iv_gate);
        trueTableImage = (ImageView) findViewById(R.id.iv_true_table);
    }

    /**
     * Subtracting from 1 flips a 0/1 bit: 0 becomes 1 and 1 becomes 0. Any other starting value
     * would leave the 0/1 range.
     */
    public void toggleInput0(){
        logicGate.input0 = 1 - logicGate.input0;
        updateDisplay();
    }

    public void toggleInput1(){
        logicGate.input1 = 1 - logicGate.input1;
        updateDisplay();
    }

    public void toggleInput2(){
        logicGate.input2 = 1 - logicGate.input2;
        updateDisplay();
    }

    /**
     * Both drawable arrays are indexed by the spinner position in the order AND, OR, NOT, NAND,
     * NOR, XOR. This matches the gate codes in LogicGateState, so the position must stay below
     * six.
     */
    public void updateDisplay(){
        int idx = gateSpinner.getSelectedItemPosition();

        int[] gate_drawable = {R.drawable.img_and_gate,
                R.drawable.img_or_gate,
                R.drawable.img_not_gate,
                R.drawable.img_nand_gate,
                R.drawable.img_nor_gate,
                R.drawable.img_xor_gate
        };
        gateImage.setImageResource(gate_drawable[idx]);

        // The output is recomputed before the labels are set, so the output button always shows
        // the value for the current inputs.
        logicGate.computeOutput();


        input0Button.setText("" + logicGate.input0);
        input1Button.setText("" + logicGate.input1);
        input2Button.setText("" + logicGate.input2);
        outputButton.setText("" + logicGate.output);

        // Gate 2 (NOT) has a single input, so only input0 is shown. Every other gate uses input1
        // and input2 and hides input0. Hidden inputs keep their values, but the current gate's
        // output does not use them.
        if(logicGate.gateType == 2) {
            input1Button.setVisibility(View.INVISIBLE);
            input2Button.setVisibility(View.INVISIBLE);
            input0Button.setVisibility(View.VISIBLE);

        }
        else {
            input1Button.setVisibility(View.VISIBLE);
            input2Button.setVisibility(View.VISIBLE);
            input0Button.setVisibility(View.INVISIBLE);
        }

        int []table ={R.drawable.img_true_table_and,
                    R.drawable.img_true_table_or,
                    R.drawable.img_true_table_not,
                    R.drawable.img_true_table_nand,
                    R.drawable.img_true_table_nor,
                    R.drawable.img_true_table_xor
        };
        trueTableImage.setImageResource(table[idx]);
    }


    @Override
    public void onClick(View v) {
        // Buttons are compared by identity. A click on any other view, including the output
        // button, changes nothing.
        if (v == input0Button) {
            toggleInput0();
        }
        if (v == input1Button) {
            toggleInput1();
        }
        if (v == input2Button) {
            toggleInput2();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logic_gate);

        if (!(AndroidVersion.getVersion(this) >= 7))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTitle(getString(R.string.logic_gates));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.logic_gates);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();

        // The first entry is selected before the initial state is built, so gateType starts at the
        // same index the images use.
        gateSpinner.setSelection(0);
        int gate_idx = gateSpinner.getSelectedItemPosition();
        logicGate = new LogicGateState(gate_idx);

        gateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int gate_idx = gateSpinner.getSelectedItemPosition();
                // A fresh state starts all inputs and the output at 0, so switching gates clears
                // the previous inputs.
                logicGate = new LogicGateState(gate_idx);
                updateDisplay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Draws the initial gate straight away rather than waiting for a selection event.
        updateDisplay();

    }


}
