package com.norritec.group_resource;

import android.content.Context;

import com.norritec.act_detail.Activity_detail;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_resource.act_android_ver.Activity_android_ver;
import com.norritec.group_resource.act_cir_analysis.Activity_cir_analysis;
import com.norritec.group_resource.act_file_format_main.Activity_file_format;
import com.norritec.group_resource.act_filter_sw.Activity_filter_sw;
import com.norritec.group_resource.act_free_software.Activity_free_software;
import com.norritec.group_resource.act_ic.Activity_ic_main;
import com.norritec.group_resource.act_ios_ver.Activity_ios_ver;
import com.norritec.group_resource.act_kmap.Activity_kmap_main;
import com.norritec.group_resource.act_linux.Activity_linux_distro;
import com.norritec.group_resource.act_teltevo.Activity_teltevo_main;
import com.norritec.group_resource.act_macos_ver.Activity_macos_ver;
import com.norritec.group_resource.act_programming_lang_list.Activity_programming_lang_list;
import com.norritec.group_resource.act_res_detail.Activity_res_detail;
import com.norritec.group_resource.act_res_ml.Activity_res_ml_main;
import com.norritec.group_resource.act_sbc.Activity_sbc;
import com.norritec.group_resource.act_semiconductor_notation.Activity_semi_notation;
import com.norritec.group_resource.act_service_manual.Activity_service_manual_main;
import com.norritec.group_resource.act_spice.Activity_spice_main;
import com.norritec.group_resource.act_sqlite.Activity_lang_sqlite;
import com.norritec.group_resource.act_sync_counter_res.Activity_sync_counter_main;
import com.norritec.group_resource.act_win_ver.Activity_win_ver;
import com.norritec.group_resource.datasheet.Activity_datasheet;
import com.norritec.group_resource.eda.Activity_eda;
import com.norritec.group_resource.graph.Activity_graphpaper;
import com.norritec.group_resource.ltspice.Activity_ltspice_eg;
import com.norritec.group_resource.pinout.Activity_pinout_main;
import com.norritec.group_resource.spec.Activity_spec;
import com.norritec.group_resource.symbol.Activity_symbol;
import com.norritec.group_resource.teardown.main.Activity_teardown;
import com.norritec.group_resource.usb_id.Activity_pci_db;
import com.norritec.group_resource.usb_id.Activity_usb_db;
import com.norritec.group_resource.vc_mini_project.Activity_miniproject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.calc.DeviceUtils;

/**
 * Data model for a single row in the Resource screen.
 *
 * <p>Holds the icon, display title, short description, navigation target
 * (page path or activity class, plus an optional variant) and a set of
 * flags that are set through the chainable setters.</p>
 *
 * <p>The static factory {@link #buildList(Context, Myapp)} assembles the
 * complete list of {@code ResourceItem} instances.</p>
 */
public class ResourceItem {
    /** Identifier of the entry, used by {@link #indexOfEntry(int, List)}. */
    public int entryNumber;
    /** Drawable resource ID for the item's icon. */
    public int iconRes;
    /** Display title. */
    public String title;
    /** Short description; empty string if no description is set. */
    public String description;
    /** Page path or URL to open; {@code null} if this item opens a native Activity. */
    public String path;
    /** Flag set by {@link #setExternal()}. */
    public boolean external;
    /** Flag set by {@link #setOffline()}. */
    public boolean offline;
    /** Flag set by {@link #setPremium()}. */
    public boolean premium;
    /** Flag set by {@link #setRequiresUpgrade()}. */
    public boolean requiresUpgrade;
    /** Target native Activity to open; {@code null} if this item opens a page path. */
    public Class activityClass;
    /** Flag set by {@link #setSpiceOnly()}. */
    public boolean spiceOnly;
    /** Integer variant of the target; {@code -1} means not set. */
    public int variant;
    /**
     * {@code true} if this item satisfies the current text-filter query.
     * Updated in-place by {@link #filterByTitle(List, String)}.
     */
    public boolean matched = false;

    /**
     * Creates a native-Activity resource item.
     *
     * @param entry_number   entry identifier
     * @param icon           drawable resource ID
     * @param title          display title
     * @param activity       target Activity class
     */
    public ResourceItem(int entry_number, int icon, String title, Class activity) {
        // The path stays null here, and a null path together with a non-null activityClass is what
        // marks an item as opening a native Activity. The description and variant defaults match
        // the page constructor, so the setters behave the same on either kind.
        this.entryNumber = entry_number;
        this.iconRes = icon;
        this.title = title;
        this.activityClass = activity;
        // An empty description rather than null lets callers read the description without a null
        // check. setDescription replaces it only when it is called.
        this.description = "";
        // -1 is the "not set" marker. The only explicit variants in buildList are 0 and 1, which
        // tell apart the two rows that share Activity_res_detail.
        this.variant = -1;
    }

    /**
     * Creates a page-based resource item with no description and no variant.
     *
     * @param entry_number   entry identifier
     * @param icon           drawable resource ID
     * @param title          display title
     * @param path           page path or URL to open
     */
    public ResourceItem(int entry_number, int icon, String title, String path) {
        // The activity class is cleared so that a page item never carries a target Activity.
        // Exactly one of path and activityClass is non-null for an item built by these two
        // constructors, given a non-null argument.
        this.activityClass = null;
        this.entryNumber = entry_number;
        this.iconRes = icon;
        this.title = title;
        this.path = path;
        this.description = "";
        this.variant = -1;
    }

    /**
     * Sets the external flag and returns {@code this} for call chaining.
     *
     * @return this item
     */
    public ResourceItem setExternal() {
        external = true;
        return this;
    }

    /**
     * Sets the requires-upgrade flag and returns {@code this} for call chaining.
     *
     * @return this item
     */
    public ResourceItem setRequiresUpgrade() {
        requiresUpgrade = true;
        return this;
    }

    /**
     * Sets the offline flag and returns {@code this} for call chaining.
     *
     * @return this item
     */
    public ResourceItem setOffline() {
        offline = true;
        return this;
    }

    /**
     * Sets the premium flag and returns {@code this} for call chaining.
     *
     * @return this item
     */
    public ResourceItem setPremium() {
        premium = true;
        return this;
    }

    /**
     * Sets the description string and returns {@code this} for call chaining.
     *
     * @param desc description text
     * @return this item
     */
    public ResourceItem setDescription(String desc) {
        this.description = desc;
        return this;
    }

    /**
     * Sets the variant and returns {@code this} for call chaining.
     *
     * @param v variant value
     * @return this item
     */
    public ResourceItem setVariant(int v) {
        this.variant = v;
        return this;
    }

    /**
     * Sets the SPICE-only flag and returns {@code this} for call chaining.
     *
     * @return this item
     */
    public ResourceItem setSpiceOnly() {
        spiceOnly = true;
        return this;
    }

    /**
     * Compares two {@link ResourceItem} objects by title in ascending order,
     * case-insensitively.
     */
    public static class AscendingTitleComparator implements Comparator<ResourceItem> {
        @Override
        public int compare(ResourceItem a, ResourceItem b) {
            // The comparator throws a NullPointerException if either title is null, even though
            // filterByTitle tolerates null titles. Every title set in buildList is non-null,
            // either a literal or a string resource.
            return a.title.compareToIgnoreCase(b.title);
        }
    }

    /**
     * Compares two {@link ResourceItem} objects by title in descending order,
     * case-insensitively.
     */
    public static class DescendingTitleComparator implements Comparator<ResourceItem> {
        @Override
        public int compare(ResourceItem a, ResourceItem b) {
            // Negating the ascending result reverses the order. compareToIgnoreCase returns a
            // character or length difference, so the negation cannot overflow. Equal titles,
            // ignoring case, compare as 0 in both directions.
            return -a.title.compareToIgnoreCase(b.title);
        }
    }

    /**
     * Linear-scans {@code list} for the item with the given {@code entry_number}
     * and returns its index.
     *
     * <p>Returns 0 if no item with the given {@code entry_number} is found.</p>
     *
     * @param entry_number entry number to locate
     * @param list         list to search
     * @return index of the matching item, or 0 if not found
     */
    public static int indexOfEntry(int entry_number, List<ResourceItem> list) {
        // The list must be non-null. The scan stops at the first hit, and entry numbers 99 and 113
        // each appear on several rows below, so looking up either one always yields the earliest
        // row carrying it.
        for (int i = 0; i < list.size(); i++) {
            if (entry_number == list.get(i).entryNumber) {
                return i;
            }
        }
        // A return of 0 is also what a match in the first slot gives, so callers cannot tell "not
        // found" from "found at index 0". Because index 0 is always a valid position in a
        // non-empty list, the fallback lands on the first row rather than failing.
        return 0;
    }

    /**
     * Builds and returns the complete ordered list of resource items for the
     * Resource screen.
     *
     * @param ctx   context used to resolve the string resources of each item
     * @param myapp application instance used to decide whether the USB/PCI
     *              entries are marked as requiring upgrade
     * @return newly constructed, unsorted list of all resource items
     */
    public static ArrayList<ResourceItem> buildList(Context ctx, Myapp myapp) {
        ArrayList<ResourceItem> arr_resource = new ArrayList<>();

        // Rows are added in display-neutral order. Entry numbers are neither sequential nor
        // unique, so a list position must never be treated as an entry number or the reverse.
        // Sorting is left to the caller through the title comparators.
        arr_resource.add(new ResourceItem(22, R.drawable.icon_si_128, ctx.getString(R.string.si_unit_prefixes), "si_prefix.htm"));
        arr_resource.add(new ResourceItem(35, R.drawable.icon_physical_unit, ctx.getString(R.string.physical_quantities), "physical_unit/physical_quanty_unit.htm"));
        arr_resource.add(new ResourceItem(52, R.drawable.icon_constant, ctx.getString(R.string.physical_constant), "physical_const/physical_constant.htm"));
        arr_resource.add(new ResourceItem(0, R.drawable.res_symbol72, ctx.getString(R.string.circuit_symbols), Activity_symbol.class));
        arr_resource.add(new ResourceItem(1, R.drawable.icom_smd_mark, ctx.getString(R.string.smd_resistor_value), "smd_marking.htm"));
        arr_resource.add(new ResourceItem(2, R.drawable.res_smd_res72, ctx.getString(R.string.smd_resistor_package), "smd_res.htm"));
        arr_resource.add(new ResourceItem(3, R.drawable.res_smd_cap72, ctx.getString(R.string.smd_capacitor_package), "smd_cap.htm"));
        arr_resource.add(new ResourceItem(100, R.drawable.icon_periodic_table, ctx.getString(R.string.periodic_table), "resource/resource_periodic_table.htm"));
        arr_resource.add(new ResourceItem(101, R.drawable.icon_silicon, ctx.getString(R.string.silicon), "resource/resource_silicon_intro.htm"));
        arr_resource.add(new ResourceItem(5, R.drawable.res_spec72, ctx.getString(R.string.specification), Activity_spec.class));
        arr_resource.add(new ResourceItem(80, R.drawable.icon_em_wave, ctx.getString(R.string.electromagnetic_spectrum), "resource/em_wave/resource_em_wave.html"));
        arr_resource.add(new ResourceItem(6, R.drawable.res_graph72, ctx.getString(R.string.graph_paper), Activity_graphpaper.class));
        arr_resource.add(new ResourceItem(7, R.drawable.icon_ascii, ctx.getString(R.string.ascii_table), "ascii.htm"));
        arr_resource.add(new ResourceItem(10, R.drawable.icon_semi_sym, ctx.getString(R.string.semiconductor_notation), Activity_semi_notation.class));
        arr_resource.add(new ResourceItem(11, R.drawable.icon_video, ctx.getString(R.string.teardown_website), Activity_teardown.class));
        arr_resource.add(new ResourceItem(12, R.drawable.icon_555, ctx.getString(R.string.ne555_projects), Activity_miniproject.class));
        arr_resource.add(new ResourceItem(13, R.drawable.icon_pinout_128, ctx.getString(R.string.pinout), Activity_pinout_main.class));
        arr_resource.add(new ResourceItem(16, R.drawable.icon_linux_terminal, ctx.getString(R.string.common_linux_commands_rpi),
                "linux_cmd/rpi_linux_command.html"));
        arr_resource.add(new ResourceItem(17, R.drawable.icon_cmd_line, ctx.getString(R.string.Command_line_commands), "cmd_line/cmd_line.html"));

        // USB/PCI entries are marked as requiring upgrade unless unlocked
        if (DeviceUtils.isUnlocked(myapp)) {
            arr_resource.add(new ResourceItem(18, R.drawable.icon_usb128, ctx.getString(R.string.usb_id), Activity_usb_db.class));
            arr_resource.add(new ResourceItem(19, R.drawable.icon_pci128, ctx.getString(R.string.pci_id), Activity_pci_db.class));
        } else {
            arr_resource.add(new ResourceItem(18, R.drawable.icon_usb128, ctx.getString(R.string.usb_id), Activity_usb_db.class).setRequiresUpgrade());
            arr_resource.add(new ResourceItem(19, R.drawable.icon_pci128, ctx.getString(R.string.pci_id), Activity_pci_db.class).setRequiresUpgrade());
        }

        arr_resource.add(new ResourceItem(23, R.drawable.icon_res_resistivity_44, ctx.getString(R.string.resistivity), "resource/resistivity.htm"));
        arr_resource.add(new ResourceItem(24, R.drawable.icon_permeability, ctx.getString(R.string.permeability_table), "permeability/permeability.html"));
        arr_resource.add(new ResourceItem(25, R.drawable.icon_permittivity, ctx.getString(R.string.permittivity_table), "permittivity/permittivity.html"));
        arr_resource.add(new ResourceItem(26, R.drawable.icon_res_battery_44, ctx.getString(R.string.battery), "resource/batteries.htm"));
        arr_resource.add(new ResourceItem(79, R.drawable.icon_button_cell, ctx.getString(R.string.button_cell), "resource/button_cell/resource_button_cell.html"));
        arr_resource.add(new ResourceItem(27, R.drawable.icon_res_amp_44, ctx.getString(R.string.ampacity), "resource/ampacity.htm"));
        arr_resource.add(new ResourceItem(28, R.drawable.icon_res_awg_44, ctx.getString(R.string.awg_wire), "resource/awg_wire_size.htm"));
        arr_resource.add(new ResourceItem(29, R.drawable.icon_res_swg_44, ctx.getString(R.string.swg_wire), "resource/standard_wire_gauge.htm"));
        arr_resource.add(new ResourceItem(30, R.drawable.icon_res_world_plug_44, ctx.getString(R.string.world_plug), "resource/world_plug.htm"));

        arr_resource.add(new ResourceItem(31, R.drawable.icon_eda, ctx.getString(R.string.eda_software), Activity_eda.class));
        // Entry 32 is added on both branches, so the row count and positions stay the same; only
        // the path string depends on this check.
        if (DeviceUtils.isEnabled()) {
            arr_resource.add(new ResourceItem(32, R.drawable.icon_manual, ctx.getString(R.string.spice_manual), "http://www.intex.tokyo/unix/spice3f5/Spice_3f3_Users_Manual.pdf"));
        } else {
            arr_resource.add(new ResourceItem(32, R.drawable.icon_manual, ctx.getString(R.string.spice_manual), "http://www.mogami.com/unix/spice3f5/spice3f5-01.html"));
        }
        arr_resource.add(new ResourceItem(33, R.drawable.icon_ltspice_eg, ctx.getString(R.string.ltspice_examples), Activity_ltspice_eg.class));
        arr_resource.add(new ResourceItem(34, R.drawable.icon_datasheet, ctx.getString(R.string.datasheet), Activity_datasheet.class));
        arr_resource.add(new ResourceItem(36, R.drawable.icon_complex_fn, ctx.getString(R.string.spreadsheet_complex_functions), "complex_num_in_spreadsheet/complex_in_spreadsheet.htm"));
        arr_resource.add(new ResourceItem(37, R.drawable.icon_freq_response, ctx.getString(R.string.frequency_response_examples), Activity_cir_analysis.class));
        arr_resource.add(new ResourceItem(38, R.drawable.icon_flip_flop, ctx.getString(R.string.flip_flop), "flip_flop/flip_flop.htm"));
        arr_resource.add(new ResourceItem(39, R.drawable.icon_sync_counter, ctx.getString(R.string.synchronous_counter), Activity_sync_counter_main.class));
        arr_resource.add(new ResourceItem(40, R.drawable.icon_kmap, ctx.getString(R.string.karnaugh_map), Activity_kmap_main.class));
        arr_resource.add(new ResourceItem(41, R.drawable.icon_piano, ctx.getString(R.string.piano_freq_midi), "resource/piano_freq/piano_freq.htm"));
        arr_resource.add(new ResourceItem(42, R.drawable.icon_product_design_process, ctx.getString(R.string.product_dev), "resource/product_development_process.htm"));
        arr_resource.add(new ResourceItem(43, R.drawable.icon_rpi4, ctx.getString(R.string.sbc), Activity_sbc.class));
        arr_resource.add(new ResourceItem(44, R.drawable.icon_intel_hex, ctx.getString(R.string.intel_hex), "https://en.wikipedia.org/wiki/Intel_HEX"));
        arr_resource.add(new ResourceItem(45, R.drawable.icon_srec, ctx.getString(R.string.s_record), "https://en.wikipedia.org/wiki/SREC_(file_format)"));
        // setPremium returns the same instance, so the chained call adds the flagged item itself
        // and not a copy.
        arr_resource.add(new ResourceItem(46, R.drawable.icon_file_format, ctx.getString(R.string.file_format), Activity_file_format.class).setPremium());
        arr_resource.add(new ResourceItem(47, R.drawable.icon_android_ver, ctx.getString(R.string.android_ver), Activity_android_ver.class));
        arr_resource.add(new ResourceItem(48, R.drawable.icon_ios_ver, ctx.getString(R.string.ios_ver), Activity_ios_ver.class));
        arr_resource.add(new ResourceItem(49, R.drawable.icon_macos_ver, ctx.getString(R.string.macos_ver), Activity_macos_ver.class));
        arr_resource.add(new ResourceItem(50, R.drawable.icon_win_ver, ctx.getString(R.string.windows_ver), Activity_win_ver.class));
        arr_resource.add(new ResourceItem(55, R.drawable.icon_linux, ctx.getString(R.string.linux_distro), Activity_linux_distro.class));
        arr_resource.add(new ResourceItem(51, R.drawable.icon_ml, ctx.getString(R.string.machine_learning), Activity_res_ml_main.class));
        arr_resource.add(new ResourceItem(53, R.drawable.icon_wifi, ctx.getString(R.string.wifi), "resource/resource_wifi.htm"));
        arr_resource.add(new ResourceItem(54, R.drawable.icon_twisted_pair, ctx.getString(R.string.twisted_pair), "resource/resource_twisted_pair.htm"));
        arr_resource.add(new ResourceItem(56, R.drawable.icon_res_dram, ctx.getString(R.string.dram), "resource/resource_dram.htm"));
        arr_resource.add(new ResourceItem(57, R.drawable.icon_res_pcie, ctx.getString(R.string.pcie), "resource/resource_pcie_speed.htm"));
        arr_resource.add(new ResourceItem(58, R.drawable.icon_res_sd, ctx.getString(R.string.sd_speed_class), "resource/resource_sdcard_speed_class.htm"));
        arr_resource.add(new ResourceItem(59, R.drawable.icon_res_hdmi, ctx.getString(R.string.hdmi_specification), "resource/resource_hdmi.htm"));
        arr_resource.add(new ResourceItem(60, R.drawable.icon_res_i2c, ctx.getString(R.string.i2c_mode), "resource/resource_i2c.htm"));
        arr_resource.add(new ResourceItem(61, R.drawable.icon_res_cpp, ctx.getString(R.string.cpp_standard), "resource/resource_cpp_language.htm"));
        arr_resource.add(new ResourceItem(62, R.drawable.icon_java, ctx.getString(R.string.java_version), "resource/resource_java_ver.htm"));
        arr_resource.add(new ResourceItem(64, R.drawable.icon_freq_response, ctx.getString(R.string.filter_sw), Activity_filter_sw.class));
        arr_resource.add(new ResourceItem(67, R.drawable.icon_ic_128, ctx.getString(R.string.ic), Activity_ic_main.class));
        arr_resource.add(new ResourceItem(68, R.drawable.icon_ipc, ctx.getString(R.string.IPC), "resource/resource_ipc_standard.htm"));
        arr_resource.add(new ResourceItem(69, R.drawable.icon_software, ctx.getString(R.string.paid_software_substitution), Activity_free_software.class));
        arr_resource.add(new ResourceItem(70, R.drawable.icon_ip_code, ctx.getString(R.string.ip_code), "resource/resource_ip_code.htm"));
        arr_resource.add(new ResourceItem(72, R.drawable.icon_service_manual, ctx.getString(R.string.service_manual), Activity_service_manual_main.class));
        arr_resource.add(new ResourceItem(73, R.drawable.icon_proglist, ctx.getString(R.string.program_language), Activity_programming_lang_list.class));
        arr_resource.add(new ResourceItem(74, R.drawable.icon_wires, ctx.getString(R.string.soldering_wire), "resource/resource_leadfree_solder_wire.htm").setOffline());
        arr_resource.add(new ResourceItem(75, R.drawable.icon_distributer, ctx.getString(R.string.electronics_distributors), Activity_detail.class));
        arr_resource.add(new ResourceItem(76, R.drawable.icon_superconductor, ctx.getString(R.string.superconductor), "resource/resource_superconductor.htm").setOffline());
        arr_resource.add(new ResourceItem(77, R.drawable.icon_regular_expression, ctx.getString(R.string.regex), "resource/resource_regex.htm").setOffline());
        arr_resource.add(new ResourceItem(78, R.drawable.icon_markdown, ctx.getString(R.string.markdown), "resource/resource_markdown.htm"));
        arr_resource.add(new ResourceItem(81, R.drawable.icon_ftp, ctx.getString(R.string.ftp_command), "resource/resource_ftp_cmd.htm").setOffline());
        // The title is a fixed literal, while the localized text goes into the description. A
        // title filter therefore matches "Sqlite" and not the translated description.
        arr_resource.add(new ResourceItem(82, R.drawable.icon_database, "Sqlite", Activity_lang_sqlite.class).setDescription(ctx.getString(R.string.relational_database)));
        arr_resource.add(new ResourceItem(83, R.drawable.icon_resource_teltevo, "Teltevo", Activity_teltevo_main.class).setDescription(ctx.getString(R.string.digital_circuit_simulator)));
        // The variant is the only field that tells this row apart from the next one, since both
        // open Activity_res_detail. Variant 0 here and 1 below must stay distinct.
        arr_resource.add(new ResourceItem(84, R.drawable.icon_resource_wavedrom, "WaveDrom", Activity_res_detail.class).setDescription(ctx.getString(R.string.draw_digital_timing_diagram)).setVariant(0));
        arr_resource.add(new ResourceItem(85, R.drawable.icon_schemdraw, "Schemdraw", Activity_res_detail.class).setDescription(ctx.getString(R.string.create_sch_using_python)).setVariant(1));
        arr_resource.add(new ResourceItem(86, R.drawable.icon_resource_pip, "PIP", "resource/pip_intro.htm").setDescription(ctx.getString(R.string.package_manager_for_python)));
        arr_resource.add(new ResourceItem(87, R.drawable.icon_resource_uv, "UV", "resource/uv_intro.htm").setDescription(ctx.getString(R.string.fast_package_manager_for_python)).setOffline());
        arr_resource.add(new ResourceItem(88, R.drawable.icon_win_key, ctx.getString(R.string.kb_shortcuts_in_win), "resource/win_shortcuts.htm"));
        arr_resource.add(new ResourceItem(89, R.drawable.icon_cmd_key, ctx.getString(R.string.kb_shortcuts_in_mac), "resource/mac_shortcuts.htm").setOffline());
        arr_resource.add(new ResourceItem(90, R.drawable.icon_docker, ctx.getString(R.string.docker), "resource/docker_intro.htm"));
        arr_resource.add(new ResourceItem(91, R.drawable.icon_github, ctx.getString(R.string.git_and_github), "resource/github_intro.htm").setOffline());
        arr_resource.add(new ResourceItem(92, R.drawable.icon_gcode, ctx.getString(R.string.g_code_for_3dprinter), "resource/g-code_for_3d_printer.htm"));
        arr_resource.add(new ResourceItem(93, R.drawable.icon_gerber, ctx.getString(R.string.gerber), "resource/gerber_guide.htm"));
        arr_resource.add(new ResourceItem(94, R.drawable.icon_powershell, ctx.getString(R.string.powershell), "resource/powershell.htm"));
        arr_resource.add(new ResourceItem(95, R.drawable.icon_uuid, ctx.getString(R.string.uuid), "resource/uuid.htm").setOffline());
        arr_resource.add(new ResourceItem(96, R.drawable.icon_http, ctx.getString(R.string.http_protocol), "resource/http_protocol.htm"));
        arr_resource.add(new ResourceItem(97, R.drawable.icon_mermaid, ctx.getString(R.string.mermaid_chart_lib), "resource/mermaid.htm"));
        arr_resource.add(new ResourceItem(98, R.drawable.icon_qwiic, "QWIIC", "resource/qwiic_intro.html"));
        arr_resource.add(new ResourceItem(99, R.drawable.icon_fileheader, ctx.getString(R.string.file_header), "resource/file_header_intro.htm"));

        // These rows reuse entry number 99 from the row above, so indexOfEntry(99, list) returns
        // only the first of them.
        arr_resource.add(new ResourceItem(99, R.drawable.icon_webp, ctx.getString(R.string.webp_image_file), "resource/webp_intro.htm"));
        arr_resource.add(new ResourceItem(99, R.drawable.icon_heif, ctx.getString(R.string.heif_image_file), "resource/heif_intro.htm"));
        arr_resource.add(new ResourceItem(99, R.drawable.icon_avif, ctx.getString(R.string.avif_image_file), "resource/avif_intro.htm"));
        arr_resource.add(new ResourceItem(99, R.drawable.icon_qrcode, ctx.getString(R.string.qrcode), "resource/resource_qrcode.htm"));
        arr_resource.add(new ResourceItem(99, R.drawable.icon_non_violate, ctx.getString(R.string.non_volatile_memory), "resource/resource_non_violate_memory.htm"));
        arr_resource.add(new ResourceItem(99, R.drawable.icon_latex, ctx.getString(R.string.latex), "resource/resource_latex.htm"));
        arr_resource.add(new ResourceItem(99, R.drawable.icon_dbms, ctx.getString(R.string.dbms_normalization), "resource/resource_dbms_normalization.htm").setOffline());
        arr_resource.add(new ResourceItem(99, R.drawable.icon_design_pattern, ctx.getString(R.string.software_design_pattern), "resource/resource_design_pattern.htm").setOffline());
        arr_resource.add(new ResourceItem(99, R.drawable.icon_i2s, "I2S", "resource/resource_i2s_intro.htm"));
        arr_resource.add(new ResourceItem(99, R.drawable.icon_3gpp_atcmd, ctx.getString(R.string.threegpp_at_command), "resource/resource_3gpp_at_command.htm"));

        arr_resource.add(new ResourceItem(103, R.drawable.icon_tpu, "CPU/GPU/NPU/TPU", "resource/resource_tpu.htm"));
        arr_resource.add(new ResourceItem(102, R.drawable.icon_ic_packaging, ctx.getString(R.string.ic_packaging), "resource/resource_ic_packaging.htm").setOffline());
        arr_resource.add(new ResourceItem(104, R.drawable.icon_risc_v, "RISC-V", "resource/resource_risc_v_intro.htm"));

        arr_resource.add(new ResourceItem(105, R.drawable.icon_usb_pd, "USB-PD", "resource/resource_usb_pd_intro.htm"));
        arr_resource.add(new ResourceItem(106, R.drawable.icon_ws2812, ctx.getString(R.string.addressable_led), "resource/resource_addressable_led.htm"));
        arr_resource.add(new ResourceItem(107, R.drawable.icon_neopixel, ctx.getString(R.string.neopixel_32x8), "resource/resource_neopixel_config.htm"));
        arr_resource.add(new ResourceItem(108, R.drawable.icon_typst, "typst", "resource/resourcetypst_intro_v2.htm"));
        arr_resource.add(new ResourceItem(109, R.drawable.icon_decoy, ctx.getString(R.string.pd_power_decoy), "resource/resource_pd_power_decoy.htm").setOffline());
        arr_resource.add(new ResourceItem(110, R.drawable.icon_memristor, "Memristor", "resource/resource_memristor_intro.htm"));
        arr_resource.add(new ResourceItem(111, R.drawable.icon_sic_gan, "SiC and GaN", "resource/resource_sic_gan_intro.htm"));
        arr_resource.add(new ResourceItem(112, R.drawable.icon_mcu_protcol, ctx.getString(R.string.mcu_protocol), "resource/resrouce_mcu_protocol.htm").setOffline());
        arr_resource.add(new ResourceItem(114, R.drawable.icon_pc_audio, ctx.getString(R.string.pc_audio), "resource/resource_pc_audio.htm"));
        arr_resource.add(new ResourceItem(115, R.drawable.icon_game_console, ctx.getString(R.string.game_console), "resource/resource_game_console.htm"));
        arr_resource.add(new ResourceItem(113, R.drawable.icon_file_dxf, ctx.getString(R.string.dxf_file), "resource/resource_dxf_intro.htm").setOffline());

        // These rows reuse entry number 113 and add the external flag. Flags set through the
        // chained setters are only ever turned on, never cleared.
        arr_resource.add(new ResourceItem(113, R.drawable.icon_cpu_architecture, ctx.getString(R.string.cpu_architecture), "resource/cpu_architecture_intro.htm").setExternal());
        arr_resource.add(new ResourceItem(113, R.drawable.icon_dc_motor, ctx.getString(R.string.dc_motor), "resource/dc_moter_guide.htm").setExternal());
        arr_resource.add(new ResourceItem(113, R.drawable.icon_folder_structure, ctx.getString(R.string.folder_structure_for_ee), "resource/folder_structure_into.htm").setExternal());
        arr_resource.add(new ResourceItem(113, R.drawable.icon_regulator, ctx.getString(R.string.voltage_regulator), "resource/voltage_regulator_intro.htm").setExternal());
        arr_resource.add(new ResourceItem(113, R.drawable.icon_email_subaddressing, ctx.getString(R.string.res_email_subaddresssing), "resource/res_email_subaddressing_intro.htm").setExternal());

        // This is the only row whose presence depends on a runtime check. Appending it last keeps
        // every earlier index identical whether or not it is added. The list therefore has one
        // more row when the check passes.
        if (DeviceUtils.isEnabled()) {
            arr_resource.add(new ResourceItem(63, R.drawable.icon_pspice, ctx.getString(R.string.pspice), Activity_spice_main.class).setSpiceOnly());
        }

        // The caller gets a fresh list on every call. The matched flags are all false until
        // filterByTitle runs.
        return arr_resource;
    }

    /**
     * Counts the number of items in {@code list} whose {@link #matched} flag is
     * {@code true} (i.e., items that satisfy the current filter).
     *
     * @param list list of resource items
     * @return number of items where {@code matched == true}
     */
    public static int countMatched(List<ResourceItem> list) {
        // The count reflects only the last filterByTitle call on these same instances. On a
        // freshly built list it is 0, because matched starts false.
        int cnt = 0;
        for (ResourceItem item : list) {
            if (item.matched) cnt++;
        }
        return cnt;
    }

    /**
     * Sets the {@link #matched} flag on each {@code ResourceItem} in
     * {@code list} by testing whether the item's title contains {@code query}
     * (case-insensitive).
     *
     * <ul>
     *   <li>If {@code query} is blank or {@code null}, every item is marked
     *       {@code matched = true} (no filtering applied).</li>
     *   <li>Otherwise, {@code matched = true} only for items whose title
     *       contains {@code query.toLowerCase()}; all others are marked
     *       {@code matched = false}.</li>
     * </ul>
     *
     * @param list  list of resource items to filter in-place
     * @param query case-insensitive search string; may be {@code null} or blank
     */
    public static void filterByTitle(List<ResourceItem> list, String query) {
        // A null list is ignored silently, and no flags change anywhere.
        if (list == null) return;
        // A whitespace-only query such as "   " counts as blank, so it shows every item instead of
        // filtering on spaces.
        if (query == null || query.trim().isEmpty()) {
            Iterator<ResourceItem> iterator = list.iterator();
            // The blank case sets every flag true, so countMatched then equals list.size().
            while (iterator.hasNext()) {
                iterator.next().matched = true;
            }
            return;
        }
        // The query is lower-cased but not trimmed, so surrounding spaces take part in the match.
        // For example, " usb" does not match the title "USB-PD", because its lowered form "usb-pd"
        // has no space before "usb". Both sides are lowered with the same default-locale
        // conversion.
        String lower = query.toLowerCase();
        for (ResourceItem item : list) {
            // A null title can never match a non-blank query. Setting it false explicitly clears
            // any true left over from an earlier blank query.
            if (item.title != null) {
                // Every item is reassigned on each call, so results from a previous query never
                // carry over. For example, the query "wire" marks the "AWG wire" and "SWG wire"
                // style titles true and clears all others.
                item.matched = item.title.toLowerCase().contains(lower);
            } else {
                item.matched = false;
            }
        }
    }
}
