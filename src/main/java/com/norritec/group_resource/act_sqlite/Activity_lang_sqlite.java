/*
 * Lists SQLite statement topics and opens the chosen topic's HTML page in Activity_webview.
 * onCreate sets up the layout, toolbar and edge-to-edge display, and then loadTopics fills topics.
 * The list is handed to a LangOctaveAdapter, and a row click passes its position to
 * onTopicClicked. That method reads topics by the row position, so it expects rows to appear in
 * the same order as the list. Topics marked pro open only when TutorialData reports an unlock;
 * otherwise a pro-feature dialog is shown.
 */
package com.norritec.group_resource.act_sqlite;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.calc.MessageDialogs;
import app.calc.TutorialData;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.lang.adapter.LangOctaveAdapter;
import app.lang.adapter.LangItem;

public class Activity_lang_sqlite extends MyLangCompat {
    Context context = this;
    /**
     * Holds the rows in display order. loadTopics only appends, so a second call would add a
     * second copy of every topic.
     */
    ArrayList<LangItem> topics = new ArrayList<>();
    ListView listView;
    LangOctaveAdapter adapter;
    Myapp app;


    public Activity_lang_sqlite() {
    }

    /**
     * Appends nine topics, each with a title, a subtitle, an HTML path and an icon. The first six
     * are free and the last three are marked pro.
     */
    public void loadTopics() {
        topics.add(new LangItem("CREATE TABLE", "Create a new table", "lang_sqlite/sqlite_create.html", R.drawable.icon_fortran_basic));
        topics.add(new LangItem("INSERT INTO ", "Add new rows of data into a table", "lang_sqlite/sqlite_insert.html", R.drawable.icon_fortran_basic));
        topics.add(new LangItem("SELECT ", "Fetch the data from a table", "lang_sqlite/sqlite_select.html", R.drawable.icon_fortran_basic));
        topics.add(new LangItem("UPDATE ", "Modify the existing records in a table", "lang_sqlite/sqlite_update.html", R.drawable.icon_fortran_basic));
        topics.add(new LangItem("DELETE FROM ", "Delete the existing records from a table", "lang_sqlite/sqlite_delete.html", R.drawable.icon_fortran_basic));
        topics.add(new LangItem("ALTER TABLE ", "Add columns to the existing table", "lang_sqlite/sqlite_alter.html", R.drawable.icon_fortran_basic));
        // Topics with withPro are checked in onTopicClicked. Without an unlock they show the pro
        // dialog instead of the page.
        topics.add(new LangItem("INNER JOIN ", "Combine records from two or more tables ", "lang_sqlite/sqlite_innerjoin.html", R.drawable.icon_fortran_basic).withPro());
        topics.add(new LangItem("GROUP BY ", "Arrange identical data into groups", "lang_sqlite/sqlite_group.html", R.drawable.icon_fortran_basic).withPro());
        topics.add(new LangItem("HAVING ", "Filter group results", "lang_sqlite/sqlite_having.html", R.drawable.icon_fortran_basic).withPro());

    }

    public void initListView() {
        listView = findViewById(R.id.lv);
    }

    /**
     * The position must lie inside topics or get throws. Free topics open directly. A pro topic
     * opens only when TutorialData.isUnlocked returns true, and otherwise gets the dialog.
     */
    public void onTopicClicked(int position) {

        LangItem topicItem = topics.get(position);
        if (topicItem.isPro()) {
            boolean bOK = TutorialData.getInstance().isUnlocked();
            if (bOK) openTopicPage(topicItem);
            else {
                showProDialog();
            }
        } else {
            openTopicPage(topicItem);
        }

    }

    /**
     * Sends the page path under the key "html" and the title under "Title". These keys are
     * case-sensitive, so they must match the lookups in the receiving activity.
     */
    public void openTopicPage(LangItem topicItem) {
        Bundle bundle = new Bundle();
        bundle.putString("html", topicItem.htmlPath);
        bundle.putString("Title", topicItem.title);
        startActivity(new Intent(context, Activity_webview.class).putExtras(bundle));
    }

    /**
     * show the dialog for topics that need the pro version
     */
    public void showProDialog() {
        MessageDialogs.showProFeatureDialog(context,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_sqlite);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   //lock to portrait below 7.0

        app = (Myapp) getApplication();
        // Must run after setContentView, because findViewById searches the inflated layout for
        // R.id.lv. Called earlier, listView stays null and setAdapter fails.
        initListView();
        setTitle("Sqlite");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Sqlite");
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Fills topics before the adapter is built, so the list view shows every topic on first
        // layout.
        loadTopics();
        adapter = new LangOctaveAdapter(context, topics);
        listView.setAdapter(adapter);
        // click listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                onTopicClicked(position);
            }
        });
    }


}
