/*
 * Lists the ResourceDetail entries of one resource group and routes each tap. The group index and
 * ResourceData come in as intent extras, and ResourceDetail.getArray builds the list that backs
 * the adapter. An entry with its own activityClass starts that activity without extras. Any other
 * entry is passed as a serializable extra to Activity_html_res_detail.
 */
package com.norritec.act_resource.act_res_detail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_resource.ResourceData;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import resdetail.ResourceDetail;
import resdetail.ResourceDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import util.ScreenUtil;

public class Activity_res_detail extends MyLangCompat {


    Context context = this;
    ResourceData resourceData;
    /**
     * Stays -1 when the intent has no extras.
     */
    int detailIdx = -1;
    List<ResourceDetail> detailItems = new ArrayList<ResourceDetail>();

    ResourceDetailAdapter adapter = null;           //array adapter
    Myapp app;
    ListView listView;

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * Starts the item's class with no extras, so that activity gets no data from the entry.
     */
    public void openActivityItem(final ResourceDetail item) {
        Intent intent = new Intent(context, item.activityClass);
        startActivity(intent);
    }

    public void onItemSelected(int item) {
        ResourceDetail lessonItem;

        // The clicked position indexes detailItems directly, which is valid because the adapter is
        // built from this same list.
        lessonItem = detailItems.get(item);

        if (lessonItem.activityClass == null)
            openDetailPage(lessonItem);
        else
            openActivityItem(lessonItem);

    }

    public void openDetailPage(final ResourceDetail item) {
        Bundle bundle = new Bundle();
        // The key is spelled "ResoureDetail" on purpose to match what Activity_html_res_detail
        // reads.
        bundle.putSerializable("ResoureDetail", item);
        Intent intent = new Intent(context, Activity_html_res_detail.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_detail);

        if (!(ScreenUtil.getScreenSizeInch(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        app = (Myapp) getApplication();
        initViews();

        // Replaced a few lines later by resourceData.strName.
        setTitle("WaveDrom");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            detailIdx = extras.getInt("detailIdx");
            resourceData = (ResourceData) extras.getSerializable("resourceData");
        }
        setTitle(resourceData.strName);

        // Replaces the empty initial list. It must be set before the adapter is built so that
        // adapter positions match detailItems.
        detailItems = ResourceDetail.getArray(context,detailIdx);

        adapter = new ResourceDetailAdapter(this, detailItems);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                onItemSelected(position);
            }
        });

    }
}
