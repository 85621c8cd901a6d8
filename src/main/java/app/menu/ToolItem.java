/*
 * Builds the menu catalogue of calculator screens, one list per numeric category, and gives each
 * category its heading text. Each ToolItem holds a numeric index, an icon resource, a localized
 * title and the Activity class to launch, plus flags, a mode, a dimension and key strings set
 * through chained setters that return the same instance. getToolsForCategory sends a category
 * number from 0 to 11 to one private builder, which creates new items from Context strings on
 * every call. getCategoryName maps the same numbers to a heading. The mode field lets an entry
 * pass a category number on to the screen it opens.
 */
package app.menu;

import android.content.Context;

import com.norritec.aldador.R;
import com.norritec.a.Activity_g;
import com.norritec.group_advanced_tool.act_key_detection_adc.Activity_key_detection_adc;
import com.norritec.group_advanced_tool.act_mtbf.Activity_mtbf;
import com.norritec.group_advanced_tool.act_radar_range.Activity_radar_range;
import com.norritec.group_advanced_tool.act_reliability_graph.Activity_reliability_graph;
import com.norritec.group_advanced_tool.act_reliability_system.Activity_reliability_system;
import com.norritec.group_advanced_tool.act_two_port_network.Activity_two_port_network;
import com.norritec.group_advanced_tool.rlc_eq_circuit_main.Activity_rlc_eq_circuit_main;
import com.norritec.group_basic.act_bat_capacity.Activity_bat_capacity;
import com.norritec.group_basic.act_cap_code.Activity_cap_code;
import com.norritec.group_basic.act_cap_para_trace.Activity_cap_para_trace;
import com.norritec.group_basic.act_cascade_noise_figure.Activity_cascade_noise_figure;
import com.norritec.group_basic.act_ce_amp.Activity_ce_amp;
import com.norritec.group_basic.act_cir_loop.Activity_cir_loop;
import com.norritec.group_basic.act_coax.Activity_coax;
import com.norritec.group_basic.act_coil_inductance.Activity_coil_inductance;
import com.norritec.group_basic.act_decibel2.Activity_decibel2;
import com.norritec.group_basic.act_impedance.Activity_reactance;
import com.norritec.group_basic.act_ind_color_code.Activity_ind_color_code;
import com.norritec.group_basic.act_lc_balun.Activity_lc_balun;
import com.norritec.group_basic.act_led_cal.Activity_led_cal;
import com.norritec.group_basic.act_ohm.Activity_ohm;
import com.norritec.group_basic.act_ohm_complex.Activity_ohm_complex;
import com.norritec.group_basic.act_galvarix.Activity_galvarix;
import com.norritec.group_basic.act_osc.Activity_osc_main;
import com.norritec.group_basic.act_power_cal.Activity_power_cal;
import com.norritec.group_basic.act_power_diss.Activity_dissipation;
import com.norritec.group_basic.act_range_cal.Activity_range_cal;
import com.norritec.group_basic.act_ratio_calculator.Activity_ratio_tab;
import com.norritec.group_basic.act_rect_loop.Activity_rect_loop;
import com.norritec.group_basic.act_regulator_galvarix.Activity_reg_galvarix_tab;
import com.norritec.group_basic.act_regulator_shunt.Activity_431_tab;
import com.norritec.group_basic.act_regulator_volt_3pin.Activity_linear_tab;
import com.norritec.group_basic.act_res_color_code.Activity_res_color_code;
import com.norritec.group_basic.act_rlc_impedance.imped_calculator.Activity_rlc_impedance2;
import com.norritec.group_basic.act_rlc_resonant_circuit.Activity_rlc_resonant_circuit;
import com.norritec.group_basic.act_rms.Activity_rms;
import com.norritec.group_basic.act_signal_gen.wave_multtone.Activity_gen_multtone2;
import com.norritec.group_basic.act_signal_gen.wave_saw.Activity_gen_saw;
import com.norritec.group_basic.act_signal_gen.wave_sine.Activity_gen_sine;
import com.norritec.group_basic.act_signal_gen.wave_sq.Activity_gen_sq;
import com.norritec.group_basic.act_single_wire_ind.Activity_single_wire_ind;
import com.norritec.group_basic.act_std_value.Activity_std_cap;
import com.norritec.group_basic.act_std_value.Activity_std_ind;
import com.norritec.group_basic.act_std_value.Activity_std_res;
import com.norritec.group_basic.act_temp_cal.Activity_temp_cal;
import com.norritec.group_basic.act_temp_coe.Activity_temp_coe;
import com.norritec.group_basic.act_thermistor_beta.Activity_thermistor_beta;
import com.norritec.group_basic.act_trace_width.Activity_trace_width;
import com.norritec.group_basic.act_transformer.Activity_transformer;
import com.norritec.group_basic.act_twisted_pair.Activity_twisted_pair;
import com.norritec.group_basic.act_voltage_divider.Activity_voltage_divider_tab;
import com.norritec.group_basic.act_wheatstone.Activity_wheatstone;
import com.norritec.group_basic.freq.Activity_freq_time;
import com.norritec.group_basic.freq.Activity_freq_wavelength;
import com.norritec.group_basic.lccircuit.freq.Activity_LC_tab;
import com.norritec.group_basic.obvivo.freq.Activity_rc_freq_tab;
import com.norritec.group_basic.obvivo.time.Activity_rc_time_tab;
import com.norritec.group_basic.rlcircuit.freq.Activity_RL_tab;
import com.norritec.group_basic.ser_para.cap.Activity_cap_parallel_tab;
import com.norritec.group_basic.ser_para.cap.Activity_cap_series_tab;
import com.norritec.group_basic.ser_para.ind.Activity_ind_parallel_tab;
import com.norritec.group_basic.ser_para.ind.Activity_ind_series_tab;
import com.norritec.group_basic.ser_para.res.Activity_res_parallel_tab;
import com.norritec.group_basic.ser_para.res.Activity_res_series_tab;
import com.norritec.group_basic.smd_res.Activity_smd_res;
import com.norritec.group_basic.star_delta_cap.Activity_star_delta_cap;
import com.norritec.group_basic.star_delta_complex.Activity_star_delta_complex;
import com.norritec.group_basic.star_delta_ind.Activity_star_delta_ind;
import com.norritec.group_basic.star_delta_res.Activity_star_delta_res;
import com.norritec.group_basic.timer555.Activity_timer_astable_tab;
import com.norritec.group_basic.timer555.Activity_timer_monostable_tab;
import com.norritec.group_basic.tolerance.Activity_comp_value;
import com.norritec.group_contol_system.act_partial_fraction.Activity_partial_fraction;
import com.norritec.group_contol_system.act_pole_zero.Activity_pole_zero;
import com.norritec.group_contol_system.act_dravidex_hurwitz.Activity_dravidex_hurwitz;
import com.norritec.group_contol_system.act_sfg_input.Activity_sfg_input;
import com.norritec.group_control.act_1st_order.Activity_1st_order_system;
import com.norritec.group_control.act_2nd_order.Activity_2nd_order_system;
import com.norritec.group_control.act_bode.Activity_bode_main;
import com.norritec.group_control.act_pole_zero_to_pq.Activity_pole_zero_2_pq;
import com.norritec.group_converter_tool.Activity_angle_convert;
import com.norritec.group_converter_tool.Activity_cap_convert;
import com.norritec.group_converter_tool.Activity_ind_convert;
import com.norritec.group_converter_tool.Activity_length_converter;
import com.norritec.group_converter_tool.Activity_pressure_convert;
import com.norritec.group_converter_tool.Activity_res_convert;
import com.norritec.group_converter_tool.Activity_speed_convert;
import com.norritec.group_converter_tool.Activity_temp_converter;
import com.norritec.group_converter_tool.Activity_weight_convert;
import com.norritec.group_converter_tool.Actvitiy_latlng_converter;
import com.norritec.group_digital_tool.act_7segment.Activity_7segment;
import com.norritec.group_digital_tool.act_7segment_adv.Activity_7segment_adv;
import com.norritec.group_digital_tool.act_adc.Activity_adc;
import com.norritec.group_digital_tool.act_channel_cap.Activity_channel_cap_tab;
import com.norritec.group_digital_tool.act_crc.Activity_crc;
import com.norritec.group_digital_tool.act_dft.dft_table.Activity_dft_main;
import com.norritec.group_digital_tool.act_dft.idft_table.Activity_idft_main;
import com.norritec.group_digital_tool.act_die_per_wafer.Activity_die_per_wafer;
import com.norritec.group_digital_tool.act_full_adder.Activity_full_adder;
import com.norritec.group_digital_tool.act_half_adder.Activity_half_adder;
import com.norritec.group_digital_tool.act_hamming.Activity_hamming;
import com.norritec.group_digital_tool.act_huffman.Activity_huffman_main;
import com.norritec.group_digital_tool.act_logic_gate.Activity_logic_gate;
import com.norritec.group_digital_tool.act_min_boolean_fn.Activity_min_boolean_fn;
import com.norritec.group_digital_tool.act_min_boolean_fn_ex.Activity_truetable_main;
import com.norritec.group_digital_tool.act_number.Activity_number;
import com.norritec.group_digital_tool.act_r_2r.Activity_r_2r;
import com.norritec.group_digital_tool.sync_counter.Activity_sync_counter;
import com.norritec.group_heat.act_heat_basic.Activity_heat_basic;
import com.norritec.group_heat.act_heat_conduction.Activity_heat_conduction;
import com.norritec.group_heat.act_heat_convection.Activity_heat_convection;
import com.norritec.group_heat.act_heat_radiation.Activity_heat_radiation;
import com.norritec.group_math_tool.act_complex_num.Activity_complex_norm;
import com.norritec.group_math_tool.act_diagonal_main.Activity_diagonal_main;
import com.norritec.group_math_tool.act_matrix5x5.Activity_matrix_nxn;
import com.norritec.group_math_tool.act_matrix_eqn.Activity_system_eqn_5x5;
import com.norritec.group_math_tool.act_root_expansion.Activity_root_expansion;
import com.norritec.group_math_tool.act_root_finding.Activity_root_finding;
import com.norritec.group_math_tool.complex_eqn.Activity_complex_eqn_main;
import com.norritec.group_math_tool.complex_matrix_group.Activity_complex_matrix_main;
import com.norritec.group_math_tool.hmm.Activity_hmm_main;
import com.norritec.group_math_tool.markov_model.Activity_markov_main;
import com.norritec.group_math_tool.markov_model.Activity_markov_model2x2;
import com.norritec.group_nodal_analysis.Activity_nodal_analysis_main;
import com.norritec.group_rf.act_attenuator.Activity_pi_att;
import com.norritec.group_rf.act_attenuator.Activity_t_att;
import com.norritec.group_rf.act_dipole_ant.Activity_dipole_ant;
import com.norritec.group_rf.act_link_budget.Activity_link_budget;
import com.norritec.group_rf.act_microstrip.Activity_microstrip;
import com.norritec.group_rf.act_skin_depth.Activity_skin_depth;
import com.norritec.group_rf.act_vswr.Activity_vswr;
import com.norritec.group_rf.act_yagi.Activity_yagi;

import java.util.ArrayList;

import billing.ProductDetails;

/**
 * Fields are public and read directly by code that shows or launches an entry. Each setter stores
 * a value or raises a flag and returns this, so a chain such as new
 * ToolItem(...).setPro().setDimension(3) yields one configured object. Chain order only matters
 * where two setters write the same field: setLicenseWithKeys and setKeys both write keySecondary
 * and keyTertiary, so the later call wins.
 */
public class ToolItem {
    /**
     * Number given by the builder, which is not always the item's position in its list. In the
     * component list, index 47 sits at position 1 and index 43 sits between 33 and 34. Within each
     * list built here the indexes are distinct, but code that looks items up must not treat index
     * as a list offset.
     */
    public int index;
    /**
     * Drawable resource id, and entries may share one. All four heat entries and the nodal entry
     * use icon_pi_att, and the matrix entries all use icon_complex_mat.
     */
    public int iconRes;
    public String title;
    /**
     * Raw Class of the screen to start. Several entries point at the same class, such as the four
     * Activity_matrix_nxn entries, so other fields like dimension must tell them apart.
     */
    public Class activityClass;
    /**
     * False unless setPro is called, and no method here clears it again.
     */
    public boolean proFlag;
    /**
     * Also explicitly set to false in the constructor, and raised only by setBeta.
     */
    public boolean betaFlag;
    /**
     * Raised only by setBundled. Every entry in the heat and nodal-analysis lists sets it, and no
     * other list does.
     */
    public boolean bundledFlag;
    /**
     * In this class only setLicenseWithKey and setLicenseWithKeys make this true. setKeys alone
     * stores key strings but leaves it false, as with the two-state Markov entry.
     */
    public boolean licensed;
    /**
     * Stays null unless one of the two setLicense methods stores an object.
     */
    public ProductDetails license;
    public boolean previewFlag;
    /**
     * In this class only setCircuitFile raises this, and in these lists it is true only for the
     * half-adder and full-adder entries.
     */
    public boolean adapterFlag;
    /**
     * Relative path stored by setCircuitFile, otherwise the empty string from the constructor.
     */
    public String circuitFile;
    public int mode;                   //category index passed to the group activity, -1 if none
    /**
     * -1 means no size was given. The matrix and simultaneous-equation builders set 2 to 5, so one
     * Activity class can serve every size.
     */
    public int dimension;
    /**
     * Assigned "" in the constructor, unlike the next two keys, which get "" at their declaration.
     * Either way all three start empty before any setter runs.
     */
    public String keyPrimary;
    public String keySecondary = "";
    public String keyTertiary = "";

    /**
     * Stores the four arguments as given, with no null or range check. Every other field starts
     * unset: -1 for mode and dimension, "" for circuitFile and keyPrimary, false for the flags,
     * and null for license.
     */
    public ToolItem(int index, int iconRes, String title, Class activityClass) {
        this.index = index;
        this.iconRes = iconRes;
        this.title = title;
        this.activityClass = activityClass;
        betaFlag = false;
        circuitFile = "";
        mode = -1;
        dimension = -1;
        keyPrimary = "";
    }

    /**
     * No range check. The value is only stored for the launched screen to read. The math list uses
     * 7 and 8, which are also case labels in getToolsForCategory.
     */
    public ToolItem setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Only raises bundledFlag. It does not touch the license fields or proFlag.
     */
    public ToolItem setBundled() {
        bundledFlag = true;
        return this;
    }

    /**
     * Sets license, licensed and keyPrimary together. keySecondary and keyTertiary keep their
     * earlier values, which are "" unless setKeys ran before it in the chain.
     */
    public ToolItem setLicenseWithKey(ProductDetails license, String key) {
        this.license = license;
        this.licensed = true;
        this.keyPrimary = key;
        return this;
    }

    /**
     * Same as setLicenseWithKey but writes all three key fields, replacing anything setKeys stored
     * earlier.
     */
    public ToolItem setLicenseWithKeys(ProductDetails license, String key1, String key2, String key3) {
        this.license = license;
        this.licensed = true;
        this.keyPrimary = key1;
        this.keySecondary = key2;
        this.keyTertiary = key3;
        return this;
    }

    /**
     * Raising adapterFlag here ties the flag to the path, so it cannot be set on its own. The path
     * is not checked: passing "" still makes adapterFlag true.
     */
    public ToolItem setCircuitFile(String filepath) {
        this.adapterFlag = true;
        this.circuitFile = filepath;
        return this;
    }

    /**
     * Stores any int. Passing -1 would make hasDimension report no dimension.
     */
    public ToolItem setDimension(int nn) {
        this.dimension = nn;
        return this;
    }

    /**
     * Compares against the -1 sentinel, so 0 or a negative value other than -1 counts as present.
     * For example, the 2x2 matrix entry has dimension 2 and returns true, while a plain converter
     * entry keeps -1 and returns false.
     */
    public boolean hasDimension() {
        return dimension != -1;
    }

    /**
     * Only raises betaFlag. Several entries chain it with setPro, and the two flags are
     * independent.
     */
    public ToolItem setBeta() {
        betaFlag = true;
        return this;
    }

    /**
     * Writes only the second and third keys. license, licensed and keyPrimary are untouched, so
     * the two-state Markov entry ends with keyPrimary "" and licensed false.
     */
    public ToolItem setKeys(String secondary, String tertiary) {
        keySecondary = secondary;
        keyTertiary = tertiary;
        return this;
    }

    /**
     * Only raises proFlag. The math list also combines it with setLicenseWithKey on the hmm entry.
     */
    public ToolItem setPro() {
        proFlag = true;
        return this;
    }

    /**
     * Reports the flag raised by setPreview. Nothing here lowers it.
     */
    public boolean hasPreview() {
        return previewFlag;
    }

    /**
     * Used by the licensed root-finding, SFG and partial-fraction entries and the two-state Markov
     * entry.
     */
    public ToolItem setPreview() {
        previewFlag = true;
        return this;
    }

    /**
     * Each call runs a builder that creates a new list and new items, so the caller owns the
     * result and edits do not carry over to the next call. The raw ArrayList return type means
     * callers cast elements to ToolItem. Case numbers must stay in step with getCategoryName's
     * array and with the mode values 7 and 8 set in buildMathList.
     */
    public static ArrayList getToolsForCategory(Context context, int category) {
        switch (category) {
            case 0:
                return buildGeneratorList(context);
            case 1:
                return buildSignalControlList(context);
            case 2:
                return buildBasicCircuitList(context);
            case 3:
                return buildComponentList(context);
            case 4:
                return buildDigitalList(context);
            case 5:
                return buildMathList(context);
            case 6:
                return buildRfList(context);
            case 7:
                return buildMatrixList(context);
            case 8:
                return buildSystemEquationList(context);
            case 9:
                return buildConverterList(context);
            case 10:
                return buildHeatList(context);
            case 11:
                return buildNodalAnalysisList(context);
        }
        // Any number outside 0 to 11, including negatives, falls through to an empty list rather
        // than null, so callers can iterate without a null check.
        return new ArrayList<>();
    }


    /**
     * Four entries with indexes 0 to 3, each launching a different waveform screen and none
     * flagged.
     */
    private static ArrayList buildGeneratorList(Context context) {
        ArrayList<ToolItem> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(new ToolItem(0, R.drawable.icon_sine, context.getString(R.string.sine_wave_generator), Activity_gen_sine.class));
        arrayList.add(new ToolItem(1, R.drawable.icon_sq, context.getString(R.string.square_wave_generator), Activity_gen_sq.class));
        arrayList.add(new ToolItem(2, R.drawable.icon_saw, context.getString(R.string.sawtooth_wave_generator), Activity_gen_saw.class));
        arrayList.add(new ToolItem(3, R.drawable.icon_multtone, context.getString(R.string.multi_tone_generator), Activity_gen_multtone2.class));
        return arrayList;
    }

    /**
     * Eight entries: indexes 5 and 6 are pro-only, and index 7 is beta.
     */
    private static ArrayList buildRfList(Context context) {
        ArrayList<ToolItem> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(new ToolItem(0, R.drawable.icon_pi_att, context.getString(R.string.pi_pad_attenuator), Activity_pi_att.class));
        arrayList.add(new ToolItem(1, R.drawable.icon_t_att, context.getString(R.string.t_pad_attenuator), Activity_t_att.class));
        arrayList.add(new ToolItem(2, R.drawable.icon_vswr, context.getString(R.string.VSWR), Activity_vswr.class));
        arrayList.add(new ToolItem(3, R.drawable.icon_skin_depth, context.getString(R.string.skin_depth), Activity_skin_depth.class));
        arrayList.add(new ToolItem(4, R.drawable.icon_microstrip, context.getString(R.string.microstrip_crosstalk), Activity_microstrip.class));
        arrayList.add(new ToolItem(5, R.drawable.icon_dipole_ant, context.getString(R.string.dipole_antenna), Activity_dipole_ant.class).setPro());
        arrayList.add(new ToolItem(6, R.drawable.icon_link_budget, context.getString(R.string.link_budget), Activity_link_budget.class).setPro());
        arrayList.add(new ToolItem(7, R.drawable.icon_yagi_antenna, context.getString(R.string.yagi_uda_antenna), Activity_yagi.class).setBeta());
        return arrayList;
    }

    /**
     * All four entries launch Activity_matrix_nxn with the same icon, so the only difference is
     * the dimension, 2 to 5. Every size except 2x2 is also marked pro.
     */
    private static ArrayList buildMatrixList(Context context) {
        ArrayList<ToolItem> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(new ToolItem(0, R.drawable.icon_complex_mat, context.getString(R.string.matrix2x2), Activity_matrix_nxn.class).setDimension(2));
        arrayList.add(new ToolItem(1, R.drawable.icon_complex_mat, context.getString(R.string.matrix3x3), Activity_matrix_nxn.class).setPro().setDimension(3));
        arrayList.add(new ToolItem(2, R.drawable.icon_complex_mat, context.getString(R.string.matrix4x4), Activity_matrix_nxn.class).setPro().setDimension(4));
        arrayList.add(new ToolItem(3, R.drawable.icon_complex_mat, context.getString(R.string.matrix5x5), Activity_matrix_nxn.class).setPro().setDimension(5));
        return arrayList;
    }

    /**
     * Same pattern as the matrix list: one Activity class for every size, told apart by dimension
     * 2 to 5, with sizes 3 to 5 marked pro. Unlike the matrix list, each size has its own icon.
     */
    private static ArrayList buildSystemEquationList(Context context) {
        ArrayList<ToolItem> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(new ToolItem(0, R.drawable.icon_eqn2, context.getString(R.string.system_equation2), Activity_system_eqn_5x5.class).setDimension(2));
        arrayList.add(new ToolItem(1, R.drawable.icon_eqn3, context.getString(R.string.system_equation3), Activity_system_eqn_5x5.class).setPro().setDimension(3));
        arrayList.add(new ToolItem(2, R.drawable.icon_eqn4, context.getString(R.string.system_equation4), Activity_system_eqn_5x5.class).setPro().setDimension(4));
        arrayList.add(new ToolItem(3, R.drawable.icon_eqn5, context.getString(R.string.system_equation5), Activity_system_eqn_5x5.class).setPro().setDimension(5));
        return arrayList;
    }

    /**
     * Eleven entries with indexes 0 to 10. The last two are pro-only. Activity_decibel2 at index 4
     * also appears in the component list at index 5, so the same screen is reachable from two
     * categories.
     */
    private static ArrayList buildConverterList(Context context) {
        ArrayList<ToolItem> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(new ToolItem(0, R.drawable.icon_length_convert, context.getString(R.string.length_converter), Activity_length_converter.class));
        arrayList.add(new ToolItem(1, R.drawable.icon_weight, context.getString(R.string.weight_converter), Activity_weight_convert.class));
        arrayList.add(new ToolItem(2, R.drawable.icon_speed, context.getString(R.string.speed_calculator), Activity_speed_convert.class));
        arrayList.add(new ToolItem(3, R.drawable.icon_temp, context.getString(R.string.temperature_calculator), Activity_temp_converter.class));
        arrayList.add(new ToolItem(4, R.drawable.icon_decibel, context.getString(R.string.decibel_dBm_dBu_dBV), Activity_decibel2.class));
        arrayList.add(new ToolItem(5, R.drawable.icon_angle_convert, context.getString(R.string.angle_calculator), Activity_angle_convert.class));
        arrayList.add(new ToolItem(6, R.drawable.icon_std_res, context.getString(R.string.resistance_convert), Activity_res_convert.class));
        arrayList.add(new ToolItem(7, R.drawable.icon_std_cap, context.getString(R.string.capacitance_convert), Activity_cap_convert.class));
        arrayList.add(new ToolItem(8, R.drawable.icon_std_ind, context.getString(R.string.inductance_convert), Activity_ind_convert.class));
        arrayList.add(new ToolItem(9, R.drawable.icon_pressure_convert, context.getString(R.string.pressure_calculator), Activity_pressure_convert.class).setPro());
        arrayList.add(new ToolItem(10, R.drawable.icon_latlng_converter, context.getString(R.string.latlng_converter), Actvitiy_latlng_converter.class).setPro());
        return arrayList;
    }

    /**
     * Eighteen entries with indexes 0 to 17. Only the half adder and full adder call
     * setCircuitFile, so they are the only entries here with adapterFlag true and a nonempty
     * circuitFile.
     */
    private static ArrayList buildDigitalList(Context context) {
        ArrayList<ToolItem> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(new ToolItem(0, R.drawable.icon_number, context.getString(R.string.number_converter), Activity_number.class));
        arrayList.add(new ToolItem(1, R.drawable.icon_logic_gate, context.getString(R.string.logic_gates), Activity_logic_gate.class));
        arrayList.add(new ToolItem(2, R.drawable.icon_r_2r, context.getString(R.string.dac_sing_R_2R), Activity_r_2r.class));
        arrayList.add(new ToolItem(3, R.drawable.icon_adc, context.getString(R.string.adc), Activity_adc.class));
        arrayList.add(new ToolItem(4, R.drawable.icon_7segement, context.getString(R.string.segment_display_0_F), Activity_7segment.class));
        arrayList.add(new ToolItem(5, R.drawable.icon_7segement, context.getString(R.string.segment_display_any_patterns), Activity_7segment_adv.class));
        arrayList.add(new ToolItem(6, R.drawable.icon_min_boolean, context.getString(R.string.minimization_of_boolean_function), Activity_min_boolean_fn.class));
        arrayList.add(new ToolItem(7, R.drawable.icon_half_adder, context.getString(R.string.half_adder), Activity_half_adder.class).setCircuitFile("adder_half/half_adder.circ"));
        arrayList.add(new ToolItem(8, R.drawable.icon_full_adder, context.getString(R.string.full_adder), Activity_full_adder.class).setCircuitFile("adder_full/full_adder.circ"));
        arrayList.add(new ToolItem(9, R.drawable.icon_sync_counter, context.getString(R.string.synchronous_counter), Activity_sync_counter.class));
        arrayList.add(new ToolItem(10, R.drawable.icon_min_boolean, context.getString(R.string.minimization_true_table), Activity_truetable_main.class));
        arrayList.add(new ToolItem(11, R.drawable.icon_crc, context.getString(R.string.cyclic_redundancy_check), Activity_crc.class));
        arrayList.add(new ToolItem(12, R.drawable.icon_hamming, context.getString(R.string.hamming_7_4_code), Activity_hamming.class));
        arrayList.add(new ToolItem(13, R.drawable.icon_huffman, context.getString(R.string.huffman_coding), Activity_huffman_main.class));
        arrayList.add(new ToolItem(14, R.drawable.icon_dft, context.getString(R.string.discrete_fourier_transform), Activity_dft_main.class));
        arrayList.add(new ToolItem(15, R.drawable.icon_idft, context.getString(R.string.inverse_discrete_fourier_transform), Activity_idft_main.class));
        arrayList.add(new ToolItem(16, R.drawable.icon_die, context.getString(R.string.die_per_wafer), Activity_die_per_wafer.class));
        arrayList.add(new ToolItem(17, R.drawable.icon_ch_cap, context.getString(R.string.channel_capacity), Activity_channel_cap_tab.class));

        return arrayList;
    }

    /**
     * Four entries, all marked bundled and all sharing the icon_pi_att drawable.
     */
    private static ArrayList buildHeatList(Context context) {
        ArrayList<ToolItem> list = new ArrayList<>();
        list.clear();
        list.add(new ToolItem(0, R.drawable.icon_pi_att, context.getString(R.string.group_heat_transfer), Activity_heat_basic.class).setBundled());
        list.add(new ToolItem(1, R.drawable.icon_pi_att, context.getString(R.string.heat_conduction), Activity_heat_conduction.class).setBundled());
        list.add(new ToolItem(2, R.drawable.icon_pi_att, context.getString(R.string.heat_convection), Activity_heat_convection.class).setBundled());
        list.add(new ToolItem(3, R.drawable.icon_pi_att, context.getString(R.string.heat_radiation), Activity_heat_radiation.class).setBundled());
        return list;
    }

    /**
     * A single bundled entry, so category 11 always yields a list of size one.
     */
    private static ArrayList buildNodalAnalysisList(Context context) {
        ArrayList<ToolItem> list = new ArrayList<>();
        list.clear();
        list.add(new ToolItem(0, R.drawable.icon_pi_att, context.getString(R.string.nodal_analysis), Activity_nodal_analysis_main.class).setBundled());
        return list;
    }

    /**
     * Eleven entries that mix several setups: plain items, licensed items with one or three keys,
     * two items that pass a category number through setMode, pro-only items, and items with
     * preview. Each licensed entry builds its own ProductDetails on every call, and some pass it
     * through hide() first.
     */
    private static ArrayList buildMathList(Context context) {
        ArrayList<ToolItem> list = new ArrayList<>();
        list.clear();
        list.add(new ToolItem(0, R.drawable.icon_complex_num, context.getString(R.string.complex_number), Activity_complex_norm.class));
        // Licensed with all three keys and also marked preview. setPreview comes after
        // setLicenseWithKeys in the chain, but the two write different fields.
        list.add(new ToolItem(1, R.drawable.icon_root_finding, context.getString(R.string.find_root), Activity_root_finding.class)
                .setLicenseWithKeys(new ProductDetails("", "", "", false), "453==TQcjBEn9Bd691ZSmW", "179=X1Y2AYh1mNmkMtMr4Dldl0lp6PbfEHkuCuUu61Z363WPoT", "359q0Qef3Gpr4Gjc6aioiVwhSVl0XXSedaiaBxswT2X613ka4TphXdAh97u40Uq2DYokNDemG0Zzm2gv4CrtJWqfEfJc39X545EXyR").setPreview());
        // Licensed with a single key, so keySecondary and keyTertiary stay "", and no preview flag
        // is set.
        list.add(new ToolItem(2, R.drawable.icon_root_expansion, context.getString(R.string.roots_expansion), Activity_root_expansion.class).setLicenseWithKey(new ProductDetails("", "", "", false), "255==lOclZEp7Bf691ZSmW"));
        // Mode 7 makes Activity_g show the same list that getToolsForCategory returns for
        // category 7, the matrix entries. Mode 8 on the next line does the same for category 8.
        // Renumbering a case there means changing these values too.
        list.add(new ToolItem(3, R.drawable.icon_complex_mat, context.getString(R.string.matrix), Activity_g.class).setMode(7));
        list.add(new ToolItem(4, R.drawable.icon_simultaneous_eqn, context.getString(R.string.simultaneous_equations), Activity_g.class).setMode(8));
        // setLicenseWithKey stores whatever hide() returns. Entries 6 and 8 follow the same
        // pattern.
        list.add(new ToolItem(5, R.drawable.icon_complex_mat, context.getString(R.string.complex_matrix), Activity_complex_matrix_main.class).setLicenseWithKey(new ProductDetails("", "", "", false).hide(), "832==yUaiFCm3Zc691ZSmW"));
        list.add(new ToolItem(6, R.drawable.icon_simultaneous_eqn, context.getString(R.string.complex_eqn), Activity_complex_eqn_main.class).setLicenseWithKey(new ProductDetails("", "", "", false).hide(), "179==JOepYGt6Dj691ZSmW"));
        // Marked pro and preview and given two keys through setKeys. No license call is made, so
        // license stays null, licensed stays false and keyPrimary stays "".
        list.add(new ToolItem(7, R.drawable.icon_markov_model, context.getString(R.string.markov_model_2_states), Activity_markov_model2x2.class).setPro().setPreview().setKeys("648=Y0D9ZDe0rKlpJsRp3Iicq7ku3OgcDMhtHrTz30E363WPoT", "869=OMmefEFt7CknF2jxSFEc7Bn8rvlvA1EK3IktX1jz8tjebslp7vTy80h97Lj8LFjlKFjeR9Icq2ku8OghDMmtHwTz80E363WPoT"));
        list.add(new ToolItem(8, R.drawable.icon_markov_model, context.getString(R.string.markov_model_3_5_states), Activity_markov_main.class).setLicenseWithKey(new ProductDetails("", "", "", false).hide(), "945==VWblGDp4Af691ZSmW"));
        list.add(new ToolItem(9, R.drawable.icon_diag_n, context.getString(R.string.eigen_diagonal_matrix), Activity_diagonal_main.class).setPro());
        // Carries both a single-key license and the pro flag. Those are stored in separate fields,
        // so neither replaces the other.
        list.add(new ToolItem(10, R.drawable.icon_hmm, context.getString(R.string.hmm), Activity_hmm_main.class).setLicenseWithKey(new ProductDetails("", "", "", false), "814==kVykFAo3Xe691ZSmW").setPro());
        return list;
    }

    /**
     * Forty-eight entries with indexes 0 to 47, each used once, but the list order does not follow
     * index order. Indexes 44 to 47 and 43 are placed out of sequence, so a lookup by index must
     * search the list rather than use the index as an offset.
     */
    private static ArrayList buildComponentList(Context context) {
        ArrayList<ToolItem> list = new ArrayList<>();
        list.clear();
        list.add(new ToolItem(0, R.drawable.icon_res_colorcode, context.getString(R.string.resistor_color_code), Activity_res_color_code.class));
        // Index 47 is placed second, directly after the resistor colour code entry.
        list.add(new ToolItem(47, R.drawable.icon_cap_code, context.getString(R.string.cap_code), Activity_cap_code.class));
        list.add(new ToolItem(1, R.drawable.icon_ind_colorcode, context.getString(R.string.inductor_color_code), Activity_ind_color_code.class));
        list.add(new ToolItem(2, R.drawable.icon_comp_value, context.getString(R.string.component_value_range), Activity_comp_value.class));
        // Indexes 44 to 46 sit at positions 4 to 6, between index 2 and index 3.
        list.add(new ToolItem(44, R.drawable.icon_std_res, context.getString(R.string.standard_res_value), Activity_std_res.class));
        list.add(new ToolItem(45, R.drawable.icon_std_cap, context.getString(R.string.standard_cap_value), Activity_std_cap.class));
        list.add(new ToolItem(46, R.drawable.icon_std_ind, context.getString(R.string.standard_ind_value), Activity_std_ind.class));
        list.add(new ToolItem(3, R.drawable.icom_smd_mark, context.getString(R.string.smd_resistor_value), Activity_smd_res.class));
        list.add(new ToolItem(4, R.drawable.icom_smd_mark, context.getString(R.string.temp_coe_of_r), Activity_temp_coe.class).setBeta());
        // The same decibel screen as converter index 4, listed here under index 5.
        list.add(new ToolItem(5, R.drawable.icon_decibel, context.getString(R.string.decibel_dBm_dBu_dBV), Activity_decibel2.class));
        list.add(new ToolItem(6, R.drawable.icon_freq_time, context.getString(R.string.frequency_period_conversion), Activity_freq_time.class));
        list.add(new ToolItem(7, R.drawable.icon_freq_wavelength, context.getString(R.string.frequency_wavelength_conversion), Activity_freq_wavelength.class));
        list.add(new ToolItem(8, R.drawable.icon_parallel, context.getString(R.string.resistors_in_parallel), Activity_res_parallel_tab.class));
        list.add(new ToolItem(9, R.drawable.icon_series, context.getString(R.string.resistors_in_series), Activity_res_series_tab.class));
        list.add(new ToolItem(10, R.drawable.icon_parallel, context.getString(R.string.capacitors_in_parallel), Activity_cap_parallel_tab.class));
        list.add(new ToolItem(11, R.drawable.icon_series, context.getString(R.string.capacitors_in_series), Activity_cap_series_tab.class));
        list.add(new ToolItem(12, R.drawable.icon_parallel, context.getString(R.string.inductors_in_parallel), Activity_ind_parallel_tab.class));
        list.add(new ToolItem(13, R.drawable.icon_series, context.getString(R.string.inductors_in_series), Activity_ind_series_tab.class));
        list.add(new ToolItem(14, R.drawable.icon_r1r2, context.getString(R.string.ratio_R1_R2), Activity_ratio_tab.class));
        list.add(new ToolItem(15, R.drawable.icon_divider, context.getString(R.string.voltage_divider), Activity_voltage_divider_tab.class));
        list.add(new ToolItem(16, R.drawable.icon_ohm, context.getString(R.string.ohms_Law), Activity_ohm.class));
        // Pro-only, while the plain Ohm's law entry above shares its icon and is free.
        list.add(new ToolItem(17, R.drawable.icon_ohm, context.getString(R.string.ohms_law_complex), Activity_ohm_complex.class).setPro());
        list.add(new ToolItem(18, R.drawable.icon_power_cal, context.getString(R.string.power_calculator), Activity_power_cal.class));
        list.add(new ToolItem(19, R.drawable.icon_delta_y, context.getString(R.string.Δ_Y_conversion_resistor), Activity_star_delta_res.class));
        // The inductor, capacitor and complex star-delta variants are pro-only, while the resistor
        // version above is not.
        list.add(new ToolItem(20, R.drawable.icon_delta_y, context.getString(R.string.Δ_Y_conversion_inductor), Activity_star_delta_ind.class).setPro());
        list.add(new ToolItem(21, R.drawable.icon_delta_y, context.getString(R.string.Δ_Y_conversion_capacitor), Activity_star_delta_cap.class).setPro());
        list.add(new ToolItem(22, R.drawable.icon_delta_y, context.getString(R.string.Δ_Y_conversion_COMPLEX), Activity_star_delta_complex.class).setPro());
        list.add(new ToolItem(23, R.drawable.icon_reactance, context.getString(R.string.reactance), Activity_reactance.class));
        list.add(new ToolItem(24, R.drawable.icon_rlc_impedance, context.getString(R.string.rlc_impedance), Activity_rlc_impedance2.class));
        list.add(new ToolItem(25, R.drawable.icon_rc_charging, context.getString(R.string.rc_time_constant), Activity_rc_time_tab.class));
        list.add(new ToolItem(26, R.drawable.icon_rc_filter, context.getString(R.string.rc_filter), Activity_rc_freq_tab.class));
        list.add(new ToolItem(27, R.drawable.icon_rl_filter, context.getString(R.string.rl_filter), Activity_RL_tab.class));
        list.add(new ToolItem(28, R.drawable.icon_lc_filter, context.getString(R.string.lc_circuit), Activity_LC_tab.class));
        list.add(new ToolItem(29, R.drawable.icon_rlc_resonate, context.getString(R.string.rlc_resonant_circuit), Activity_rlc_resonant_circuit.class).setPro());
        list.add(new ToolItem(30, R.drawable.icon_timer_monostable, context.getString(R.string.timer_555_monostable), Activity_timer_monostable_tab.class));
        list.add(new ToolItem(31, R.drawable.icon_timer_astable, context.getString(R.string.timer_555_astable), Activity_timer_astable_tab.class));
        list.add(new ToolItem(32, R.drawable.icon_battery128, context.getString(R.string.battery_capacity), Activity_bat_capacity.class));
        list.add(new ToolItem(33, R.drawable.icon_galvarix, context.getString(R.string.operational_Amplifier), Activity_galvarix.class));
        // Index 43 is placed between 33 and 34 and is also marked beta.
        list.add(new ToolItem(43, R.drawable.icon_osc, context.getString(R.string.oscillator), Activity_osc_main.class).setBeta());
        list.add(new ToolItem(34, R.drawable.icon_led_cal, context.getString(R.string.led_calculator), Activity_led_cal.class));
        list.add(new ToolItem(35, R.drawable.icon_rms_cal, context.getString(R.string.rms_calculator), Activity_rms.class));
        list.add(new ToolItem(36, R.drawable.icon_range_cal, context.getString(R.string.range_calculator), Activity_range_cal.class));
        list.add(new ToolItem(37, R.drawable.icon_temp_cal, context.getString(R.string.temperature_calculator), Activity_temp_cal.class));
        list.add(new ToolItem(38, R.drawable.icon_transistor, context.getString(R.string.bjt_bias_voltage), Activity_ce_amp.class));
        list.add(new ToolItem(39, R.drawable.icon_reg_series, context.getString(R.string.Galvarix_series_voltage_regulator), Activity_reg_galvarix_tab.class));
        list.add(new ToolItem(40, R.drawable.icon_reg_3pin, context.getString(R.string.three_terminals_voltage_regulator), Activity_linear_tab.class));
        list.add(new ToolItem(41, R.drawable.icon_reg_shunt, context.getString(R.string.shunt_regulator), Activity_431_tab.class));
        list.add(new ToolItem(42, R.drawable.icon_transformer, context.getString(R.string.transformer), Activity_transformer.class));

        return list;
    }

    /**
     * Eight entries. Indexes 2 and 3 are licensed with three keys and marked preview. Indexes 4 to
     * 7 are beta, and index 5 is also pro.
     */
    private static ArrayList buildSignalControlList(Context context) {
        ArrayList<ToolItem> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(new ToolItem(0, R.drawable.icon_pole_zero, context.getString(R.string.poles_Zeros), Activity_pole_zero.class));
        arrayList.add(new ToolItem(1, R.drawable.icon_dravidex, context.getString(R.string.dravidex_hurwitz), Activity_dravidex_hurwitz.class));
        // Follows the same three-key license plus preview pattern as the root-finding entry in the
        // math list.
        arrayList.add(new ToolItem(2, R.drawable.icon_sfg128, context.getString(R.string.sfg), Activity_sfg_input.class).setLicenseWithKeys(new ProductDetails("", "", "", false), "1786nFAr3Xh691ZSmW", "329=K1A7AAc1oImmHtOk4Fgdn5lr1PdaEJfuEpUw11B363WPoT", "579==Xr0Shww43CxC6P0KMy7iDfoXoV5AXmxj3MwH1djR5Sm5UbpE0v5U7Dt2Kbg68UgUChsE4Ssm7fv0UbxPMpaLoSb08T495RPcX").setPreview());
        arrayList.add(new ToolItem(3, R.drawable.icon_partial_fraction, context.getString(R.string.partial_fraction_decomposition), Activity_partial_fraction.class).setLicenseWithKeys(new ProductDetails("", "", "", false), "258==IOcoZEs7Bi691ZSmW", "654=R6D0VDf6rLhpKoRo9Ijyq8gu4KgdZMipHsPz46E363WPoT", "839c2Zv5TWAdK8XfZSq4BVGq3Nh3rberA7OB8yjclBfsRvgx9KqfwNgxTGxqJ5Qn1RbtE0t6N9Mt3Kvq34NoHYstA9Max1np2BdkSNbqVzFg39J656XNvH").setPreview());
        arrayList.add(new ToolItem(4, R.drawable.icon_1st_order_system, context.getString(R.string.first_order_system), Activity_1st_order_system.class).setBeta());
        // setBeta and setPro raise separate flags, so this entry is both beta and pro-only.
        arrayList.add(new ToolItem(5, R.drawable.icon_2nd_order_system, context.getString(R.string.second_order_system), Activity_2nd_order_system.class).setBeta().setPro());
        arrayList.add(new ToolItem(6, R.drawable.icon_pole_zero_2_pq, context.getString(R.string.poles_zeros_2_transfer_function), Activity_pole_zero_2_pq.class).setBeta());
        arrayList.add(new ToolItem(7, R.drawable.icon_bode_plot, context.getString(R.string.bode_plot), Activity_bode_main.class).setBeta());
        return arrayList;
    }

    /**
     * Twenty entries with indexes 0 to 19. Indexes 13 to 19 are beta, and 17 to 19 are also pro.
     * Several of these screens come from the group_advanced_tool package.
     */
    private static ArrayList buildBasicCircuitList(Context context) {
        ArrayList<ToolItem> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(new ToolItem(0, R.drawable.icon_wheatstone, context.getString(R.string.wheatstone_Bridge), Activity_wheatstone.class));
        arrayList.add(new ToolItem(1, R.drawable.icon_track, context.getString(R.string.trace_width_calculator), Activity_trace_width.class));
        arrayList.add(new ToolItem(2, R.drawable.icon_coil, context.getString(R.string.coil_inductance), Activity_coil_inductance.class));
        arrayList.add(new ToolItem(3, R.drawable.icon_single_wire, context.getString(R.string.wire_Self_Inductance), Activity_single_wire_ind.class));
        arrayList.add(new ToolItem(4, R.drawable.icon_coax, context.getString(R.string.coax_impedance), Activity_coax.class));
        arrayList.add(new ToolItem(5, R.drawable.icon_twisted_pair, context.getString(R.string.twisted_pair_impedance), Activity_twisted_pair.class));
        arrayList.add(new ToolItem(6, R.drawable.icon_cir_loop, context.getString(R.string.wire_loop_inductance), Activity_cir_loop.class));
        arrayList.add(new ToolItem(7, R.drawable.icon_rect_loop, context.getString(R.string.rectangle_loop_inductance), Activity_rect_loop.class));
        arrayList.add(new ToolItem(8, R.drawable.icon_heatsink, context.getString(R.string.power_dissipation), Activity_dissipation.class));
        arrayList.add(new ToolItem(9, R.drawable.icon_cap_para_trace, context.getString(R.string.cap_para_trace), Activity_cap_para_trace.class));
        arrayList.add(new ToolItem(10, R.drawable.icon_thermistor, context.getString(R.string.thermistor_beta_model), Activity_thermistor_beta.class));
        arrayList.add(new ToolItem(11, R.drawable.icon_balun, context.getString(R.string.lc_balun), Activity_lc_balun.class));
        arrayList.add(new ToolItem(12, R.drawable.icon_cascade_amp, context.getString(R.string.cascade_amp), Activity_cascade_noise_figure.class));
        arrayList.add(new ToolItem(13, R.drawable.icon_equ_cir, context.getString(R.string.equ_circuit), Activity_rlc_eq_circuit_main.class).setBeta());
        arrayList.add(new ToolItem(14, R.drawable.icon_mtbf, context.getString(R.string.MTBF), Activity_mtbf.class).setBeta());
        arrayList.add(new ToolItem(15, R.drawable.icon_para_sys, context.getString(R.string.reliability_of_systems), Activity_reliability_system.class).setBeta());
        arrayList.add(new ToolItem(16, R.drawable.icon_reliability, context.getString(R.string.reliability_function), Activity_reliability_graph.class).setBeta());
        arrayList.add(new ToolItem(17, R.drawable.icon_two_port_network, context.getString(R.string.two_port_network), Activity_two_port_network.class).setBeta().setPro());
        arrayList.add(new ToolItem(18, R.drawable.icon_radar, context.getString(R.string.radar), Activity_radar_range.class).setBeta().setPro());
        arrayList.add(new ToolItem(19, R.drawable.icon_multikey, context.getString(R.string.multikey_adc), Activity_key_detection_adc.class).setBeta().setPro());

        return arrayList;
    }

    /**
     * Builds all twelve strings on every call even though only one is returned. Each position
     * matches the case number in getToolsForCategory: heading 2 is adv_tools for the
     * buildBasicCircuitList list, and heading 3 is basic_tools for the buildComponentList list.
     */
    public static String getCategoryName(Context context, int nCategory) {
        String[] arrayName = {
                context.getString(R.string.signals_and_systems),        //0
                context.getString(R.string.control_system),              //1
                context.getString(R.string.adv_tools),                  //2
                context.getString(R.string.basic_tools),                 //3
                context.getString(R.string.digital_tools),              //4
                context.getString(R.string.math_tools),                  //5
                context.getString(R.string.rf),                     //6
                context.getString(R.string.matrix),                     //7
                context.getString(R.string.simultaneous_equations),     //8
                context.getString(R.string.unit_converter),      //9
                context.getString(R.string.group_heat),    //10
                context.getString(R.string.analysis), //11
        };
        // The bound 12 must equal the array length. Adding a category means growing the array,
        // this bound and the switch together. For example, 11 returns the analysis string, while
        // 12 or -1 returns "" rather than null or an exception.
        if ((nCategory >= 0) && (nCategory < 12)) {
            return arrayName[nCategory];
        } else {
            return "";
        }
    }
}
