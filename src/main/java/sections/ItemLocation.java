/*
 * Pairs a section index with an item offset inside that section.
 */
package sections;

public class ItemLocation {
    public int offset = 0;
    public int sectionIndex = 0;
}
