/*
 * Converts a location between decimal degrees and degree-minute-second form, using one
 * LocationInfo model that holds both forms. The Calculate button reads whichever input mode the
 * radio group selects and writes it into the model. The model then derives the other form, and
 * every field and the description text are rewritten from the model. The Map button opens a URL
 * that the model builds from its current state. bindViews wires the button listeners, and onCreate
 * creates the model afterwards and shows its initial values.
 */
package com.norritec.group_converter_tool;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.units.LocationInfo;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

public class Actvitiy_latlng_converter extends MyLangCompat implements View.OnClickListener {
    Button btn_calculate, btn_map;
    RadioGroup rg;
    EditText et_lat, et_lng, et_lat_deg, et_lat_min, et_lat_sec,et_lng_deg, et_lng_min, et_lng_sec;
    TextView tv_info;

    LocationInfo obj;
    final String TAG = "EECAL";

    Context context = this;

    public void initExtra()
    {

    }

    public void bindViews()
    {
        btn_calculate = findViewById(R.id.btn_calculate);
        btn_calculate.setOnClickListener(this);
        btn_map = findViewById(R.id.btn_map);
        btn_map.setOnClickListener(this);
        rg = findViewById(R.id.rg);

        et_lat = findViewById(R.id.et_lat);
        et_lng = findViewById(R.id.et_lng);

        et_lat_deg = findViewById(R.id.et_lat_deg);
        et_lat_min = findViewById(R.id.et_lat_min);
        et_lat_sec = findViewById(R.id.et_lat_sec);
        et_lng_deg = findViewById(R.id.et_lng_deg);
        et_lng_min = findViewById(R.id.et_lng_min);
        et_lng_sec = findViewById(R.id.et_lng_sec);

        tv_info = findViewById(R.id.tv_info);
    }

    /**
     * Read values from the selected input mode, update the coordinate model,
     * and refresh the derived representations.
     */
    public void calculate()
    {
        // Any radio choice other than decimal degrees is treated as DMS input. The fields of the
        // unselected mode are ignored here and later overwritten by refreshViews.
        if (rg.getCheckedRadioButtonId() == R.id.rad_dec_degree) {
            // Fields that do not parse fall back to 1.0, or 1 for the integer parts, not to zero,
            // so an empty field yields a component value of one.
            double lat = CommonUtils.parseDoubleOr(et_lat.getText().toString().trim(), 1.0);
            double lng = CommonUtils.parseDoubleOr(et_lng.getText().toString().trim(), 1.0);

            // The decimal pair is stored first and updateDms then derives both DMS components from
            // it, so these two calls must stay in this order.
            obj.coordinate.setCoordinates(lat, lng);
            obj.updateDms();
        } else {
            int lat_deg = CommonUtils.parseIntOr(et_lat_deg.getText().toString().trim(), 1);
            int lat_min = CommonUtils.parseIntOr(et_lat_min.getText().toString().trim(), 1);
            double lat_sec = CommonUtils.parseDoubleOr(et_lat_sec.getText().toString().trim(), 1.0);
            // The last argument is true here and false for the longitude below; this is the only
            // difference between the two setComponents calls.
            obj.latitudeDms.setComponents(lat_deg, lat_min, lat_sec, true);


            int lng_deg = CommonUtils.parseIntOr(et_lng_deg.getText().toString().trim(), 1);
            int lng_min = CommonUtils.parseIntOr(et_lng_min.getText().toString().trim(), 1);
            double lng_sec = CommonUtils.parseDoubleOr(et_lng_sec.getText().toString().trim(), 1.0);
            obj.longitudeDms.setComponents(lng_deg, lng_min, lng_sec, false);

            // Rebuilds the decimal pair from the two DMS components that were just set.
            obj.updateCoordinate();
        }
        refreshViews();
    }


    /**
     * Reads only the model, so edits typed after the last Calculate do not reach the map URL.
     */
    public void openMap() {
        String url = obj.buildMapUrl();
        CommonUtils.openUrl(context, url);
    }
    /**
     * Overwrites every input, including the ones just typed, with the model's formatted text, so
     * after a calculation both modes show the same location.
     */
    public void refreshViews()
    {
        et_lat.setText( obj.coordinate.formatLatitude());
        et_lng.setText( obj.coordinate.formatLongitude());

        et_lat_deg.setText(obj.latitudeDms.degreesText());
        et_lat_min.setText(obj.latitudeDms.minutesText());
        et_lat_sec.setText(obj.latitudeDms.secondsText());

        et_lng_deg.setText(obj.longitudeDms.degreesText());
        et_lng_min.setText(obj.longitudeDms.minutesText());
        et_lng_sec.setText(obj.longitudeDms.secondsText());

        tv_info.setText( obj.buildDescription(context));
    }

    /**
     * Handle Calculate and Map button actions.
     *
     * @param view the clicked view
     */
    @Override
    public void onClick(View view) {
        // The two checks are independent, and a view that is neither button is ignored.
        if (view == btn_calculate)
            calculate();
        if (view == btn_map)
        {
            openMap();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latlng_converter);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        bindViews();

        setTitle(getString(R.string.latlng_converter));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.latlng_converter);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        initExtra();


        // Created after bindViews has attached the click listeners; refreshViews then fills every
        // field from the model's initial state.
        obj = new LocationInfo();
        refreshViews();
    }
}
