package com.norritec.group_converter_tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_resource.Browser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class Actvitiy_latlng_converterTest {
    private Actvitiy_latlng_converter a;

    private void put(int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void degreesMinutesSecondsGiveDecimalDegrees() {
        a = Robolectric.buildActivity(Actvitiy_latlng_converter.class, new Intent().putExtra("groupIdx", 10)).setup().get();
        ((RadioButton) a.findViewById(R.id.rad_dms)).setChecked(true);
        put(R.id.et_lat_deg, "51");
        put(R.id.et_lat_min, "30");
        put(R.id.et_lat_sec, "0");
        put(R.id.et_lng_deg, "0");
        put(R.id.et_lng_min, "7");
        put(R.id.et_lng_sec, "30");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("51.500000", text(R.id.et_lat));
        assertEquals("0.125000", text(R.id.et_lng));
        assertTrue(text(R.id.tv_info), text(R.id.tv_info).contains("51.500000°N = 51°30'0.00\"N"));
    }

    @Test
    public void decimalDegreesGiveDegreesMinutesSeconds() {
        a = Robolectric.buildActivity(Actvitiy_latlng_converter.class, new Intent().putExtra("groupIdx", 10)).setup().get();
        put(R.id.et_lat, "-33.8675");
        put(R.id.et_lng, "");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("-33", text(R.id.et_lat_deg));
        assertEquals("52", text(R.id.et_lat_min));
        assertEquals("3.00", text(R.id.et_lat_sec));
        // A blank field is read as 1 degree.
        assertEquals("1.000000", text(R.id.et_lng));
    }

    @Test
    public void latitudeJustSouthOfTheEquatorStaysSouth() {
        a = Robolectric.buildActivity(Actvitiy_latlng_converter.class, new Intent().putExtra("groupIdx", 10)).setup().get();
        put(R.id.et_lat, "-0.5");
        a.findViewById(R.id.btn_calculate).performClick();
        assertTrue(text(R.id.tv_info), text(R.id.tv_info).contains("0.500000°S = 0°30'0.00\"S"));
    }

    @Test
    public void mapQueryKeepsTwoCoordinatesUnderADecimalComma() {
        Locale old = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            a = Robolectric.buildActivity(Actvitiy_latlng_converter.class, new Intent().putExtra("groupIdx", 10)).setup().get();
            put(R.id.et_lat, "48,5");
            put(R.id.et_lng, "-2,25");
            a.findViewById(R.id.btn_calculate).performClick();
            Browser.install(a);
            a.findViewById(R.id.btn_map).performClick();
            assertEquals("http://maps.google.com/maps?q=48.500000,-2.250000", shadowOf(a).getNextStartedActivity().getDataString());
        } finally {
            Locale.setDefault(old);
        }
    }
}
