/*
 * Computes the inductance of a rectangular wire loop from user-edited dimensions and shows the
 * result. Five buttons are stored in an array whose index is the parameter index used by
 * InductorCalculator: width, height, wire diameter and relative permeability as doubles, then
 * turns as an integer. A tap opens a double or integer input dialog seeded from the model. On
 * confirmation the value is stored, calculate runs and refreshDisplay rewrites the result and
 * every button. The turns button is hidden, so in practice only indices 0 to 3 are edited from the
 * screen.
 */
package com.norritec.group_basic.act_rect_loop;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import app.dialog.DoubleInputDialog;
import app.dialog.IntInputDialog;
import app.dialog.ResultListener;
import calc.inductor.InductorCalculator;

public class Activity_rect_loop extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";

    Button widthButton, heightButton, diameterButton, turnsButton, permeabilityButton;
    /**
     * Array position equals the model's parameter index. onClick, editParameter and refreshDisplay
     * all depend on this order.
     */
    Button[] buttons = new Button[5];
    InductorCalculator loopModel;
    TextView resultText;

    /**
     * Initialize all views, register listeners, hide turns button.
     */
    public void initViews() {
        resultText = findViewById(R.id.tv_result);
        widthButton = findViewById(R.id.btn_width);
        heightButton = findViewById(R.id.btn_height);
        diameterButton = findViewById(R.id.btn_dia);
        // The permeability button uses the layout ID btn_dielectric.
        permeabilityButton = findViewById(R.id.btn_dielectric);
        turnsButton = findViewById(R.id.btn_turns);

        widthButton.setOnClickListener(this);
        heightButton.setOnClickListener(this);
        diameterButton.setOnClickListener(this);
        permeabilityButton.setOnClickListener(this);
        turnsButton.setOnClickListener(this);

        buttons[0] = widthButton;
        buttons[1] = heightButton;
        buttons[2] = diameterButton;
        buttons[3] = permeabilityButton;
        buttons[4] = turnsButton;
        // GONE hides the turns button and removes its space, so it cannot be tapped.
        // refreshDisplay still sets its text.
        turnsButton.setVisibility(View.GONE);
    }

    /**
     * Show dialog to edit parameter at given index, update model and refresh.
     * Indices 0–3 are double parameters; index 4 is integer turns.
     * @param index parameter index 0–4
     */
    public void editParameter(int index) {
        // The five titles follow the parameter index. Index must be 0 to 4, since anything above 3
        // takes the integer branch and indexes this array.
        String menu_str[] = {
                getString(R.string.loop_width) + " /mm",
                getString(R.string.loop_height) + " /mm",
                getString(R.string.wire_diameter) + " /mm",
                getString(R.string.relative_permeability), getString(R.string.turns)};

        if (index >= 0 && index <= 3) {
            DoubleInputDialog dialog = new DoubleInputDialog();
            // The dialog opens pre-filled with the current dimension for this index.
            dialog.setup(context, this, menu_str[index], loopModel.getDimension(index));
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String tag, int result) {
                    if (result == DoubleInputDialog.RESULT_OK) {
                        // After a confirmed value, setDimension, calculate and refreshDisplay run
                        // in that order, so the display shows the recalculated result. A cancelled
                        // dialog changes nothing.
                        loopModel.setDimension(index, dialog.getValue());
                        loopModel.calculate();
                        refreshDisplay();
                    }
                }
            });
        } else {
            // Turns use the integer dialog, whose API differs: showDialog, resultOk and readValue
            // instead of show, RESULT_OK and getValue.
            IntInputDialog intDialog = new IntInputDialog();
            intDialog.setup(context, this, menu_str[index], loopModel.getTurns());
            intDialog.showDialog();
            intDialog.setListener(new ResultListener() {
                @Override
                public void onResult(String tag, int result) {
                    if (result == IntInputDialog.resultOk) {
                        loopModel.setTurns(intDialog.readValue());
                        loopModel.calculate();
                        refreshDisplay();
                    }
                }
            });
        }
    }

    /**
     * Refresh result text and all parameter buttons from the model.
     */
    public void refreshDisplay() {
        resultText.setText(loopModel.formatResult(context));
        for (int i = 0; i < buttons.length; i++) {
            // Each button's text comes from the model for the same index, so the labels follow the
            // model's current values and units.
            buttons[i].setText(loopModel.formatParameter(context, i));
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the array, and each maps to the parameter index
        // of its position.
        if (v == buttons[0]) editParameter(0);
        if (v == buttons[1]) editParameter(1);
        if (v == buttons[2]) editParameter(2);
        if (v == buttons[3]) editParameter(3);
        if (v == buttons[4]) editParameter(4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rect_loop);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Views are found before the model is built; refreshDisplay needs both.
        initViews();
        setTitle(getString(R.string.rectangle_loop_inductance));
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.rectangle_loop_inductance);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        loopModel = new InductorCalculator();
        // calculate runs once on the default model so the first refreshDisplay shows a computed
        // result instead of an empty one.
        loopModel.calculate();
        refreshDisplay();
    }
}
