/*
 * Presents a menu whose three buttons each start a different Huffman coding screen: one takes a
 * typed string, one a table, and one an imported text file. onCreate inflates the layout, sets up
 * the toolbar and edge-to-edge display, and then calls initViews. initViews looks up the buttons
 * and registers the activity itself as their shared click listener. onClick then matches the
 * clicked view to one of the open methods, and each of those starts its target activity with a
 * plain explicit intent that carries no extras.
 */
package com.norritec.group_digital_tool.act_huffman;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.group_digital_tool.act_huffman.byFile.Activity_huffman_byFile;
import com.norritec.group_digital_tool.act_huffman.byString.Activity_huffman_bystring;
import com.norritec.group_digital_tool.act_huffman.byTable.Activity_huffman_bytable;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_huffman_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Button btnByString;
    Button btnByTable;
    Button btnImportTxt;

    /**
     * Description: function to init views
     */
    public void initViews() {
        btnByString = findViewById(R.id.btn_huffman_bystring);
        btnByTable = findViewById(R.id.btn_huffman_bytable);
        btnImportTxt = findViewById(R.id.btn_import_txt);

        // One listener object serves all three buttons, so onClick has to tell them apart by
        // reference.
        btnByString.setOnClickListener(this);
        btnByTable.setOnClickListener(this);
        btnImportTxt.setOnClickListener(this);
    }

    /**
     * Description: open Activity_huffman_bystring
     */
    public void openByString() {
        Intent intent = new Intent(context, Activity_huffman_bystring.class);
        startActivity(intent);
    }

    /**
     * Description: open Activity_huffman_bytable
     */
    public void openByTable() {
        Intent intent = new Intent(context, Activity_huffman_bytable.class);
        startActivity(intent);
    }

    /**
     * Description: open Activity_huffman_byFile
     */
    public void openByFile() {
        Intent intent = new Intent(context, Activity_huffman_byFile.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity with the fields set in initViews, so a click from any
        // other view matches none of the checks and does nothing.
        if (view == btnByString) {
            openByString();
        }
        if (view == btnByTable) {
            openByTable();
        }
        if (view == btnImportTxt) {
            openByFile();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huffman_main);

        // Portrait is forced only when AndroidVersion reports a value below 7.0. At 7.0 or above,
        // the orientation is left to the system.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.huffman_coding));
        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.huffman_coding);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // This runs after setContentView because the findViewById lookups in initViews search the
        // layout inflated there.
        initViews();
    }
}
