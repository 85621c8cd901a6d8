package com.norritec.group_basic.act_res_color_code;

import android.content.Context;

import java.util.ArrayList;

public class BandAdapter1 extends BandAdapter {
    private final BandItem1 item;

    public BandAdapter1(Context context, int resource, ArrayList<BandItem1> list) {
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
