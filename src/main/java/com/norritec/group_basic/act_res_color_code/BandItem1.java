package com.norritec.group_basic.act_res_color_code;

/** Band 1: a significant digit. */
public class BandItem1 extends BandItem {
    public BandItem1(int index) {
        super(index, DIGIT_COLOURS, DIGIT_LABELS);
    }
}
