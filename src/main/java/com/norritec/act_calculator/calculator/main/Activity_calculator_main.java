/*
 * Shows the app's main list of calculators and opens the one the user taps. onCreate hides the
 * banner unless the app enables it, prepares and scans a folder on external storage, then has
 * addCalculators fill arItem, which CalculatorAdapter displays in the list view. A tap looks up
 * the entry by its list position and either starts that entry's activity or, for entries marked as
 * not available in the lite build, shows a dialog offering the Pro version. The options menu
 * passes most actions to MenuActions; its share-file item goes through pickFile to a file manager
 * activity, and the path that comes back in onActivityResult is opened.
 */
package com.norritec.act_calculator.calculator.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import lib.app.menu.MenuActions;
import lib.app.util.AppSettings;
import lib.app.util.FileUtil;
import lib.app.util.SdcardUtil;
import lib.app.util.SdkVersion;

import com.norritec.act_calculator.act_bat_capacity.Activity_bat_capacity;
import com.norritec.act_calculator.act_ce_amp.Activity_ce_amp;
import com.norritec.act_calculator.act_cir_loop.Activity_cir_loop;
import com.norritec.act_calculator.act_coax.Activity_coax;
import com.norritec.act_calculator.act_decibel2.Activity_decibel2;
import com.norritec.act_calculator.act_impedance.Activity_reactance;
import com.norritec.act_calculator.act_ind_color_code.Activity_ind_color_code;
import com.norritec.act_calculator.act_led_cal.Activity_led_cal;
import com.norritec.act_calculator.act_microstrip.Activity_microstrip;
import com.norritec.act_calculator.act_galvarix.Activity_galvarix;
import com.norritec.act_calculator.act_pole_zero.Activity_pole_zero;
import com.norritec.act_calculator.act_power_diss.Activity_dissipation;
import com.norritec.act_calculator.act_range_cal.Activity_range_cal;
import com.norritec.act_calculator.act_rect_loop.Activity_rect_loop;
import com.norritec.act_calculator.act_regulator_galvarix.Activity_reg_galvarix_tab;
import com.norritec.act_calculator.act_regulator_shunt.Activity_431_tab;
import com.norritec.act_calculator.act_regulator_volt_3pin.Activity_linear_tab;
import com.norritec.act_calculator.act_res_color_code.Activity_res_color_code;
import com.norritec.act_calculator.act_rms.Activity_rms;
import com.norritec.act_calculator.act_signal_gen.wave_multtone.Activity_gen_multtone2;
import com.norritec.act_calculator.act_signal_gen.wave_saw.Activity_gen_saw;
import com.norritec.act_calculator.act_signal_gen.wave_sine.Activity_gen_sine;
import com.norritec.act_calculator.act_signal_gen.wave_sq.Activity_gen_sq;
import com.norritec.act_calculator.act_single_wire_ind.Activity_single_wire_ind;
import com.norritec.act_calculator.act_skin_depth.Activity_skin_depth;
import com.norritec.act_calculator.act_temp_cal.Activity_temp_cal;
import com.norritec.act_calculator.act_trace_width.Activity_trace_width;
import com.norritec.act_calculator.act_twisted_pair.Activity_twisted_pair;
import com.norritec.act_calculator.act_vswr.Activity_vswr;
import com.norritec.act_calculator.act_wheatstone.Activity_wheatstone;
import com.norritec.act_calculator.freq.Activity_freq_time;
import com.norritec.act_calculator.freq.Activity_freq_wavelength;
import com.norritec.act_calculator.lccircuit.freq.Activity_LC_tab;
import com.norritec.act_calculator.ratio.Activity_divider;
import com.norritec.group_basic.act_ohm.Activity_ohm;
import com.norritec.act_calculator.ratio.Activity_r1r2;
import com.norritec.act_calculator.obvivo.freq.Activity_rc_freq_tab;
import com.norritec.act_calculator.obvivo.time.Activity_rc_time_tab;
import com.norritec.act_calculator.rlcircuit.freq.Activity_RL_tab;
import com.norritec.act_calculator.serpar.Activity_res_parallel_tab;
import com.norritec.act_calculator.serpar.Activity_res_series_tab;
import com.norritec.act_calculator.smd_res.Activity_smd_res;
import com.norritec.act_calculator.stardelta.Activity_delta2_star;
import com.norritec.act_calculator.stardelta.Activity_star2_delta;
import com.norritec.act_calculator.timer555.Activity_timer_astable_tab;
import com.norritec.act_calculator.timer555.Activity_timer_monostable_tab;
import com.norritec.act_calculator.tolerance.Activity_comp_value;
import com.norritec.common.DialogListener;
import com.norritec.common.MessageDialog;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;

import java.util.ArrayList;

public class Activity_calculator_main extends AppCompatActivity {
    /**
     * Kept so that the anonymous listeners below can pass this activity where a Context is needed.
     */
    Context context = this;
    /**
     * List order is screen order. The click handler indexes this list directly with the tapped
     * position, so entries belong in addCalculators, which runs before the adapter is created.
     */
    ArrayList<CalculatorItem> arItem = new ArrayList<CalculatorItem>();
    /**
     * Created once in onCreate, over arItem.
     */
    CalculatorAdapter adapter = null;

    /**
     * The two booleans are easy to swap. The first marks Pro-only entries; the second marks
     * entries the lite build cannot open.
     */
    public void addItem(boolean bProOnly, boolean bLiteNotAvailable, int iImageId, String name, Class<?> mActivityClass) {
        arItem.add(new CalculatorItem(bProOnly, bLiteNotAvailable, iImageId, name, mActivityClass));
    }
    /* Hide ad banner unless the app enables it */
    public void hideBannerAd() {
        // The banner stays visible only when the application object enables it; otherwise its
        // container is removed from the layout. This needs setContentView to have run first, or
        // the container lookup finds nothing.
        Myapp app = (Myapp) getApplication();
        if (app.isBannerEnabled() == true) {
            return;
        }
        LinearLayout ll_banner;
        ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
        ll_banner.setVisibility(View.GONE);
    }

    /**
     * Opens the file manager activity so the user can pick a file to share. The result is checked
     * under request code 1000 in onActivityResult, so both places must use the same number.
     */
    public void pickFile() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle mBundle = new Bundle();
        // The numeric TYPE and FLAG values are interpreted by fileManager_activity, not here.
        mBundle.putInt("TYPE", 2);
        mBundle.putString("FILTER", "*.*");
        mBundle.putString("TITLE", getString(R.string.SELECT_A_FILE));
        // The starting location comes from the app-wide settings singleton.
        mBundle.putString("DEF_FILE_OR_PATH", AppSettings.getInstance().getDefaultPath(context));
        mBundle.putInt("FLAG", 1);

        mBundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        mBundle.putString("APP_NAME", getString(R.string.app_name));
        mBundle.putString("SDCARD_FOLDER", "EE_Calculator");

        Myapp app = (Myapp) getApplication();
        // The application's file manager settings go into the same bundle after the keys above, so
        // any key they also set replaces the value written earlier.
        app.fileManagerSetting.putToBundle(mBundle);

        intent.putExtras(mBundle);
        startActivityForResult(intent, 1000);
    }

    public void openFile(String filepath) {
        FileUtil.openFile(context, filepath);
    }


    /**
     * Each call adds one row, and rows appear in call order. Every entry given a null activity
     * class (pi pad, T pad, coil) is also flagged lite-unavailable. That keeps a null class away
     * from the click handler's Intent, and any new entry without an activity needs the same flag.
     */
    public void addCalculators() {
        addItem(false, false, R.drawable.icon_res_colorcode, getString(R.string.resistor_color_code), Activity_res_color_code.class);
        addItem(false, false, R.drawable.icon_ind_colorcode, getString(R.string.inductor_color_code), Activity_ind_color_code.class);
        addItem(false, false, R.drawable.icon_comp_value, getString(R.string.component_value_range), Activity_comp_value.class);
        addItem(false, false, R.drawable.icom_smd_mark, getString(R.string.smd_resistor_value), Activity_smd_res.class);
        addItem(false, false, R.drawable.icon_decibel, getString(R.string.decibel_dBm_dBu_dBV), Activity_decibel2.class);

        addItem(false, false, R.drawable.icon_freq_time, getString(R.string.frequency_period_conversion), Activity_freq_time.class);
        addItem(false, false, R.drawable.icon_freq_wavelength, getString(R.string.frequency_wavelength_conversion), Activity_freq_wavelength.class);

        addItem(false, false, R.drawable.icon_parallel, getString(R.string.component_in_parallel), Activity_res_parallel_tab.class);
        addItem(false, false, R.drawable.icon_series, getString(R.string.component_in_series), Activity_res_series_tab.class);
        addItem(false, false, R.drawable.icon_r1r2, getString(R.string.ratio_R1_R2), Activity_r1r2.class);
        addItem(false, false, R.drawable.icon_divider, getString(R.string.voltage_divider), Activity_divider.class);
        addItem(false, false, R.drawable.icon_ohm, getString(R.string.ohms_Law), Activity_ohm.class);
        addItem(false, false, R.drawable.icon_y_delta, getString(R.string.Y_Δ_conversion), Activity_star2_delta.class);
        addItem(false, false, R.drawable.icon_delta_y, getString(R.string.Δ_Y_conversion), Activity_delta2_star.class);
        addItem(false, false, R.drawable.icon_reactance, getString(R.string.reactance), Activity_reactance.class);
        addItem(false, false, R.drawable.icon_rc_charging, getString(R.string.rc_time_constant), Activity_rc_time_tab.class);
        addItem(false, false, R.drawable.icon_rc_filter, getString(R.string.rc_filter), Activity_rc_freq_tab.class);
        addItem(false, false, R.drawable.icon_rl_filter, getString(R.string.rl_filter), Activity_RL_tab.class);
        addItem(false, false, R.drawable.icon_lc_filter, getString(R.string.lc_circuit), Activity_LC_tab.class);
        addItem(false, false, R.drawable.icon_timer_monostable, getString(R.string.timer_555_monostable), Activity_timer_monostable_tab.class);
        addItem(false, false, R.drawable.icon_timer_astable, getString(R.string.timer_555_astable), Activity_timer_astable_tab.class);
        addItem(false, true, R.drawable.icon_pi_att, getString(R.string.pi_pad_attenuator), null);
        addItem(false, true, R.drawable.icon_t_att, getString(R.string.t_pad_attenuator), null);
        addItem(false, false, R.drawable.icon_wheatstone, getString(R.string.wheatstone_Bridge), Activity_wheatstone.class);
        addItem(false, false, R.drawable.icon_track, getString(R.string.trace_width_calculator), Activity_trace_width.class);
        addItem(false, true, R.drawable.icon_coil, getString(R.string.coil_inductance), null);

        addItem(false, false, R.drawable.icon_battery128, getString(R.string.battery_capacity), Activity_bat_capacity.class);
        addItem(false, false, R.drawable.icon_galvarix, getString(R.string.operational_Amplifier), Activity_galvarix.class);
        addItem(false, false, R.drawable.icon_led_cal, getString(R.string.led_calculator), Activity_led_cal.class);
        addItem(false, false, R.drawable.icon_rms_cal, getString(R.string.rms_calculator), Activity_rms.class);
        addItem(false, false, R.drawable.icon_range_cal, getString(R.string.range_calculator), Activity_range_cal.class);
        addItem(false, false, R.drawable.icon_temp_cal, getString(R.string.temperature_calculator), Activity_temp_cal.class);
        // Marked lite-unavailable although a class is given, so a tap shows the Pro dialog instead
        // of opening it. The same holds for the loop, microstrip and dissipation rows below.
        addItem(false, true, R.drawable.icon_pole_zero, getString(R.string.poles_Zeros), Activity_pole_zero.class);
        addItem(false, false, R.drawable.icon_transistor, getString(R.string.bjt_bias_voltage), Activity_ce_amp.class);
        addItem(false, false, R.drawable.icon_reg_series, getString(R.string.Galvarix_series_voltage_regulator), Activity_reg_galvarix_tab.class);
        addItem(false, false, R.drawable.icon_reg_3pin, getString(R.string.three_terminals_voltage_regulator), Activity_linear_tab.class);
        addItem(false, false, R.drawable.icon_reg_shunt, getString(R.string.shunt_regulator), Activity_431_tab.class);
        addItem(false, false, R.drawable.icon_vswr, getString(R.string.VSWR), Activity_vswr.class);

        addItem(false, false, R.drawable.icon_skin_depth, getString(R.string.skin_depth), Activity_skin_depth.class);
        addItem(false, false, R.drawable.icon_single_wire, getString(R.string.wire_Self_Inductance), Activity_single_wire_ind.class);
        addItem(false, false, R.drawable.icon_coax, getString(R.string.coax_impedance), Activity_coax.class);
        addItem(false, false, R.drawable.icon_twisted_pair, getString(R.string.twisted_pair_impedance), Activity_twisted_pair.class);
        addItem(false, true, R.drawable.icon_cir_loop, getString(R.string.wire_loop_inductance), Activity_cir_loop.class);
        addItem(false, true, R.drawable.icon_rect_loop, getString(R.string.rectangle_loop_inductance), Activity_rect_loop.class);
        addItem(false, true, R.drawable.icon_microstrip, getString(R.string.microstrip_crosstalk), Activity_microstrip.class);
        addItem(false, true, R.drawable.icon_heatsink, getString(R.string.power_dissipation), Activity_dissipation.class);

        // The four signal generators are the only entries marked Pro-only. The click handler here
        // does not read that flag.
        addItem(true, false, R.drawable.icon_sine, getString(R.string.sine_wave_generator), Activity_gen_sine.class);
        addItem(true, false, R.drawable.icon_sq, getString(R.string.square_wave_generator), Activity_gen_sq.class);
        addItem(true, false, R.drawable.icon_saw, getString(R.string.sawtooth_wave_generator), Activity_gen_saw.class);
        addItem(true, false, R.drawable.icon_multtone, getString(R.string.multi_tone_generator), Activity_gen_multtone2.class);
    }

    /* display message for Pro only feature in lite version */
    public void showLiteOnlyDialog(CalculatorItem item) {
        /* Display message dialog */
        MessageDialog dialog = new MessageDialog();
        // The entry's name is filled into the lite_app_not_available format string. The dialog's
        // first button is OK and its second is Go Pro.
        dialog.setup(context, this,
                getString(R.string.MESSAGE), String.format(getString(R.string.lite_app_not_available), item.name),
                getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onButtonClick(String strInputValue, int iButtonID) {
                // Nothing happens here for the first button; the second opens the Pro offer
                // through MenuActions.
                if (iButtonID == MessageDialog.BUTTON_FIRST) {
                    /* OK */
                } else if (iButtonID == MessageDialog.BUTTON_SECOND) {
                    /* Go Pro */
                    MenuActions.goPro(context);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /* data is null when the file manager is left without a result */
        String full_filename = data != null ? data.getStringExtra("FILENAME") : null;

        // A missing result Intent and a missing FILENAME extra both become an empty string, so one
        // length test below covers both.
        if (full_filename == null) {
            full_filename = "";
        }
        // A file is opened only for request code 1000 with RESULT_OK and a non-empty path, so a
        // cancelled pick is ignored.
        if (requestCode == 1000 && full_filename.length() != 0 && resultCode == Activity.RESULT_OK) {
            openFile(full_filename);
        }
    }

    public void onBanner_click(View view) {
        ((Myapp) getApplication()).onBannerClick(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_main);
        // Below 7.0 the activity is locked to portrait; otherwise the orientation is left free.
        if (SdkVersion.get(this) >= 7.0) {
        } else {
            //This will force portrait for the activity.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.basic_tools));

        // Must follow setContentView because it looks up the banner layout.
        hideBannerAd();

        // The folder is prepared only when storage reports ready, but the paths below are built
        // and scanned either way.
        if (SdcardUtil.isReady()) {
            SdcardUtil.prepare("EE_Calculator");
        }
        // For example, an external storage root of /storage/x gives /storage/x/EE_Calculator and
        // /storage/x/EE_Calculator/config.txt.
        final String folder_name = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator";
        final String config_filename = folder_name + "/config.txt";
        String[] filename_list = {
                folder_name,
                config_filename
        };
        FileUtil.scanFiles(context, filename_list);


        // Must come before the adapter is built so the list is complete when first shown.
        addCalculators();

        ListView lv;

        lv = (ListView) findViewById(R.id.lv_calculator_main);
        adapter = new CalculatorAdapter(this, arItem);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CalculatorItem item;

                // The position maps straight into arItem because the adapter wraps this same list
                // in the same order.
                item = arItem.get(position);
                // Entries not marked lite-unavailable start their activity class. The rest get the
                // Pro dialog, which also keeps the null-class entries from being launched.
                if (item.liteUnavailable == false) {
                    Intent intent = new Intent(context, item.activity);
                    startActivity(intent);
                } else {
                    showLiteOnlyDialog(item);
                }

            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calculator, menu);

        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id breaks out of the switch and returns true; any other id goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.menu_share:
                MenuActions.shareApp(context);
                break;
            case R.id.menu_about:
                MenuActions.showAbout(context);
                break;
            case R.id.menu_moreapp:
                MenuActions.showMoreApps(context);
                break;
            case R.id.menu_rate:
                MenuActions.rateApp(context);
                break;
            case R.id.menu_setting:
                MenuActions.openSettings(context);
                break;
            case R.id.menu_filemanager:
                MenuActions.openFileManager(context);
                break;
            case R.id.menu_sharefile:
                // Share-file does not share at once: it opens the picker, and the chosen file is
                // opened later in onActivityResult.
                pickFile();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
