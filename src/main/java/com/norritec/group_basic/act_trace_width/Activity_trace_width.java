/*
 * Drives a trace calculator screen that derives width, resistance, voltage drop and power loss
 * from current, layer, ambient temperature, temperature rise, thickness and length held in a
 * ValueProvider. A tap goes through onClick to an edit method. That method either opens a dialog
 * or, for the layer button, flips the layer flag directly. Each applied change is written into the
 * model, then recalculate runs calculate on it and refreshButtons rewrites every button caption
 * and the result text from the model, so the screen matches the model after each edit.
 */
package com.norritec.group_basic.act_trace_width;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.dialog.DoubleInputDialog;
import app.dialog.ResultListener;
import app.dialog.UnitScaleDialog;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import tracewidth.ValueProvider;

public class Activity_trace_width extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    Button currentButton, layerButton, taButton, tempRiseButton, thicknessButton, traceLengthButton;
    TextView resultView;
    ValueProvider traceModel;

    /**
     * Holds the unit index returned by the length dialog, not a layer. It starts at 1 and is
     * passed both to that dialog's setup and to getLengthText.
     */
    int traceLayer = 1;

    /**
     * Must run after setContentView, since it looks up the six buttons and the result view in that
     * layout; every button shares this activity as its click listener.
     */
    public void initViews() {
        resultView = findViewById(R.id.tv_result);
        currentButton = findViewById(R.id.btn_current);
        layerButton = findViewById(R.id.btn_layer);
        taButton = findViewById(R.id.btn_ta);
        tempRiseButton = findViewById(R.id.btn_t_rise);
        thicknessButton = findViewById(R.id.btn_thickness);
        traceLengthButton = findViewById(R.id.btn_track_length);

        currentButton.setOnClickListener(this);
        layerButton.setOnClickListener(this);
        taButton.setOnClickListener(this);
        tempRiseButton.setOnClickListener(this);
        thicknessButton.setOnClickListener(this);
        traceLengthButton.setOnClickListener(this);
    }

    public void recalculate() {
        traceModel.calculate();
    }

    /**
     * Opens a numeric dialog for the model value at index, titled from the arrays below and seeded
     * with the model's current value. The editors call it only with 0 (current), 2 (ambient), 3
     * (temperature rise) and 4 (thickness), so slots 1 and 5 stay empty because layer and length
     * take other paths.
     */
    public void editParameter(int index)
    {
        String[] dialog_title = new String[]{
                getString(R.string.current) + " (A)", "",
                getString(R.string.Ambient) + " (°C)",
                getString(R.string.temp_rise) + " (°C)",
                getString(R.string.trace_thickness) + " (μm)", "",
        };
        String[] dialog_subtitle = new String[]{
                "", "", "", "",
                "1 oz Cu = 35 μm", "",
        };
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, dialog_title[index], dialog_subtitle[index], traceModel.getValue(index));
        dialog.show();
        // The listener is attached after show, and only RESULT_OK writes the value back, so
        // dismissing the dialog any other way changes nothing.
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int resid) {
                if(resid== DoubleInputDialog.RESULT_OK) {
                    applyParameter(index, dialog.getValue());
                }
            }
        });
    }

    /**
     * Switches between external and internal layer without a dialog, then recomputes and redraws
     * so the layer caption and the results follow the new flag.
     */
    public void toggleLayer() {
        traceModel.setExternalLayer(!traceModel.isExternalLayer());
        recalculate();
        refreshButtons();
    }

    public void editCurrent() {
        editParameter(0);
    }

    @Override
    public void onClick(View v) {
        // These are separate checks rather than else-if; since v is a single view, at most one
        // branch matches.
        if (v == currentButton) editCurrent();
        if (v == layerButton) toggleLayer();
        if (v == taButton) editAmbient();
        if (v == tempRiseButton) editTempRise();
        if (v == thicknessButton) editThickness();
        if (v == traceLengthButton) editTraceLength();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_width);
        // Locks portrait only when the reported version is below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.trace_width_calculator));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.trace_width_calculator);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        initViews();
        // The model is built after initViews and before the first recalculate and refreshButtons,
        // which both read it, so the first captions show its starting values.
        traceModel = new ValueProvider();

        recalculate();
        refreshButtons();
    }

    public void editTraceLength() {
        UnitScaleDialog dialog = new UnitScaleDialog();
        // Hands the dialog the model and the current unit index; on OK, applyTraceLength receives
        // the entered value and the chosen unit index.
        dialog.setup(context, this, getString(R.string.trace_length), traceModel, traceLayer);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int resid) {
                if(resid== UnitScaleDialog.okCode)
                {
                    applyTraceLength(dialog.getValue(), dialog.getUnitIndex());
                }
            }
        });

    }

    public void editTempRise() {
        editParameter(3);
    }

    public void editAmbient() {
        editParameter(2);

    }

    public void editThickness() {
        editParameter(4);
    }

    /**
     * Shared by every numeric editor: it stores the value at the index the dialog was opened for,
     * then recomputes before redrawing so captions and results come from fresh numbers.
     */
    public void applyParameter(int index, double value) {
        traceModel.setValue(index, value);
        recalculate();
        refreshButtons();
    }

    /**
     * Records the unit index before storing the value at model index 5, so the refresh that
     * follows formats the length with the newly chosen unit.
     */
    public void applyTraceLength(double value, int unitindex) {
        traceLayer = unitindex;
        traceModel.setValue(5,value);
        recalculate();
        refreshButtons();
    }

    /**
     * Rebuilds all six captions as a title, a CRLF and the model's text for that slot; the button,
     * title and unit arrays are parallel and use the model's value indexes.
     */
    public void refreshButtons() {
        Button[] btn = new Button[]{
                currentButton, layerButton, taButton, tempRiseButton, thicknessButton, traceLengthButton,
        };
        String[] title = new String[]{
                getString(R.string.current),
                getString(R.string.trace_layer),
                "Ta",
                getString(R.string.temp_rise),
                getString(R.string.thickness),
                getString(R.string.trace_length),
        };
        String[] unit = new String[]{
                " A",
                "",
                " °C",
                " °C",
                " μm",
                " mm",
        };

        for (int i = 0; i < 6; i++) {
            String title_s = title[i];
            // Indexes 0 to 4 take the model's value text plus the unit suffix, which is empty for
            // the layer at index 1. Index 5 lets getLengthText format the length for the chosen
            // unit index.
            if (i < 5) {
                title_s = title_s + "\r\n" + traceModel.getValueText(context,i) + unit[i];
            } else {
                title_s = title_s + "\r\n" + traceModel.getLengthText(traceLayer);
            }
            btn[i].setText(title_s);
        }

        // Four result lines in fixed order: width, resistance, voltage drop and power loss, each
        // ended by CRLF.
        String result_s = "";
        result_s += traceModel.getWidthText(context) + "\r\n";
        result_s += traceModel.getResistanceText(context) + "\r\n";
        result_s += traceModel.getVoltageDropText(context) + "\r\n";
        result_s += traceModel.getPowerLossText(context) + "\r\n";
        resultView.setText(result_s);
    }
}
