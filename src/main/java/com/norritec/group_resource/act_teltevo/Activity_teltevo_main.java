/*
 * Lists demos from TeltevoDemo.createDemoList and, on a tap, calls a static launcher method found
 * by reflection, passing the demo's flags, a log record and the tapped position. The class, record
 * type and method names all come from CipherUtils.fetchName at call time rather than from direct
 * references. Two other entry points try to start an activity whose class name is decoded the same
 * way. If that class cannot be loaded or started, they fall back to the demo's own target activity
 * or to Activity_html_teltevo, which gets its paths through intent extras and the demo itself
 * through Myapp.
 */
package com.norritec.group_resource.act_teltevo;

import android.app.Activity;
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
import com.norritec.z.R2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.calc.Result;

import app.teltevo.TeltevoDemo;
import app.teltevo.TeltevoListAdapter;

import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

/**
 * Lists Teltevo demos. A tap passes the demo to a launcher that is looked up by reflection.
 */
public class Activity_teltevo_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    ListView listView;
    TeltevoListAdapter adapter;
    /**
     * Replaced in onCreate by the demo list; ListView positions index into it directly.
     */
    List items = new ArrayList();
    Myapp app;


    public void launchTeltevoEditor(int index) {
        Result r = new Result();
        // The decoded class name is read from r immediately afterwards, inside the try.
        CipherUtils.fetchName("616==mEvKsMe5HjnyCjkdCZpBXFal9ip5MbeBHjrCtRu58Z614ZKpW", "2", r);
        try {
            Class<?> c = Class.forName(r.getText());
            Intent myIntent = new Intent(context, c);
            context.startActivity(myIntent);
        } catch (Exception e) {
            TeltevoDemo item = (TeltevoDemo) items.get(index);
            // Demos without a target activity show their HTML page instead.
            if (item.targetClass == null) {
                openHtmlViewer(item);
            } else {
                Intent myIntent = new Intent(context, item.targetClass);
                startActivity(myIntent);
            }
        }
    }

    /**
     * Same fallback as launchTeltevoEditor, but with a different decoded class name.
     */
    public void launchTeltevoViewer(int index) {
        Result r = new Result();
        CipherUtils.fetchName("358s4Dh5tpixU8GE0Adzs6hw2LibAOgqJqQb27G475XQqU", "2", r);
        try {
            Class<?> c = Class.forName(r.getText());
            Intent myIntent = new Intent(context, c);
            context.startActivity(myIntent);
        } catch (Exception e) {
            TeltevoDemo item = (TeltevoDemo) items.get(index);
            if (item.targetClass == null) {
                openHtmlViewer(item);
            } else {
                Intent myIntent = new Intent(context, item.targetClass);
                startActivity(myIntent);
            }
        }
    }    //launchTeltevoViewer

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    public void invokeLauncher(int i) {
        TeltevoDemo demo = (TeltevoDemo) items.get(i);

        R2 logs = new R2();
        if (demo.hasPro) {
            logs.set_name("835ejAZH0CV");
        }
        // This order is the reverse of Activity_html_teltevo's: here inApp is applied last, so
        // with both flags set, videoId becomes the log name.
        if (demo.inApp) {
            logs.set_name(demo.videoId);
        }

        Result r = new Result();
        CipherUtils.fetchName("644==kipFNfpnYiT9mkyo9gs5KeeZKjpFtPx56C536YMrV", "324", r);
        String launcher_class = r.getText();
        CipherUtils.fetchName("531==hRV6nhvp6dt2HfbWLgmGqMy23D536YMrV", "324", r);
        String student_record_class = r.getText();
        // All three names share one Result, so each is copied into a local before the next
        // fetchName call.
        CipherUtils.fetchName("676==Gi536YMrV", "324", r);
        String invoke = r.getText();


        try {
            Class<?> l = Class.forName(launcher_class);
            Class scrRec = Class.forName(student_record_class);
            // Nine parameters, one fewer than the call in Activity_html_teltevo. The array must
            // match the target method exactly or getMethod throws.
            Method setAvd = l.getMethod(invoke, new Class[]{Context.class, String.class, boolean.class, String.class, boolean.class,
                    String.class, scrRec, Integer.TYPE, boolean.class});

            // Passes the list position i, whereas Activity_html_teltevo passes -1.
            setAvd.invoke(null, context, "857cqDGy6DgwVChv4NjksPiwHCh8SDYa7Efgt7Gdc9F5UEDcC7FgA0jeCuhmJCkdO0Har1hv7LhgANlqI1Qa77F",
                    (demo.hasPro || demo.inApp), "937==XH", demo.hasPro, "147=UDAdC4B70qi", logs, i, demo.hasPreview);
        } catch (Exception er) {
            // A failed lookup or call is only printed, so the tap then shows nothing.
            er.printStackTrace();
        }
    }    // invokeLauncher()

    public void onItemSelected(int i) {
        invokeLauncher(i);
    }

    /**
     * The demo is stored in Myapp before the start because Activity_html_teltevo reads it from
     * there in onCreate and dereferences it. The extras keys must match the ones read there;
     * bPrivate is not set, so that screen's getBoolean returns false and it loads from assets.
     */
    public void openHtmlViewer(TeltevoDemo demo) {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", demo.title);
        bundle.putString("ASSET_HTML", demo.category + "/" + demo.pageFile);

        String fn = CommonUtils.stripExtension(demo.pageFile);
        String path = CommonUtils.getParentPath(demo.pageFile);
        String ext = CommonUtils.getExtension(demo.pageFile);
        bundle.putString("ASSET_HTML_DARK", demo.pageFile);
        app.setAdManager(demo);

        Intent myIntent = new Intent(context, Activity_html_teltevo.class);
        myIntent.putExtras(bundle);
        startActivity(myIntent);
    }    //openHtmlViewer

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teltevo_main);
        if (AndroidVersion.getVersion(this) < 7.0) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        app = (Myapp) getApplication();

        // Set before anything else, so a caller that started this screen for a result gets
        // RESULT_CANCELED unless it is set again later.
        setResult(Activity.RESULT_CANCELED);
        setTitle("Teltevo");

        /* Set AppBar */
        Toolbar appbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(appbar);
        appbar.setTitle("Teltevo");
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        items = TeltevoDemo.createDemoList();
        adapter = new TeltevoListAdapter(context, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Taps go through onItemSelected to invokeLauncher, not to launchTeltevoEditor or
                // launchTeltevoViewer.
                onItemSelected(position);
            }
        });
    }
}
