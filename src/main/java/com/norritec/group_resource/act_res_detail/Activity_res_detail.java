/*
 * Shows the resource entries for one group in a list and sends a tap to another screen. onCreate
 * reads a group index from the launching intent, gets the matching list from ResourceItem.itemsFor
 * and binds it to the ListView. A tap goes through handleItemClick to openReflectedPage, which
 * resolves a class and a static method by name through reflection and calls it with the item's
 * flags. openLinkedActivity and its Alt twin instead start an activity resolved by name. If that
 * fails, they fall back to openHtmlDetail or openItemClass, and both of those store the item on
 * the app object before starting the next activity.
 */
package com.norritec.group_resource.act_res_detail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_resource.ResourceGroup;
import com.norritec.z.R2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.calc.Result;

import app.util.CipherUtils;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import reslist.ResourceListAdapter;

public class Activity_res_detail extends MyLangCompat {
    Context context = this; 
    Myapp app;

    ListView listView;
    ResourceGroup currentGroup;
    List<ResourceItem> items = new ArrayList<>();
    ResourceListAdapter adapter = null;
    /**
     * Stays -1 when the intent has no extras, so itemsFor returns an empty list; if extras exist
     * but lack the key, getInt returns 0, which selects wavedromItems.
     */
    int detailIndex = -1;

    public void bindViews() {
        listView = findViewById(R.id.lv);
    }

    public void openLinkedActivity(int idx)
    {
        // idx is the tapped list position, so it must lie inside items or get throws
        // IndexOutOfBoundsException.
        final ResourceItem item = items.get(idx);
        Result r = new Result();

        // fetchName writes a class name into r, and Class.forName resolves that name below.
        CipherUtils.fetchName("616==mEvKsMe5HjnyCjkdCZpBXFal9ip5MbeBHjrCtRu58Z614ZKpW", "2", r);
        try {
            Class destination = Class.forName(r.getText());
            Intent intent = new Intent(context, destination);
            context.startActivity(intent);
        } catch (Exception e) {
            if (item.targetActivity == null) {
                openHtmlDetail(item);
            } else {
                openItemClass(item);
            }
        }
    }

    /**
     * Same flow as openLinkedActivity; only the string passed to fetchName differs.
     */
    public void openLinkedActivityAlt(int idx)
    {
        final ResourceItem item = items.get(idx);
        Result r = new Result();

        CipherUtils.fetchName("358s4Dh5tpixU8GE0Adzs6hw2LibAOgqJqQb27G475XQqU", "2", r);
        try {
            Class destination = Class.forName(r.getText());
            Intent intent = new Intent(context, destination);
            context.startActivity(intent);
        } catch (Exception e) {
            if (item.targetActivity == null) {
                openHtmlDetail(item);
            } else {
                openItemClass(item);
            }
        }
    }

    public void openReflectedPage(int idx)
    {
        final ResourceItem item = items.get(idx);
        R2 param = new R2();
        // Sets the name carried by param: pro items get a fixed string, badged items get their
        // badgeText, and other items leave R2 as constructed.
        if (item.pro) {
            param.set_name("826eiBZG1CU");
        } else if (item.hasBadge) {
            param.set_name(item.badgeText);
        }

        Result r = new Result();
        // The three names are fetched into the same Result one after another, so each getText must
        // be read before the next fetchName overwrites it.
        CipherUtils.fetchName("335==lfoGKeqkXjQ8nhxp6ft2JfbYLgoGqOy25D536YMrV", "324", r);
        String methodClassName = r.getText();
        CipherUtils.fetchName("878==oUZ3qlcs0kw6OifDOktJuTb60G536YMrV", "324", r);
        String paramClassName = r.getText();

        CipherUtils.fetchName("517==Hh536YMrV", "324", r);
        String methodName = r.getText();

        try {
            Class<?> jarlass = Class.forName(methodClassName);
            Class<?> paramClass = Class.forName(paramClassName);

            // getMethod finds only a public method with exactly these nine parameter types in this
            // order; the invoke call below passes a null receiver, so the method must be static
            // and its arguments must follow the same order.
            Method method2 = jarlass.getMethod(methodName, new Class[]{
                    Context.class,
                    String.class,boolean.class,
                    String.class, boolean.class,
                    String.class,
                    paramClass,
                    int.class,
                    boolean.class
            });

            method2.invoke(null, context,
                    "665==FhvKMjqX8CfBrilqNjuFDf6TBWbbCgmXDEq56irO9D5TCDbA7EeA9heBshlHCjbO9Faq9hu5LgeAMjqH9Qz57E", item.pro,
                    "643==TE", item.pro,
                    "271=XXBgWJP11tc", param , idx, item.badgeVisible );
        } catch (Exception e) {
            // something wrong in reflection
            e.printStackTrace();
        }
    }

    /**
     * setResDetail stores the item on the application so the started activity can read it, and so
     * it must run before startActivity.
     */
    public void openItemClass(ResourceItem item) {
        app.setResDetail(item);
        Intent intent = new Intent(context, item.targetActivity);
        startActivity(intent);
    }

    public void handleItemClick(int idx) {
        openReflectedPage(idx);
    }

    public void openHtmlDetail(ResourceItem detail) {
        app.setResDetail(detail);
        Intent intent = new Intent(context, Activity_html_res_detail.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_detail);
        // Locks the screen to portrait when the reported version is below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) this.getApplication();

        bindViews();
        setTitle("WaveDrom");
        Bundle bd = this.getIntent().getExtras();
        if (bd != null) {
            detailIndex = bd.getInt("detailIdx");
        }

        // The group must already be stored on the app before this activity starts, since its title
        // is read at once; that title replaces the fixed one set just above.
        currentGroup = app.getResGroup();
        setTitle(currentGroup.title);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setTitle(currentGroup.title);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // The list is built before the adapter is created, and the adapter is handed that same
        // list instance.
        items = ResourceItem.itemsFor(context, detailIndex);
        adapter = new ResourceListAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView l, View view, int position, long id) {
                handleItemClick(position);
            }
        });

    }
}
