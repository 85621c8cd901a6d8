/*
 * Plots the reliability curve R(t) of a ReliabilityModel as a line chart, and lets the user change
 * the MTBF and the number of plotted points through integer dialogs. onCreate builds the views and
 * creates the model with MTBF 5000 and 200 points, then fills the labels and draws the chart. Each
 * confirmed dialog writes its value into the shared model and repeats the same updateLabels then
 * redrawChart pair. The model must exist before updateLabels or drawChart run, since both read it.
 */
package com.norritec.group_advanced_tool.act_reliability_graph;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.LinePropery;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import app.dialog.IntInputDialog;
import app.dialog.ResultListener;

import chart.LineChartHelper;

public class Activity_reliability_graph extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    Button btnMtbf, btnRange;
    TextView tvSetting;

    ReliabilityModel model;

    /**
     * Finds both buttons and the settings label and routes button clicks to onClick; it must run
     * before updateLabels, which writes into these views.
     */
    public void initViews() {
        btnMtbf = findViewById(R.id.btn_mtbf);
        btnMtbf.setOnClickListener(this);
        btnRange = findViewById(R.id.btn_range);
        btnRange.setOnClickListener(this);
        tvSetting = findViewById(R.id.tv_setting);
    }

    /**
     * Opens a dialog prefilled with the current MTBF. Only an OK result stores the new value,
     * after which the button label and the chart are rebuilt from the model; cancelling leaves
     * both unchanged.
     */
    public void editMtbf() {
        final IntInputDialog dialog = new IntInputDialog();
        String title = "MTBF";
        dialog.setup(context, this, title, model.mtbf);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String res, int flag) {
                if (flag == IntInputDialog.resultOk) {
                    model.mtbf = dialog.readValue();
                    updateLabels();
                    redrawChart();
                }
            }
        });
    }

    /**
     * Same flow as editMtbf but for the sample count, which sets how finely the time span in
     * drawChart is divided.
     */
    public void editPoints() {
        final IntInputDialog dialog = new IntInputDialog();
        String title = getString(R.string.points);
        dialog.setup(context, this, title, model.points);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String res, int flag) {
                if (flag == IntInputDialog.resultOk) {
                    model.points = dialog.readValue();
                    updateLabels();
                    redrawChart();
                }
            }
        });
    }

    public void drawChart() {
        final String[] ylabels = {getString(R.string.reliability)};
        // The span is five times the MTBF, split into points steps. With MTBF 5000 and 200 points
        // the span is 25000 and delta is 125, so samples run from t = 0 (R = 1) to t = 24875 (R
        // about 0.0069). The loop stops at points - 1, so the last sample falls one step short of
        // the span. With zero points the loop never runs and the chart gets an empty list.
        double total_time = model.mtbf * 5;
        double delta = total_time / model.points;
        double t;
        ArrayList<Entry> al_points = new ArrayList<>();
        double y;

        for (int i = 0; i < model.points; i++) {
            t = i * delta;
            y = model.reliability(t);
            al_points.add(new Entry((float) t, (float) y));
        }
        LinePropery prop = new LinePropery();
        prop.title = "";
        prop.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        prop.drawCircles = true;
        prop.xLabel = getString(R.string.hour);
        prop.yLabel = "R(t)";
        prop.xAxis = new Aaxis_Prop(getString(R.string.hour), "", 1);
        prop.yAxis = new Aaxis_Prop(ylabels[0], "", 3);

        // The chart and its title, unit and reading views are looked up on every draw and handed
        // to LineChartHelper, which does the rendering.
        LineChart chart = findViewById(R.id.linechart);
        TextView tv_chart_title = findViewById(R.id.tv_chart_title);
        TextView tv_y_unit = findViewById(R.id.tv_y_unit);
        TextView tv_x_unit = findViewById(R.id.tv_x_unit);
        LinearLayout ll_chart = findViewById(R.id.ll_chart);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all);
        LinearLayout ll_reading = findViewById(R.id.ll_reading);
        TextView tv_reading_x = findViewById(R.id.tv_reading_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading_y);

        LineChartHelper chartDrawer = new LineChartHelper(chart, tv_chart_title,
                tv_y_unit, tv_x_unit, ll_chart, ll_chart_all,
                ll_reading, tv_reading_x, tv_reading_y);
        chartDrawer.drawLinear(context, this, al_points, prop);

    }

    /**
     * Every model change goes through here, and it redraws the whole chart from scratch through
     * drawChart.
     */
    public void redrawChart() {
        drawChart();
    }

    @Override
    public void onClick(View v) {
        // Two independent checks; a click on any other view does nothing.
        if (v == btnMtbf) editMtbf();
        if (v == btnRange) editPoints();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reliability_graph);

        double ver = AndroidVersion.getVersion(this);
        // Orientation is locked to portrait only when AndroidVersion reports below 7.0.
        if (!(ver >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        setTitle(getString(R.string.reliability_function));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.reliability_function);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Created after initViews, and before the first updateLabels and redrawChart, which both
        // read it.
        model = new ReliabilityModel(5000, 200);
        updateLabels();
        redrawChart();
    }

    public void updateLabels() {
        String str;

        str = getString(R.string.MTBF_HR);
        // The line break puts the MTBF value on a second line under its heading inside the button.
        str += "\r\n";
        str += String.valueOf(model.mtbf);
        btnMtbf.setText(str);

        str = String.valueOf(model.points) + " " + getString(R.string.points);
        tvSetting.setText(str);
    }
}
