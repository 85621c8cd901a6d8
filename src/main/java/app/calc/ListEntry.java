/*
 * Record for one ItemList entry: an id used for lookup, a title and text, and a size class that
 * ItemList.getDisplayText uses to choose which string to show. The four-argument constructor makes
 * a small entry, and the six-argument one makes a medium entry with optional alternative text.
 * Neither constructor sets wide or turns on hasOverride, so those stay false unless package code
 * assigns them.
 */
package app.calc;

//item that forms part of the list
public class ListEntry {
    final int SIZE_SMALL = 16;
    final int SIZE_MEDIUM = 32;
    final int SIZE_LARGE = 48;
    int id;
    int number;
    String text;
    String title;
    int size;
    boolean hasAltText;
    String altText;
    boolean wide;
    boolean hasOverride;
    String overrideText;

    public ListEntry(int id, int number, String title, String text) {
        this.id = id;
        this.number = number;
        this.title = title;
        this.text = text;
        this.size = SIZE_SMALL;
        this.hasAltText = false;
        this.altText = "";
        this.hasOverride = false;
        this.overrideText = "";
    }

    /**
     * An entry whose size is SIZE_LARGE is neither small nor medium, and getDisplayText sends it
     * to its last branch.
     */
    public boolean isSmall() {
        return size == SIZE_SMALL;
    }

    public boolean isMedium() {
        return size == SIZE_MEDIUM;
    }

    public ListEntry(int id, int number, String title, String text, boolean hasAltText, String altText) {
        this.id = id;
        this.number = number;
        this.title = title;
        this.text = text;
        this.hasAltText = hasAltText;
        this.altText = altText;
        this.size = SIZE_MEDIUM;
        this.hasOverride = false;
        this.overrideText = "";
    }


}
