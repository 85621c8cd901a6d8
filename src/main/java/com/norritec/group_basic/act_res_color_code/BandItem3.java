package com.norritec.group_basic.act_res_color_code;

/** Band 3: a significant digit. */
public class BandItem3 extends BandItem {
    public BandItem3(int index) {
        super(index, DIGIT_COLOURS, DIGIT_LABELS);
    }
}
