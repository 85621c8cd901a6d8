package com.norritec.group_basic.obvivo.freq;

import app.obvivo.PageFragment;

/** RC low-pass filter circuit page. */
public class Fragment_rc_lpf extends PageFragment {
    @Override
    protected String pageName() {
        return "rc_lpf";
    }
}
