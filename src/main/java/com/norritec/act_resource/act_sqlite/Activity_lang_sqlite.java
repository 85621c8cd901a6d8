/*
 * Shows a fixed menu of nine SQLite lessons, each pointing at an HTML asset, in a list. Tapping a
 * lesson opens Activity_webview with that page's path and title. The last three lessons are marked
 * pro-only, and users without the pro version get a dialog whose extra button leads to the store's
 * pro page instead. addLessonItems runs once in onCreate and fills the list before the adapter is
 * built on it, so list positions map directly to lessonItems.
 */
package com.norritec.act_resource.act_sqlite;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import lesson.LessonAdapter;
import lesson.LessonItem;

import java.util.ArrayList;

import util.ScreenUtil;

import dialog.DialogListener;
import dialog.MessageDialog;

import store.StoreUtil;

public class Activity_lang_sqlite extends MyLangCompat {
    Context context = this;
    ArrayList<LessonItem> lessonItems = new ArrayList<LessonItem>();
    LessonAdapter adapter;
    ListView listView;
    Myapp app;

    public void addLessonItems() {
        // All nine lessons share this one icon.
        final int R_IC = R.drawable.icon_fortran_basic;

        // The third argument is a path relative to the asset folder, passed to Activity_webview as
        // the "html" extra.
        lessonItems.add(new LessonItem("CREATE TABLE", "Create a new table", "lang_sqlite/sqlite_create.html", R_IC));
        lessonItems.add(new LessonItem("INSERT INTO ", "Add new rows of data into a table", "lang_sqlite/sqlite_insert.html", R_IC));
        lessonItems.add(new LessonItem("SELECT ", "Fetch the data from a table", "lang_sqlite/sqlite_select.html", R_IC));
        lessonItems.add(new LessonItem("UPDATE ", "Modify the existing records in a table", "lang_sqlite/sqlite_update.html", R_IC));
        lessonItems.add(new LessonItem("DELETE FROM ", "Delete the existing records from a table", "lang_sqlite/sqlite_delete.html", R_IC));
        lessonItems.add(new LessonItem("ALTER TABLE ", "Add columns to the existing table", "lang_sqlite/sqlite_alter.html", R_IC));
        // setProOnly returns the item, so the flag is set before it is added.
        lessonItems.add(new LessonItem("INNER JOIN ", "Combine records from two or more tables ", "lang_sqlite/sqlite_innerjoin.html", R_IC).setProOnly());
        lessonItems.add(new LessonItem("GROUP BY ", "Arrange identical data into groups", "lang_sqlite/sqlite_group.html", R_IC).setProOnly());
        lessonItems.add(new LessonItem("HAVING ", "Filter group results", "lang_sqlite/sqlite_having.html", R_IC).setProOnly());

    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * Position comes straight from the list click, which matches lessonItems order because the
     * adapter wraps this list. Non-pro lessons always open; pro-only lessons open only when
     * app.isProVersion() is true.
     */
    public void onItemSelected(int pos) {
        LessonItem lessonItem;

        lessonItem = lessonItems.get(pos);

        if (lessonItem.isProOnly()) {
            if (app.isProVersion() == false)
                showLiteLimitDialog();
            else
                openWebPage(lessonItem);
        } else
            openWebPage(lessonItem);

    }

    /**
     * Activity_webview receives the lesson's html path under "html" and its title under "Title".
     */
    public void openWebPage(LessonItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("html", item.html);
        bundle.putString("Title",item.title);
        Intent intent = new Intent(context, Activity_webview.class).putExtras(bundle);
        startActivity(intent);
    }

    /**
     * OK only closes the dialog. BUTTON_EXTRA (GOPRO) opens the pro page through StoreUtil, not
     * the in-app screen used by the resource detail activities.
     */
    public void showLiteLimitDialog() {
        MessageDialog dialog = new MessageDialog();
        dialog.setup(context, this, getString(R.string.MESSAGE), getString(R.string.lite_limit), getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int which) {
                if (which == MessageDialog.BUTTON_EXTRA) {
                    // go to pro purchase page
                    StoreUtil.openProPage(context);
                }
            }
        });
    }

    /**
     * setContentView must come before initViews, and app must be set before any click reaches
     * onItemSelected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_sqlite);

        // Screens smaller than 7 inches stay in portrait.
        if (!(ScreenUtil.getScreenSizeInch(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        app = (Myapp) getApplication();
        initViews();
        setTitle("Sqlite");

        // Called once per activity instance on a freshly created list, so each lesson appears
        // once.
        addLessonItems();

        adapter = new LessonAdapter(context, lessonItems);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                onItemSelected(position);
            }
        });
    }

}
