/*
 * Data holder for one specification entry, with an optional new flag and a comparator for
 * case-insensitive ordering by name.
 */
package com.norritec.group_resource.spec;

import java.util.Comparator;

public class SpecItem {
    String name;
    String url;
    int iconRes;
    boolean isNew;

    public SpecItem(String name, int iconRes, String url) {
        this.name = name;
        this.iconRes = iconRes;
        this.url = url;
    }

    /**
     * Sets the flag and returns this, so it can be chained inside an add call.
     */
    public SpecItem markNew() {
        isNew = true;
        return this;
    }

    public static class NameComparator implements Comparator<SpecItem> {
        @Override
        public int compare(SpecItem item1, SpecItem item2) {
            // Gives name comparison

            int result;

            result = item1.name.compareToIgnoreCase(item2.name);
            return result;
        }
    }
}
