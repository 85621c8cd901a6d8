/*
 * Plots the magnitude of an Expression over a frequency sweep and hands the possibly edited sweep
 * settings back to the caller. onCreate reads the expression and a FreqRangeSettings from the
 * intent and passes the settings to applySettings, which refreshes the header and then runs either
 * the log or the linear sweep. Each sweep fills plotPoints and then calls its matching draw
 * method. The range dialog feeds new settings into the same applySettings path, and every back
 * route ends in returnResult, which sends freqRange back under "FreqRangePlot2".
 */
package com.norritec.common_rlc_chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.LinePropery;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Expression;

import java.util.ArrayList;

import chart.LineChartHelper;
import org.apache.commons.math3.complex.Complex;
import app.dialog.ResultListener;
import com.norritec.group_basic.act_signal_gen.signal_common.MyPoint;
import plot.PlotMode;
import app.util.AndroidVersion;
import app.util.DarkModeHelper;
import app.util.EdgeToEdgeHelper;

import static java.lang.Math.log10;
import static java.lang.Math.pow;

/**
 * Frequency sweep chart that takes an Expression object from intent.
 * Works with both impedance Z and G(z) transfer functions.
 */
public class Activity_rlc_freq_plot2 extends MyLangCompat implements View.OnClickListener
{
    /**
     * The activity itself, passed as the Context to the dialog, the color lookups and the chart
     * helper.
     */
    Context context = this;
    Button btnFreqRange;
    final String appTag = "EECAL";
    FreqRangeSettings freqRange;
    Expression impedCalculator;
    /**
     * Raw list of MyPoint that the sweeps fill and that both draw methods read back with casts.
     * Each sweep clears it first, so it holds only the latest curve. x is log10 of the frequency
     * in the log sweep and the frequency in Hz in the linear sweep.
     */
    ArrayList plotPoints = new ArrayList<MyPoint>();

    TextView tvExpression, tvSetting;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // A back key-down is consumed here so that it ends in returnResult instead of the default
        // finish; returning true keeps the event from reaching super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    returnResult();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void initViews() {
        tvExpression = findViewById(R.id.tv_expression);
        tvSetting = findViewById(R.id.tv_setting);
        btnFreqRange = findViewById(R.id.btn_freq_range);
        btnFreqRange.setOnClickListener(this);
    }

    /**
     * Shared entry for the first draw and for dialog results. new_settings must be non-null and
     * carry a range, because updateHeaderText and both sweeps dereference it.
     */
    public void applySettings(FreqRangeSettings new_settings)
    {
        freqRange = new_settings;
        updateHeaderText();

        if (freqRange.range.bLogScale)
        {
            computeLogPoints();
        }
        else
        {
            computeLinearPoints();
        }
    }

    /**
     * Returns the modified FreqRangeSettings to the calling activity.
     */
    public void returnResult()
    {
        // Sets RESULT_OK, replacing the RESULT_CANCELED set in onCreate. The settings sent back
        // include any dialog edits and any fH rounding done by computeLogPoints.
        Bundle b = new Bundle();
        b.putSerializable("FreqRangePlot2", freqRange);
        Intent result = new Intent();
        result.putExtras(b);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    public void computeLogPoints()
    {
        plotPoints.clear();
        int n_start = (int) log10(freqRange.range.fL);
        // Floor of the decade exponent of fH; for fH = 50000, log10 is about 4.699, so n_end is 4.
        int n_end = (int) Math.floor(log10(freqRange.range.fH));

        // round the upper frequency up to a full decade
        double yyyy = log10(freqRange.range.fH);
        double temp = yyyy - n_end;
        // A nonzero fractional part means fH is not a power of ten, so fH is raised to the next
        // decade; 50000 becomes 100000. This writes into freqRange itself. The header, set before
        // the sweep, still shows the unrounded value, while returnResult sends the rounded one.
        if (temp != 0.0)
        {
            freqRange.range.fH = pow(10, n_end + 1);
        }

        double inter_decade = log10(freqRange.range.fH) - log10(freqRange.range.fL);
        // Step in log10 units: fL = 10 and fH = 100000 span 4 decades, so 100 points give delta_x
        // = 0.04. fL must be positive, because its log10 sets the start.
        double delta_x = inter_decade / freqRange.range.n_points;

        double x, y;
        x = log10(freqRange.range.fL);

        while (true)
        {
            // x advances in log units, so the frequency is recovered as 10^x.
            double freq = pow(10,x);
            impedCalculator.set_freq(freq);

            Complex Z = impedCalculator.calculate_nullable();
            // An expression that does not evaluate fails at every frequency: stop the sweep.
            if (Z==null) break;

            y = Z.abs();

            // PLOT_LOG turns y into log10(y) and PLOT_DB into dbFactor times log10(y). A zero
            // magnitude stays 0 in both, since log10(0) is minus infinity, and any other mode
            // keeps |Z| as it is.
            switch (freqRange.plotType)
            {
                case PLOT_LOG:
                    y = (y != 0.0) ? log10(y) : 0;
                    break;
                case PLOT_DB:
                {
                    if (y!=0)
                    {
                        y = (y!=0.0)? freqRange.dbFactor * log10(y) : 0.0;
                    }
                }
                break;
                default:
                    break;
            }
            plotPoints.add(new MyPoint(x, y));
            x += delta_x;
            // The test follows the add, so the point whose frequency first reaches fH is still
            // plotted.
            if (freq >= freqRange.range.fH) break;
        }
        drawLogChart();
    }

    public void computeLinearPoints()
    {
        plotPoints.clear();
        double x, y;
        double xmin = freqRange.range.fL;
        double xmax = freqRange.range.fH;
        // Linear step in Hz; fL = 0, fH = 100 and 4 points give delta_x = 25.
        double delta_x = (xmax - xmin) / freqRange.range.n_points;

        x = freqRange.range.fL;

        while (true)
        {
            impedCalculator.set_freq(x);
            Complex Z = impedCalculator.calculate_nullable();
            // An expression that does not evaluate fails at every frequency: stop the sweep.
            if (Z==null) break;

            y = Z.abs();
            // Same magnitude mapping as in the log sweep.
            switch (freqRange.plotType)
            {
                case PLOT_LOG:
                    y = (y != 0.0) ? log10(y) : 0;
                    break;
                case PLOT_DB:
                {
                    if (y != 0)
                    {
                        y = (y!=0.0)? freqRange.dbFactor * log10(y) : 0.0;
                    }
                }
                break;
                default:
                    break;
            }

            plotPoints.add(new MyPoint(x, y));
            x += delta_x;

            // Checked after the increment, so fH itself is not plotted: the example above yields
            // 0, 25, 50 and 75. With fL above fH, delta_x is negative but fL + delta_x still lies
            // at or above fH, so only one point is drawn.
            if (x >= freqRange.range.fH) break;
        }
        drawLinearChart();
    }

    @Override
    public void onClick(View v)
    {
        if (v == btnFreqRange) showRangeDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlc_freq_plot2);

        // Locks portrait only when AndroidVersion reports a version below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0))
        {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle(getString(R.string.chart));
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.chart);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Default result = canceled (back button / gesture)
        setResult(Activity.RESULT_CANCELED);

        // Handle back button / gesture — return result to calling activity
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                returnResult();
            }
        });

        // The default Expression is used only when the intent has no extras. freqRange has no
        // default here, so the intent must carry "FreqRangePlot2"; updateHeaderText and
        // the sweeps both read it.
        impedCalculator = new Expression();

        // expression, FreqRangeSettings may come from intent
        Bundle b = getIntent().getExtras();
        if (b != null)
        {
            // When extras exist, the default Expression is replaced by whatever is stored, so the
            // bundle must carry "expression" as well.
            impedCalculator = (Expression) b.getSerializable("expression");
            freqRange = (FreqRangeSettings) b.getSerializable("FreqRangePlot2");
        }

        // The first chart follows bLogScale, as chosen in applySettings.
        applySettings(freqRange);
    }

    public void showRangeDialog()
    {
        // freqRange is handed over as is; the dialog works on a clone, so Cancel leaves freqRange
        // untouched and only OK applies the edited copy through applySettings.
        FreqRangeDialog dialog = new FreqRangeDialog();
        dialog.init(context, this, getString(R.string.SETTING), freqRange);
        dialog.show();

        // Setting the listener after show is enough, since it is invoked only from the dialog's
        // button clicks.
        dialog.setResultListener(new ResultListener() {
            @Override
            public void onResult(String data, int result_code)
            {
                if (result_code == FreqRangeDialog.resultCodeOk)
                {
                    FreqRangeSettings settings = dialog.getSettings();
                    applySettings(settings);
                }
            }
        });
    }

    public void drawLogChart()
    {
        // An expression containing a division is labelled |G(z)| with no unit; any other is
        // labelled |Z| in ohms. The dB and log overrides below apply only to |Z|.
        boolean isGz = impedCalculator.is_division_found();
        String symbol_list[] = {"|Z|", "|G(z)|"};
        String symbol_y = isGz ? symbol_list[1] : symbol_list[0];
        String symbol_y2 = isGz ? "" : "Ω";
        String title_y2 = isGz ? symbol_list[1] : (symbol_list[0] + "/Ω");

        if (!isGz && freqRange.plotType == PlotMode.PLOT_DB)
        {
            title_y2 = "|Z| dB";
            symbol_y2 = " DB";
        }
        if (!isGz && freqRange.plotType == PlotMode.PLOT_LOG)
        {
            symbol_y = "Log |Z|";
            title_y2 = "Log |Z|";
            symbol_y2 = "";
        }

        // MyPoint doubles are narrowed to float for the chart library's Entry.
        ArrayList<Entry> values = new ArrayList<>();
        int i;
        for (i = 0; i < plotPoints.size(); i++)
        {
            values.add(new Entry((float) (((MyPoint) plotPoints.get(i)).x), (float) (((MyPoint) plotPoints.get(i)).y)));
        }

        LinePropery prop = new LinePropery();
        prop.title = "";
        prop.drawValues = false;
        prop.drawCircles = false;
        // Decade exponents for the log axis. computeLogPoints has already raised fH to a full
        // decade, so fH = 100000 gives 5; fL = 50 gives 1.
        prop.xMinExp = (int) log10(freqRange.range.fL);
        prop.xMaxExp = (int) log10(freqRange.range.fH);

        prop.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        prop.xLabel = getString(R.string.frequency) + " / Hz";
        prop.yLabel = title_y2;
        prop.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);
        prop.yAxis = new Aaxis_Prop(symbol_y, symbol_y2, 2);
        prop.lineWidth = 1;

        LineChart lc = findViewById(R.id.linechart);
        TextView tv = findViewById(R.id.tv_chart_title);
        TextView tv_y = findViewById(R.id.tv_y_unit);
        TextView tv_x = findViewById(R.id.tv_x_unit);
        LinearLayout ll = findViewById(R.id.ll_chart);
        LinearLayout ll_all = findViewById(R.id.ll_chart_all);
        LinearLayout ll_reading = findViewById(R.id.ll_reading);
        TextView tv_reading_x = findViewById(R.id.tv_reading_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading_y);

        // Views are looked up on every draw, and a new helper wraps them each time.
        LineChartHelper drawer = new LineChartHelper(lc, tv, tv_y, tv_x, ll, ll_all, ll_reading, tv_reading_x, tv_reading_y);
        drawer.drawLog(context, this, values, prop);
    }

    public void drawLinearChart()
    {
        // Same labelling as drawLogChart; no axis exponents are set, because x holds plain Hz
        // values here.
        boolean isGz = impedCalculator.is_division_found();
        String symbol_list[] = {"|Z|", "|G(z)|"};
        String symbol_y = isGz ? symbol_list[1] : symbol_list[0];
        String symbol_y2 = isGz ? "" : "Ω";
        String title_y2 = isGz ? symbol_list[1] : (symbol_list[0] + "/Ω");

        if (!isGz && freqRange.plotType == PlotMode.PLOT_DB)
        {
            title_y2 = "|Z| dB";
            symbol_y2 = " DB";
        }
        if (!isGz && freqRange.plotType == PlotMode.PLOT_LOG)
        {
            symbol_y = "Log |Z|";
            title_y2 = "Log |Z|";
            symbol_y2 = "";
        }

        ArrayList<Entry> values = new ArrayList<>();
        int i;
        for (i = 0; i < plotPoints.size(); i++)
        {
            values.add(new Entry((float) (((MyPoint) plotPoints.get(i)).x), (float) (((MyPoint) plotPoints.get(i)).y)));
        }

        LinePropery prop = new LinePropery();
        prop.title = "";
        prop.drawValues = false;
        prop.drawCircles = false;
        prop.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        prop.xLabel = getString(R.string.frequency) + " / Hz";
        prop.yLabel = title_y2;
        prop.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);
        prop.yAxis = new Aaxis_Prop(symbol_y, symbol_y2, 2);
        prop.lineWidth = 1;

        LineChart lc = findViewById(R.id.linechart);
        TextView tv = findViewById(R.id.tv_chart_title);
        TextView tv_y = findViewById(R.id.tv_y_unit);
        TextView tv_x = findViewById(R.id.tv_x_unit);
        LinearLayout ll = findViewById(R.id.ll_chart);
        LinearLayout ll_all = findViewById(R.id.ll_chart_all);
        LinearLayout ll_reading = findViewById(R.id.ll_reading);
        TextView tv_reading_x = findViewById(R.id.tv_reading_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading_y);

        LineChartHelper drawer = new LineChartHelper(lc, tv, tv_y, tv_x, ll, ll_all, ll_reading, tv_reading_x, tv_reading_y);
        drawer.drawLinear(context, this, values, prop);
    }

    /**
     * Updates header textviews showing expression and frequency range settings
     */
    public void updateHeaderText()
    {
        // The background follows the dark mode state at each refresh.
        tvExpression.setBackgroundColor(DarkModeHelper.isDarkMode(this) ?
            ContextCompat.getColor(context, R.color.light_yellow_dark) :
            ContextCompat.getColor(context, R.color.light_yellow));

        // The header prefix uses the same division test as the chart labels.
        boolean isGz = impedCalculator.is_division_found();
        String[] z_str_list = {"Z = ", "G(z) = "};
        String z_str = isGz ? z_str_list[1] : z_str_list[0];
        tvExpression.setText(z_str + impedCalculator.print_info(false));
        tvSetting.setText(freqRange.range.print(context));
    }
}
