/*
 * Describes one entry of a menu list: title, HTML content, icon, optional section header,
 * availability level, target class and asset file names. Items are configured by chaining the
 * append_ methods, each of which sets fields and returns the same object. It also compares a
 * resource version stored in preferences with latestResVersion, and
 * set_resource_machine_learning_version writes latestResVersion as the stored value.
 */
package app.menulist;

import android.content.Context;

import java.io.Serializable;

import app.util.PrefsStore;

public class MenuItem2 implements Serializable {
    /**
     * Values the append_ methods write to available; they are static and not final, so one value
     * is shared by every item.
     */
    public static int FOR_FREE = 0;
    public static int FOR_PRO = 1;
    public static int FOR_ULTRA = 2;
    public static final int MENU_IDX_NO_CODE = 0;         //just reading
    public static final int MENU_IDX_CODE = 1;            //hands-on with python code
    public static final int MENU_IDX_PRO_ONLY = 2;        // pro-only with hands-on

    public int listidx;         //the idx of the item of the listview
    public String strTitle;
    public String strHtml;
    public int icon_id;
    public boolean bSection;
    public String strSectionName;
    public int available;
    public Class<?> m_class;
    public boolean bNew;
    public boolean bPython;
    public boolean bIpynb;
    public boolean bPro;
    public int menu_idx;
    public String strPyFilename;
    public String strIpynbFilename;

    static int latestResVersion = 3;  // latest resource package version



    /**
     * Unlike the no-argument constructor, leaves strSectionName null and every boolean false, so
     * bIpynb and bPro start false here but true there.
     */
    public MenuItem2(int idx, String title, String html, int iconid) {
        listidx = idx;
        strTitle = title;
        strHtml = html;
        icon_id = iconid;
        available = FOR_FREE;
    }

    /**
     * Defaults mark the item free and not a section, with bIpynb and bPro already true; listidx
     * stays 0.
     */
    public MenuItem2() {
        strTitle = "";
        strHtml = "";
        icon_id = -1;
        bSection = false;
        strSectionName = "";
        available = FOR_FREE;
        m_class = null;
        bPython = false;
        bIpynb = true;
        bPro = true;
        menu_idx = 0;
    }

    public boolean is_menu_no_code() {
        return (this.menu_idx == MENU_IDX_NO_CODE) ? true : false;
    }

    public boolean is_menu_with_code() {
        return (this.menu_idx == MENU_IDX_CODE) ? true : false;
    }

    public boolean is_menu_with_code_pro_only() {
        return (this.menu_idx == MENU_IDX_PRO_ONLY) ? true : false;
    }


    public MenuItem2 append_class(Class<?> c) {
        this.m_class = c;
        return this;
    }

    /**
     * Any value other than MENU_IDX_NO_CODE turns on both bPython and bIpynb; MENU_IDX_NO_CODE
     * leaves them as they were, so it does not clear flags set earlier.
     */
    public MenuItem2 append_menu_idx(int menu_idx) {
        this.menu_idx = menu_idx;

        if (menu_idx == MENU_IDX_NO_CODE) {

        } else if (menu_idx == MENU_IDX_CODE) {
            this.bPython = true;
            this.bIpynb = true;
        } else {
            this.bPython = true;
            this.bIpynb = true;
        }

        return this;
    }

    public MenuItem2 append_py_asset_filename(String pathname) {
        this.strPyFilename = pathname;
        return this;
    }

    public MenuItem2 append_ipynb_asset_filename(String pathname) {
        this.strIpynbFilename = pathname;
        return this;
    }

    public MenuItem2 append_section(String name) {
        this.bSection = true;
        this.strSectionName = name;
        return this;
    }

    /**
     * Sets both the availability level and bPro; append_ultra changes only the level, so calling
     * it after append_pro keeps bPro true.
     */
    public MenuItem2 append_pro() {
        this.available = FOR_PRO;
        this.bPro = true;
        return this;
    }

    public MenuItem2 append_new() {
        this.bNew = true;
        return this;
    }

    public MenuItem2 append_ultra() {
        this.available = FOR_ULTRA;
        return this;
    }

    /**
     * Reads the key "res_machine_learning_ver", returning 0 when nothing has been stored.
     */
    private int getStoredVersion(Context context) {
        int ver = PrefsStore.getIntPref(context, "res_machine_learning_ver", 0);
        return ver;
    }

    /**
     * True when the stored version is below latestResVersion (3), e.g. a stored 2 or a never-saved
     * 0 gives true and a stored 3 gives false.
     */
    public boolean is_new_zip_version_available(Context context) {
        int ver = getStoredVersion(context);
        boolean bNew;
        if (ver < latestResVersion) bNew = true;
        else bNew = false;
        return bNew;
    }

    /**
     * Writes latestResVersion under the same key getStoredVersion reads, so
     * is_new_zip_version_available then returns false.
     */
    public void set_resource_machine_learning_version(Context context) {
        PrefsStore.putIntPref(context, "res_machine_learning_ver", latestResVersion);
    }

    /**
     * Builds the name one character at a time and returns it reversed, so the last appended
     * character comes first in the result.
     */
    public static String get_zip_filename() {
        StringBuilder s = new StringBuilder().append("p").append("z").append("p").append(".").append("g").append("n").append("i")
                .append("n").append("r").append("a").append("e").append("l").append("_").append("e").append("n")
                .append("i").append("h").append("c").append("a").append("m").append("/").append("g").append("n")
                .append("i").append("n").append("r").append("a").append("e").append("l").append("_").append("e")
                .append("n").append("i").append("h").append("c").append("a").append("m");
        String s2 = s.reverse().toString();
        return s2;
    }
}
