/*
 * Holds one category title with its list of SoftwareItem entries and its pro and update flags.
 * loadAll builds the categories for indexes 0 to 11 from SoftwareItem.getCategory, in order.
 */
package melvinex;

import android.content.Context;

import java.util.ArrayList;

public class SoftwareCategory {

    public final String appTag = "EECAL";

    public String title;
    public boolean isPro;
    public boolean hasUpdate;
    public ArrayList<SoftwareItem> items;

    public SoftwareCategory() {
        this.title = "";
        this.items = new ArrayList<SoftwareItem>();
    }

    public static ArrayList<SoftwareCategory> loadAll(Context c) {
        ArrayList<SoftwareCategory> result = new ArrayList<SoftwareCategory>();


        for (int i = 0; i < 12; i++) {
            result.add(SoftwareItem.getCategory(i));
        }

        return result;
    }

    /**
     * Sets the flag on this same object and returns it, so the call can be chained after the
     * constructor.
     */
    public SoftwareCategory asPro() {
        this.isPro = true;
        return this;
    }


    public SoftwareCategory(String title, ArrayList<SoftwareItem> items) {
        this.title = title;
        this.items = items;
    }
}
