/*
 * Lists programming languages with per-row info and opens a language's HTML page in
 * Activity_webview when a row is tapped. Tapping a row's web icon opens the language's website
 * instead. The sort menu item cycles sortMode through none, ascending and descending by name. Each
 * change calls refreshList, which rebuilds the list from ProgrammingLang.getLanguages, sorts it
 * and pushes it into the adapter, and updateSortIcon then shows the matching icon. The languages
 * field is set together with the adapter's list, so row positions from clicks index straight into
 * it.
 */
package com.norritec.group_resource.act_programming_lang_list;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Collections;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_programming_lang_list extends MyLangCompat {
    Context context = this;
    ArrayList languages = new ArrayList();
    ProgrammingLangAdapter adapter;
    ListView listView;
    Myapp app;

    /**
     * SORT_NONE keeps the order getLanguages returns, while SORT_ASC and SORT_DESC sort by name
     * ignoring case. The values run from 0 to 2 so that cycleSortMode can advance with modulo 3.
     */
    public final int SORT_NONE = 0;
    public final int SORT_ASC = 1;
    public final int SORT_DESC = 2;

    private Menu optionsMenu;
    int sortMode = SORT_NONE;

    /**
     * Starts from a fresh list each time, so going back to SORT_NONE restores the original order
     * without having to undo a sort.
     */
    public void refreshList()
    {
        languages = ProgrammingLang.getLanguages();

        if( sortMode == SORT_NONE )
        {
        }
        else if( sortMode == SORT_ASC )
        {
            Collections.sort( languages, new ProgrammingLang.NameAscComparator() );
        }
        else
        {
            Collections.sort( languages, new ProgrammingLang.NameDescComparator() );
        }

        // languages and the adapter get the same list here, which keeps click positions in step
        // with the rows on screen.
        adapter.setLanguages(languages);
        adapter.notifyDataSetChanged();
    }


    public void findViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * pos is a row position in the current, possibly sorted, list. The page path goes in the
     * "html" extra and the name goes in "Title".
     */
    public void openDetail( int pos) {
        ProgrammingLang item = (ProgrammingLang) languages.get(pos);
        Bundle b = new Bundle();
        b.putString("html", item.getHtmlPath());
        b.putString("Title", item.getName());
        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(b);
        startActivity(intent);
    }


    /**
     * Example: from SORT_DESC (2), (2 + 1) % 3 gives 0, so the next press returns to SORT_NONE.
     */
    public void cycleSortMode()
    {
        // Cycle: NONE -> ASC -> DESC -> NONE -> ...
        sortMode = (sortMode + 1) % 3;
        refreshList();
    }

    /**
     * Uses optionsMenu, so it must run only after onCreateOptionsMenu has stored the menu. Item 0
     * is the sort item, whose icon follows sortMode.
     */
    public void updateSortIcon()
    {
        refreshList();
        if( sortMode == SORT_NONE )
        {
            optionsMenu.getItem(0).setIcon( getResources().getDrawable(R.drawable.icon_unsorted) );
        } else if( sortMode == SORT_ASC )
        {
            optionsMenu.getItem(0).setIcon( getResources().getDrawable(R.drawable.icon_assending) );
        } else if( sortMode == SORT_DESC )
        {
            optionsMenu.getItem(0).setIcon( getResources().getDrawable(R.drawable.icon_descending) );
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programming_lang_list);
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();

        findViews();
        setTitle(getString(R.string.program_language));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.program_language);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The first list is left unsorted, which matches the initial SORT_NONE.
        languages = ProgrammingLang.getLanguages();
        adapter = new ProgrammingLangAdapter(context, languages);
        listView.setAdapter(adapter);


        // --- 接著设置 ListView 的点击监听器 (对于点击项) ---
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(position);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_resource, menu);
        // The menu is kept so that updateSortIcon can change the sort item's icon later.
        optionsMenu = menu;
        updateSortIcon();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_sort) {
            cycleSortMode();
            updateSortIcon();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list on every resume using the current sortMode. adapter already exists at
        // this point because onCreate runs before onResume.
        refreshList();
    }

    // Handle web icon clicks
    public void onWebIconClick(View view) {
        ImageView iconView = (ImageView) view;
        // The tag holds the row position that ProgrammingLangAdapter.getView stored on this icon.
        int position = (int) iconView.getTag();
        Logger.info("EECAL", "onWebIconClick: pos=" + position);
        ProgrammingLang item = (ProgrammingLang) languages.get(position);
        String webUrl = item.getWebUrl();
        
        // An empty URL means there is no site to open, so the click is ignored.
        if (webUrl.length() == 0) {
            return;
        }
        
        CommonUtils.openUrl(context, webUrl);
    }

}
