/*
 * Shows a cover image with a close label: tapping the image opens a web address through the
 * file-share helper, and tapping the label finishes the activity. The activity itself is the
 * single click listener for both views. onCreate sets the layout and the portrait lock before
 * initViews wires the listeners.
 */
package com.norritec.act_jlcpcb;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AndroidVersion;
import app.util.FileShareUtils;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

public class Activity_cover extends MyLangCompat implements View.OnClickListener {
    final String logTag = "EECAL";
    Context context = this;
    ImageView coverImage;
    TextView closeButton;

    public void initViews() {
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        coverImage.setOnClickListener(this);
        closeButton = (TextView) findViewById(R.id.tv_close);
        closeButton.setOnClickListener(this);
    }

    public void closeActivity() {
        finish();
    }

    public void openLink() {
        // Hands a web address rather than a local path to the generic open helper.
        FileShareUtils.openFile(context, "http://jlcpcb.com/E-exhibition?utm_source=hzapp");
    }

    @Override
    public void onClick(View view) {
        // Identity comparison against the views stored by initViews picks the action; a click from
        // any other view does nothing.
        if (view == coverImage) {
            openLink();
        }
        if (view == closeButton) {
            closeActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
    }
}
