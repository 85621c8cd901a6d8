/*
 * Maps nine colour-band indices (0 to 8) to display data: a temperature-coefficient text and
 * label, a colour drawable resource, and a decoded band bitmap. The two static methods need no
 * instance. The instance methods look up nine-entry arrays with the same colour index, and
 * bandCount reports that size.
 */
package com.norritec.group_basic.act_res_color_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norritec.aldador.R;

public class ColorCodeHelper {
    final int bandCount = 9;
    int index;

    public ColorCodeHelper(int index) {
        this.index = index;
    }

    public int getBandCount() {
        return bandCount;
    }

    /**
     * Any index outside 0 to 8 matches no case and returns the empty string, so the caller gets no
     * error.
     */
    public static String getTempCoeffText(int index) {
        String s = "";
        switch (index) {
            case 0:
                s = "250 ppm/K";
                break;
            case 1:
                s = "100 ppm/K";
                break;
            case 2:
                s = "50 ppm/K";
                break;
            case 3:
                s = "15 ppm/K";
                break;
            case 4:
                s = "25 ppm/K";
                break;
            case 5:
                s = "20 ppm/K";
                break;
            case 6:
                s = "10 ppm/K";
                break;
            case 7:
                s = "5 ppm/K";
                break;
            case 8:
                s = "1 ppm/K";
                break;
        }
        return s;
    }

    public static String getTempCoeffLabel(Context context, int index) {
        String s = getTempCoeffText(index);
        // The label is the localized resource string, then " = ", then the text; for index 1 it
        // ends in "= 100 ppm/K".
        return context.getString(R.string.temp_coe) + " = " + s;
    }

    public int getBandColorResId(int color) {
        int[] res_color_id = {R.drawable.res_color_black, R.drawable.res_color_brown, R.drawable.res_color_red, R.drawable.res_color_orange, R.drawable.res_color_yellow, R.drawable.res_color_green, R.drawable.res_color_blue, R.drawable.res_color_violet, R.drawable.res_color_gray};
        // An index outside 0 to 8 throws ArrayIndexOutOfBoundsException.
        return res_color_id[color];
    }

    public Bitmap getBandBitmap(Context context, int color) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Turning off scaling decodes the drawable at its stored pixel size instead of resizing it
        // for the screen density.
        opt.inScaled=false;

        int[] band_color_id = {R.drawable.band_black, R.drawable.band_brown, R.drawable.band_red, R.drawable.band_orange, R.drawable.band_yellow, R.drawable.band_green, R.drawable.band_blue, R.drawable.band_violet, R.drawable.band_gray};
        return BitmapFactory.decodeResource(context.getResources(), band_color_id[color],opt);
    }



}
