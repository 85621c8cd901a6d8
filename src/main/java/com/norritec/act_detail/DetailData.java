/*
 * Holds one entry of a reference list: name, description, optional icon, HTML or link, web URL, a
 * "new" flag and an optional section heading. Entries are built with the two-string constructor
 * and then chained setters, and the adapter and activity read them through the has/is checks.
 * loadList picks one of four ReferenceLists loaders by index. Parcel support writes and reads a
 * fixed field order, and two comparators order entries by name ignoring case.
 */
package com.norritec.act_detail;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.catalog.ReferenceLists;

public class DetailData implements Parcelable {
    String name;
    String desc;
    /**
     * 0 means no icon, as hasIcon checks.
     */
    int iconRes;

    boolean isNew;
    String html;

    boolean hasSection;
    String section;

    String webUrl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconRes);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(html);
        dest.writeString(webUrl);
        dest.writeInt(isNew ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DetailData> CREATOR
            = new Parcelable.Creator<DetailData>()
    {
        @Override
        public DetailData createFromParcel(Parcel d)
        {
            return new DetailData(d);
        }

        @Override
        public DetailData[] newArray(int size)
        {
            return new DetailData[size];
        }
    };

    public static List loadList(Context context, int idx) {
        // Only indexes 0 to 3 map to a loader; for example, -1 or 4 gives a new empty list.
        if ((idx < 0) || (idx >= 4)) {
            return new ArrayList<>();
        }
        if (idx == 0) {
            return ReferenceLists.loadDistributors(context);
        } else if (idx == 1){
            return ReferenceLists.loadLanguages(context);
        } else if (idx == 2){
            return ReferenceLists.loadRepairManuals(context);
        } else if (idx == 3){
            return ReferenceLists.loadDevBoards(context);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * html and webUrl start as "", so hasHtml and hasWebUrl work without null checks; desc is kept
     * as given, and hasDesc needs it to be non-null.
     */
    public DetailData(String name, String desc)
    {
        this.name = name;
        this.desc = desc;
        this.html = "";
        this.webUrl = "";
    }
    /**
     * The setters return this for chaining, as in new DetailData(n, d).setIcon(r).markNew().
     */
    public DetailData setHtml(String html)
    {
        this.html = html;
        return this;
    }
    public DetailData setIcon(int ic)
    {
        this.iconRes = ic;
        return this;
    }

    public DetailData markNew()
    {
        this.isNew = true;
        return this;
    }
    public DetailData setWebUrl(String web)
    {
        this.webUrl = web;
        return this;
    }

    public String getSection()
    {
        return section;
    }
    public boolean hasIcon()
    {
        return iconRes != 0;
    }
    public boolean hasHtml()
    {
        return html.length()!= 0;
    }
    public boolean hasDesc()
    {
        return desc.length()!= 0;
    }
    public boolean isNew()
    {
        return isNew;
    }
    public boolean isSectionHeader()
    {
        return hasSection;
    }
    public boolean hasWebUrl()
    {
        return webUrl.length()!= 0;
    }
    /**
     * Sets both the flag and the text; nothing clears them again.
     */
    public DetailData setSection(String text)
    {
        hasSection = true;
        this.section = text;
        return this;
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them.
     */
    public DetailData(Parcel d)
    {
        iconRes = d.readInt();
        name = d.readString();
        desc = d.readString();
        html = d.readString();
        webUrl = d.readString();
        isNew = (d.readInt() == 1);
    }

    public static class NameAscComparator implements Comparator<DetailData> {

        /**
         * Case is ignored, so "apple" sorts before "Banana".
         */
        public int compareAscending(DetailData a1, DetailData a2) {
            return a1.name.compareToIgnoreCase(a2.name);
        }

        @Override
        public int compare(DetailData a1, DetailData a2) {
            return compareAscending(a1, a2);
        }
    }

    public static class NameDescComparator implements Comparator<DetailData> {

        public int compareDescending(DetailData a1, DetailData a2) {
            // Negating the result reverses the order, so "Banana" comes before "apple".
            return -a1.name.compareToIgnoreCase(a2.name);
        }

        @Override
        public int compare(DetailData a1, DetailData a2) {
            return compareDescending(a1, a2);
        }
    }
}
