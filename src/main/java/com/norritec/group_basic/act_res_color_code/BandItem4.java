package com.norritec.group_basic.act_res_color_code;

/** The multiplier band: ×10^n for black (0) to white (9), ×0.1 for gold and ×0.01 for silver. */
public class BandItem4 extends BandItem {
    static final double[] MULTIPLIERS = {1, 10, 100, 1e3, 1e4, 1e5, 1e6, 1e7, 1e8, 1e9, 0.1, 0.01};

    public BandItem4(int index) {
        super(index, new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
                new String[]{"×1", "×10", "×100", "×1k", "×10k", "×100k", "×1M", "×10M", "×100M", "×1G", "×0.1", "×0.01"});
    }
}
