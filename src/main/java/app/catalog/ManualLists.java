/*
 * Assembles a fixed, hard-coded list of repair-manual entries for the catalog. buildRepairManuals
 * creates one new ArrayList and passes it through four private helpers in turn, each appending its
 * device group. The list is the only state they share, and the call order sets the order of groups
 * in the result. Every entry is a DetailData with an empty second constructor argument, a PDF link
 * set through setHtml and a support-page link set through setWebUrl. Only the first entry of each
 * group calls setSection, so a group's label sits on the entry that opens it.
 */
package app.catalog;

import android.content.Context;

import com.norritec.act_detail.DetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly and is
 * used only through its static methods.
 */
public abstract class ManualLists {
    /**
     * Appends the Studio Display repair-manual entry to {@code arrayList},
     * starting the "Display" section.
     */
    private static void addStudioDisplay(List<DetailData> arrayList) {
        // Studio display
        arrayList.add(new DetailData("Studio display", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2119/en_US/studio-display-07300335A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual")
                .setSection("Display"));
    }


    /**
     * Appends the iPhone repair-manual entries to {@code arrayList},
     * starting the "iPhone" section.
     */
    private static void addIphones(List<DetailData> arrayList) {
        // iPhone
        arrayList.add(new DetailData("iPhone 13 Pro Max", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2075/en_US/iphone-13-pro-max-07300325A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual")
                .setSection("iPhone")
        );
        // Entries after the first in a group skip setSection and set only the two links; a new
        // entry added at the top of a group must take over the setSection call.
        arrayList.add(new DetailData("iPhone 13 Pro", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2074/en_US/iphone-13-pro-07300324A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual")
        );
        arrayList.add(new DetailData("iPhone 13", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2073/en_US/iphone-13-07300323A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual")
        );
        arrayList.add(new DetailData("iPhone 12 Pro Max", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2071/en_US/iphone-12-pro-max-07300293A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual")
        );
        arrayList.add(new DetailData("iPhone 13 mini", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2072/en_US/iphone-13-mini-07300322A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual")
        );
        arrayList.add(new DetailData("iPhone 12 mini", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2068/en_US/iphone-12-mini-07300290A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual")
        );
        arrayList.add(new DetailData("iPhone 12 Pro", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2070/en_US/iphone-12-pro-07300292A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual")
        );
        arrayList.add(new DetailData("iPhone 12", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2069/en_US/iphone-12-07300291A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual")
        );
        arrayList.add(new DetailData("iPhone SE (3rd generation)", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2049/en_US/iphone-se-3gen-07300333A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual")
        );
    }


    /**
     * Appends the MacBook Pro / MacBook Air repair-manual entries to
     * {@code arrayList}, starting the "Macbook" section.
     */
    private static void addMacbooks(List<DetailData> arrayList) {
        // Macbook
        arrayList.add(new DetailData("MacBook Pro (13-inch, M1, 2020)", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2084/en_US/macbookpro-13-M1-2020-07300299A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual").setSection("Macbook"));
        // Same pattern as the phone group: the section label is set only on the entry above, and
        // the remaining laptop entries carry just their links.
        arrayList.add(new DetailData("MacBook Air (M1, 2020)", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2083/en_US/macbookair-M1-2020-07300298A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual"));
        arrayList.add(new DetailData("MacBook Pro (14-inch, 2021)", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2085/en_US/macbookpro-14-2021-07300326A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual"));
        arrayList.add(new DetailData("MacBook Pro (16-inch, 2021)", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2086/en_US/macbookpro-16-2021-07300327A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual"));
    }

    /**
     * Appends the Mac mini and Mac Studio repair-manual entries to
     * {@code arrayList}, starting the "Mac Mini/Studio" section.
     */
    private static void addMacDesktops(List<DetailData> arrayList) {
        // Mac desktop
        arrayList.add(new DetailData("Mac mini (M1, 2020)", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2115/en_US/macmini-M1-2020-07300300A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/macdesktops")
                .setSection("Mac Mini/Studio"));
        // Uses the same desktop support-page link as the entry above, which differs from the
        // support-page link shared by the phone, laptop and display entries.
        arrayList.add(new DetailData("Mac studio 2022", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2118/en_US/mac-studio-2022-07300334A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/macdesktops"));
    }



    /**
     * Builds the repair-manual list in a fixed order: iPhones, MacBooks,
     * Mac desktops, then Studio Display.
     */
    public static List<DetailData> buildRepairManuals(Context context) {
        // A fresh list is made on every call, so a caller that sorts or edits the result does not
        // change what later calls return.
        List<DetailData> arrayList = new ArrayList<>();
        // The order of these four calls is the order of groups in the result. With 9 phone, 4
        // laptop, 2 desktop and 1 display entries, the list holds 16 items: phones at indices 0 to
        // 8, laptops at 9 to 12, desktops at 13 and 14, and the display entry last at index 15.
        addIphones(arrayList);
        addMacbooks(arrayList);
        addMacDesktops(arrayList);
        addStudioDisplay(arrayList);
        return arrayList;
    }
}
