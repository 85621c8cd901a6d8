/*
 * Describes one list entry with a title, detail text, a target class and a flag, plus a comparator
 * that orders entries by title, ignoring case.
 */
package sections;

import java.util.Comparator;

public class MenuItem2 {
    public String title;
    public String detail;
    public Class target;
    public boolean flagged;

    public MenuItem2(String s, Class c) {
        title = s;
        detail = "";
        target = c;
    }

    /**
     * Sets the flag and returns this entry so the call can be chained after a constructor.
     */
    public MenuItem2 flag(){
        flagged = true; return this;
    }

    /**
     * This constructor leaves target null.
     */
    public MenuItem2(String title, String detail){
        this.title = title;
        this.detail = detail;
    }

    public static class NameComparator implements Comparator {
        public int compareNames(MenuItem2 o1, MenuItem2 o2) {
            return (o1.title.compareToIgnoreCase(o2.title));
        }

        @Override
        public int compare(Object arg0, Object arg1) {
            // Both arguments are cast, so anything other than a MenuItem2 throws
            // ClassCastException.
            return compareNames((MenuItem2) arg0, (MenuItem2) arg1);
        }
    }

}
