package com.norritec.group_basic.act_res_color_code;

/** The tolerance band: brown, red, green, blue, violet, gray, gold, silver. */
public class BandItem5 extends BandItem {
    static final String[] TOLERANCES = {"±1%", "±2%", "±0.5%", "±0.25%", "±0.1%", "±0.05%", "±5%", "±10%"};

    public BandItem5(int index) {
        super(index, new int[]{1, 2, 5, 6, 7, 8, 10, 11}, TOLERANCES);
    }
}
