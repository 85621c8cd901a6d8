/*
 * Holds the data for one entry in a resource list, along with static factories that build the
 * fixed lists. itemsFor picks a list by group index. Each list method creates items with the
 * constructor's defaults and then chains setters (withIpynbFiles, markPro, setBadge, showBadge,
 * withLinks, withActionText), each of which changes and returns the same instance.
 * Activity_res_detail reads pro, hasBadge, badgeText, badgeVisible and targetActivity to decide
 * how a tap is handled.
 */
package com.norritec.group_resource.act_res_detail;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.List;

public class ResourceItem  {
    public String title;
    public String subtitle;
    public String fileName;
    public String assetDir;
    public int groupId;
    public int menuLevel;
    public int badgeIcon;
    public boolean isVisible;
    public boolean hasBadge;
    public String subLabel;
    public Class targetActivity = null; // if not null, means we have to go to another program Activity
    public String notes;

    public boolean hasIpynb;
    public String[] ipynbFiles;
    public String[] pyFiles;

    public boolean hasPreview;
    public boolean pro;
    public boolean hasHelp;
    public boolean hasLinks;
    public String[] linkUrls;
    public boolean hasSample;
    public boolean badgeVisible;
    public boolean enabled;
    public String actionText;
    /**
     * Package-private, unlike the other fields; Activity_res_detail in the same package reads it
     * directly. Only setBadge changes it from the empty default.
     */
    String badgeText;

    /**
     * The arrays start empty rather than null, so hasFiles can compare lengths without null
     * checks. Booleans not set here (pro, hasBadge, badgeVisible, enabled, hasLinks) keep Java's
     * default false, and targetActivity stays null, so the fallback in openLinkedActivity picks
     * the HTML page.
     */
    public ResourceItem(int menuLevel, int groupId, String title, String dir, String file) {
        this.menuLevel = menuLevel;
        this.groupId = groupId;
        this.title = title;
        this.fileName = file;
        isVisible = false;
        subLabel = "";
        assetDir = dir;
        notes = "";

        hasIpynb = false;
        ipynbFiles = new String[0];
        pyFiles = new String[0];
        linkUrls = new String[0];

        actionText = "Get";
        badgeText = "";
    }

    // Populate items for each group
    public static List<ResourceItem> itemsFor(Context context, int detailIndex) {
        // Index 0 gives the wavedrom list and 1 the schemdraw list; any other value, including the
        // -1 default, yields a new empty list.
        switch (detailIndex) {
            case 0:
                return wavedromItems(context);
            case 1:
                return schemdrawItems(context);
        }
        return new ArrayList<>();
    }

    // Schemdraw
    public static List<ResourceItem> schemdrawItems(Context context) {
        List<ResourceItem> list = new ArrayList<>();
        list.add(new ResourceItem(0, 0, context.getString(R.string.introduction), "resource/schemdraw", "schemdraw_intro.htm"));
        list.add(new ResourceItem(0, 0, context.getString(R.string.element), "resource/schemdraw", "schemdraw_element.htm"));
        list.add(new ResourceItem(0, 0, context.getString(R.string.add_element), "resource/schemdraw", "schemdraw_add_element.htm"));
        list.add(new ResourceItem(0, 0, context.getString(R.string.length), "resource/schemdraw", "schemdraw_length.htm"));
        list.add(new ResourceItem(0, 0, context.getString(R.string.label), "resource/schemdraw", "schemdraw_label.htm"));

        // Each setter returns this, so add receives the item with every chained change applied;
        // markPro makes openReflectedPage pass its fixed pro name.
        list.add(new ResourceItem(0, 0, context.getString(R.string.anchor), "resource/schemdraw", "schemdraw_anchor_pro.htm")
                .withIpynbFiles(new String[]{"739==pl8KuOh6Jjq8FF972CQnZ"})
                .markPro()
                .showBadge()
                .withLinks(new String[]{"32893Ogq3VAgUJj41tfxp5AcI4F6Hufm9ZBwQ4k972CQnZ",
                        "591=lngf6nlwm1ZzO3C2Grll6FAtW3h972CQnZ"})
                .withActionText("Get Python code"));
        // Uses setBadge instead of markPro, so pro stays false and hasBadge is true, and
        // openReflectedPage passes this item's badgeText as the name.
        list.add(new ResourceItem(0, 0, context.getString(R.string.rlc_circuit), "resource/schemdraw", "schemdraw_rlc_pro.htm")
                .withIpynbFiles(new String[] {"2768sNebWZh7PtirU8Zqdoj972CQnZ"})
                .setBadge(8, true, "8972pCZN2CB")
                .showBadge()
                .withLinks(new String[]{
                        "18579Lew0TGdSPg276ZaO4F8Guhl9BAwS3k972CQnZ",
                        "474=jqfd9cFwN0B7Mqgr5AGsR9g972CQnZ"
                })
                .withActionText("Get Python code"));
        return list;
    }


    // Wavedrom
    public static List<ResourceItem> wavedromItems(Context context) {
        List<ResourceItem> list = new ArrayList<>();
        list.add(new ResourceItem(0, 0, context.getString(R.string.introduction), "resource/wavedrom", "wavedrom_intro.htm"));
        // menuLevel, the first constructor argument, rises from 0 to 4 in this list, while every
        // schemdraw item uses 0.
        list.add(new ResourceItem(1, 0, context.getString(R.string.basic), "resource/wavedrom", "wavedrom_basic.htm"));
        list.add(new ResourceItem(2, 0, context.getString(R.string.period), "resource/wavedrom", "wavedrom_period_pro.htm")
                .withActionText("Get JSON file")
                .withIpynbFiles(new String[] {"279=11dgyoSt1DjaCPem04ihTDI4M1f972CQnZ"})
                .markPro()
                .showBadge()
                .withLinks(new String[]{
                        "955=tCk5mvQmSMibA8Gp4FfdELho67kdWFE7O7i972CQnZ",
                        "112==yAvDoMm0XczWIdg33caSXB3G4e972CQnZ"
                }));

        list.add(new ResourceItem(3, 0, context.getString(R.string.phase), "resource/wavedrom", "wavedrom_phase_pro.htm")
                .withIpynbFiles(new String[] {"499=xwfeWrjdY1llqPgo06khVFI6O1h972CQnZ"})
                .markPro()
                .showBadge()
                .withLinks(new String[]{
                        "275==lgaWJhzGth2eBfmA4jmjNhh87dfWYG7H9i972CQnZ",
                        "637t8NixB8fonJjl49hbYCC9L5k972CQnZ"
                })
                .withActionText("Get JSON file"));
        // setBadge sets badgeVisible from its second argument, and the showBadge call after it
        // then forces it to true whatever that argument was.
        list.add(new ResourceItem(4, 0, context.getString(R.string.advanced), "resource/wavedrom", "wavedrom_advanced_pro.htm")
                .withIpynbFiles(new String[] {"265=usdbSpgzSCEl1BA8WYEk38gaXBB8K4j972CQnZ"})
                .setBadge(7, true, "6719nWXL6AZ")
                .showBadge()
                .withLinks(new String[]{
                        "998==oncZQjcNvk9gEmoZFIr4FG1AEHo91kgAFH1O0m972CQnZ",
                        "594s4KhdUBIn0FC7AADo57kcWFD7O6i972CQnZ"
                })
                .withActionText("Get JSON file"));
        return list;
    }

    /**
     * Stores the given array itself and sets hasIpynb; pyFiles is left as it was.
     */
    public ResourceItem withIpynbFiles(String[] files) {
        this.ipynbFiles = files;
        this.hasIpynb = true;
        return this;
    }

    public ResourceItem markPro() {
        this.pro = true;
        return this;
    }

    /**
     * Returns enabled, which none of the setters here change, so it is false unless the field is
     * set directly.
     */
    public boolean isEnabled() {
        if (this.enabled) {
            return true;
        }
        return false;
    }

    /**
     * True when either array has an entry; for example, an item given one notebook name through
     * withIpynbFiles has lengths 0 and 1, so the result is true.
     */
    public boolean hasFiles() {
        if (pyFiles.length == 0 && ipynbFiles.length == 0) {
            return false;
        }
        return true;
    }

    public boolean isPro() {
        return pro;
    }

    public boolean isPreview() {
        return this.hasPreview;
    }

    /**
     * Also sets badgeVisible from v, so the order of calls matters: a later showBadge forces it to
     * true, while a later setBadge with false clears it.
     */
    public ResourceItem setBadge(int icon, boolean v, String name) {
        this.badgeIcon = icon;
        this.hasBadge = true;
        this.badgeVisible = v;
        this.badgeText = name;
        return this;
    }

    public ResourceItem showBadge() {
        this.badgeVisible = true;
        return this;
    }

    /**
     * Stores the given array and sets hasLinks to true, even when the array is empty.
     */
    public ResourceItem withLinks(String[] urls) {
        this.linkUrls = urls;
        this.hasLinks = true;
        return this;
    }

    public ResourceItem withActionText(String str) {
        this.actionText = str;
        return this;
    }
}
