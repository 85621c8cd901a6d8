package com.norritec.group_basic.timer555;

import app.obvivo.PageFragment;

/** Astable 555 timer circuit page. */
public class AstableCircuitFragment extends PageFragment {
    @Override
    protected String pageName() {
        return "timer555_astable";
    }
}
