package com.norritec.common_chart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The full-screen chart screens: points and style arrive as extras, a tap shows a reading. */
@RunWith(RobolectricTestRunner.class)
public class Activity_chart_line_commonTest {
    private static Intent chartIntent(LinePropery prop, Entry... points) {
        return new Intent().putParcelableArrayListExtra("Entry", new ArrayList<>(Arrays.asList(points)))
                .putExtra("LinePropery", prop);
    }

    private static LinePropery prop(String title) {
        LinePropery p = new LinePropery();
        p.title = title;
        p.xAxis = new Aaxis_Prop("Samples", "", 0);
        p.yAxis = new Aaxis_Prop("Voltage", "V", 1);
        return p;
    }

    private static void draw(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 400, 300);
        v.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void linearChartShowsTitleAndTheReadingOfTheTappedPoint() {
        Activity_chart_line_common_linear a = Robolectric.buildActivity(Activity_chart_line_common_linear.class,
                chartIntent(prop("Sine wave"), new Entry(0, 1), new Entry(1, 4), new Entry(2, 9))).setup().get();
        assertEquals("Sine wave", ((TextView) a.findViewById(R.id.tv_chart_title)).getText().toString());
        LineChart chart = a.findViewById(R.id.linechart);
        assertEquals(3, chart.getData().getDataSets().get(0).getEntryCount());
        draw(chart);
        chart.highlightValue(1.2f);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_reading).getVisibility());
        assertEquals("Samples: 1", ((TextView) a.findViewById(R.id.tv_reading_x)).getText().toString());
        assertEquals("Voltage: 4.0 V", ((TextView) a.findViewById(R.id.tv_reading_y)).getText().toString());
    }

    @Test
    public void logChartLabelsExponentsAsPowersOfTen() {
        LinePropery p = prop("");
        p.xMinExp = 1;
        p.xMaxExp = 4;
        Activity_chart_line_common_log a = Robolectric.buildActivity(Activity_chart_line_common_log.class,
                chartIntent(p, new Entry(1, 5), new Entry(3, 7))).setup().get();
        LineChart chart = a.findViewById(R.id.linechart);
        assertEquals(View.GONE, a.findViewById(R.id.tv_chart_title).getVisibility());
        assertEquals(1f, chart.getXAxis().getAxisMinimum(), 0);
        assertEquals("1000", chart.getXAxis().getValueFormatter().getFormattedValue(3f));
        draw(chart);
    }

    @Test
    public void combinedChartDrawsPointsAndLine() {
        Intent i = chartIntent(prop("Fit"), new Entry(0, 0), new Entry(1, 2), new Entry(2, 3))
                .putParcelableArrayListExtra("regresssionLineData", new ArrayList<>(Arrays.asList(new Entry(0, 0.1f), new Entry(2, 3.1f))));
        Activity_chart_scatter_line_combine a = Robolectric.buildActivity(Activity_chart_scatter_line_combine.class, i).setup().get();
        CombinedChart chart = a.findViewById(R.id.combineChart);
        assertEquals(3, chart.getData().getScatterData().getDataSets().get(0).getEntryCount());
        assertEquals(2, chart.getData().getLineData().getDataSets().get(0).getEntryCount());
        draw(chart);
    }

    @Test
    public void withoutExtrasTheScreenCloses() {
        Activity_chart_line_common_linear a = Robolectric.buildActivity(Activity_chart_line_common_linear.class).setup().get();
        assertEquals(true, a.isFinishing());
    }
}
