/*
 * Holds one listed resource: a rank, a display name, a path, a description, a set of status flags
 * and a set of AI-tool kind flags. Each setter only switches its flag on and returns the same
 * entry, so flags can be chained right after construction. Two nested comparators sort entries by
 * name, ignoring case, one ascending and one descending.
 */
package com.norritec.group_ai.resource;

import java.util.Comparator;

public class ResourceEntry {
    public int rank;
    public String name, path, description;
    public boolean starred, shared, favorite, archived, pinned, locked, expanded;
    /** The kinds of AI tool an entry is (the AI tools list filters on them). */
    public boolean chat, image, code, video, music, audio, online;

    public ResourceEntry(int rank, String name,String path,String description)
    {
        this.rank = rank;
        this.name = name;
        this.path = path;
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isStarred() {
        return starred;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Setters never clear a flag; once set, it stays true unless the public field is written
     * directly.
     */
    public ResourceEntry setStarred() {
        this.starred = true;
        return this;
    }

    public ResourceEntry setShared() {
        this.shared = true;
        return this;
    }

    public ResourceEntry setFavorite() {
        favorite = true;
        return this;
    }

    public ResourceEntry setPinned() {
        pinned = true;
        return this;
    }

    public ResourceEntry setArchived() {
        archived = true;
        return this;
    }

    public ResourceEntry setLocked() {
        locked = true;
        return this;
    }
    public ResourceEntry setExpanded() {
        expanded = true;
        return this;
    }

    /**
     * The tag methods mark the kind of tool and chain the same way the status setters do, so an
     * entry can carry several kinds at once.
     */
    public ResourceEntry tagChat() {
        chat = true;
        return this;
    }

    public ResourceEntry tagImage() {
        image = true;
        return this;
    }

    public ResourceEntry tagCode() {
        code = true;
        return this;
    }

    public ResourceEntry tagVideo() {
        video = true;
        return this;
    }

    public ResourceEntry tagMusic() {
        music = true;
        return this;
    }

    public ResourceEntry tagAudio() {
        audio = true;
        return this;
    }

    public ResourceEntry tagOnline() {
        online = true;
        return this;
    }

    public boolean isChat() {
        return chat;
    }

    public boolean isImage() {
        return image;
    }

    public boolean isCode() {
        return code;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isMusic() {
        return music;
    }

    public boolean isAudio() {
        return audio;
    }

    /**
     * Orders entries A to Z while ignoring case, so "apple" and "Apple" compare equal (0) and
     * their relative order is left to the sort; a null name throws NullPointerException.
     */
    public static class NameComparator implements Comparator<ResourceEntry>
    {

        @Override
        public int compare(ResourceEntry o1, ResourceEntry o2) {
           return (o1.name.compareToIgnoreCase(o2.name));
        }
    }
    public static class ReverseNameComparator implements Comparator<ResourceEntry>
    {

        @Override
        public int compare(ResourceEntry o1, ResourceEntry o2) {
            // Negating the ignore-case result reverses the order; the result is a character or
            // length difference, so negating it cannot overflow.
            return -(o1.name.compareToIgnoreCase(o2.name));
        }
    }
}
