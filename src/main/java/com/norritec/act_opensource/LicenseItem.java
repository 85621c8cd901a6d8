package com.norritec.act_opensource;

/**
 * One licence row: its name and where its text is, a bundled asset (type 0) or a web page.
 */
public class LicenseItem {
    int type;
    String name;
    String path;

    public LicenseItem(int type, String name, String path) {
        this.type = type;
        this.name = name;
        this.path = path;
    }

    public boolean isAsset() {
        return type == 0;
    }
}
