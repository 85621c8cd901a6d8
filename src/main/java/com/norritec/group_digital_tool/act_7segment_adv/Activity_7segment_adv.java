/*
 * Lets the user build any pattern on an eight-segment display by tapping segment images, and shows
 * the pattern's byte value for common-cathode and common-anode wiring. onCreate binds the views,
 * creates a SevenSegment with a starting state and draws it. Each tap goes from onClick to
 * pressPoint, which toggles one segment in the SevenSegment and redraws. The SevenSegment object
 * is the only state, and the images and texts are rebuilt from it on every refresh. When
 * DeviceUtils.isUnlocked reports false, the hex values are masked and a limit notice is shown
 * instead.
 */
package com.norritec.group_digital_tool.act_7segment_adv;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.Locale;

import app.calc.DeviceUtils;
import app.cynonix.SevenSegment;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_7segment_adv extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    /**
     * Segment views indexed 0–7 in the order A, B, C, D, E, F, G, DP. The same index is passed to
     * SevenSegment and used in both drawable arrays, so these orders must stay aligned.
     */
    ImageView[] iv_seg;
    TextView tv_bitformat;
    TextView tv_result;
    SevenSegment sevenSegmentImage;
    Context context = this;
    /**
     * Set in onCreate from getApplication() and read for the unlock check; it is null before that.
     */
    Myapp myapp;

    public void init_view() {
        iv_seg = new ImageView[8];
        // Resource ids in segment order; its length must match iv_seg, since each index is read in
        // the loop.
        int[] res = {R.id.iv_seg_a, R.id.iv_seg_b, R.id.iv_seg_c, R.id.iv_seg_d, R.id.iv_seg_e, R.id.iv_seg_f, R.id.iv_seg_g, R.id.iv_seg_dp};

        for (int i = 0; i < iv_seg.length; i++) {
            iv_seg[i] = findViewById(res[i]);
            iv_seg[i].setOnClickListener(this);
        }
        tv_result = findViewById(R.id.tv_result);
        tv_bitformat = findViewById(R.id.tv_bit_format);
    }

    /**
     * Toggles segment seg (0–7) and redraws everything, so a second tap on the same segment turns
     * it back.
     */
    public void pressPoint(int seg) {
        sevenSegmentImage.toggleSegment(seg);
        refreshSevenSegmentImage();
    }

    /**
     * set 7 segment image and result text
     */
    public void refreshSevenSegmentImage() {
        // Parallel to off_ic and iv_seg: entry i is the lit image for segment i.
        int[] on_ic = {
                R.drawable.img_sega_on,
                R.drawable.img_segb_on,
                R.drawable.img_segc_on,
                R.drawable.img_segd_on,
                R.drawable.img_sege_on,
                R.drawable.img_segf_on,
                R.drawable.img_segg_on,
                R.drawable.img_segdp_on
        };
        int[] off_ic = {
                R.drawable.img_sega_off,
                R.drawable.img_segb_off,
                R.drawable.img_segc_off,
                R.drawable.img_segd_off,
                R.drawable.img_sege_off,
                R.drawable.img_segf_off,
                R.drawable.img_segg_off,
                R.drawable.img_segdp_off
        };
        // Each view is set from the model's state rather than flipped in place, so the display
        // always matches sevenSegmentImage.
        for (int i = 0; i < 8; i++) {
            boolean b = sevenSegmentImage.isSegmentOn(i);
            iv_seg[i].setImageResource(b ? on_ic[i] : off_ic[i]);
        }

        // Fixed legend showing that bit 0 is segment A and bit 7 is DP, the same order as the
        // segment indexes.
        String bitformat = "b7 b6 b5 b4 b3 b2 b1 b0\n";
        bitformat += "DP G  F  E  D  C  B  A\n";
        tv_bitformat.setText(bitformat);

        String msg;
        // Checked on every refresh, so a change in unlock state shows up on the next tap.
        boolean full_version = DeviceUtils.isUnlocked(myapp);
        if (!full_version) {
            msg = context.getString(R.string.hex_value_common_cathode) + " = 0x??\n";
            msg += context.getString(R.string.hex_value_common_anode) + " = 0x??\n";
            msg += "\n";
            msg += context.getString(R.string.lite_seven_segment_limit);
        } else {
            // %02X pads to two upper-case hex digits; for example, a state of 5 prints as 0x05.
            msg = context.getString(R.string.hex_value_common_cathode) + " = " + String.format(Locale.getDefault(), "0x%02X\n", sevenSegmentImage.getState());
            msg += context.getString(R.string.hex_value_common_anode) + " = " + String.format(Locale.getDefault(), "0x%02X\n", sevenSegmentImage.getInvertedState());
        }
        tv_result.setText(msg);
    }


    @Override
    public void onClick(View view) {
        // Each stored view is compared by identity, and the index passed is the view's position in
        // iv_seg.
        if (view == iv_seg[0]) pressPoint(0);
        if (view == iv_seg[1]) pressPoint(1);
        if (view == iv_seg[2]) pressPoint(2);
        if (view == iv_seg[3]) pressPoint(3);
        if (view == iv_seg[4]) pressPoint(4);
        if (view == iv_seg[5]) pressPoint(5);
        if (view == iv_seg[6]) pressPoint(6);
        if (view == iv_seg[7]) pressPoint(7);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String title;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_7segment_adv);
        /* set activity orientation */
        boolean _under_android_oreo = !(AndroidVersion.getVersion(this) >= 7.0);
        // When AndroidVersion.getVersion reports below 7.0, the screen is locked to portrait.
        if (_under_android_oreo) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        myapp = (Myapp) getApplication();
        boolean full_version = DeviceUtils.isUnlocked(myapp);
        if (!full_version) {
            title = getString(R.string.segment_display_any_patterns) + " - " + getString(R.string.lite_preview);
            setTitle(getString(R.string.segment_display_any_patterns) + " - " + getString(R.string.lite_preview));
        } else {
            title = "7-segment (any pattern)";
            setTitle("7-segment (any pattern)");
        }
        // The chosen title is applied to the toolbar as well, after it becomes the support action
        // bar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);

        // Enable edge-to-edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Views must be bound before the first refresh, which writes to iv_seg and the text views;
        // the initial state is set before that draw.
        init_view();
        sevenSegmentImage = new SevenSegment(false);
        sevenSegmentImage.setState(0x1c);
        refreshSevenSegmentImage();
    }
}
