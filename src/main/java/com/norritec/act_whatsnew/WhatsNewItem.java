package com.norritec.act_whatsnew;

import android.content.Context;

import com.norritec.act_detail.Activity_detail;
import com.norritec.aldador.R;
// import com.norritec.group_ai.Activity_ai_main; // not yet built
// import com.norritec.group_resource.Activity_resource; // not yet built
// import com.norritec.group_resource.act_file_format_main.Activity_file_format; // not yet built

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the what's-new list. Rows with a section title start a version header, and rows after
 * them without one are listed under it.
 */
public class WhatsNewItem {
    String sectionTitle;  // version of application
    String title;
    Class targetClass;    // next activity class
    int selPos;
    int groupIdx;
    int detailIdx;


    /**
     * Creates an item that starts a new section.
     *
     * @param sectionTitle : version number
     * @param title        : item name
     * @param targetClass  : next activity class
     * @param selpos       : selection position passed to the next activity
     */
    public WhatsNewItem(String sectionTitle, String title, Class targetClass, int selpos) {
        this.sectionTitle = sectionTitle;
        this.title = title;
        this.targetClass = targetClass;
        this.selPos = selpos;
        // -1 is the "none" marker that hasGroup and hasDetail test for.
        groupIdx = -1;
        detailIdx = -1;
    }

    public WhatsNewItem(String title, Class targetClass, int selpos) {
        // An empty title means the row continues the section above. It also keeps hasSection from
        // seeing null.
        this.sectionTitle = "";
        this.title = title;
        this.targetClass = targetClass;
        this.selPos = selpos;
        groupIdx = -1;
        detailIdx = -1;
    }

    /**
     * Creates a list of WhatsNewItems representing version history.
     *
     * @param context application context
     * @return list of WhatsNewItem
     */
    public static List createItems(Context context) {
        List s = new ArrayList();

        // List order is display order, newest version first. Every row without a version belongs
        // to the nearest version above it.
        // s.add(new WhatsNewItem("6.0.75", context.getString(R.string.dxf_file), Activity_resource.class, 113)); // not yet built
        // s.add(new WhatsNewItem("6.0.65", context.getString(R.string.whatsnew_search_resource), Activity_resource.class, -1)); // not yet built
        // s.add(new WhatsNewItem("6.0.60", "typst", Activity_resource.class, 108)); // not yet built
        // s.add(new WhatsNewItem(context.getString(R.string.pd_power_decoy), Activity_resource.class, 109)); // not yet built

        // s.add(new WhatsNewItem("6.00.45", "MCP", Activity_ai_main.class, -1)); // not yet built
        // s.add(new WhatsNewItem("MCP vs CLI", Activity_ai_main.class, -1)); // not yet built
        // s.add(new WhatsNewItem("NVIDIA NemoClaw", Activity_ai_main.class, -1)); // not yet built
        // s.add(new WhatsNewItem("SynthID", Activity_ai_main.class, -1)); // not yet built

        // withDetailIdx makes openItem send DETAIL_TITLE and DETAIL_IDX instead of sel_pos.
        s.add(new WhatsNewItem("6.00.40", "Arduino Ventuno Q", Activity_detail.class, -1).withDetailIdx(3));
        // s.add(new WhatsNewItem(context.getString(R.string.fileformat_ics), Activity_file_format.class, -1)); // not yet built

        // s.add(new WhatsNewItem("5.6.40", "QWIIC", Activity_resource.class, 98)); // not yet built

        s.add(new WhatsNewItem("Arduino Uno Q", Activity_detail.class, -1).withDetailIdx(3));


        return s;
    }


    /**
     * Check if the item contains a section title.
     *
     * @return true if section title is not empty
     */
    public boolean hasSection() {
        // Requires a non-null sectionTitle. The four-argument constructor stores whatever it is
        // given.
        return (sectionTitle.length() != 0);
    }

    public boolean hasGroup() {
        return ((groupIdx != -1) ? true : false);
    }

    public boolean hasDetail() {
        return ((detailIdx != -1) ? true : false);
    }

    /**
     * Returns this so that the call can be chained onto the constructor inside createItems.
     */
    public WhatsNewItem withDetailIdx(int idx) {
        detailIdx = idx;
        return this;
    }
}
