package com.norritec.activity;

import android.os.Bundle;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

/**
 * The free version's notice: a picture that tells the feature belongs to the full version.
 */
public class Activity_image_lite extends MyLangCompat {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_lite);
    }
}
