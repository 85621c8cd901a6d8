package com.norritec.group_basic.act_res_color_code;

import android.content.Context;

import java.util.ArrayList;

/** Rows of the temperature coefficient band. */
public class BandAdapter6 extends BandAdapter {
    private final ColorCodeHelper item;

    public BandAdapter6(Context context, int resource, ArrayList<ColorCodeHelper> list) {
        super(context, resource, list);
        item = list.get(0);
    }

    @Override
    public int getCount() {
        return item.getBandCount();
    }

    @Override
    int colour(int position) {
        return item.getBandColorResId(position);
    }

    @Override
    String label(int position) {
        return ColorCodeHelper.getTempCoeffText(position);
    }
}
