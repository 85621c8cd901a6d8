/*
 * Shows a list of digital and machine-learning tools and opens the matching activity when a row is
 * tapped. loadItems fills menuItems with DigitalMainData entries, and ItemAdapter shows that list
 * in the ListView. A tap sends the chosen entry to the target activity as a Parcelable extra. The
 * options menu hands most actions to SettingsLauncher. Its share-file entry opens
 * fileManager_activity, and the picked path comes back through onActivityResult to FileShareUtils.
 */
package com.norritec.act_digital_circuit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AndroidVersion;
import app.util.ESeriesSettings;
import app.util.FileShareUtils;
import launcher.SettingsLauncher;

import com.norritec.group_digital_tool.act_7segment.Activity_7segment;
import com.norritec.group_digital_tool.act_7segment_adv.Activity_7segment_adv;
import com.norritec.group_digital_tool.act_adc.Activity_adc;
import com.norritec.group_digital_tool.act_crc.Activity_crc;
import com.norritec.group_digital_tool.act_dft.dft_table.Activity_dft_main;
import com.norritec.group_digital_tool.act_dft.idft_table.Activity_idft_main;
import com.norritec.group_digital_tool.act_die_per_wafer.Activity_die_per_wafer;
import com.norritec.group_digital_tool.act_full_adder.Activity_full_adder;
import com.norritec.group_digital_tool.act_half_adder.Activity_half_adder;
import com.norritec.group_digital_tool.act_hamming.Activity_hamming;
import com.norritec.group_digital_tool.act_huffman.Activity_huffman_main;
import com.norritec.group_ml.act_linear_regression.Activity_linear_regression;
import com.norritec.group_digital_tool.act_logic_gate.Activity_logic_gate;
import com.norritec.group_digital_tool.act_min_boolean_fn.Activity_min_boolean_fn;
import com.norritec.group_digital_tool.act_min_boolean_fn_ex.Activity_truetable_main;
import com.norritec.group_ml.act_neural_network.Activity_nn2;
import com.norritec.group_digital_tool.act_number.Activity_number;
import com.norritec.group_digital_tool.act_r_2r.Activity_r_2r;
import com.norritec.group_digital_tool.sync_counter.Activity_sync_counter;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;

import java.util.ArrayList;

public class Activity_digital_main extends AppCompatActivity {


    Context context = this;
    ListView listView;
    /**
     * Filled by loadItems and given to ItemAdapter. The click listener indexes this list directly
     * with the row position, so the order of entries here is the order on screen.
     */
    ArrayList<DigitalMainData> menuItems = new ArrayList<>();
    ItemAdapter adapter = null;

    /**
     * Stores an empty circuit file, so only entries added through addItemWithFile carry a circuit
     * path to the screen they open.
     */
    public void addItem(boolean premium, int icon_id, String title, Class<?> cls) {
        menuItems.add(new DigitalMainData(premium, icon_id, title, cls, ""));
    }

    /**
     * circuit_file is a relative path such as "adder_half/half_adder.circ" and is passed on
     * unchanged as circuitFile.
     */
    public void addItemWithFile(boolean premium, int icon_id, String title, Class<?> cls, String circuit_file) {
        menuItems.add(new DigitalMainData(premium, icon_id, title, cls, circuit_file));
    }

    /**
     * Needs the layout set by setContentView first; onCreate calls it before listView is given an
     * adapter and a click listener.
     */
    public void findViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * open file manager to select a file
     */
    public void openFileManager() {
        // The extras below are read by fileManager_activity. Request code 1000 is the value
        // onActivityResult checks before passing the chosen file on for sharing.
        Bundle bundle;

        Intent intent = new Intent(context, fileManager_activity.class);
        bundle = new Bundle();
        bundle.putInt("TYPE", 2);
        bundle.putString("FILTER", "*.*");
        bundle.putString("TITLE", getString(R.string.SELECT_A_FILE));
        // The picker starts in the app's share directory.
        bundle.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        bundle.putInt("FLAG", 1);
        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bundle.putString("APP_NAME", getString(R.string.app_name));
        bundle.putString("SDCARD_FOLDER", "EE_Calculator");
        intent.putExtras(bundle);
        startActivityForResult(intent, 1000);
    }

    /**
     * Passes the chosen file's full path to FileShareUtils so it can be shared.
     */
    public void openFile(String file_full_path) {

        FileShareUtils.shareFile(context, file_full_path);
    }


    /**
     * Each call appends and nothing clears menuItems, so it is called once from onCreate. The call
     * order fixes the row order, and only the last three entries are created with premium set to
     * true.
     */
    public void loadItems() {

        addItem(false, R.drawable.icon_number, getString(R.string.number_converter), Activity_number.class);
        addItem(false, R.drawable.icon_logic_gate, getString(R.string.logic_gates), Activity_logic_gate.class);
        addItem(false, R.drawable.icon_r_2r, getString(R.string.dac_sing_R_2R), Activity_r_2r.class);
        addItem(false, R.drawable.icon_adc, getString(R.string.adc), Activity_adc.class);
        addItem(false, R.drawable.icon_7segement, getString(R.string.segment_display_0_F), Activity_7segment.class);
        addItem(false, R.drawable.icon_7segement, getString(R.string.segment_display_any_patterns), Activity_7segment_adv.class);
        addItem(false, R.drawable.icon_min_boolean, getString(R.string.minimization_of_boolean_function), Activity_min_boolean_fn.class);
        addItemWithFile(false, R.drawable.icon_half_adder, getString(R.string.half_adder), Activity_half_adder.class, "adder_half/half_adder.circ");
        addItemWithFile(false, R.drawable.icon_full_adder, getString(R.string.full_adder), Activity_full_adder.class, "adder_full/full_adder.circ");
        addItem(false, R.drawable.icon_sync_counter, getString(R.string.synchronous_counter), Activity_sync_counter.class);
        addItem(false, R.drawable.icon_min_boolean, getString(R.string.minimization_true_table), Activity_truetable_main.class);
        addItem(false, R.drawable.icon_crc, getString(R.string.cyclic_redundancy_check), Activity_crc.class);
        addItem(false, R.drawable.icon_hamming, getString(R.string.hamming_7_4_code), Activity_hamming.class);
        addItem(false, R.drawable.icon_huffman, getString(R.string.huffman_coding), Activity_huffman_main.class);
        addItem(false, R.drawable.icon_dft, getString(R.string.discrete_fourier_transform), Activity_dft_main.class);
        addItem(false, R.drawable.icon_idft, getString(R.string.inverse_discrete_fourier_transform), Activity_idft_main.class);
        addItem(true, R.drawable.icon_die, getString(R.string.die_per_wafer), Activity_die_per_wafer.class);
        addItem(true, R.drawable.icon_linear_regression, context.getString(R.string.linear_regression), Activity_linear_regression.class);
        addItem(true, R.drawable.icon_neural_network, context.getString(R.string.neural_network_playground), Activity_nn2.class);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String filename;
        // A null intent and a missing FILENAME extra both end up as an empty string, so the checks
        // below need no null test.
        filename = (intent != null) ? intent.getStringExtra("FILENAME") : null;
        if (filename == null) filename = "";

        if (requestCode == 1000) {    // file picked in the file manager

            // The file is shared only when a non-empty name came back with RESULT_OK; any other
            // result for request 1000 is ignored.
            if (filename.length() != 0 && (resultCode == RESULT_OK)) {
                openFile(filename);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_main);
        // When AndroidVersion.getVersion reports below 7.0, the screen is locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.digital_tools));
        // findViews and loadItems must both run before the adapter is built, because ItemAdapter
        // receives menuItems as filled here and the listener below uses listView.
        findViews();
        loadItems();

        adapter = new ItemAdapter(this, menuItems);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The position indexes menuItems because the adapter was built from this same
                // list. The intent uses activityClass from the in-memory entry; the parcel cannot
                // carry it, since writeToParcel leaves it out.
                DigitalMainData selecteditem = menuItems.get(position);
                Intent intent = new Intent(context, selecteditem.activityClass);
                Bundle bundle = new Bundle();
                bundle.putParcelable("DigitalMainData", selecteditem);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calculator, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled ids return true and unknown ids go to the superclass. menu_sharefile uses this
        // activity's own picker, whose result returns to onActivityResult. menu_filemanager is
        // handed to SettingsLauncher instead.
        switch (item.getItemId()) {
            case R.id.menu_share:
                SettingsLauncher.shareApp(context);
                break;

            case R.id.menu_rate:
                SettingsLauncher.rateApp(context);
                break;

            case R.id.menu_about:
                SettingsLauncher.showAbout(context);
                break;

            case R.id.menu_setting:
                SettingsLauncher.openSettings(context);
                break;

            case R.id.menu_moreapp:
                SettingsLauncher.openMoreApps(context);
                break;
            case R.id.menu_sharefile:
                openFileManager();
                break;
            case R.id.menu_filemanager:
                SettingsLauncher.openFileManager(context, this);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
