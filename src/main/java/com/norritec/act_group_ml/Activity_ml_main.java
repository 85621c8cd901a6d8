/*
 * Shows a list of machine-learning screens, and tapping an entry starts the activity class stored
 * in that entry. onCreate calls initViews, then loadItems, then binds the adapter. If the
 * launching intent carries extras, it then scrolls to the entry whose id matches "sel_pos". The
 * options menu hands most items to launcher helpers. Its share-file item opens a file picker, and
 * the chosen file comes back through onActivityResult to the share helper.
 */
package com.norritec.act_group_ml;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.menu2.MenuAdapter;
import app.menu2.MenuItem2;
import launcher.SettingsLauncher;
import app.util.AndroidVersion;
import app.util.ESeriesSettings;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.group_ml.act_k_mean_clustering.Activity_k_mean_clustering;
import com.norritec.group_ml.act_knn2.Activity_knn2;
import com.norritec.group_ml.act_linear_regression.Activity_linear_regression;
import com.norritec.group_ml.act_logistic.Activity_logistic;
import com.norritec.group_ml.act_neural_network.Activity_nn2;

import java.util.ArrayList;

public class Activity_ml_main extends MyLangCompat {
    final String logTag = "EECAL";
    Context context = this;
    ListView listView;
    /**
     * Raw list of MenuItem2 entries, shared by the adapter, the click listener and selectPosition;
     * its order is the order loadItems adds them.
     */
    ArrayList items = new ArrayList();
    MenuAdapter adapter = null;

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv_calculator_main);
    }

    /**
     * Request code that onActivityResult compares against to recognise the file picker's answer.
     */
    final int REQUEST_FILE = 1000;

    /**
     * Starts the file manager for a result; the bundle keys and values are what that activity
     * reads, and it answers with a FILENAME extra.
     */
    public void openFileManager() {
        Intent i = new Intent(context, fileManager_activity.class);
        Bundle b = new Bundle();
        b.putInt("TYPE", 2);
        b.putString("FILTER", "*.*");
        b.putString("TITLE", getString(R.string.SELECT_A_FILE));
        b.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        b.putInt("FLAG", 1);
        b.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        b.putString("APP_NAME", getString(R.string.app_name));
        b.putString("SDCARD_FOLDER", "EE_Calculator");
        i.putExtras(b);
        startActivityForResult(i, REQUEST_FILE);
    }

    public void openFile(String sFile) {
        FileShareUtils.shareFile(context, sFile);
    }

    public void loadItems() {
        int id = 0;
        // Clearing first means a second call rebuilds the list instead of appending duplicates,
        // and ids restart at 0.
        items.clear();
        // Ids run 0 to 4 in insertion order, so each id equals its list position; for example the
        // neural network entry gets id 1 and sits at position 1.
        items.add(new MenuItem2(id++, R.drawable.icon_linear_regression, context.getString(R.string.linear_regression), Activity_linear_regression.class));
        items.add(new MenuItem2(id++, R.drawable.icon_nn, context.getString(R.string.neural_network_playground), Activity_nn2.class));
        items.add(new MenuItem2(id++, R.drawable.icon_knn, context.getString(R.string.knn_playground), Activity_knn2.class));
        items.add(new MenuItem2(id++, R.drawable.icon_logistic_regression, context.getString(R.string.logistic_playground), Activity_logistic.class));
        items.add(new MenuItem2(id++, R.drawable.icon_kmean, context.getString(R.string.k_mean_clustering_playground), Activity_k_mean_clustering.class));

    }
    public void scrollToPositionDelayed(long delay_ms, final int position) {
        // The Handler posts to the calling thread's looper, so the scroll runs after the current
        // work; from onCreate that is after the adapter has been attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception from the scroll is swallowed, so a failed scroll simply leaves the
                // list where it was.
                try {
                    listView.smoothScrollToPosition(position);
                }catch(Exception e) {

                }
            }
        }, delay_ms);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // An empty string stands for "no file", so the single length check below covers both a
        // missing and a null FILENAME extra.
        String filename = "";
        if (data != null) {
            filename = data.getStringExtra("FILENAME");
            if (filename == null) filename = "";

            switch (requestCode) {
                case REQUEST_FILE:
                    if (filename.length() != 0) {
                        // Only a non-empty file name together with RESULT_OK leads to sharing; a
                        // cancelled pick or a missing name does nothing.
                        if (resultCode == Activity.RESULT_OK) {
                            openFile(filename);
                        }
                    }
                    break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cal_adv);
        // Below version 7.0, as reported by AndroidVersion, the screen is locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.setTitle(getString(R.string.machine_learning));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.machine_learning);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // initViews must run before setAdapter, because listView stays null until it is looked up
        // there.
        initViews();
        loadItems();
        adapter = new MenuAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes items directly, which lines up because the adapter was built
                // from this same list.
                MenuItem2 item = (MenuItem2) items.get(i);
                Intent intent = new Intent(context, item.targetActivity);
                startActivity(intent);
            }
        });

        /* scroll to the item whose id is passed as sel_pos */
        Bundle bre = getIntent().getExtras();
        // getInt returns 0 when "sel_pos" is absent, so extras without it scroll to the first
        // entry.
        if (bre != null) {
            selectPosition(bre.getInt("sel_pos"));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_calculator, menu);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case R.id.menu_rate:
                SettingsLauncher.rateApp(context);
                break;
            case R.id.menu_setting:
                SettingsLauncher.openSettings(context);
                break;
            case R.id.menu_share:
                SettingsLauncher.shareApp(context);
                break;
            case R.id.menu_moreapp:
                SettingsLauncher.showMoreApps(context);
                break;
            case R.id.menu_about:
                SettingsLauncher.showAbout(context);
                break;
            case R.id.menu_filemanager:
                SettingsLauncher.openFileManager(context, this);
                break;
            case R.id.menu_sharefile:
                openFileManager();
                break;
            default:
                // Ids not handled here go to the superclass; handled ones fall through to return
                // true, which consumes the event.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Scans every entry and keeps the last position whose id matches. If nothing matches, iSel
     * stays 0, so for example id 7 scrolls to the top of the list.
     */
    public void selectPosition(int id){
        int iSel=0;

        for (int i = 0; i < items.size(); i++) {
            int m_id = ((MenuItem2) items.get(i)).id;
            if(id==m_id){
                iSel=i;
            }
        }
        scrollToPositionDelayed(25, iSel);
    }
}
