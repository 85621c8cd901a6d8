/*
 * Shows the overall reliability of a system of two or three components wired in series or in
 * parallel. Two radio groups choose the component count and the wiring, and three buttons open
 * dialogs for each component's reliability. Every change is written into the shared
 * ReliabilitySystemModel, after which refreshView redraws the diagram, the button labels and the
 * result line from that model. The model is created only at the end of onCreate, after initViews
 * has attached the listeners, and all refresh paths read it.
 */
package com.norritec.group_advanced_tool.act_reliability_system;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.Locale;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import app.dialog.DoubleInputDialog;
import app.dialog.ResultListener;

import reliability.ReliabilitySystemModel;
import range.Range;

public class Activity_reliability_system extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    RadioGroup rgType, rgCfg;
    Button btnSystem1, btnSystem2, btnSystem3;
    TextView tvResult;
    ImageView ivDiagram;
    ReliabilitySystemModel model;

    /**
     * Wires both radio groups to handlers that push their state into the model, and all three
     * component buttons to onClick.
     */
    public void initViews() {
        ivDiagram = (ImageView) findViewById(R.id.iv);

        rgType = findViewById(R.id.rg_type);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTypeChanged();
            }
        });

        rgCfg = findViewById(R.id.rg_cfg);
        rgCfg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onConfigChanged();
            }
        });

        btnSystem1 = findViewById(R.id.btn_system1);
        btnSystem2 = findViewById(R.id.btn_system2);
        btnSystem3 = findViewById(R.id.btn_system3);
        btnSystem1.setOnClickListener(this);
        btnSystem2.setOnClickListener(this);
        btnSystem3.setOnClickListener(this);

        tvResult = findViewById(R.id.tv_result);
    }

    public void onConfigChanged() {
        int radio_id = rgCfg.getCheckedRadioButtonId();
        // Only the series button counts as series; any other checked id, including -1 when none is
        // checked, gives parallel.
        boolean bSeries = radio_id == R.id.rad_series;

        model.setSeries(bSeries);
        refreshView();
        updateResult();
    }

    public void onTypeChanged() {
        int radio_id = rgType.getCheckedRadioButtonId();
        // Any id other than rad_3_sys means two components.
        boolean bThreeSys = radio_id == R.id.rad_3_sys;

        model.setThreeComponents(bThreeSys);
        refreshView();
        updateResult();
    }

    public void updateComponent(int index, double val) {
        // The model is updated first, so refreshView shows the new label and the new overall
        // value.
        model.setComponentReliability(index,val);
        refreshView();
        updateResult();
    }

    public void editComponent(final int index) {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        // The dialog is prefilled with the component's title and current value and is given the
        // range 0 to 1; only an OK result reaches updateComponent.
        dialog.setup(context, this, model.getComponentTitle(context, index), model.getComponentValue(context, index), new Range(0.0, 1.0));
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String res, int flag) {
                if (flag == DoubleInputDialog.RESULT_OK) {
                    updateComponent(index, dialog.getValue());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Button order matches component indices 0, 1 and 2.
        if (v == btnSystem1) editComponent(0);
        if (v == btnSystem2) editComponent(1);
        if (v == btnSystem3) editComponent(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reliability_system);

        double ver = AndroidVersion.getVersion(this);
        if (!(ver >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        setTitle(getString(R.string.reliability_of_systems));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.reliability_of_systems);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // Defaults for all three components; the array always holds three values, even when two
        // components are selected.
        double r1 = 0.7, r2 = 0.8, r3 = 0.9;
        model = new ReliabilitySystemModel(new double[]{r1, r2, r3}, true);
        refreshView();
    }

    public void updateResult() {
        double r = model.getOverallReliability();
        // Formatted with the device locale, so the decimal separator follows it, with three
        // decimals.
        String str = String.format(Locale.getDefault(), "%s = %.3f", getString(R.string.overall_reliability), r);
        tvResult.setText(str);
    }


    public void refreshView() {
        int n = 0;
        int type = 0;
        int radio_type_id = rgType.getCheckedRadioButtonId();
        int radio_cfg_id = rgCfg.getCheckedRadioButtonId();
        // Order matters: index = (three components ? 1 : 0) + (parallel ? 2 : 0). Three components
        // in parallel give 1 + 2 = 3, img_par3, and two in series give 0, img_ser2.
        int[] resid = new int[]{R.drawable.img_ser2, R.drawable.img_ser3, R.drawable.img_par2, R.drawable.img_par3};


        if (radio_type_id == R.id.rad_3_sys) type = 1;
        n = type;
        if (radio_cfg_id == R.id.rad_parallel) n += 2;
        ivDiagram.setImageResource(resid[n]);


        Button[] buttons = new Button[]{btnSystem1, btnSystem2, btnSystem3};

        for (int i = 0; i < buttons.length; i++) {
            // Only the third button toggles: it is GONE for two components, so it takes no layout
            // space. Its text is still set from the model in either case.
            if (i == 2) {
                if (type == 0) {
                    buttons[i].setVisibility(View.GONE);
                } else {
                    buttons[i].setVisibility(View.VISIBLE);
                }
            }
            buttons[i].setText(model.getButtonText(context,i));
        }

        updateResult();
    }

}
