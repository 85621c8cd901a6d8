/*
 * Shows a combined chart of scattered points and a regression line, both passed in the launching
 * intent. onCreate sets the layout, toolbar and orientation, then takes the "Entry" points, the
 * "LinePropery" settings and the "regresssionLineData" list from the extras, or closes the screen
 * when there are none. onResume calls showChart, which wraps the combined chart and its caption
 * and reading views in a CombinedChartHelper and draws the points and the line together. Each
 * return to the foreground rebuilds the chart.
 */
package com.norritec.common_chart;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.CombinedChart;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import chart.CombinedChartHelper;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_chart_scatter_line_combine extends AppCompatActivity implements View.OnClickListener {
    final String TAG = "EECAL";
    Context context = this;
    CombinedChart combinedChart;
    /**
     * Scatter points from the "Entry" extra, null when that key is absent.
     */
    ArrayList entries = new ArrayList<>();
    ArrayList extra_data = new ArrayList<>();
    /**
     * Points of the line drawn over the scatter data. The sender must use the key
     * "regresssionLineData" exactly as spelled here.
     */
    ArrayList regressionLineData = new ArrayList<>();
    LinearLayout ll_chart,ll_chart_all;
    TextView tv_chart_title, tv_readingX,tv_readingY, tv_x_unit, tv_y_unit;
    /**
     * Replaced by the "LinePropery" extra whenever extras exist, and null if that key is missing.
     */
    LinePropery mLineProperty=new LinePropery();
    Myapp app;

    /**
     * Stores view references in fields. showChart performs its own lookups instead of using them.
     */
    public void initViews() {
        ll_chart = findViewById(R.id.ll_chart);
        ll_chart_all = findViewById(R.id.ll_chart_all);
        combinedChart = (CombinedChart) findViewById(R.id.combineChart);
        tv_chart_title = (TextView) findViewById(R.id.tv_chart_title);
        tv_readingX = (TextView) findViewById(R.id.tv_reading_x);
        tv_readingY = (TextView) findViewById(R.id.tv_reading_y);
        tv_x_unit = (TextView) findViewById(R.id.tv_x_unit);
        tv_y_unit = (TextView) findViewById(R.id.tv_y_unit);
    }

    public void showChart()
    {
        Logger.debug(TAG,"show_chart_ex: " );

        // These locals hide the fields, and a new CombinedChartHelper is made on every call.
        CombinedChart combinedChart=(CombinedChart) findViewById(R.id.combineChart);
        TextView tv_chart_title = (TextView) findViewById(R.id.tv_chart_title);
        TextView tv_y_unit = (TextView) findViewById(R.id.tv_y_unit);
        TextView tv_x_unit = (TextView) findViewById(R.id.tv_x_unit);
        LinearLayout ll_chart = findViewById(R.id.ll_chart);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all);
        LinearLayout ll_reading = findViewById(R.id.ll_reading);
        TextView tv_reading_x = (TextView) findViewById(R.id.tv_reading_x);
        TextView tv_reading_y = (TextView) findViewById(R.id.tv_reading_y);

        CombinedChartHelper mychart=new CombinedChartHelper(
                combinedChart,
                tv_chart_title,
                tv_y_unit,
                tv_x_unit,
                ll_chart,
                ll_chart_all,
                ll_reading,
                tv_reading_x,
                tv_reading_y
        );
        // Unlike the single-line screens, the regression list is passed as a separate argument, so
        // the helper gets the points and the line in one call.
        mychart.draw(context,this,entries, mLineProperty,regressionLineData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_scatter_line_combine);
        // When AndroidVersion reports a version below 7.0, the screen is kept in portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app=(Myapp) getApplication();
        setTitle(getString(R.string.chart));

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setTitle(R.string.chart);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Has to follow setContentView so the view lookups find the layout.
        initViews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            entries = bundle.getParcelableArrayList("Entry");
            mLineProperty = bundle.getParcelable("LinePropery");
            regressionLineData = bundle.getParcelableArrayList("regresssionLineData");
        }
        else
        {
            Logger.warn(TAG, "Activity_chart_line_common : bundle = null");
            finish();
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws with the same three inputs on every resume, starting with the one right after
        // onCreate.
        showChart();
    }

    @Override
    public void onClick(View v) {

    }

}
