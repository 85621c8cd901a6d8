package com.norritec.group_basic.act_res_color_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norritec.aldador.R;

/**
 * The colours one resistor band can take, in spinner order, with the text shown for each. Colour
 * numbers: 0 black ... 9 white, 10 gold, 11 silver.
 */
class BandItem {
    private static final int[] SWATCH = {R.drawable.res_color_black, R.drawable.res_color_brown, R.drawable.res_color_red,
            R.drawable.res_color_orange, R.drawable.res_color_yellow, R.drawable.res_color_green, R.drawable.res_color_blue,
            R.drawable.res_color_violet, R.drawable.res_color_gray, R.drawable.res_color_white, R.drawable.res_color_gold,
            R.drawable.res_color_siliver};
    private static final int[] BAND = {R.drawable.band_black, R.drawable.band_brown, R.drawable.band_red,
            R.drawable.band_orange, R.drawable.band_yellow, R.drawable.band_green, R.drawable.band_blue,
            R.drawable.band_violet, R.drawable.band_gray, R.drawable.band_white, R.drawable.band_gold, R.drawable.band_siliver};
    static final int[] DIGIT_COLOURS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    static final String[] DIGIT_LABELS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    int index;
    private final int[] colours;
    private final String[] labels;

    BandItem(int index, int[] colours, String[] labels) {
        this.index = index;
        this.colours = colours;
        this.labels = labels;
    }

    int getColorCount() {
        return colours.length;
    }

    int getColorResource(int position) {
        return SWATCH[colours[position]];
    }

    String getLabel(int position) {
        return labels[position];
    }

    public Bitmap getBitmap(Context context, int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), BAND[colours[position]], options);
    }
}
