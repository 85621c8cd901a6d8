package com.norritec.group_basic.act_res_color_code;

/** Band 2: a significant digit. */
public class BandItem2 extends BandItem {
    public BandItem2(int index) {
        super(index, DIGIT_COLOURS, DIGIT_LABELS);
    }
}
