/*
 * Holds a named list of items; a static lookup converts a flat index across consecutive groups
 * into a group number and an offset within that group.
 */
package app.group;

import java.util.ArrayList;

public class Group {
    String name = "";
    ArrayList items = new ArrayList<>();

    public Group(String name) {
        this.name = name;
    }

    //locate which group a list item index belongs to
    public static GroupIndex locate(ArrayList<Group> groups, int list_index) {

        GroupIndex gi = new GroupIndex();
        int idx = 0;

        // Subtracts each group's size until the index fits; e.g. sizes [3, 2] and index 4 give
        // group 1, offset 1. An index at or past the total size runs past the last group, and get
        // then throws.
        while (list_index >= groups.get(idx).getItems().size()) {
            list_index = list_index - groups.get(idx).getItems().size();
            idx++;
        }

        gi.offset = list_index;
        gi.group = idx;
        return gi;
    }

    public ArrayList getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }
}
