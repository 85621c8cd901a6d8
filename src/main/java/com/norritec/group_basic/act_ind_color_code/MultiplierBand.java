/*
 * Maps a multiplier index from 0 to 6 to a color swatch, a band bitmap and a spinner label.
 * Indexes 0 to 4 are black to yellow for ×1 to ×10000, 5 is gold for ×0.1 and 6 is silver for
 * ×0.01.
 */
package com.norritec.group_basic.act_ind_color_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norritec.aldador.R;

import java.util.Locale;

public class MultiplierBand {
    int selection;
    /**
     * Matches the seven entries in each color table.
     */
    final int colorCount = 7;//possible numbers of multiplier colors

    public MultiplierBand(int selection)
    {
        this.selection=selection;
    }

    /**
     * Describe multiplier for spinner color named spinner.
     */
    public String describeMultiplier(Context context, int id)
    {
        String strmulti = "";
        // An index outside 0 to 6 leaves strmulti empty, so the label ends with " = ".
        switch (id) {
            case 0:
                strmulti = "1";
                break;
            case 1:
                strmulti = "10";
                break;
            case 2:
                strmulti = "100";
                break;
            case 3:
                strmulti = "1000";
                break;
            case 4:
                strmulti = "10000";
                break;
            case 5:
                // %f prints six decimals with the default locale's separator, so this shows
                // 0.100000 where that separator is a point.
                strmulti = String.format(Locale.getDefault(), "%f", 0.1);
                break;
            case 6:
                strmulti = String.format(Locale.getDefault(), "%f", 0.01);
                break;
        }

        String name = context.getString(R.string.multiplier)+" = "+strmulti;
        return name;
    }

    /**
     * Uses the same order as describeMultiplier. An index outside 0 to 6 throws.
     */
    public int getColorResource(int id) {
        int ret = R.drawable.res_color_black;
        int[] colorID = {
            R.drawable.res_color_black,
                    R.drawable.res_color_brown,
                    R.drawable.res_color_red,
                    R.drawable.res_color_orange,
                    R.drawable.res_color_yellow,
                    R.drawable.res_color_gold,
                    R.drawable.res_color_siliver
        };
        ret = colorID[id];
        return ret;
    }

    public Bitmap getBandBitmap(Context context, int id) {
        int[] colorID = {
                R.drawable.band_black,
                R.drawable.band_brown,
                R.drawable.band_red,
                R.drawable.band_orange,
                R.drawable.band_yellow,
                R.drawable.band_gold,
                R.drawable.band_siliver
        };
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        // Decodes without density scaling so drawBands can crop fixed pixel sizes. Returns null if
        // decoding fails.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), colorID[id], opts);
        return bm;
    }

    public int getColorCount() {
        return colorCount;
    }
}
