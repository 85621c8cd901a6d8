/*
 * Plots one side of a Bode diagram, either magnitude in dB or phase in degrees, for a transfer
 * function passed in through the launching Intent. The Intent carries two serialized Polynomial
 * objects, a FrequencyRange and a MagPlot flag. Every redraw goes through refresh_plot, which
 * first fills the shared points list by sampling log-spaced frequencies with BodeCalc and then
 * hands those points to the magnitude or phase drawer. The plot is first drawn in onResume, and is
 * redrawn when the Hz/rad-s radio choice changes or a new range is accepted from the settings
 * dialog. The CSV export writes whatever points the last refresh left in the list.
 */
package com.norritec.group_control.act_bode;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.LinePropery;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import bode.BodeCalc;
import bode.BodePoint;
import chart.LineChartHelper;
import app.dialog.FreqRangeDialog;
import app.dialog.ResultListener;
import app.dialog.TextInputDialog;
import app.freq.FrequencyRange;
import app.math.Polynomial;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.Logger;
import app.util.StringUtils;

public class Activity_bode_full extends AppCompatActivity implements View.OnClickListener {
    Context context;
    final String TAG = "EECAL";
    /**
     * Comes from the Intent extras or the settings dialog; generatePlotData may overwrite its
     * upper bound, so the drawers and later dialogs see the rounded value.
     */
    FrequencyRange freqRange;
    ArrayList<BodePoint> points ;   // Array for storing calculated bode plot data
    boolean bMagnitudeMode;                 // magnitude plot mode flag
    /**
     * Numerator and denominator of H(s), read from the extras in onCreate and used unchanged by
     * the preview, the sampling and the CSV header.
     */
    Polynomial numPoly;
    Polynomial denPoly;
    /**
     * Its checked button decides the frequency unit for sampling, axis labels and export; see
     * isHzUnit.
     */
    RadioGroup rg_type;

    TextView tv_html;
    Myapp app;

    public Activity_bode_full() {
        context = this;
        points = new ArrayList<BodePoint>();
    }

    /**
     * Renders H(s) as a stacked fraction: the HTML numerator, a row of dashes as long as the
     * longer plain-text polynomial string, then the HTML denominator; plain strings of 5 and 9
     * characters give a 9-dash bar.
     */
    public void setHTML() {
        tv_html = findViewById(R.id.tv_html);
        String strNum = numPoly.get_string("s");
        String strDen = denPoly.get_string("s");

        int n = Math.max(strNum.length(), strDen.length());
        String dashes = StringUtils.repeat("-", n);
        String myHtml = numPoly.getHtml("s") + "<br>" + dashes + "<br>" + denPoly.getHtml("s");

        // API 24 added the flag-taking Html.fromHtml; older releases only have the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= 24) {
            tv_html.setText(Html.fromHtml(myHtml, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv_html.setText(Html.fromHtml(myHtml));
        }
    }
    /**
     * Generate plot data and store in points[]
     */
    public void generatePlotData() {
        points.clear();
        double x;
        double dt;
        double w, freq;
        int order;
        order = (int) Math.log10(freqRange.get_fL());   //get order
        // Only the upper bound's decade matters from here on; the cast truncates toward zero, so
        // fH=5000 gives 3.
        order = (int) Math.log10(freqRange.get_fH());

        //round f_high up to the next decade
        if ((Math.log10(freqRange.get_fH()) - order) != 0) {
            order += 1;
            freqRange.set_fH(Math.pow(10, order));
        }

        // Step in log10 units so samples are evenly spaced per decade: fL=10, fH=1000 and 20
        // points give dt=(3-1)/20=0.1.
        dt = (Math.log10(freqRange.get_fH()) - Math.log10(freqRange.get_fL())) / freqRange.get_points();

        x = Math.log10(freqRange.get_fL());
        // The do-while always computes at least one point and stops only after a frequency at or
        // above fH has been sampled, so the last point sits at or just past the upper bound; with
        // the example above x runs 1.0, 1.1, and so on up to about 3.0.
        do {
            freq = Math.pow(10, x);
            // Both the linear frequency and its log10 are passed, and the unit flag is read on
            // every call, so the sampling follows the current radio choice.
            BodePoint point = BodeCalc.calcPoint(numPoly, denPoly, freq, x, isHzUnit());
            points.add(point);

            Logger.log(TAG, "gen_plot_data: " + point.describe());
            x += dt;
        } while (!(freq >= freqRange.get_fH()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bode_full);
        // The screen is locked to portrait only when AndroidVersion reports a value below 7.0.
        if (AndroidVersion.getVersion(this)<7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        // The radio listener is attached here but fires only on a later user change, after the
        // extras below have been read.
        setup_radiogroup();

        Bundle bundle =getIntent().getExtras();
        if (bundle != null) {
            numPoly = (Polynomial) bundle.getSerializable("NumPoly");
            denPoly = (Polynomial) bundle.getSerializable("DenPoly");
            freqRange = (FrequencyRange) bundle.getSerializable("FreqRange");
            // Chooses which of the two drawers refresh_plot uses for the life of this screen, and
            // also picks the title.
            bMagnitudeMode = bundle.getBoolean("MagPlot");
        }
        String strTitle;
        strTitle = (bMagnitudeMode)? getString(R.string.magnitude) : getString(R.string.phase);
        setTitle(strTitle);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(strTitle);

        EdgeToEdgeHelper.setupEdgeToEdge(this);


        // Only the formula preview is shown here; the chart itself is first drawn by onResume.
        setHTML();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_act_bode_full, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId()==R.id.menu_export) {
            export_csv();
            return true;
        }
        if (item.getItemId()==R.id.menu_setting) {
            open_settings();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes and redraws every time the screen comes back to the foreground, including the
        // first time after onCreate.
        refresh_plot();
    }


    /**
     * Calculate the data points for bode plot. Store the result in array.
     * If current type is magnitude type, call draw_magnitude_plot() : Draw magnitude bode plot on the line chart
     * If current type is phase type, call draw_phase_plot() : Draw phase bode plot on the line chart
     */
    public void refresh_plot() {

        // Must run before drawing: both drawers read points and the fH that this step may have
        // rounded up.
        generatePlotData(); // [1st Step] calculation

        if (bMagnitudeMode) //draw magnitude plot
        {
            draw_magnitude_plot();
        } else   //draw phase plot
        {
            draw_phase_plot();
        }
    }

    /**
     * Any checked id other than rad_hz, including none, counts as angular frequency in rad/s.
     */
    public boolean isHzUnit() {
        return (rg_type.getCheckedRadioButtonId() == R.id.rad_hz) ? true : false;
    }

    public void setup_radiogroup() {
        rg_type = findViewById(R.id.rg_type);
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching the unit changes what BodeCalc computes, so the whole point list is
                // regenerated rather than just relabelled.
                refresh_plot();
            }
        });
    }
    /**
     * Set the frequency range and re-calculate the bode plot
     */
    public void setFreqRange(FrequencyRange obj) {
        // Replaces the range object outright; the next refresh may round its upper bound up to a
        // decade.
        freqRange = obj;
        refresh_plot();
    }
    public void export_csv() {
        // The default name carries a yyyyMMdd_HHmmss timestamp, giving bode_plot_ followed by that
        // stamp and .csv.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String file_name;

        String timeStamp = df.format(System.currentTimeMillis());
        file_name = "bode_plot_" + timeStamp + ".csv";

        final TextInputDialog inputDialog = new TextInputDialog();
        inputDialog.setup(context, this, getString(R.string.filename), file_name);
        inputDialog.showDialog();
        // Only the OK result writes a file, and the name is taken from the dialog's text field
        // rather than the callback's string.
        inputDialog.setListener(new ResultListener() {
            @Override
            public void onResult(String strResult, int id) {
                if (id == TextInputDialog.resultOk) //OK
                {
                    write_csv_file(inputDialog.getText());
                }
            }
        });
    }

    public void write_csv_file(String filename) {
        // An empty name ends the export silently, with no file and no message.
        if (filename.length() == 0) {
            return;
        }
        // The check is case-sensitive, so data becomes data.csv and data.CSV becomes data.CSV.csv.
        if (!filename.endsWith(".csv")) {
            filename += ".csv";
        }
        String path = app.getSharePath() + "/" + filename;
        // Read at export time; it matches the stored points because any radio change has already
        // triggered a regenerate.
        boolean hz_unit = isHzUnit();

        // Export bode plot to CSV output file
        String s_num = numPoly.get_string("s");
        String s_den = denPoly.get_string("s");
        // Two header lines with CRLF endings precede the data: the localized title, then H(s)=
        // (numerator) / (denominator).
        String sbuf = getString(R.string.bode_plot) + "\r\n";

        sbuf += "H(s)= (" + s_num + ") / (" + s_den + ")\r\n";

        // A return of 0 means success, and only then is the file offered through the share sheet;
        // otherwise an error dialog is shown and nothing is shared.
        int result = BodeCalc.writeCsv(context, path, sbuf, points, hz_unit);

        if (result != 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_generating_CSV_file));
        } else {
            FileShareUtils.shareFile(context, path);
        }
    }

    /**
     * Open the frequency range settings dialog
     */
    public void open_settings() {
        // The dialog is seeded with the current range, which may already hold the rounded upper
        // bound; on OK the returned range replaces it and triggers a full recompute.
        if (isHzUnit()) {
            final FreqRangeDialog freq_range_dialog = new FreqRangeDialog();
            freq_range_dialog.setup(context, this, getString(R.string.SETTING), freqRange);
            freq_range_dialog.show();
            freq_range_dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String strResult, int id) {
                    if (id == FreqRangeDialog.okCode)
                        setFreqRange(freq_range_dialog.getRange());
                }
            });
        } else   //angular f unit
        {
            final FreqRangeDialog freqRangeDialog = new FreqRangeDialog();
            freqRangeDialog.setup(context, this, getString(R.string.SETTING), freqRange);
            freqRangeDialog.show();
            freqRangeDialog.setListener(new ResultListener() {
                @Override
                public void onResult(String strResult, int id) {
                    if (id == FreqRangeDialog.okCode)
                        setFreqRange(freqRangeDialog.getRange());
                }
            });

        }
    }

    /**
     * Draw magnitude bode plot on the line chart
     */
    public void draw_magnitude_plot() {
        boolean hz_unit;
        hz_unit = isHzUnit();
        ArrayList<Entry> entry = new ArrayList<Entry>();


        for (int i = 0; i < points.size(); i++) {
            // X is log10 of the frequency rather than the frequency itself, and Y is the magnitude
            // in dB.
            entry.add(new Entry((float) points.get(i).getLogFreq(), (float) points.get(i).getMagnitude()));
        }

        //=============chart 1============================
        LinePropery obj = new LinePropery();

        obj.title = "";
        obj.drawCircles = false;  //no circle
        // Axis limits are whole decade exponents: fL is truncated, so fL=50 gives 1, while fH was
        // already rounded to a power of ten, so 10000 gives exactly 4.
        obj.xMinExp = (int) Math.log10(freqRange.get_fL());
        obj.xMaxExp = (int) Math.log10(freqRange.get_fH());
        obj.lineColor = ContextCompat.getColor(context, R.color.blue_line);   //color


        obj.xLabel = hz_unit? getString(R.string.frequency) + "(Hz)" : getString(R.string.angular_freq) + "(rad/s)";      //x_title
        obj.yLabel = getString(R.string.magnitude) + "/dB";

        obj.xAxis = new Aaxis_Prop(hz_unit? getString(R.string.frequency) : "ω ", hz_unit? "Hz" : "rad/s", 1);
        obj.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "dB", 1);
        obj.scaleMode = 0;

        // The chart views and a new LineChartHelper are fetched afresh on every draw; both drawers
        // use the same chart1 views, so only one plot is shown at a time.
        LineChart linechart = findViewById(R.id.linechart1);
        TextView tv_chart_title = findViewById(R.id.tv_chart_title1);
        TextView tv_y_unit = findViewById(R.id.tv_y_unit1);
        TextView tv_x_unit = findViewById(R.id.tv_x_unit1);
        LinearLayout ll_chart = findViewById(R.id.ll_chart1);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all1);
        LinearLayout ll_reading = findViewById(R.id.ll_reading1);
        TextView tv_reading_x = findViewById(R.id.tv_reading1_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading1_y);

        LineChartHelper chart = new LineChartHelper(linechart, tv_chart_title, tv_y_unit, tv_x_unit, ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);

        chart.drawLog(context, this, entry, obj);
    }

    /**
     * Draw phase bode plot on the line chart
     */
    public void draw_phase_plot() {
        boolean hz_unit;
        hz_unit = isHzUnit();
        ArrayList<Entry> entry = new ArrayList<Entry>();


        for (int i = 0; i < points.size(); i++) {
            // Same layout as the magnitude plot, with phase in degrees as Y.
            entry.add(new Entry((float) points.get(i).getLogFreq(), (float) points.get(i).getPhase()));
        }

        //=============chart 1============================
        LinePropery obj = new LinePropery();

        obj.title = "";
        obj.drawCircles = false;  //no circle
        obj.xMinExp = (int) Math.log10(freqRange.get_fL());
        obj.xMaxExp = (int) Math.log10(freqRange.get_fH());
        obj.lineColor = ContextCompat.getColor(context, R.color.blue_line);   //color


        obj.xLabel = hz_unit? getString(R.string.frequency) + "(Hz)" : getString(R.string.angular_freq) + "(rad/s)";      //x_title
        obj.yLabel = getString(R.string.phase) + "/deg";

        obj.xAxis = new Aaxis_Prop(hz_unit? getString(R.string.frequency) : "ω ", hz_unit? "Hz" : "rad/s", 1);
        obj.yAxis = new Aaxis_Prop(getString(R.string.phase), "deg", 1);
        obj.scaleMode = 0;

        LineChart linechart = findViewById(R.id.linechart1);
        TextView tv_chart_title = findViewById(R.id.tv_chart_title1);
        TextView tv_y_unit = findViewById(R.id.tv_y_unit1);
        TextView tv_x_unit = findViewById(R.id.tv_x_unit1);
        LinearLayout ll_chart = findViewById(R.id.ll_chart1);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all1);
        LinearLayout ll_reading = findViewById(R.id.ll_reading1);
        TextView tv_reading_x = findViewById(R.id.tv_reading1_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading1_y);

        LineChartHelper chart = new LineChartHelper(linechart, tv_chart_title, tv_y_unit, tv_x_unit, ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);

        chart.drawLog(context, this, entry, obj);
    }


}
