/*
 * Shows the samples of an inverse DFT run as line charts. onCreate reads an input list and an
 * output list from the starting intent. updateInfo writes the sample count, and showCharts draws
 * both lists into two chart slots on this screen. Each input point is a sample's magnitude and
 * each output point a sample's real part, with the sample index as x. The two buttons build the
 * same points with a line and titles and open them full screen in
 * Activity_chart_line_common_linear. Every drawing and opening method reads inputList or
 * outputList, so both must be set in onCreate before any of them runs.
 */
package com.norritec.group_digital_tool.act_dft.idft_table;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.Activity_chart_line_common_linear;
import com.norritec.common_chart.LinePropery;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.act_dft.MyComplex;

import java.util.ArrayList;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import chart.LineChartHelper;

public class Activity_idft_chart extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    Myapp app;
    TextView tv_info;
    ImageButton btn_chart, btn_chart_dft;
    /**
     * Set only from the starting intent's extras in onCreate; nothing in this class changes them
     * afterwards.
     */
    ArrayList<MyComplex> inputList, outputList;

    public void bindViews() {
        tv_info = findViewById(R.id.tv_info);
        btn_chart = findViewById(R.id.btn_chart);
        btn_chart_dft = findViewById(R.id.btn_chart_dft);
        btn_chart.setOnClickListener(this);
        btn_chart_dft.setOnClickListener(this);
    }

    /**
     * Builds one Entry per input sample, with x as the list index and y as the magnitude narrowed
     * to float. It hands them, with a titled chart style that draws a line, to the full-screen
     * chart activity. An empty inputList gives an empty point list.
     */
    public void openInputChart() {
        ArrayList<Entry> list = new ArrayList<>();

        for (int i = 0; i < inputList.size(); i++) {
            double magnitude = inputList.get(i).magnitude();
            Entry e = new Entry(i, (float) magnitude);
            list.add(e);
        }
        LinePropery property = new LinePropery();
        property.title = getString(R.string.input);
        property.drawCircles = false;
        property.drawLine = true;
        property.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        property.showGrid = true;
        property.xLabel = getString(R.string.samples);
        property.yLabel = getString(R.string.magnitude);
        property.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);
        property.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 1);

        //------- Pass data to next activity
        Bundle bundle = new Bundle();
        // The chart activity receives the points and the style under the keys "Entry" and
        // "LinePropery"; both travel through the Bundle as Parcelables.
        bundle.putParcelableArrayList("Entry", list);
        bundle.putParcelable("LinePropery", property);
        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Works like openInputChart but plots the real part of each output sample. For example, an
     * output sample at index 4 with real part 2.5 becomes Entry(4, 2.5f). The imaginary part is
     * not drawn.
     */
    public void openOutputChart() {
        ArrayList<Entry> list = new ArrayList<>();

        for (int i = 0; i < outputList.size(); i++) {
            MyComplex mc = outputList.get(i);
            Entry e = new Entry(i, (float) mc.getReal());
            list.add(e);
        }
        LinePropery property = new LinePropery();
        property.title = getString(R.string.output);
        property.drawCircles = false;
        property.drawLine = true;
        property.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        property.showGrid = true;
        property.xLabel = getString(R.string.samples);
        property.yLabel = getString(R.string.magnitude);
        property.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 3);
        property.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 1);
        //------- Pass data to next activity
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", list);
        bundle.putParcelable("LinePropery", property);
        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Draws the input magnitudes into on-screen slot 1. Unlike the full-screen version, the title
     * and axis labels stay empty and drawLine is false; the axis names travel in Aaxis_Prop
     * instead.
     */
    public void showInputChart() {
        ArrayList<Entry> list = new ArrayList<>();

        for (int i = 0; i < inputList.size(); i++) {
            double magnitude = inputList.get(i).magnitude();
            Entry e = new Entry(i, (float) magnitude);
            list.add(e);
        }
        LinePropery property = new LinePropery();
        property.title = "";
        property.drawCircles = false;
        property.drawLine = false;
        property.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        property.showGrid = true;
        property.xLabel = "";
        property.yLabel = "";
        property.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);
        property.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 1);

        /* Load Chart View */
        LineChart chart = findViewById(R.id.linechart1);
        TextView tv_title = findViewById(R.id.tv_chart_title1);
        TextView tv_yunit = findViewById(R.id.tv_y_unit1);
        TextView tv_xunit = findViewById(R.id.tv_x_unit1);
        LinearLayout ll_chart = findViewById(R.id.ll_chart1);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all1);
        LinearLayout ll_reading = findViewById(R.id.ll_reading1);
        TextView tv_reading_x = findViewById(R.id.tv_reading1_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading1_y);
        // LineChartHelper needs all nine views of one slot. Every id here ends in 1, and mixing in
        // a view from slot 2 would put parts of this chart into the output slot.
        LineChartHelper displayer = new LineChartHelper(chart, tv_title, tv_yunit, tv_xunit, ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);
        displayer.drawLinear(context, this, list, property);
    }

    /**
     * Draws the real parts of the output samples into slot 2, built the same way as showInputChart
     * but from outputList.
     */
    public void showOutputChart() {
        ArrayList<Entry> list = new ArrayList<>();

        for (int i = 0; i < outputList.size(); i++) {
            MyComplex mc = outputList.get(i);
            Entry e = new Entry(i, (float) mc.getReal());
            list.add(e);
        }
        LinePropery property = new LinePropery();
        property.title = "";
        property.drawCircles = false;
        property.drawLine = false;
        property.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        property.showGrid = true;
        property.xLabel = "";
        property.yLabel = "";
        property.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 3);
        property.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 0);

        /* Load Chart View */
        LineChart chart = findViewById(R.id.linechart2);
        TextView tv_title = findViewById(R.id.tv_chart_title2);
        TextView tv_yunit = findViewById(R.id.tv_y_unit2);
        TextView tv_xunit = findViewById(R.id.tv_x_unit2);
        LinearLayout ll_chart = findViewById(R.id.ll_chart2);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all2);
        LinearLayout ll_reading = findViewById(R.id.ll_reading2);
        TextView tv_reading_x = findViewById(R.id.tv_reading2_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading2_y);
        LineChartHelper displayer = new LineChartHelper(chart, tv_title, tv_yunit, tv_xunit, ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);
        displayer.drawLinear(context, this, list, property);
    }

    /**
     * Called from updateInfo once onCreate has set both lists; the input chart is drawn first,
     * then the output chart.
     */
    public void showCharts() {
        showInputChart();
        showOutputChart();
    }

    @Override
    public void onClick(View view) {
        // These are two separate checks rather than else-if, but a view matches at most one
        // button, so at most one chart opens per click.
        if (view == btn_chart) {
            openInputChart();
        }

        if (view == btn_chart_dft) {
            openOutputChart();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idft_chart);

        // 1 = portrait
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(1);
        }
        app = (Myapp) getApplication();
        bindViews();
        setTitle(getString(R.string.inverse_discrete_fourier_transform));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.inverse_discrete_fourier_transform);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // Get passed data
        Bundle bundle = getIntent().getExtras();
        // Both keys are needed, because updateInfo and the chart methods read both lists right
        // after this. Activity_idft_result.openChart supplies them under these same keys.
        if (bundle != null) {
            inputList = bundle.getParcelableArrayList("input");
            outputList = bundle.getParcelableArrayList("cplx_fft");
        }
        updateInfo();
    }

    public void updateInfo() {
        // The count shown is the size of the input list; the output chart is drawn with the output
        // list's own length.
        tv_info.setText(getString(R.string.number_of_samples) + " = " + inputList.size());
        showCharts();
    }
}
