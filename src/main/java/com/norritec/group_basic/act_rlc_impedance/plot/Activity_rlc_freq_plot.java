/*
 * Sweeps frequency across a range, evaluates the magnitude of an impedance expression at each step
 * and plots the result as a line chart. onCreate takes the Expression from the intent extras under
 * "expression", builds a default FrequencyRange and always starts with a log sweep. The range
 * button opens a dialog, and its OK result goes through applySettings, which refreshes the header
 * text and runs either a log or a linear sweep. Both sweeps refill the shared points list, which
 * the matching plot method turns into chart entries. impedCalculator and settings must be set
 * before any sweep or updateInfoText runs.
 */
package com.norritec.group_basic.act_rlc_impedance.plot;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.LinePropery;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Expression;

import java.util.ArrayList;

import chart.LineChartHelper;
import app.dialog.ResultListener;
import org.apache.commons.math3.complex.Complex;
import com.norritec.group_basic.act_signal_gen.signal_common.MyPoint;
import app.freq.FrequencyRange;
import app.dialog.FreqRangeDialog;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;
import app.util.AndroidVersion;
import androidx.core.content.ContextCompat;

public class Activity_rlc_freq_plot extends MyLangCompat implements View.OnClickListener {
    Button btnFreqRange;
    TextView tvExpression;
    TextView tvSetting;
    final String tag = "EECAL";
    Context context = this;
    Expression impedCalculator;
    FrequencyRange settings;
    /**
     * Holds the sweep results as (x, |value|) pairs; x is log10 of the frequency after a log sweep
     * and the frequency in Hz after a linear one, and each sweep clears the list first.
     */
    ArrayList<MyPoint> points = new ArrayList<>();

    public void initViews() {
        tvExpression = findViewById(R.id.tv_expression);
        tvSetting = findViewById(R.id.tv_setting);
        btnFreqRange = findViewById(R.id.btn_freq_range);
        btnFreqRange.setOnClickListener(this);
    }

    /**
     * The dialog's range object replaces settings whole, so the decade rounding of fH in
     * computeLogSweep writes back into it; the info text is written before the sweep runs.
     */
    public void applySettings(FrequencyRange settingsAct) {
        settings = settingsAct;
        updateInfoText();
        if (settings.bLogScale) {
            computeLogSweep();
        } else {
            computeLinearSweep();
        }
    }

    public void computeLogSweep() {
        double freq, imp, dx, x;

        points.clear();
        x = Math.log10(settings.fL);
        // Rounds fH up to a whole decade so the log axis ends on a power of ten, e.g. fH = 5000
        // gives log10 = 3.699, mag = 3, fraction nonzero, so mag = 4 and fH becomes 10000; fH =
        // 1000 is left as it is.
        int mag = (int) (Math.log10(settings.fH));
        if ((Math.log10(settings.fH) - mag) != 0) {
            mag = mag + 1;
            settings.fH = Math.pow(10, mag);
        }
        // Step size in decades, e.g. fL = 10, fH = 10000, n_points = 100 gives dx = (4 - 1) / 100
        // = 0.03.
        dx = (Math.log10(settings.fH) - Math.log10(settings.fL)) / settings.n_points;
        Complex c;

        //log(f)
        x = Math.log10(settings.fL);
        // The end test runs after the point is stored, so the last plotted point is the first one
        // whose frequency reaches fH.
        while (true) {
            freq = Math.pow(10, x);

            impedCalculator.set_freq(freq);
            c = impedCalculator.calculate_nullable();
            // An expression that does not evaluate fails at every frequency: stop the sweep.
            if (c == null) break;
            imp = c.abs();


            points.add(new MyPoint(x, imp));
            x += dx;
            if (freq >= settings.fH) break;      //frequency up to fH. point finished
        }


        // Runs even when the sweep stopped early, so an expression that never evaluates produces
        // an empty chart.
        plotLogChart();

    }

    public void computeLinearSweep() {
        double freq, imp;

        points.clear();
        freq = settings.fL;
        // Because the end test comes after the increment, fH itself is not plotted, e.g. fL = 0,
        // fH = 1000, n_points = 100 gives dx = 10 and points 0, 10, …, 990; with fH equal to fL,
        // dx is 0 and only one point is stored.
        double dx = (settings.fH - settings.fL) / settings.n_points;

        Complex c;
        while (true) {
            impedCalculator.set_freq(freq);
            c = impedCalculator.calculate_nullable();


            // An expression that does not evaluate fails at every frequency: stop the sweep.
            if (c == null) break;
            imp = c.abs();
            points.add(new MyPoint(freq, imp));
            freq = freq + dx;
            if (freq >= settings.fH) break;      //frequency up to fH. point finished
        }
        plotLinearChart();

    }

    /**
     * The dialog is seeded with the current settings, and only a result carrying okCode applies a
     * new range; any other result leaves the plot unchanged.
     */
    public void openSettings() {

        FreqRangeDialog settingsDialog = new FreqRangeDialog();
        settingsDialog.setup(context, Activity_rlc_freq_plot.this, getString(R.string.SETTING), settings);
        settingsDialog.show();
        settingsDialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int requestCode) {
                if (requestCode == FreqRangeDialog.okCode) {
                    applySettings(settingsDialog.getRange());
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // The range button is the only view registered with this listener.
        if (view == btnFreqRange) {
            openSettings();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlc_freq_plot);
        // phones below 7 inch stay in portrait
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.chart));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.chart);
        EdgeToEdgeHelper.setupEdgeToEdge(this);


        // This default is kept only when the intent has no extras at all; otherwise it is replaced
        // by whatever is stored under "expression".
        impedCalculator = new Expression();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            impedCalculator = (Expression) extras.getSerializable("expression");
        }


        // settings must exist before updateInfoText, which prints it, and before computeLogSweep,
        // which reads and may round fH.
        settings = new FrequencyRange();
        updateInfoText();

        computeLogSweep();

    }

    /**
     * Plots the log-sweep points, whose x values are already log10 of the frequency; when the
     * expression reports a division the y value is labelled |G(z)| with no unit, otherwise |Z| in
     * ohms.
     */
    public void plotLogChart() {
        boolean is_len;
        String y_title = "";
        String y_unit = "";
        String[] impedance_name = new String[]{"|Z|", "|G(z)|"};

        is_len = impedCalculator.is_division_found();

        if (is_len == false) {
            y_title = impedance_name[0];  //"|z|"
            y_unit = "\u03a9";
        } else {
            y_title = impedance_name[1];    //"|G(z)|"
            y_unit = "";
        }

        // Gives "|Z|/Ω" for an impedance and just "|G(z)|" for a ratio, which has no unit.
        String y_label = is_len == false ? y_title + "/" + y_unit : y_title;

        ArrayList<Entry> entries = new ArrayList<>();
        // Values are narrowed from double to float because chart entries store floats.
        for (int i = 0; i < points.size(); i++) {
            entries.add(new Entry((float) points.get(i).x, (float) points.get(i).y));
        }

        LinePropery lp = new LinePropery();

        lp.title = "";      //no title
        lp.drawCircles = false;    //dot sample
        lp.drawValues = false;
        // The decade exponents bound the log axis, e.g. fL = 10 and fH = 10000 give 1 and 4; the
        // int cast truncates any fraction.
        lp.xMinExp = (int) (Math.log10(settings.fL));
        lp.xMaxExp = (int) (Math.log10(settings.fH));

        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.autoScale = true;    //autoscale
        lp.xLabel = getString(R.string.frequency) + " / Hz";
        lp.yLabel = y_label;
        lp.showGrid = true;
        lp.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);
        lp.yAxis = new Aaxis_Prop(y_title, y_unit, 2);
        lp.lineWidth = 1;

        LineChart linechart = findViewById(R.id.linechart);
        TextView tv_chart_title = findViewById(R.id.tv_chart_title);
        TextView tv_y_unit = findViewById(R.id.tv_y_unit);
        TextView tv_x_unit = findViewById(R.id.tv_x_unit);

        LinearLayout ll_chart = findViewById(R.id.ll_chart);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all);

        LinearLayout ll_reading = findViewById(R.id.ll_reading);
        TextView tv_reading_x = findViewById(R.id.tv_reading_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading_y);

        // The chart views are looked up again on every plot and passed together to the helper,
        // which draws into them.
        LineChartHelper lc = new LineChartHelper(linechart, tv_chart_title, tv_y_unit, tv_x_unit, ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);
        lc.drawLog(context, Activity_rlc_freq_plot.this, entries, lp);
    }

    /**
     * Uses the same labelling as plotLogChart, but the x values are plain Hz and no decade
     * exponents are set before drawLinear.
     */
    public void plotLinearChart() {
        boolean is_len;
        String y_title = "";
        String y_unit = "";
        String[] impedance_name = new String[]{"|Z|", "|G(z)|"};

        is_len = impedCalculator.is_division_found();

        if (is_len == false) {
            y_title = impedance_name[0];  //"|z|"
            y_unit = "\u03a9";
        } else {
            y_title = impedance_name[1];    //"|G(z)|"
            y_unit = "";
        }

        String y_label = is_len == false ? y_title + "/" + y_unit : y_title;

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            entries.add(new Entry((float) points.get(i).x, (float) points.get(i).y));
        }

        LinePropery lp = new LinePropery();

        lp.title = "";      //no title
        lp.drawCircles = false;    //dot sample
        lp.drawValues = false;

        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.autoScale = true;    //autoscale
        lp.xLabel = getString(R.string.frequency) + " / Hz";
        lp.yLabel = y_label;
        lp.showGrid = true;
        lp.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);
        lp.yAxis = new Aaxis_Prop(y_title, y_unit, 2);
        lp.lineWidth = 1;

        LineChart linechart = findViewById(R.id.linechart);
        TextView tv_chart_title = findViewById(R.id.tv_chart_title);
        TextView tv_y_unit = findViewById(R.id.tv_y_unit);
        TextView tv_x_unit = findViewById(R.id.tv_x_unit);

        LinearLayout ll_chart = findViewById(R.id.ll_chart);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all);

        LinearLayout ll_reading = findViewById(R.id.ll_reading);
        TextView tv_reading_x = findViewById(R.id.tv_reading_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading_y);

        LineChartHelper lc = new LineChartHelper(linechart, tv_chart_title, tv_y_unit, tv_x_unit, ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);
        lc.drawLinear(context, Activity_rlc_freq_plot.this, entries, lp);
    }

    /**
     * The background colour follows dark mode. The prefix "Z = " or "G(z) = " depends on whether
     * the expression contains a division, and the range text comes from settings.print.
     */
    public void updateInfoText() {
        tvExpression.setBackgroundColor(DarkModeHelper.isDarkMode(this) ? ContextCompat.getColor(context, R.color.light_yellow_dark) : ContextCompat.getColor(context, R.color.light_yellow));
        boolean is_len = impedCalculator.is_division_found();
        String[] impedance_name = new String[]{"Z = ", "G(z) = "};
        String s;


        if (is_len == false) {
            s = impedance_name[0];  //"Z"
        } else {
            s = impedance_name[1];    //"G(z)"
        }

        tvExpression.setText(s + impedCalculator.print_info(false));
        tvSetting.setText(settings.print(context));
    }


}
