/*
 * Shows a list of file-format topics and opens the matching bundled HTML page when one is tapped.
 * onCreate sets up the toolbar, fills items through loadItems, and hands that same list to
 * FileFormatAdapter for display. A row click passes the list position to openItem, which reads the
 * item at that index and starts Activity_html with the page paths in a bundle. Because the adapter
 * and openItem read the same sorted list, a row position indexes the item that row shows.
 */
package com.norritec.group_resource.act_file_format_main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.group_resource.Activity_html;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

@SuppressWarnings("ALL")
public class Activity_file_format extends MyLangCompat {
    Context context = this;

    List<FileFormatItem> items = new ArrayList<>();
    FileFormatAdapter adapter = null;

    public void addItem(int order, int iconId, boolean is_new, String title, String html_file) {
        items.add(new FileFormatItem(order, iconId, is_new, title, html_file));
    }

    /**
     * Builds the fixed topic list, then sorts it by localized title, ignoring case, so the
     * displayed order comes from the titles and not from the order argument.
     */
    public void loadItems() {
        addItem(0, R.drawable.icon_xml, false, getString(R.string.fileformat_xml), "resource/file_format/xml_file.html");
        addItem(1, R.drawable.icon_json, false, getString(R.string.fileformat_json), "resource/file_format/json_file.html");
        addItem(2, R.drawable.icon_yaml, false, getString(R.string.fileformat_yaml), "resource/file_format/yaml_file.html");
        addItem(3, R.drawable.icon_csv, false, getString(R.string.fileformat_csv), "resource/file_format/csv_file.html");
        addItem(4, R.drawable.icon_fileformat_toml, true, getString(R.string.fileformat_toml), "resource/file_format/toml_intro.html");
        addItem(4, R.drawable.icon_fileformat_ics, true, getString(R.string.fileformat_ics), "resource/file_format/ics_file_intro.html");
        Collections.sort(items, new FileFormatItem.TitleComparator());
    }

    public void initExtras() {
    }

    /**
     * View html selections
     *
     * @param pos position
     */
    public void openItem(int pos) {
        FileFormatItem item = items.get(pos);
        // A null class means the row is an HTML topic, so its title and asset path travel to the
        // viewer as bundle extras.
        if (item.cls == null) {  //open html
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", item.title);
            bundle.putString("ASSET_HTML", item.html);
            String pre_ext = CommonUtils.stripExtension(item.html);
            String dark_html = CommonUtils.getParentPath(item.html);
            // The dark-theme page name is the stripped name, then "_dark.", then the original
            // extension; it is passed as a separate extra next to the normal page.
            dark_html = pre_ext + "_dark." + CommonUtils.getExtension(item.html);
            bundle.putString("ASSET_HTML_DARK", dark_html);
            Intent html_intent = new Intent(context, Activity_html.class);
            html_intent.putExtras(bundle);
            startActivity(html_intent);
        } else {
            Intent intent = new Intent(context, item.cls);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_format);

        // Below version 7.0 the screen is locked to portrait; on 7.0 and later the default
        // orientation is kept.
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //disable landscape mode below android 7.0
        }

        initExtras();
        setTitle(getString(R.string.file_format));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.file_format);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Items must be loaded before the adapter is built, because the adapter keeps a reference
        // to this list and reports its size as the row count.
        loadItems();
        ListView lv = findViewById(R.id.listView1);
        adapter = new FileFormatAdapter(this, items);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                openItem(pos);
            }
        });
    }
}
