/*
 * Holds one troubleshooting row: its id, icon, title, HTML asset path, badge flags and an optional
 * activity class.
 */
package com.norritec.group_troubleshoot;

public class TroubleshootItem {
    int itemId;
    int iconRes;
    String title;
    String htmlPath;
    boolean showNew;
    /**
     * The constructor leaves this null, and openPage then treats the row as an HTML page.
     */
    Class activityClass = null;
    boolean proOnly;


    public TroubleshootItem(int id, boolean proOnly, int iconRes, boolean showNew, String title, String htmlpath) {
        this.itemId = id;
        this.iconRes = iconRes;
        this.title = title;
        this.htmlPath = htmlpath;
        this.showNew = showNew;
        this.proOnly = proOnly;
    }

    public boolean isProOnly() {
        return proOnly;
    }
}
