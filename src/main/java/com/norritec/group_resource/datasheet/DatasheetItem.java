/*
 * Holds the title, description, section and link text of one datasheet entry, plus a comparator
 * that orders entries by title without regard to case.
 */
package com.norritec.group_resource.datasheet;

import java.util.Comparator;

public class DatasheetItem {
    String title;
    String desc;
    String section;
    String link;

    public DatasheetItem(String title, String desc, String section, String link) {
        this.title = title;
        this.desc = desc;
        this.section = section;
        this.link = link;
    }

    public static class TitleComparator implements Comparator {
        @Override
        public int compare(Object a, Object b) {
            return compareTitle((DatasheetItem) a, (DatasheetItem) b);
        }

        /**
         * Both titles must be non-null; a null title throws NullPointerException.
         */
        public int compareTitle(DatasheetItem a, DatasheetItem b) {
            return a.title.compareToIgnoreCase(b.title);
        }
    }

}
