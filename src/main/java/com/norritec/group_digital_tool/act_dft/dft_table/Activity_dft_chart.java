package com.norritec.group_digital_tool.act_dft.dft_table;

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
import com.norritec.act_dft.MyComplex;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.Activity_chart_line_common_linear;
import com.norritec.common_chart.LinePropery;

import java.util.ArrayList;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import chart.LineChartHelper;

/**
 * Shows the DFT input samples and the magnitude spectrum as two inline charts; either one opens
 * full-screen from its button. The lists arrive under "input" and "cplx_fft", the sample rate
 * under "fs", as Activity_dft_result's chart menu passes them.
 */
public class Activity_dft_chart extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    TextView tv_info;
    ImageButton btn_chart, btn_chart_dft;
    ArrayList<MyComplex> inputList, outputList;
    int sampleRate;

    /** Input samples: the real part against the sample index. */
    public ArrayList<Entry> inputEntries() {
        ArrayList<Entry> list = new ArrayList<>();
        for (int i = 0; i < inputList.size(); i++) list.add(new Entry(i, (float) inputList.get(i).getReal()));
        return list;
    }

    /** Spectrum: the magnitude of bin i against its frequency i * fs / N, as the result table lists it. */
    public ArrayList<Entry> outputEntries() {
        ArrayList<Entry> list = new ArrayList<>();
        for (int i = 0; i < outputList.size(); i++) {
            list.add(new Entry((float) (i * 1.0 * sampleRate / outputList.size()), (float) outputList.get(i).magnitude()));
        }
        return list;
    }

    public LinePropery inputProperty(String title) {
        LinePropery property = new LinePropery();
        property.title = title;
        property.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        property.xLabel = title.isEmpty() ? "" : getString(R.string.samples);
        property.yLabel = title.isEmpty() ? "" : getString(R.string.amplitude);
        property.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);
        property.yAxis = new Aaxis_Prop(getString(R.string.amplitude), "", 2);
        return property;
    }

    public LinePropery outputProperty(String title) {
        LinePropery property = new LinePropery();
        property.title = title;
        property.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        property.xLabel = title.isEmpty() ? "" : getString(R.string.frequency) + " / Hz";
        property.yLabel = title.isEmpty() ? "" : getString(R.string.magnitude);
        property.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 1);
        property.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 2);
        property.scaleMode = 1;
        return property;
    }

    public void openFullChart(ArrayList<Entry> list, LinePropery property) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", list);
        bundle.putParcelable("LinePropery", property);
        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showCharts() {
        new LineChartHelper((LineChart) findViewById(R.id.linechart1), (TextView) findViewById(R.id.tv_chart_title1),
                (TextView) findViewById(R.id.tv_y_unit1), (TextView) findViewById(R.id.tv_x_unit1),
                (LinearLayout) findViewById(R.id.ll_chart1), (LinearLayout) findViewById(R.id.ll_chart_all1),
                (LinearLayout) findViewById(R.id.ll_reading1), (TextView) findViewById(R.id.tv_reading1_x),
                (TextView) findViewById(R.id.tv_reading1_y)).drawLinear(context, this, inputEntries(), inputProperty(""));
        new LineChartHelper((LineChart) findViewById(R.id.linechart2), (TextView) findViewById(R.id.tv_chart_title2),
                (TextView) findViewById(R.id.tv_y_unit2), (TextView) findViewById(R.id.tv_x_unit2),
                (LinearLayout) findViewById(R.id.ll_chart2), (LinearLayout) findViewById(R.id.ll_chart_all2),
                (LinearLayout) findViewById(R.id.ll_reading2), (TextView) findViewById(R.id.tv_reading2_x),
                (TextView) findViewById(R.id.tv_reading2_y)).drawLinear(context, this, outputEntries(), outputProperty(""));
    }

    @Override
    public void onClick(View view) {
        if (view == btn_chart) openFullChart(inputEntries(), inputProperty(getString(R.string.input)));
        if (view == btn_chart_dft) openFullChart(outputEntries(), outputProperty(getString(R.string.output)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idft_chart);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(1);
        }
        tv_info = findViewById(R.id.tv_info);
        btn_chart = findViewById(R.id.btn_chart);
        btn_chart_dft = findViewById(R.id.btn_chart_dft);
        btn_chart.setOnClickListener(this);
        btn_chart_dft.setOnClickListener(this);
        setTitle(getString(R.string.discrete_fourier_transform));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.discrete_fourier_transform);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            inputList = bundle.getParcelableArrayList("input");
            outputList = bundle.getParcelableArrayList("cplx_fft");
            sampleRate = bundle.getInt("fs");
        }
        tv_info.setText(getString(R.string.number_of_samples) + " = " + inputList.size());
        showCharts();
    }
}
