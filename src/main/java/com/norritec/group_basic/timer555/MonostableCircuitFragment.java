package com.norritec.group_basic.timer555;

import app.obvivo.PageFragment;

/** Monostable 555 timer circuit page. */
public class MonostableCircuitFragment extends PageFragment {
    @Override
    protected String pageName() {
        return "timer555_monostable";
    }
}
