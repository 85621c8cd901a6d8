package com.norritec.group_digital_tool.act_dft.dft_table;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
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
public class Activity_dft_chartTest {
    @Test
    public void resultChartMenuShowsSamplesAndSpectrum() {
        // a constant 1 over four samples at 400 Hz: all energy in bin 0
        ArrayList<MyComplex> in = new ArrayList<>(Arrays.asList(new MyComplex(1, 0), new MyComplex(1, 0), new MyComplex(1, 0), new MyComplex(1, 0)));
        ArrayList<MyComplex> fft = new ArrayList<>(Arrays.asList(new MyComplex(4, 0), new MyComplex(0, 0), new MyComplex(0, 0), new MyComplex(0, 0)));
        Intent i = new Intent().putParcelableArrayListExtra("input", in).putParcelableArrayListExtra("complex_fft", fft).putExtra("fs", 400);
        Activity_dft_result r = Robolectric.buildActivity(Activity_dft_result.class, i).setup().get();
        shadowOf(r).clickMenuItem(R.id.menu_chart);
        Activity_dft_chart c = Robolectric.buildActivity(Activity_dft_chart.class, shadowOf(r).getNextStartedActivity()).setup().get();

        LineDataSet spectrum = ((LineChart) c.findViewById(R.id.linechart2)).getData().getDataSets().get(0);
        Entry bin1 = spectrum.getEntryForIndex(1);
        assertEquals(100f, bin1.getX(), 1e-4);
        assertEquals(0f, bin1.getY(), 1e-6);
        assertEquals(4f, spectrum.getEntryForIndex(0).getY(), 1e-6);

        c.findViewById(R.id.btn_chart_dft).performClick();
        ArrayList<Entry> full = shadowOf(c).getNextStartedActivity().getParcelableArrayListExtra("Entry");
        assertEquals(300f, full.get(3).getX(), 1e-4);
    }
}
