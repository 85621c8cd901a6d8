/*
 * Holds one software entry: its group, image resource, flag, title, description and URL. A
 * comparator orders entries by title without regard to case, for sorting with Collections.sort.
 */
package com.norritec.group_resource.eda;

import java.util.Comparator;

public class EdaItem {

    int group;
    int imageRes; //| image
    String title; //| title of this item
    String desc;  //| description of this item
    boolean flag;

    String link; //| URL of this item

    /**
     * The flag is the third argument, ahead of the two text arguments, so the argument order does
     * not match the order of the fields.
     */
    public EdaItem(int group, int imageRes, boolean flag, String title,
                   String desc, String link) {
        this.group = group;
        this.imageRes = imageRes;
        this.title = title;
        this.desc = desc;
        this.link = link;
        this.flag = flag;
    }

    public static class TitleComparator implements Comparator {
        @Override
        public int compare(Object a, Object b) {
            return compareTitle((EdaItem) a, (EdaItem) b);
        }

        /**
         * Both titles must be non-null; case is ignored, so "kicad" and "KiCad" compare equal and
         * return 0.
         */
        public int compareTitle(EdaItem a, EdaItem b) {
            return a.title.compareToIgnoreCase(b.title);
        }
    }
}
