/*
 * Holds the data for one row of the topic list. withSection sets the section flag and name and
 * returns the same object, so it can be chained onto the constructor.
 */
package com.norritec.group_resource.act_spice;

public class SpiceItem {
    int kind;
    int iconRes;
    String title;
    String url;
    boolean external;
    boolean isNew;
    boolean hasUpdate;
    boolean isPro;
    /**
     * Stays null unless it is assigned, which makes hasActivity return false.
     */
    Class targetActivity = null;
    boolean sectionSet;
    String sectionName;

    public SpiceItem(int kind, int iconRes, String title, String url, boolean ex) {
        this.kind = kind;
        this.iconRes = iconRes;
        this.title = title;
        this.url = url;
        this.external = ex;
    }
    public boolean hasActivity() {
        if (targetActivity == null) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isSectionSet() {
        return sectionSet;
    }

    public SpiceItem withSection(String sectionName) {
        this.sectionSet = true;
        this.sectionName = sectionName;
        return this;
    }
}
