/*
 * Groups items under a title and maps a flat list position onto a section index and an offset
 * within it.
 */
package sections;

import java.util.ArrayList;

public class Section {
    String title = "";
    ArrayList items = new ArrayList();

    public Section(String title) {
        this.title = title;
    }

    public static ItemLocation locate(ArrayList sections, int position) {
        ItemLocation r = new ItemLocation();

        int sectionIndex = 0;
        // Subtracts each section's size until the position falls inside one. With sizes 3 and 2,
        // position 4 becomes 1 in section 1. Empty sections are skipped, and a position past the
        // total runs off the list.
        while (position >= ((Section)sections.get(sectionIndex)).getItems().size()) {
            position -= ((Section)sections.get(sectionIndex)).getItems().size();
            sectionIndex++;
        }
        r.offset = position;
        r.sectionIndex = sectionIndex;
        return r;
    }

    public ArrayList getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }
}
