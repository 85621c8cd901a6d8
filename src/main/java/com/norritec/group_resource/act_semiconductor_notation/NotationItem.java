/*
 * Plain data holder for one notation row; the constructor sets every field except activityClass,
 * which stays null.
 */
package com.norritec.group_resource.act_semiconductor_notation;

public class NotationItem {
    int type;
    int iconRes;
    String title;
    boolean isNew;
    Class activityClass = null;
    String htmlPath;

    public NotationItem(int ll, int i, boolean b, String s, String path) {
        type = ll;
        iconRes = i;
        title = s;
        htmlPath = path;
        isNew = b;
    }
}
