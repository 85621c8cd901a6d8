/*
 * Pairs a numeric index with the label text shown by AboutAdapter.
 */
package app.misc;

public class ListItem {
    /* store list item */
    int index;
    String label;

    public ListItem(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
