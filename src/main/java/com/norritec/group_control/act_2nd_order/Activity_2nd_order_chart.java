/*
 * Draws the unit step response of a second-order system handed over in the launching intent.
 * onCreate reads the serialized SecondOrderModel, shows its equation HTML and parameter text, and
 * sets a default time window. Each redraw goes through refreshChart: buildEntries samples
 * model.cal_ct across the current range, and drawChart passes the points to LineChartHelper.
 * onResume redraws whenever the screen comes to the front, and a range accepted in the RangeDialog
 * redraws at once through setRange. Both model and range must be set before the first onResume.
 */
package com.norritec.group_control.act_2nd_order;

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

import dialog.RangeDialog;
import app.dialog.ResultListener;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import chart.LineChartHelper;
import range.Range;

public class Activity_2nd_order_chart extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String TAG = "EECAL";
    TextView equationText;
    TextView paramText;
    /**
     * Deserialized from the intent in onCreate; every plotted y value comes from its cal_ct.
     */
    SecondOrderModel model;
    /**
     * Time window of the plot in seconds. It starts at 0 to three times model.get_max_period(),
     * which is 15/ωn, and setRange is the only thing that changes it.
     */
    Range range;

    public void initViews() {
        equationText = findViewById(R.id.tv_eqn);
        paramText = findViewById(R.id.tv_para);
    }

    /**
     * Redraws straight away, so a range accepted in the dialog appears without waiting for
     * onResume.
     */
    public void setRange(Range m) {
        range = m;
        refreshChart();
    }
    /**
     * Samples the response in 50 equal steps starting at min. The last step is clamped to max, so
     * the final sample lies at max; 0 to 5 gives about 51 points.
     */
    public ArrayList buildEntries() {
        ArrayList entries = new ArrayList<Entry>();
        double ww = range.getMax() - range.getMin();
        int datapoint = 50;
        double x_increase = ww / datapoint;
        double x = range.getMin();

        // A zero-width range returns an empty list rather than a single point.
        if (x_increase == 0)
            return entries;

        do {
            double y = model.cal_ct(x);
            entries.add(new Entry((float) x, (float) y));
            // The check comes before the step, so max itself is the last sample. If max is below
            // min, the first sample already passes this check and only one point is produced.
            if (x >= range.getMax())
                break;
            x += x_increase;
            // Adding the step 50 times in floating point can leave x just under max. The clamp
            // then adds one last sample exactly at max, which is why the count is about 51 rather
            // than exactly 51.
            if (x > range.getMax())
                x = range.getMax();
        } while (true);

        return entries;
    }

    /**
     * Builds a new LinePropery and LineChartHelper on every call, so no plot settings carry over
     * between redraws. The axes are fixed to time in seconds and voltage in volts.
     */
    public void drawChart(ArrayList entries) {
        LinePropery d1 = new LinePropery();
        d1.title = "";
        d1.drawValues = false;
        d1.showTitle = true;
        d1.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        d1.drawLine = true;
        d1.highlight = true;

        d1.xLabel = getString(R.string.time) + " /s";
        d1.yLabel = getString(R.string.voltage) + " /V";
        d1.xAxis = new Aaxis_Prop(getString(R.string.time), "s", 2);
        d1.yAxis = new Aaxis_Prop(getString(R.string.voltage), "V", 2);
        d1.scaleMode = 0;
        LineChart tl1 = (LineChart) findViewById(R.id.linechart1);
        TextView tv_title = findViewById(R.id.tv_chart_title1);
        TextView tv_yunit = findViewById(R.id.tv_y_unit1);
        TextView tv_xunit = findViewById(R.id.tv_x_unit1);
        LinearLayout ll = findViewById(R.id.ll_chart1);
        LinearLayout ll2 = findViewById(R.id.ll_chart_all1);
        LinearLayout ll_reading1 = findViewById(R.id.ll_reading1);
        TextView tv_y = findViewById(R.id.tv_reading1_x);
        TextView tv_x = findViewById(R.id.tv_reading1_y);

        LineChartHelper c = new LineChartHelper(tl1, tv_title, tv_yunit, tv_xunit, ll, ll2, ll_reading1, tv_y, tv_x);

        c.drawLinear(context, this, entries, d1);
    }

    public void refreshChart() {
        ArrayList entries = buildEntries();
        drawChart(entries);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2nd_order_chart);

        double androidOSVer = AndroidVersion.getVersion(this);
        // Below Android 7.0 the screen is held in portrait.
        if (androidOSVer < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.step_response));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.step_response);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // The model arrives under the key "SecondOrderSystem", the same key that
        // Activity_2nd_order_system puts into the bundle.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            model = (SecondOrderModel) extras.getSerializable("SecondOrderSystem");

        }
        // The Html.fromHtml overload with a mode flag exists only from API 24 (N), so older
        // releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            equationText.setText(Html.fromHtml(model.html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            equationText.setText(Html.fromHtml(model.html));
        }
        paramText.setText(model.get_para_string(context, 4));
        // For s²+4s+13, ωn = √13 ≈ 3.606 and get_max_period gives 5/3.606 ≈ 1.387 s, so the
        // default window runs from 0 to about 4.16 s. The range must be set here because onResume
        // draws right after this.
        range = new Range(0, 3 * model.get_max_period());
        initChart();
    }

    public void initChart() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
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
        // This also runs immediately after onCreate, and that is where the first chart gets drawn.
        super.onResume();
        Logger.log(TAG, "onResume: ");
        refreshChart();
    }

    @Override
    public void onClick(View v) {

    }

    public void showRangeDialog() {
        RangeDialog dialog = new RangeDialog();
        // The dialog opens on the current range. The listener is attached after show(), and only a
        // RESULT_OK answer replaces the range.
        dialog.setup(context, this, getString(R.string.range), range);
        dialog.show();
        dialog.setResultListener(new ResultListener() {
            @Override
            public void onResult(String msg, int id) {
                if (id == RangeDialog.RESULT_OK) {
                    Range ret_range = dialog.getRange();
                    setRange(ret_range);
                }
            }
        });
    }
}
