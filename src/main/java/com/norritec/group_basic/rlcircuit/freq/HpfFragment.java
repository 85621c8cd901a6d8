package com.norritec.group_basic.rlcircuit.freq;

import app.obvivo.PageFragment;

/** RL high-pass filter circuit page. */
public class HpfFragment extends PageFragment {
    @Override
    protected String pageName() {
        return "rl_hpf";
    }
}
