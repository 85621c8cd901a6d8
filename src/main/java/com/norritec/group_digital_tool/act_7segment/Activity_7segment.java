/*
 * Draws the segment pattern for the character chosen in a spinner on a seven-segment digit and
 * shows its code for common-cathode and common-anode wiring. refreshDisplay uses the spinner
 * position as an index into a 16-entry table. It lights segment images a to g from bits 0 to 6 of
 * that entry and lights the decimal point from the toggle button. The hex text comes from a
 * SevenSegment codec, which the toggle updates before each redraw. The display is redrawn only
 * from the spinner's selection callback and the toggle click, so onCreate creates the codec before
 * it registers the spinner listener.
 */
package com.norritec.group_digital_tool.act_7segment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.Locale;

import app.cynonix.SevenSegment;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_7segment extends MyLangCompat implements View.OnClickListener {
    Spinner spinner_num;
    ImageView iv_seg[];
    TextView tv_result, tv_bit;
    ToggleButton tg_dp;
    SevenSegment sg;
    Context context = this;
    final String TAG = "EECAL";

    public void bindViews()
    {
        /* Connect UI controls to the activity fields. */
        spinner_num = findViewById(R.id.spinner_num);

        iv_seg = new ImageView[8]; // a,b,c,d,e,f,g,dp

        // The ids must stay in this order, because position i holds the image tested against bit i
        // of the pattern.
        int iv_id[] =
                {
                        R.id.iv_seg_a,
                        R.id.iv_seg_b,
                        R.id.iv_seg_c,
                        R.id.iv_seg_d,
                        R.id.iv_seg_e,
                        R.id.iv_seg_f,
                        R.id.iv_seg_g,
                        R.id.iv_seg_dp,
                };
        for (int i = 0; i < iv_id.length; i++)
        {
            iv_seg[i] = findViewById(iv_id[i]);
        }


        tv_result = findViewById(R.id.tv_result);
        tv_bit = findViewById(R.id.tv_bit_format);
        tg_dp = findViewById(R.id.btn_dp);
        tg_dp.setOnClickListener(this);
    }

    /**
     * Forward the decimal-point toggle state to the codec and refresh the output.
     */
    public void onDpToggled() {
        // The codec receives the new state before refreshDisplay asks it for segment codes.
        sg.setDecimalPoint(tg_dp.isChecked());
        refreshDisplay();
    }

    public void refreshDisplay() {
        // The spinner position indexes both hex_value and the codec's getSegmentCode, so the
        // spinner entries must follow the table's 16-entry order.
        int index = spinner_num.getSelectedItemPosition();
        int hex_value[] = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F, 0x77, 0x7C, 0x39, 0x5E, 0x79, 0x71};

        // In the checks below, bit k of val set lights segment image k, for k from 0 to 6. The
        // decimal point image ignores the table and follows the toggle button.
        int val = hex_value[index];

        // Segment a
        if ((val & (1 << 0)) != 0)
            iv_seg[0].setImageResource(R.drawable.img_sega_on);
        else
            iv_seg[0].setImageResource(R.drawable.img_sega_off);
        // Segment b
        if ((val & (1 << 1)) != 0)
            iv_seg[1].setImageResource(R.drawable.img_segb_on);
        else
            iv_seg[1].setImageResource(R.drawable.img_segb_off);
        // Segment c
        if ((val & (1 << 2)) != 0)
            iv_seg[2].setImageResource(R.drawable.img_segc_on);
        else
            iv_seg[2].setImageResource(R.drawable.img_segc_off);
        // Segment d
        if ((val & (1 << 3)) != 0)
            iv_seg[3].setImageResource(R.drawable.img_segd_on);
        else
            iv_seg[3].setImageResource(R.drawable.img_segd_off);
        // Segment e
        if ((val & (1 << 4)) != 0)
            iv_seg[4].setImageResource(R.drawable.img_sege_on);
        else
            iv_seg[4].setImageResource(R.drawable.img_sege_off);
        // Segment f
        if ((val & (1 << 5)) != 0)
            iv_seg[5].setImageResource(R.drawable.img_segf_on);
        else
            iv_seg[5].setImageResource(R.drawable.img_segf_off);
        // Segment g
        if ((val & (1 << 6)) != 0)
            iv_seg[6].setImageResource(R.drawable.img_segg_on);
        else
            iv_seg[6].setImageResource(R.drawable.img_segg_off);
        // Segment dp
        if (tg_dp.isChecked()) {
            iv_seg[7].setImageResource(R.drawable.img_segdp_on);
        } else {
            iv_seg[7].setImageResource(R.drawable.img_segdp_off);
        }
        // A fixed legend mapping bit positions to segments, matching the bit tests above; it is
        // shown the same way for every selection.
        final String bit_format=
                "b7 b6 b5 b4 b3 b2 b1 b0\n" +
                        "DP G  F  E  D  C  B  A\n";
        tv_bit.setText(bit_format);


        // The codec is called with true for common cathode and false for common anode. Each code
        // prints as two uppercase hex digits, so a value of 63 shows as 0x3F.
        String s_result = getString(R.string.hex_value_common_cathode) + " = " + String.format(Locale.getDefault(), "0x%02X\n", sg.getSegmentCode(true, index));
        s_result += getString(R.string.hex_value_common_anode) + " = " + String.format(Locale.getDefault(), "0x%02X\n", sg.getSegmentCode(false, index));
        tv_result.setText(s_result);
    }


    @Override
    public void onClick(View view) {
        if (view == tg_dp)
        {
            onDpToggled();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_7segment);
        // Orientation is locked to portrait only when the reported version is below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.seven_segment));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.seven_segment);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        bindViews();

        // Must exist before the spinner listener below can call refreshDisplay, which reads
        // segment codes from it.
        sg = new SevenSegment(false);
        // onCreate makes no direct refreshDisplay call after this, so the first drawing waits for
        // this callback.
        spinner_num.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Logger.log(TAG, "onItemSelected: " + i);
                refreshDisplay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


}
