package com.norritec.act_whatsnew;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists recent additions by version. Tapping a row opens that item's target activity, with extras
 * chosen by the item's kind.
 */
public class Activity_whatsnew extends MyLangCompat implements View.OnClickListener {
    final String TAG = "EECAL";
    Context context = this;
    ListView lv;
    List items = new ArrayList();
    WhatsNewAdapter adapter;

    public void initListView() {
        lv = (ListView) findViewById(R.id.lv);
    }

    /**
     * Opens the selected item based on its type (simple, with group, or with detail).
     *
     * @param idx index in the items list
     */
    public void openItem(int idx) {
        WhatsNewItem w = (WhatsNewItem) items.get(idx);

        if (idx == -1) {
            if (w.targetClass != null) {
                Intent it = new Intent(context, w.targetClass);
                startActivity(it);
            }
        } else {
            // Items with a null targetClass do nothing when tapped.
            if (w.targetClass != null) {
                // A group index takes priority over a detail index. The extra key names here must
                // match the ones the target activity reads.
                if (w.hasGroup()) {
                    /* Pass group index + selected position */
                    Bundle b = new Bundle();
                    b.putInt("groupIdx", w.groupIdx);
                    b.putInt("sel_pos", w.selPos);

                    Intent it = new Intent(context, w.targetClass);
                    it.putExtras(b);
                    startActivity(it);
                } else if (w.hasDetail()) {
                    /* Pass detail title + detail index to Detail activity */
                    Bundle b = new Bundle();
                    b.putString("DETAIL_TITLE", w.title);
                    b.putInt("DETAIL_IDX", w.detailIdx);

                    Intent it = new Intent(context, w.targetClass);
                    it.putExtras(b);
                    startActivity(it);
                } else {
                    /* No group or detail - pass selected position only */
                    Bundle b = new Bundle();
                    // selPos is passed even when it is -1, which items use when they have no
                    // specific position.
                    b.putInt("sel_pos", w.selPos);

                    Intent it = new Intent(context, w.targetClass);
                    it.putExtras(b);
                    startActivity(it);
                }
            }
        }
    }

    /**
     * Initializes activity layout, toolbar, list view and adapter.
     *
     * @param savedInstanceState saved state passed by the system
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsnew);

        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        initListView();
        this.setTitle(getString(R.string.whatsnew));

        /* Toolbar */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.whatsnew);
        EdgeToEdgeHelper.setupEdgeToEdge(this);


        // This list is the one handed to the adapter, so the list position of a row equals its
        // index in items.
        items = WhatsNewItem.createItems(context);

        adapter = new WhatsNewAdapter(context, items);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as the index into items.
                openItem(position);
            }
        });
    }

    /**
     * This activity has no click actions.
     *
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {

    }
}
