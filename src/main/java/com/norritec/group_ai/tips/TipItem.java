package com.norritec.group_ai.tips;

/**
 * One prompt tip: its title and asset page; the first tip of a group carries the group's section
 * name, and a pro tip is locked in the free version.
 */
public class TipItem {
    public String title;
    public String path;
    public boolean hasSection;
    public String sectionName;
    boolean pro;

    public TipItem(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public TipItem setSection(String name) {
        hasSection = true;
        sectionName = name;
        return this;
    }

    public TipItem setPro() {
        pro = true;
        return this;
    }

    public boolean isPro() {
        return pro;
    }
}
