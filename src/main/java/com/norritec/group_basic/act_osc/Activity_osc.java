package com.norritec.group_basic.act_osc;

import android.os.Bundle;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

/** Hosts the OscFragment of the oscillator chosen in Activity_osc_main. */
public class Activity_osc extends MyLangCompat {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_osc);
        setTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            OscFragment fragment = new OscFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_osc, fragment).commitNow();
        }
    }
}
