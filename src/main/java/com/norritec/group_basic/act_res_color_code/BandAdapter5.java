package com.norritec.group_basic.act_res_color_code;

import android.content.Context;

import java.util.ArrayList;

public class BandAdapter5 extends BandAdapter {
    private final BandItem5 item;

    public BandAdapter5(Context context, int resource, ArrayList<BandItem5> list) {
        super(context, resource, list);
        item = list.get(0);
    }

    @Override
    public int getCount() {
        return item.getColorCount();
    }

    @Override
    int colour(int position) {
        return item.getColorResource(position);
    }

    @Override
    String label(int position) {
        return item.getLabel(position);
    }
}
