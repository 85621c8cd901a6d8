/*
 * Shows categories of software substitutes and lets the user pick one program from a category to
 * open its web page. onCreate loads the categories with SoftwareCategory.loadAll, shows them
 * through SoftwareAdapter, and routes a row click to openSubstitute with the row index. That
 * method checks the pro lock and opens a SoftwareListDialog for the category. On an OK result it
 * opens the URL of the entry the dialog reports as selected.
 */
package com.norritec.group_resource.act_free_software;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.calc.DeviceUtils;
import app.dialog.ResultListener;
import melvinex.SoftwareAdapter;
import melvinex.SoftwareCategory;
import melvinex.SoftwareItem;
import melvinex.SoftwareListDialog;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;

public class Activity_free_software extends MyLangCompat {

    ListView listView;
    Context context = this;
    ArrayList<SoftwareCategory> items = new ArrayList<>();
    SoftwareAdapter adapter = null;
    Myapp app;

    public void findViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    public void openUrl(String s) {
        CommonUtils.openUrl(context, s);
    }

    public void openSubstitute(final int selected_pos) {
        final SoftwareCategory item = items.get(selected_pos);

        // While the app is locked, categories marked pro are refused with a message. The app field
        // is set in onCreate before the click listener exists, so it is ready here.
        if (DeviceUtils.isLocked(app) && item.isPro) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.function_available_in_pro));
            return;
        }
        SoftwareListDialog dlg = new SoftwareListDialog();
        dlg.show(context, this, item.title, item, 0);

        dlg.showWithButtons();
        // The callback receives the dialog's result state. Only okResult leads to a URL, read from
        // the category's entry at the dialog's selected index, so any other state opens nothing.
        dlg.setCallback(new ResultListener() {
            @Override
            public void onResult(String result, int state) {
                if (state == SoftwareListDialog.okResult) {
                    openUrl(item.items.get(dlg.getSelectedIndex()).url);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_software);

        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //disable landscape mode below android 7.0
        }
        app = (Myapp) getApplication();
        findViews();
        setTitle(getString(R.string.paid_software_substitution));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.paid_software_substitution);

        // Handle edge-to-edge display
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // items is replaced by the loaded categories before the adapter is created, and
        // openSubstitute indexes this same list by row position.
        items = SoftwareCategory.loadAll(context);
        adapter = new SoftwareAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openSubstitute(i);
            }
        });
    }
}
