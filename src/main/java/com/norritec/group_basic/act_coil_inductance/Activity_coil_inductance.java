/*
 * Lets the user edit a coil's diameter, height, turns and relative permeability, or enter an
 * inductance and solve for diameter, height or turns. Every part uses one field index: 0 diameter,
 * 1 height, 2 turns, 3 μr, 4 inductance. That index picks the dialog label, the calculator input
 * slot and the button in refreshButtons. Each dialog's listener writes into the CoilCalculator,
 * selects what it solves for and then rewrites all five button captions.
 */
package com.norritec.group_basic.act_coil_inductance;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.dialog.DoubleInputDialog;
import app.dialog.InductorDialog;
import app.dialog.ResultListener;
import app.dialog.ThreeButtonDialog;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import coil.CoilCalculator;

public class Activity_coil_inductance extends MyLangCompat implements View.OnClickListener {
    /**
     * Created in onCreate; dialogs prefill from it, listeners write into it, and refreshButtons
     * reads its text getters.
     */
    CoilCalculator calculator;
    final String tag = "EECAL";
    Context context = this;
    Button btnDia, btnTurns, btnHeight, btnUr, btnInductance;

    public void initButtons() {
        btnDia = findViewById(R.id.btn_dia);
        btnTurns = findViewById(R.id.btn_turns);
        btnHeight = findViewById(R.id.btn_height);
        btnUr = findViewById(R.id.btn_ur);
        btnInductance = findViewById(R.id.btn_inductance);

        btnDia.setOnClickListener(this);
        btnTurns.setOnClickListener(this);
        btnHeight.setOnClickListener(this);
        btnUr.setOnClickListener(this);
        btnInductance.setOnClickListener(this);
    }

    /**
     * 0, 1, 2 and 4 select diameter, height, turns and inductance; 3 and any other value select
     * nothing. Nothing is redrawn here, so callers must call refreshButtons afterwards.
     */
    public void applyCalcMode(int type_to_find) {
        switch (type_to_find) {
            case 0:
                calculator.selectDiameter();
                break;
            case 1:
                calculator.selectHeight();
                break;
            case 2:
                calculator.selectTurns();
                break;
            case 4:
                calculator.selectInductance();
                break;
        }
    }

    /**
     * Same mapping limited to 0 to 2; any other index selects nothing, yet the captions are still
     * redrawn.
     */
    public void applyCalcModeAndRefresh(int type_to_find) {
        switch (type_to_find) {
            case 0:
                calculator.selectDiameter();
                break;
            case 1:
                calculator.selectHeight();
                break;
            case 2:
                calculator.selectTurns();
                break;
        }
        refreshButtons();
    }

    /**
     * Used for fields 0 to 3, prefilled with the calculator's value for that slot; labels has five
     * entries, so an index above 4 would throw.
     */
    public void showInputDialog(final int indexValue) {
        String[] labels = {
                context.getString(R.string.diameter) + " (mm)",
                context.getString(R.string.height) + " (mm)",
                context.getString(R.string.turns),
                context.getString(R.string.relative_permeability) + " \u03BCr",
                ""
        };
        final DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, labels[indexValue], calculator.getInputValue(indexValue));
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == DoubleInputDialog.RESULT_OK) {
                    setValue(indexValue, dialog.getValue());
                }
            }
        });
    }

    /**
     * A confirmed inductance is not shown directly but passed to solveFor, which asks what to
     * solve for.
     */
    public void showInductanceDialog() {
        final InductorDialog dialog = new InductorDialog();
        dialog.setup(context, this, context.getString(R.string.inductance), calculator.getInputValue(4));
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == InductorDialog.resultOk) {
                    solveFor(dialog.getValue());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // diameter
        if (view == btnDia) {
            showInputDialog(0);
        }

        // height
        if (view == btnHeight) {
            showInputDialog(1);
        }

        // turns
        if (view == btnTurns) {
            showInputDialog(2);
        }

        // ur
        if (view == btnUr) {
            showInputDialog(3);
        }

        // inductance
        if (view == btnInductance) {
            showInductanceDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coil_inductance);

        // Force portrait mode below 7.0
        if (!(AndroidVersion.getVersion(this) >= 7.0))
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTitle(getString(R.string.coil_inductance));
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.coil_inductance);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initButtons();

        calculator = new CoilCalculator();

        // Starts in inductance mode, the same mode that every later plain field edit returns to.
        applyCalcMode(4);
        refreshButtons();
    }

    /**
     * The inductance is stored in slot 4 before the choice dialog opens, so it stays stored even
     * if no target is chosen. The three buttons are listed in field order, so button position 0, 1
     * or 2 matches the diameter, height and turns indices.
     */
    public void solveFor(double value) {
        calculator.setInputValue(4, value);
        final ThreeButtonDialog dialog = new ThreeButtonDialog();
        dialog.setup(context, this, context.getString(R.string.find), context.getString(R.string.diameter),
                context.getString(R.string.height), context.getString(R.string.turns));
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int result) {
                Logger.debug("EECAL", "onDialogOK: " + result);
                // The button's place, counted from 0, is the field index. Only 0, 1 and 2 trigger
                // a solve; cancel gives -1.
                applyCalcModeAndRefresh(result - ThreeButtonDialog.firstCode);
            }
        });
    }


    /**
     * Reselects inductance after any plain edit, whatever target an earlier solveFor chose.
     */
    public void setValue(int index, double value) {
        calculator.setInputValue(index, value);
        applyCalcMode(4);
        refreshButtons();
    }


    /**
     * The local array is in field-index order, not field-declaration order, so labels[i] and the
     * getter for i stay aligned. A new field needs an entry in both arrays and a branch in the
     * loop.
     */
    public void refreshButtons() {
        Button[] buttons = {btnDia, btnHeight, btnTurns, btnUr, btnInductance};
        String[] labels = {
                this.getString(R.string.diameter),
                this.getString(R.string.height),
                this.getString(R.string.turns),
                "\u03BCr",
                this.getString(R.string.inductance),
        };
        int i;
        String sLabel = "";
        String sVal = "";
        for (i = 0; i < buttons.length; i++) {
            sLabel = labels[i];
            if (i == 0) {
                sVal = calculator.getDiameterText();
            }
            if (i == 1) {
                sVal = calculator.getHeightText();
            }
            if (i == 2) {
                sVal = calculator.getTurnsText();
            }
            if (i == 3) {
                sVal = calculator.getUrText();
            }
            if (i == 4) {
                sVal = calculator.getInductanceText();
            }

            String s = sLabel + "\r\n" + sVal;
            buttons[i].setText(s);
        }

    }
}
