package com.norritec.act_about;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.util.EdgeToEdgeHelper;

import com.norritec.act_opensource.Activity_opensource;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

/**
 * About screen: the app's name and version, and the open source licences it uses.
 */
public class Activity_about extends MyLangCompat {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.about);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.version) + " " + version);
    }

    public void OnBtnLicense_Click(View v) {
        startActivity(new Intent(this, Activity_opensource.class));
    }
}
