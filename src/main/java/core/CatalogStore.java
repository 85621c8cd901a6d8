package core;

import android.content.Context;

import java.util.ArrayList;

import group.ItemGroup;

/**
 * Loads the start screen's item groups. The first group is the one whose timer the start screen
 * watches; it starts with its timer off.
 */
public class CatalogStore {
    public static ArrayList<ItemGroup> load(Context context) {
        ArrayList<ItemGroup> groups = new ArrayList<>();
        groups.add(new ItemGroup());
        return groups;
    }
}
