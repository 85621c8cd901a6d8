/*
 * One pinout row's title, icon, asset path and new flag, read by PinoutAdapter and
 * Activity_pinout_main.
 */
package com.norritec.group_resource.pinout;

public class PinoutItem {
    boolean isNew;
    String title;
    int iconRes;
    String htmlAsset;

    public PinoutItem(boolean isNew, String title, int iconRes, String htmlAsset) {
        this.isNew = isNew;
        this.title = title;
        this.iconRes = iconRes;
        this.htmlAsset = htmlAsset;
    }

    /**
     * Returns this so the call chains onto the constructor inside items.add.
     */
    public PinoutItem markNew() {
        this.isNew = true;
        return this;
    }
}
