/*
 * Shows a fixed menu of 8051 assembly reference pages as a plain text list and opens the tapped
 * entry in the shared web-view screen. onCreate inflates the layout, finds the list view, sets up
 * the toolbar, fills items through loadItems, then copies the titles into a string array for an
 * ArrayAdapter. A tap hands the row position to openItem, which reads the same items list by that
 * position. loadItems must run before the title array is built.
 */
package com.norritec.group_programming_language.asm_8051;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.util.EdgeToEdgeHelper;

public class Activity_asm_8051_main extends MyLangCompat {
    Context context = this;
    ListView listView;
    ArrayList<AsmMenuItem> items = new ArrayList<>();
    /**
     * These constants are stored as each entry's id and happen to equal its list position (0 to
     * 3), but openItem looks entries up by position, not by id.
     */
    final int indexAlphabetical = 0;
    final int indexByType = 1;
    final int indexAddressingMode = 2;
    final int indexInstructionSet = 3;
    public void initListView(){
        listView = findViewById(R.id.lv);
    }

    public void openItem(int Index) {
        AsmMenuItem item = items.get(Index);
        Bundle bd = new Bundle();
        // The page path and title travel to Activity_webview as extras under the keys "html" and
        // "Title".
        bd.putString("html", item.htmlPath);
        bd.putString("Title", item.title);

        Intent it = new Intent(context, Activity_webview.class);
        it.putExtras(bd);
        startActivity(it);
    }

    public void loadItems() {
        // Clearing first means a repeated call rebuilds the four entries instead of appending
        // duplicates.
        items.clear();
        items.add(new AsmMenuItem(indexAlphabetical, 0, getString(R.string.asm8051_alphabetical_list), "", "asm_8051/asm_alphabetical.html"));
        items.add(new AsmMenuItem(indexByType, 0, getString(R.string.asm8051_by_type), "", "asm_8051/asm_instructions_by_type.html"));
        items.add(new AsmMenuItem(indexAddressingMode, 0, getString(R.string.asm8051_addressing_mode), "", "asm_8051/asm_addressing_mode.html"));
        items.add(new AsmMenuItem(indexInstructionSet, 0, getString(R.string.asm8051_instruction_set), "", "asm_8051/asm_instruction set.html"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asm_8051_main);
        initListView();

        setTitle(getString(R.string.asm8051));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.asm8051);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        loadItems();
        // Titles are copied in list order, so adapter row i always corresponds to items.get(i) in
        // openItem.
        String sItems[] = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            sItems[i] = items.get(i).title;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openItem(i);
            }
        });
    }
}
