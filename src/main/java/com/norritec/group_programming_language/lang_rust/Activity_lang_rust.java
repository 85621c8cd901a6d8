/*
 * Lists Rust tutorial topics and opens the chosen one in the shared web-view screen, showing a
 * purchase dialog instead for locked pro topics. onCreate sets the layout and orientation, takes
 * the application object, hides the banner when ads are off, sets up the toolbar, then replaces
 * items with RustTopic.allTopics() and binds it to a RustTopicAdapter. Taps reach onItemSelected,
 * which checks the pro flag against the unlock state before building the web-view intent.
 */
package com.norritec.group_programming_language.lang_rust;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.calc.MessageDialogs;
import app.calc.TutorialData;
import app.braderen.RustTopic;
import app.braderen.RustTopicAdapter;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_lang_rust extends MyLangCompat {
    Context context = this;
    Myapp app;
    ListView listView;
    ArrayList<RustTopic> items = new ArrayList<RustTopic>();
    RustTopicAdapter adapter;

    public void initViews() {
        listView = findViewById(R.id.lv);
        hideBannerIfAdDisabled();
    }

    public void onItemSelected(int index) {
        RustTopic item = items.get(index);
        // A pro topic stops here only while pro is still locked; free topics and unlocked pro
        // topics fall through to open the page.
        if (item.isPro() && !TutorialData.getInstance().isProUnlocked()) {
            showPurchaseDialog();
            return;
        }
        Bundle bd = new Bundle();
        bd.putString("html", item.page);
        bd.putString("Title", item.title);
        Intent it = new Intent(context, Activity_webview.class);
        it.putExtras(bd);
        startActivity(it);
    }

    public void hideBannerIfAdDisabled() {
        if (!app.isBannerEnabled()) {
            LinearLayout banner = findViewById(R.id.ll_banner);
            // The null check lets a layout without ll_banner still work.
            if (banner != null) {
                banner.setVisibility(View.GONE);
            }
        }
    }

    public void showPurchaseDialog() {
        MessageDialogs.showProFeatureDialog(context, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_rust);

        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must precede initViews, which reads app when deciding whether to hide the banner.
        app = (Myapp) getApplication();
        initViews();

        setTitle("Rust Language");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Rust Language");
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Replaces the empty list made at construction; the adapter and onItemSelected both use
        // this new list, keeping positions aligned.
        items = RustTopic.allTopics();
        adapter = new RustTopicAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onItemSelected(i);
            }
        });
    }
}
