package com.norritec.group_control.act_bode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.R;

import app.freq.FrequencyRange;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

/**
 * Opened by Activity_bode_main with the "NumPoly" and "DenPoly" extras. Opens the magnitude or
 * the phase plot of them in Activity_bode_full, over the default sweep.
 */
public class Activity_bode_plot extends AppCompatActivity implements View.OnClickListener {
    Context context;

    Button btn_magnitude;
    Button btn_phase;

    public Activity_bode_plot() {
        context = this;
    }

    /**
     * The polynomials are handed on as they came, with the default range and the plot mode.
     */
    public void openPlot(boolean magnitude) {
        Bundle bundle = new Bundle(getIntent().getExtras());
        bundle.putSerializable("FreqRange", new FrequencyRange());
        bundle.putBoolean("MagPlot", magnitude);

        Intent intent = new Intent(context, Activity_bode_full.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_magnitude) openPlot(true);
        if (v == btn_phase) openPlot(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bode_plot);
        if (AndroidVersion.getVersion(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        btn_magnitude = findViewById(R.id.btn_magnitude);
        btn_phase = findViewById(R.id.btn_phase);
        btn_magnitude.setOnClickListener(this);
        btn_phase.setOnClickListener(this);
        setTitle(getString(R.string.bode_plot));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.bode_plot);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
    }
}
