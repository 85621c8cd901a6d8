package com.norritec.group_basic.obvivo.freq;

import app.obvivo.PageFragment;

/** RC high-pass filter circuit page. */
public class Fragment_rc_hpf extends PageFragment {
    @Override
    protected String pageName() {
        return "rc_hpf";
    }
}
