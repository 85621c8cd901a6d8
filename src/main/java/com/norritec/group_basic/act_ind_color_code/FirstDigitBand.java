/*
 * Maps a first-digit index from 0 to 9 to a color swatch, a band bitmap and a spinner label. The
 * colors run black to white, so each index equals the digit it stands for.
 */
package com.norritec.group_basic.act_ind_color_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norritec.aldador.R;

/**
 * First Significant Figure of color code band
 */
public class FirstDigitBand {
    /**
     * Index the spinner is set to when the screen opens.
     */
    int selection;
    final int colorCount = 10;//possible numbers of first significant figure
   public FirstDigitBand(int selection)
   {
       this.selection=selection;
   }


    /**
     * Looks the index up in a ten-entry table. The black starting value is always replaced, and an
     * index outside 0 to 9 throws.
     */
    public int getColorResource(int id) {
        int ret = R.drawable.res_color_black;
        int[] colorID = {
                R.drawable.res_color_black,
                R.drawable.res_color_brown,
                R.drawable.res_color_red,
                R.drawable.res_color_orange,
                R.drawable.res_color_yellow,
                R.drawable.res_color_green,
                R.drawable.res_color_blue,
                R.drawable.res_color_violet,
                R.drawable.res_color_gray,
                R.drawable.res_color_white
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
                R.drawable.band_green,
                R.drawable.band_blue,
                R.drawable.band_violet,
                R.drawable.band_gray,
                R.drawable.band_white
        };
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        // Decodes without density scaling, so the bitmap keeps the pixel size that drawBands crops
        // from. Returns null if decoding fails.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), colorID[id], opts);
        return bm;
    }

    public int getColorCount() {
        return colorCount;
    }

    /**
     * describe color for spinner (First significant figure)
     */
    public String describeDigit(Context context,int id) {
        // For index 4 this gives the label followed by " = 4".
        String name = context.getString(R.string.first_significant_figure) + " = " +id;
        return name;
    }
}
