/*
 * Plain data holder for one list entry: a title, a page path, an icon resource and an optional
 * description, plus new and pro flags that LangOctaveAdapter reads.
 */
package app.lang.adapter;

public class LangItem {
    public String title;
    public String htmlPath;
    public int iconRes;
    public String description;

    boolean newItem;
    boolean pro;

    public LangItem(String s1, String s2, int iconid) {
        title = s1;
        htmlPath = s2;
        iconRes = iconid;
    }

    /**
     * The three-argument constructor leaves description null.
     */
    public LangItem(String s1, String desc, String s2, int iconid) {
        this(s1, s2, iconid);
        description = desc;
    }

    public boolean isNewItem() {
        return newItem;
    }

    public boolean isPro() {
        return pro;
    }

    /**
     * Returns this so the flag can be set inline, as in new LangItem(...).withPro().
     */
    public LangItem withPro() {
        this.pro = true;
        return this;
    }
}
