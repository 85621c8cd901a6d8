package com.norritec.group_basic.rlcircuit.freq;

import app.obvivo.PageFragment;

/** RL low-pass filter circuit page. */
public class LpfFragment extends PageFragment {
    @Override
    protected String pageName() {
        return "rl_lpf";
    }
}
