/*
 * Maps a tolerance index from 0 to 6 to a percentage text, a spinner label, a color swatch and a
 * band bitmap. The text tables and the color tables share one order: black ±20%, brown ±1%, red
 * ±2%, orange ±3%, yellow ±4%, gold ±5% and silver ±10%. Changing one table means changing the
 * others in step.
 */
package com.norritec.group_basic.act_ind_color_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norritec.aldador.R;

public class ToleranceBand {
    int selection;
    /**
     * Equals the seven entries in each table.
     */
    final int colorCount = 7;//possible numbers of tolerance colors

    public ToleranceBand(int selection)
    {
        this.selection=selection;
    }

    /**
     * Return Tolerance String.
     */
    public static String toleranceText(int id)
    {
        // The method is static, so callers need no band object. An index outside 0 to 6 returns an
        // empty string.
        String str = "";
        switch (id) {
            case 0:
                str = "±20%";
                break;
            case 1:
                str = "±1%";
                break;
            case 2:
                str = "±2%";
                break;
            case 3:
                str = "±3%";
                break;
            case 4:
                str = "±4%";
                break;
            case 5:
                str = "±5%";
                break;
            case 6:
                str = "±10%";
                break;
        }
        return str;
    }

    /**
     * Describe Tolerance for spinner color named spinner.
     */
    public static String describeTolerance(Context context, int id)
    {
        // Holds its own copy of the toleranceText table, so both must be edited together. For
        // index 5 the result is the label followed by " = ±5%". An unknown index leaves nothing
        // after " = ".
        String strTolerance = "";

        switch (id) {
            case 0:
                strTolerance = "±20%";
                break;
            case 1:
                strTolerance = "±1%";
                break;
            case 2:
                strTolerance = "±2%";
                break;
            case 3:
                strTolerance = "±3%";
                break;
            case 4:
                strTolerance = "±4%";
                break;
            case 5:
                strTolerance = "±5%";
                break;
            case 6:
                strTolerance = "±10%";
                break;
        }

        String name = context.getString(R.string.tolerance) +" = "+strTolerance;
        return name;
    }

    /**
     * Uses the same order as the text tables. An index outside 0 to 6 throws.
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
        // Decoded unscaled for the fixed pixel crop in drawBands. Returns null if decoding fails.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), colorID[id], opts);
        return bm;
    }

    public int getColorCount() {
        return colorCount;
    }
}
