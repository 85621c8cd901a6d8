package com.norritec.group_basic.act_res_color_code;

import android.content.Context;

import java.util.ArrayList;

public class BandAdapter3 extends BandAdapter {
    private final BandItem3 item;

    public BandAdapter3(Context context, int resource, ArrayList<BandItem3> list) {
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
