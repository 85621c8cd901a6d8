/*
 * Plots the step response of a first-order system sent by the system screen. onCreate reads the
 * serialized FirstOrderSystem from the intent extras, shows its HTML transfer function and timing
 * values, and sets a default time range. onResume then samples the response over that range and
 * draws it. The range menu item opens a dialog, and a range accepted there replaces the current
 * one and redraws the chart.
 */
package com.norritec.group_control.act_1st_order;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import chart.LineChartHelper;
import dialog.RangeDialog;
import app.dialog.ResultListener;
import range.Range;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_1st_order_chart extends MyLangCompat implements View.OnClickListener {

    Context context = this;
    final String tag = "EECAL";
    /**
     * Plotted time span in seconds. It is set in onCreate before the first onResume, because
     * buildDataPoints reads it on every refresh.
     */
    Range range;
    /**
     * A copy received through the intent. The sender only sends it after normalizing it to
     * gain/(s+k1) and computing its timing fields.
     */
    FirstOrderSystem system;


    TextView tvPara, tvEquation;


    public void initViews() {
        tvEquation = findViewById(R.id.tv_eqn);
        tvPara = findViewById(R.id.tv_para);
    }

    @Override
    public void onClick(View view) {


    }


    /**
     * Replaces only the plotted range and redraws at once; the system itself is left unchanged.
     */
    public void setSystem(Range range) {
        this.range = range;
        refreshChart();
    }


    /**
     * Samples the step response at N equal intervals across the range and returns (time, output)
     * entries cast to float for the chart. If the maximum is below the minimum, the first sample
     * already meets t >= max, so the list holds that single point.
     */
    public ArrayList buildDataPoints() {
        final int N = 50;
        ArrayList arrayList = new ArrayList();


        double t, st, t_step;
        t = range.getMin();
        t_step = (range.getMax() - range.getMin()) / N;
        // an infinite or undefined step would never pass the end of the range
        if (t_step == 0 || Double.isInfinite(t_step) || Double.isNaN(t_step)) return arrayList;


        while (true) {
            st = system.cal_ct(t);
            arrayList.add(new Entry((float) t, (float) st));
            // The last step is clamped to the end of the range, so the final sample lies at the
            // range maximum. With a range of 0 to 5 that gives about 51 points.
            if (t >= range.getMax()) break;
            t += t_step;
            if (t > range.getMax()) t = range.getMax();
        }

        return arrayList;

    }

    /**
     * Line style and axis labels are fixed, and scaleMode is passed to the helper unchanged. A new
     * helper is built over the same layout views on each call.
     */
    public void drawChart(ArrayList mylist) {
        LinePropery prop;

        prop = new LinePropery();
        prop.title = "";
        prop.drawValues = false;
        prop.showTitle = true;
        prop.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        prop.drawLine = true;
        prop.highlight = true;

        prop.xLabel = getString(R.string.time) + " /s";
        prop.yLabel = getString(R.string.voltage) + " /V";

        prop.xAxis = new Aaxis_Prop(getString(R.string.time), "s", 2);
        prop.yAxis = new Aaxis_Prop(getString(R.string.voltage), "V", 2);

        prop.scaleMode = 0;

        LineChartHelper ldrawer = new LineChartHelper((LineChart) findViewById(R.id.linechart1),
                (TextView) findViewById(R.id.tv_chart_title1),
                (TextView) findViewById(R.id.tv_y_unit1),
                (TextView) findViewById(R.id.tv_x_unit1),
                (LinearLayout) findViewById(R.id.ll_chart1),
                (LinearLayout) findViewById(R.id.ll_chart_all1),
                (LinearLayout) findViewById(R.id.ll_reading1),
                (TextView) findViewById(R.id.tv_reading1_x),
                (TextView) findViewById(R.id.tv_reading1_y)
        );

        ldrawer.drawLinear(context, this, mylist, prop);
    }

    /**
     * Runs from onResume and after a range change, and rebuilds every point from the current
     * range.
     */
    public void refreshChart() {
        ArrayList mylist = buildDataPoints();
        drawChart(mylist);
    }

    public void setupChart() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_1st_order_chart);
        if (AndroidVersion.getVersion(this) < 7d) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initViews();
        setTitle(getString(R.string.step_response));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.step_response);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // This key must match the one the system screen uses when it starts this activity.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            system = (FirstOrderSystem) bundle.getSerializable("FirstOrderSystem");
        }

        // The form of Html.fromHtml that takes a mode flag exists from API 24 (N); older devices
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvEquation.setText(Html.fromHtml(system.html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvEquation.setText(Html.fromHtml(system.html));
        }
        tvPara.setText(system.get_para_string(context, 4));

        // Five time constants cover the response to about 99.3% of its final value. For k1 = 2 the
        // time constant is 0.5 s, so the range runs from 0 to 2.5 s.
        range = new Range(0, 5 * system.timeConstant);
        setupChart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_1st_order_chart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();
        if (id == R.id.menu_range) {
            showRangeDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log(tag, "onResume: ");
        refreshChart();
    }

    /**
     * The dialog opens with the current range. Only RESULT_OK applies the new range; any other
     * result leaves the chart as it is.
     */
    public void showRangeDialog() {
        final RangeDialog dialog = new RangeDialog();
        dialog.setup(context, this, getString(R.string.range), range);
        dialog.show();

        dialog.setResultListener(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                if (id == RangeDialog.RESULT_OK) {
                    setSystem(dialog.getRange());
                }
            }
        });

    }
}
