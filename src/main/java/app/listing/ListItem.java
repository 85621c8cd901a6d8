/*
 * Holds the display data for one list row: a category, an image resource, a title, and either a
 * subtitle or a target class, plus a set of badge flags. Each mark method sets one flag and
 * returns the same instance, so flags can be chained right after construction.
 */
package app.listing;

/*
 A list item in ListView
*/
public class ListItem {
    public String title, subtitle;
    public int imageRes;
    /**
     * Stays null when the subtitle constructor is used.
     */
    public Class itemClass = null;
    public int category;
    /**
     * hasPreview and isUltra have no mark method here and are set only through these public
     * fields.
     */
    public boolean hasPreview, isPro, isNew, hasUpdate, isUltra, isBeta, isOffline;

    public ListItem(int _category, int _native_res, String str1, String str2) {
        category = _category;
        imageRes = _native_res;
        title = str1;
        subtitle = str2;
    }

    /**
     * Leaves subtitle null.
     */
    public ListItem(int _category, int _native_res, String title, Class _class) {
        category = _category;
        imageRes = _native_res;
        this.title = title;
        this.itemClass = _class;
    }

    public ListItem markNew() {
        isNew = true;
        return this;
    }

    public ListItem markPro() {
        isPro = true;
        return this;
    }

    public ListItem markBeta() {
        isBeta = true;
        return this;
    }

    public ListItem markOffline() {
        isOffline = true;
        return this;
    }

    public ListItem markUpdate() {
        hasUpdate = true;
        return this;
    }

    public boolean isPro() {
        return isPro;
    }

    /**
     * No item is disabled: every row may be opened.
     */
    public boolean isEnabled() {
        return true;
    }

    public boolean isUltra() {
        return isUltra;
    }
}
