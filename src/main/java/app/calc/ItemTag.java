/*
 * Holds an item's index, checked flag and level; withLevel returns this for chaining.
 */
package app.calc;

public class ItemTag {
    public boolean checked;
    public int index;
    public int level = 0;

    public ItemTag(int idx) {
        index = idx;
    }

    public ItemTag withLevel(int lvl) {
        level = lvl;
        return this;
    }
}
