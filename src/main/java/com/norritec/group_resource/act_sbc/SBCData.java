package com.norritec.group_resource.act_sbc;

import java.util.Comparator;

/** One single-board computer: icon, title, its asset page and its maker's web page. */
public class SBCData {
    int icon;
    String title;
    String html;
    String web;
    boolean isNew;

    public SBCData(int icon, String title, String html, String web) {
        this.icon = icon;
        this.title = title;
        this.html = html;
        this.web = web;
    }

    /** Shows the New badge on this board's row. */
    public SBCData markNew() {
        isNew = true;
        return this;
    }

    /** Orders boards by title, ignoring case. */
    public static class SbcComparator implements Comparator<SBCData> {
        @Override
        public int compare(SBCData a, SBCData b) {
            return a.title.compareToIgnoreCase(b.title);
        }
    }
}
