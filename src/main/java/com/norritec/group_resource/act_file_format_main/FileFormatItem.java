/*
 * Holds one file-format topic: an icon, a title, an HTML asset path, a "new" flag and an optional
 * activity class. It also has a comparator that orders topics by title.
 */
package com.norritec.group_resource.act_file_format_main;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
public class FileFormatItem {
    int order;
    int iconId; //R.drawable.xxx
    String title;
    String html;
    Class cls = null;
    boolean is_new;

    public FileFormatItem(int order, int iconId, boolean is_new, String title, String html) {
        this.order = order;
        this.iconId = iconId;
        this.title = title;
        this.html = html;
        this.is_new = is_new;
    }

    static public class TitleComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareTitles((FileFormatItem) o1, (FileFormatItem) o2);
        }

        public int compareTitles(FileFormatItem a, FileFormatItem b) {
            // Case is ignored, so "json" sorts before "XML", where a plain compareTo would put it
            // after.
            return a.title.compareToIgnoreCase(b.title);
        }
    }
}
