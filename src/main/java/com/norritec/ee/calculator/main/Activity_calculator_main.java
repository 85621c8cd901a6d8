/*
 * Builds the app's main menu, a ListView of calculator entries that each pair an icon, a title and
 * the Activity class that a tap starts. onCreate sets the layout, hides the banner when the
 * application reports it disabled, prepares the EE_Calculator storage folder, fills the items
 * through populateItems and only then hands the list to CalculatorAdapter. The options menu
 * forwards most entries to MenuActions. The share-file entry instead starts a file manager for a
 * result, and onActivityResult passes the chosen path to FileUtil.shareFile. The adapter and the
 * click handler read the same items list, so a list position and an item index always refer to the
 * same entry.
 */
package com.norritec.ee.calculator.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.decibel2.Activity_decibel2;
import com.norritec.menu.MenuActions;
import com.norritec.ee.act_bat_capacity.Activity_bat_capacity;
import com.norritec.ee.act_ind_color_code.Activity_ind_color_code;
import com.norritec.ee.act_led_cal.Activity_led_cal;
import com.norritec.ee.act_galvarix.Activity_galvarix;
import com.norritec.ee.act_range_cal.Activity_range_cal;
import com.norritec.ee.act_res_color_code.Activity_res_color_code;
import com.norritec.ee.act_rms.Activity_rms;
import com.norritec.ee.act_temp_cal.Activity_temp_cal;
import com.norritec.ee.freq.Activity_freq_time;
import com.norritec.ee.freq.Activity_freq_wavelength;
import com.norritec.ee.lccircuit.freq.Activity_LC_tab;
import com.norritec.ee.ratio.Activity_divider;
import com.norritec.ee.ratio.Activity_ohm;
import com.norritec.ee.ratio.Activity_r1r2;
import com.norritec.group_basic.obvivo.freq.Activity_rc_freq_tab;
import com.norritec.group_basic.obvivo.time.Activity_rc_time_tab;
import com.norritec.group_basic.rlcircuit.freq.Activity_RL_tab;
import com.norritec.ee.serpar.Activity_res_parallel_tab;
import com.norritec.ee.serpar.Activity_res_series_tab;
import com.norritec.ee.smd_res.Activity_smd_res;
import com.norritec.ee.stardelta.Activity_delta2_star;
import com.norritec.ee.stardelta.Activity_star2_delta;
import com.norritec.group_basic.timer555.Activity_timer_astable_tab;
import com.norritec.group_basic.timer555.Activity_timer_monostable_tab;
import com.norritec.ee.tolerance.Activity_comp_value;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.storage.ExternalStorageUtil;
import com.norritec.storage.FileUtil;
import com.norritec.storage.StorageLocator;
import com.norritec.fm.fileManager_activity;

import java.util.ArrayList;

public class Activity_calculator_main extends AppCompatActivity {
    Context context = this;
    /**
     * Filled once in onCreate; a position reported by the ListView maps directly to an entry here,
     * so the order of entries decides what each row opens.
     */
    ArrayList<CalculatorItem> items = new ArrayList<>();
    CalculatorAdapter adapter = null;
    /**
     * Request code that ties launchFileManager to its branch in onActivityResult; both places must
     * use this same value.
     */
    final int REQUEST_FILE = 1000;

    /**
     * The cast assumes the running Application is a Myapp, and otherwise throws
     * ClassCastException. GONE removes the banner from the layout rather than leaving an empty
     * gap.
     */
    public void hideBannerIfNeeded() {
        Myapp app = ((Myapp) getApplication());
        if (app.isBannerEnabled() == false) {
            LinearLayout ll_banner = findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Appends in call order, so the sequence of addItem calls in populateItems is the order in
     * which the rows appear.
     */
    public void addItem(int iconId, String title, Class<?> cls) {
        CalculatorItem item = new CalculatorItem(iconId, title, cls);
        items.add(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs after setContentView because it looks up the banner view in this layout.
        hideBannerIfNeeded();

        // The folder is created through ExternalStorageUtil only when checkPermission succeeds.
        // FileUtil.createFolders below runs either way, with the folder path and a config.txt path
        // inside it.
        if (ExternalStorageUtil.checkPermission()) {
            ExternalStorageUtil.createFolder("EE_Calculator");
        }
        String[] path = new String[]{Environment.getExternalStorageDirectory().toString() + "/EE_Calculator",
                Environment.getExternalStorageDirectory().toString() + "/EE_Calculator/config.txt"};
        FileUtil.createFolders(context, path);
        // The list is filled before it is passed to the adapter, so every entry is present from
        // the first layout pass.
        populateItems();
        ListView lv = findViewById(R.id.lv_calculator_main);
        adapter = new CalculatorAdapter(this, items);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the ListView backed by items, so it picks the entry that
                // was drawn in that row, and the stored Class becomes the target of an explicit
                // Intent.
                CalculatorItem item = items.get(position);
                Intent intent = new Intent(context, item.activityClass);
                startActivity(intent);
            }
        });
    }

    public void populateItems() {
        addItem(R.drawable.icon_res_colorcode, "Resistor color code", Activity_res_color_code.class);
        addItem(R.drawable.icon_ind_colorcode, "Inductor color code", Activity_ind_color_code.class);
        addItem(R.drawable.icon_comp_value, "Component value (range)", Activity_comp_value.class);
        addItem(R.drawable.icom_smd_mark, "SMD Resistor value", Activity_smd_res.class);

        addItem(R.drawable.icon_decibel, "Decibel dBm, dBu, dBV", Activity_decibel2.class);

        addItem(R.drawable.icon_freq_time, "Frequency \u2194 period conversion", Activity_freq_time.class);
        addItem(R.drawable.icon_freq_wavelength, "Frequency \u2194 wavelength conversion", Activity_freq_wavelength.class);

        addItem(R.drawable.icon_parallel, "Parallel", Activity_res_parallel_tab.class);
        addItem(R.drawable.icon_series, "Series", Activity_res_series_tab.class);
        addItem(R.drawable.icon_r1r2, "Ratio R1/R2", Activity_r1r2.class);
        addItem(R.drawable.icon_divider, "Voltage divider", Activity_divider.class);
        addItem(R.drawable.icon_ohm, "Ohm's Law", Activity_ohm.class);
        addItem(R.drawable.icon_y_delta, "Y to \u0394 conversion", Activity_star2_delta.class);
        addItem(R.drawable.icon_delta_y, "\u0394 to Y conversion", Activity_delta2_star.class);

        addItem(R.drawable.icon_rc_charging, "RC time constant", Activity_rc_time_tab.class);

        addItem(R.drawable.icon_rc_filter, "RC filter", Activity_rc_freq_tab.class);
        addItem(R.drawable.icon_rl_filter, "RL filter", Activity_RL_tab.class);
        addItem(R.drawable.icon_lc_filter, "LC filter", Activity_LC_tab.class);

        addItem(R.drawable.icon_timer_monostable, "Timer 555 monostable", Activity_timer_monostable_tab.class);
        addItem(R.drawable.icon_timer_astable, "Timer 555 astable", Activity_timer_astable_tab.class);

        addItem(R.drawable.icon_battery128, "Battery capacity", Activity_bat_capacity.class);
        addItem(R.drawable.icon_galvarix, "Operational Amplifier calculator", Activity_galvarix.class);
        addItem(R.drawable.icon_led_cal, "LED calculator", Activity_led_cal.class);
        addItem(R.drawable.icon_rms_cal, "RMS calculator", Activity_rms.class);
        addItem(R.drawable.icon_range_cal, "Range calculator", Activity_range_cal.class);
        addItem(R.drawable.icon_temp_cal, "Temperature calculator", Activity_temp_cal.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.menu_calculator, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled ids break out to the final return true, which marks the event consumed; any
        // other id goes to the superclass so its default handling still runs.
        switch (item.getItemId()) {
            case R.id.menu_setting:
                MenuActions.openSettings(context);
                break;
            case R.id.menu_filemanager:
                MenuActions.openFileManager(context);
                break;
            case R.id.menu_about:
                MenuActions.openAbout(context);
                break;
            case R.id.menu_rate:
                MenuActions.rateApp(context);
                break;
            case R.id.menu_share:
                MenuActions.shareApp(context);
                break;
            case R.id.menu_moreapp:
                MenuActions.openMoreApps(context);
                break;
            // Unlike the other entries, sharing a file needs a result back, so it goes through
            // launchFileManager in this class rather than MenuActions.
            case R.id.menu_sharefile:
                launchFileManager();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Packs the file manager's settings into a Bundle under fixed keys; the numeric TYPE and FLAG
     * values are passed through as they stand.
     */
    public void launchFileManager() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 2);
        bundle.putString("FILTER", "*.*");
        bundle.putString("TITLE", getString(R.string.SELECT_A_FILE));
        bundle.putString("DEF_FILE_OR_PATH", StorageLocator.getInstance().getDefaultPath());
        bundle.putInt("FLAG", 1);
        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bundle.putString("APP_NAME", getString(R.string.app_name));
        bundle.putString("SDCARD_FOLDER", "EE_Calculator");
        ((Myapp) this.getApplication()).fileManagerHelper.putArguments(bundle);
        // Intent.putExtras copies the bundle's entries at this moment, so the arguments that
        // fileManagerHelper.putArguments adds on the line above are included only because that
        // call comes first.
        intent.putExtras(bundle);
        // Starting for a result with REQUEST_FILE is what routes the selected path back into
        // onActivityResult.
        startActivityForResult(intent, REQUEST_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent and a missing FILENAME extra both become the empty string, so the checks
        // below need no null test.
        String path = data != null ? data.getStringExtra("FILENAME") : null;
        if (path == null) {
            path = "";
        }
        switch (requestCode) {
            case REQUEST_FILE:
                // An empty path ends handling before the result code is looked at. For example,
                // when data is null the path is "" and nothing is shared, whatever the result
                // code.
                if (path.length() == 0) return;
                if (resultCode == RESULT_OK) {
                    handleSelectedFile(path);
                }
                break;
            // Any other request code is ignored.
            default:
        }
    }

    /**
     * Receives only a non-empty path that came with RESULT_OK, and passes it straight to
     * FileUtil.shareFile.
     */
    public void handleSelectedFile(String path) {
        FileUtil.shareFile(context, path);
    }

    /**
     * Takes a View so it can act as a click handler, and hands the banner tap to the Myapp
     * application object with this activity as the context.
     */
    public void onBanner_click(View v) {
        Myapp app = ((Myapp) getApplication());
        app.onBannerClick(context);
    }
}
