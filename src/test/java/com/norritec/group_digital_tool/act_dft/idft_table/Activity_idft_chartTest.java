package com.norritec.group_digital_tool.act_dft.idft_table;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.norritec.act_dft.MyComplex;
import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Activity_idft_chartTest {
    @Test
    public void resultChartMenuShowsSpectrumMagnitudesAndSignal() {
        ArrayList<MyComplex> in = new ArrayList<>(Arrays.asList(new MyComplex(3, 4), new MyComplex(0, 0)));
        ArrayList<MyComplex> out = new ArrayList<>(Arrays.asList(new MyComplex(1.5, 2), new MyComplex(1.5, -2)));
        Intent i = new Intent().putParcelableArrayListExtra("input", in).putParcelableArrayListExtra("complex_fft", out);
        Activity_idft_result r = Robolectric.buildActivity(Activity_idft_result.class, i).setup().get();
        shadowOf(r).clickMenuItem(R.id.menu_chart);
        Activity_idft_chart c = Robolectric.buildActivity(Activity_idft_chart.class, shadowOf(r).getNextStartedActivity()).setup().get();

        assertEquals("Number of samples = 2", ((TextView) c.findViewById(R.id.tv_info)).getText().toString());
        // input drawn as magnitude (|3+4j| = 5), output as its real part
        LineDataSet input = ((LineChart) c.findViewById(R.id.linechart1)).getData().getDataSets().get(0);
        LineDataSet output = ((LineChart) c.findViewById(R.id.linechart2)).getData().getDataSets().get(0);
        assertEquals(5f, input.getEntryForIndex(0).getY(), 1e-6);
        assertEquals(1.5f, output.getEntryForIndex(1).getY(), 1e-6);
    }
}
