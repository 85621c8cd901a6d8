package formula.model;

import android.content.Context;

import app.util.PrefsStore;

public class FormulaItem {
    public String titleHtml= "";               // HTML string title                   , ex: RC formula in <b>HTML</b>
    public String fileName= "";
    public int id= -1;

    //section
    public boolean hasSection= false;
    public String sectionName= "";

    //PRO Mark
    public static int TYPE_FREE=0;
    public static int TYPE_PRO=1;
    public int type=TYPE_FREE;

    /**
     * Raising this makes needsZipUpdate true again on every device until saveZipVersion stores the
     * new number.
     */
    static int FORMULA_ZIP_VERSION = 19; //version number of formula zipped file
    public boolean isNewFormula;

    public FormulaItem() {
    }

    private int getStoredZipVersion(Context context) {
        // A missing key reads as 0, so the first run always needs an update.
        return PrefsStore.getIntPref(context, "formula_zip_version", 0);
    }

    //for free formula
    public FormulaItem setFreeFormula(String title, String filename) {
        this.titleHtml =title;
        this.fileName = filename;
        this.id = id;
        this.type = TYPE_FREE;
        return this;
    }

    //for pro formula
    public FormulaItem setProFormula(String title, String filename) {
        this.titleHtml =title;
        this.fileName = filename;
        this.id = id;
        this.type = TYPE_PRO;
        return this;
    }

    //check if need zip update
    public boolean needsZipUpdate(Context context) {
        // Only an older stored version triggers an update; an equal or newer one never does.
        int storedVersion = getStoredZipVersion(context);        //version stored in SharedPreference
        if (storedVersion < FORMULA_ZIP_VERSION) {
            return true;
        } else {
            return false;
        }
    }

    //save version to SharedPreference
    public void saveZipVersion(Context context) {
        PrefsStore.putIntPref(context, "formula_zip_version", FORMULA_ZIP_VERSION);
    }

    public FormulaItem setNew(boolean b) {
        isNewFormula = b;
        return this;
    }

    public FormulaItem setSection(String name) {
        hasSection = true;
        sectionName = name;
        return this;
    }
}
