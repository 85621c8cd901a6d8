/*
 * Holds one entry of the main menu grid: a numeric id, a display title, an icon resource, the
 * activity class it opens and an optional group number. buildMenu creates the fixed set of entries
 * in display order, and an adapter such as CalGridAdapter binds that list by position. Entries
 * that open Activity_g carry a group number set through the chained setGroup call, while all
 * others keep the no-group default.
 */
package com.norritec.aldador;

import android.content.Context;

import com.norritec.a.Activity_g;
import com.norritec.act_detail.Activity_detail;
import com.norritec.act_group_ml.Activity_ml_main;
import com.norritec.act_tolerance.Activity_tolerance;
import com.norritec.group_ai.Activity_ai_main;
import com.norritec.group_formula.Activity_formula;
import com.norritec.group_manufacturer.ActivityBrowse;
import com.norritec.group_nodal_analysis.Activity_nodal_analysis_main;
import com.norritec.group_programming_language.Activity_program_main;
import com.norritec.group_resource.Activity_resource;
import com.norritec.group_smd_marking.marking_brow.Activity_marking_brow;
import com.norritec.group_telvanex.Activity_telvanex_main;
import com.norritec.group_thevenin.Activity_thevenin_main;
import com.norritec.group_troubleshoot.Activity_troubleshoot_main;
import com.norritec.group_ttl_cmos.Activity_ttl;

import java.util.ArrayList;

public class MenuItem2 {
    /**
     * The 23 entries from buildMenu use ids 0 through 22, each once, but not in list order, so a
     * cell's position is not its id: position 5 holds id 18.
     */
    int id;
    /**
     * -1 marks no group. It cannot be 0, because group 0 is a real value given to the
     * signals_and_systems entry.
     */
    int group = -1;
    int iconRes;
    String title;
    Class activityClass;


    public MenuItem2(int id, String title, int iconRes, Class activityClass) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
        this.activityClass = activityClass;
    }

    /**
     * Titles are resolved through context.getString here, once, so they follow the locale in
     * effect at build time and need a rebuild to change. Each call returns a new list, and its
     * order is the grid order.
     */
    static ArrayList buildMenu(Context context) {
        ArrayList arrayList = new ArrayList();
        ArrayList<MenuItem2> list = new ArrayList<>();
        // Every entry that opens Activity_g calls setGroup, with the values 3, 2, 4, 5, 1, 0, 6
        // and 10 in list order. Entries with other activity classes keep group -1.
        list.add(new MenuItem2(0, context.getString(R.string.basic_tools), R.drawable.main_basic_up_selector, Activity_g.class).setGroup(3));
        list.add(new MenuItem2(1, context.getString(R.string.adv_tools), R.drawable.main_adv_up_selector, Activity_g.class).setGroup(2));
        list.add(new MenuItem2(2, context.getString(R.string.digital_tools), R.drawable.main_digital_up_selector, Activity_g.class).setGroup(4));
        list.add(new MenuItem2(3, context.getString(R.string.machine_learning), R.drawable.main_ml_up_selector, Activity_ml_main.class));
        list.add(new MenuItem2(4, context.getString(R.string.math_tools), R.drawable.main_math_up_selector, Activity_g.class).setGroup(5));
        list.add(new MenuItem2(18, context.getString(R.string.ai), R.drawable.main_ai_up_selector, Activity_ai_main.class));
        list.add(new MenuItem2(7, context.getString(R.string.manufacturer), R.drawable.main_mfg_up_selector, ActivityBrowse.class));
        list.add(new MenuItem2(9, context.getString(R.string.smd_marking), R.drawable.main_smd_up_selector, Activity_marking_brow.class));
        list.add(new MenuItem2(5, context.getString(R.string.program_language), R.drawable.main_prg_up_selector, Activity_program_main.class));
        // Ids 12 and 13 both open Activity_ttl, so activityClass alone does not identify an entry.
        list.add(new MenuItem2(12, context.getString(R.string.ttl_7400_series), R.drawable.main_ttl_up_selector, Activity_ttl.class));
        list.add(new MenuItem2(13, context.getString(R.string.cmos_4000_series), R.drawable.main_cmos_up_selector, Activity_ttl.class));
        list.add(new MenuItem2(6, context.getString(R.string.RESOURCE), R.drawable.main_resource_up_selector, Activity_resource.class));
        list.add(new MenuItem2(8, context.getString(R.string.SETTING), R.drawable.main_setting_up_selector, Activity_tolerance.class));
        list.add(new MenuItem2(11, context.getString(R.string.troubleshoot), R.drawable.main_troubleshooting_up_selector, Activity_troubleshoot_main.class));
        list.add(new MenuItem2(14, context.getString(R.string.development_board), R.drawable.main_dev_board_up_selector, Activity_detail.class));
        list.add(new MenuItem2(15, context.getString(R.string.control_system), R.drawable.main_control_up_selector, Activity_g.class).setGroup(1));
        list.add(new MenuItem2(16, context.getString(R.string.signals_and_systems), R.drawable.main_signal_up_selector, Activity_g.class).setGroup(0));
        list.add(new MenuItem2(10, context.getString(R.string.FORMULA), R.drawable.main_formula_up_selector, Activity_formula.class));
        list.add(new MenuItem2(17, context.getString(R.string.rf), R.drawable.main_rf_up_selector, Activity_g.class).setGroup(6));
        list.add(new MenuItem2(19, context.getString(R.string.group_heat), R.drawable.main_heat_up_selector, Activity_g.class).setGroup(10));
        list.add(new MenuItem2(20, context.getString(R.string.telvanex), R.drawable.main_telvanex_up_selector, Activity_telvanex_main.class));
        list.add(new MenuItem2(21, context.getString(R.string.node_analysis), R.drawable.main_node_up_selector, Activity_nodal_analysis_main.class));
        list.add(new MenuItem2(22, context.getString(R.string.equivalent_circuit), R.drawable.main_thevenin_up_selector, Activity_thevenin_main.class));
        return list;
    }


    /**
     * True only for entries given a group through setGroup, which in buildMenu means the
     * Activity_g entries.
     */
    public boolean hasGroup() {
        return group != -1;
    }

    /**
     * Returns this so the call can be chained inside list.add while the menu is built.
     */
    public MenuItem2 setGroup(int group) {
        this.group = group;
        return this;
    }
}
