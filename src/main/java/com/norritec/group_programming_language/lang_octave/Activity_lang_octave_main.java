/*
 * Lists Octave tutorial topics with icons and opens a chosen topic in the shared web-view screen,
 * holding back topics marked pro until they are unlocked. onCreate sets the layout and
 * orientation, takes the application object, hides the ad banner when ads are off, sets up the
 * toolbar, fills items and hands them to a RustTopicAdapter. A tap goes to onItemSelected, which
 * either calls openTopic or shows the purchase dialog. The application object must be fetched
 * before initViews, because the banner check reads it.
 */
package com.norritec.group_programming_language.lang_octave;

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
import app.braderen.RustTopic;
import app.braderen.RustTopicAdapter;
import app.calc.TutorialData;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_lang_octave_main extends MyLangCompat {

    Context context = this;
    Myapp app;
    ArrayList<RustTopic> items = new ArrayList<RustTopic>();
    ListView listView;
    RustTopicAdapter adapter;

    /**
     * Appends without clearing, so it is meant to run once per activity; a second call would
     * double the list.
     */
    public void loadItems() {
        items.add(new RustTopic("Basic", "lang_octave/octave_basic.html", R.drawable.icon_octabe_intro));
        items.add(new RustTopic("Data type", "lang_octave/octave_data_type.html", R.drawable.icon_octave_data_type));
        items.add(new RustTopic("Statement", "lang_octave/octave_statement.html", R.drawable.icon_octave_statement));
        items.add(new RustTopic("Elementary function", "lang_octave/octave_elementary_function.html", R.drawable.icon_octave_basic));
        items.add(new RustTopic("String", "lang_octave/octave_string.html", R.drawable.icon_octave_string));
        items.add(new RustTopic("Complex number", "lang_octave/octave_complex_number.html", R.drawable.icon_octave_complex));
        items.add(new RustTopic("Matrix", "lang_octave/octave_matrix.html", R.drawable.icon_octave_matrix));
        items.add(new RustTopic("Function", "lang_octave/octave_function.html", R.drawable.icon_octave_function));
        items.add(new RustTopic("Class", "lang_octave/octave_class.html", R.drawable.icon_octave_class));
        items.add(new RustTopic("Polynomial", "lang_octave/octave_polynomial.html", R.drawable.icon_octave_polynomial));
        items.add(new RustTopic("Plot", "lang_octave/octave_plot.html", R.drawable.icon_octave_plot));
        // Only the last two topics are marked pro; onItemSelected checks this flag before opening
        // them.
        items.add(new RustTopic("Transfer function", "lang_octave/octave_transfer_function.html", R.drawable.icon_octave_tf).markPro());
        items.add(new RustTopic("FIR filter", "lang_octave/octave_fir_filter.html", R.drawable.icon_octave_fir).markPro());
    }

    public void initViews() {
        listView = findViewById(R.id.lv);
        hideBannerIfAdDisabled();
    }

    /**
     * Example: index 11 is "Transfer function", a pro topic, so it opens only when TutorialData
     * reports pro unlocked, otherwise the purchase dialog appears; index 0, "Basic", always opens.
     */
    public void onItemSelected(int index) {
        RustTopic item = items.get(index);
        if (item.isPro()) {
            if (TutorialData.getInstance().isProUnlocked()) {
                openTopic(item);
            } else {
                showPurchaseDialog();
            }
        } else {
            openTopic(item);
        }
    }

    public void openTopic(RustTopic topic) {
        Bundle bd = new Bundle();
        // Passes the asset path and title under "html" and "Title", the extras Activity_webview
        // reads.
        bd.putString("html", topic.page);
        bd.putString("Title", topic.title);

        Intent it = new Intent(context, Activity_webview.class);
        it.putExtras(bd);
        startActivity(it);
    }

    public void hideBannerIfAdDisabled() {
        // Reads the app field, so this must run after onCreate assigns it.
        if (!app.isBannerEnabled()) {
            LinearLayout banner = findViewById(R.id.ll_banner);
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_lang_c_main layout, which has to provide lv, toolbar and ll_banner.
        setContentView(R.layout.activity_lang_c_main);

        // Devices reporting a version below 7.0 are locked to portrait; 7.0 and above may rotate.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Assigned before initViews because hideBannerIfAdDisabled dereferences app.
        app = (Myapp) getApplication();

        initViews();

        setTitle(getString(R.string.octave_language));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.octave_language);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        loadItems();

        // The adapter and the click handler share the same items list, so click positions map
        // straight to topics.
        adapter = new RustTopicAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onItemSelected(i);
            }
        });
    }

    public void showPurchaseDialog(){
        MessageDialogs.showProFeatureDialog(context,this);
    }
}
