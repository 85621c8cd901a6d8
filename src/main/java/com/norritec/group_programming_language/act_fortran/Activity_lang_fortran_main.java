/*
 * Shows a fixed list of Fortran tutorial pages and opens the tapped one in Activity_webview.
 * onCreate builds the screen, fills arylTutorial through load_tutorial, gives that same list to
 * LangOctaveAdapter and sends each row click to open_tutorial. open_tutorial checks whether the
 * entry needs unlocking before jump starts the viewer. The click position is used directly as the
 * index into arylTutorial, so adapter rows and list entries must stay in the same order.
 */
package com.norritec.group_programming_language.act_fortran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.calc.MessageDialogs;
import app.calc.TutorialData;
import app.lang.adapter.LangItem;
import app.lang.adapter.LangOctaveAdapter;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_lang_fortran_main extends MyLangCompat {
    Context context = this;
    Myapp myapp;

    ListView lv;
    LangOctaveAdapter adapter;
    /**
     * Backing list shared with the adapter; load_tutorial only appends, so a second call would
     * repeat every entry.
     */
    ArrayList<LangItem> arylTutorial = new ArrayList<LangItem>();

    /**
     * The order of these adds is both the display order and the index open_tutorial receives; for
     * example, position 3 opens the operator page.
     */
    public void load_tutorial() {
        arylTutorial.add(new LangItem("Basic", "lang_fortran/fortran_basic.html", R.drawable.icon_fortran_basic));
        arylTutorial.add(new LangItem("Hello world", "lang_fortran/fortran_helloworld.html", R.drawable.icon_fortran_hello));
        arylTutorial.add(new LangItem("Data type", "lang_fortran/fortran_data_type.html", R.drawable.icon_fortran_data_type));
        arylTutorial.add(new LangItem("Operator", "lang_fortran/fortran_operators.html", R.drawable.icon_fortran_operator));
        arylTutorial.add(new LangItem("Statement", "lang_fortran/fortran_statement.html", R.drawable.icon_fortran_statement));
        arylTutorial.add(new LangItem("String", "lang_fortran/fortran_string.html", R.drawable.icon_fortran_string));
        arylTutorial.add(new LangItem("Array", "lang_fortran/fortran_array.html", R.drawable.icon_fortran_array));
        arylTutorial.add(new LangItem("Function and subroutine", "lang_fortran/fortran_function.html", R.drawable.icon_fortran_function));
        arylTutorial.add(new LangItem("Module", "lang_fortran/fortran_module.html", R.drawable.icon_fortran_mod));
        arylTutorial.add(new LangItem("Pointer", "lang_fortran/fortran_pointer.html", R.drawable.icon_fortran_pointer));
    }

    public void bind_views() {
        lv = (ListView) findViewById(R.id.lv);
    }

    public void open_tutorial(int pos) {
        LangItem item = arylTutorial.get(pos);
        // Entries whose isPro returns true open only when TutorialData reports unlocked, otherwise
        // the notice dialog shows; the return stops the flow from reaching the unconditional jump
        // below.
        if (item.isPro()) {
            boolean isSixUnlocked = TutorialData.getInstance().isUnlocked();
            if (isSixUnlocked) {
                jump(item);
            } else {
                show_six_unlock_prompt();
            }
            return;
        }
        jump(item);
    }


    public void jump(LangItem entry) {
        // Activity_webview receives the page path under the key html and the heading under Title.
        Bundle bundle = new Bundle();
        bundle.putString("html", entry.htmlPath);
        bundle.putString("Title", entry.title);
        startActivity(
                new Intent(context, Activity_webview.class).
                        putExtras(bundle));
    }

    public void show_six_unlock_prompt() {
        MessageDialogs.showNoticeSix(context, this);

    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_fortran_main);
        // When the value from AndroidVersion.getVersion is below 7.0 the screen is locked to
        // portrait; at 7.0 and above the orientation is left alone.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        myapp = (Myapp) getApplication();

        // Views are bound before lv.setAdapter further down, since lv is still null until
        // bind_views runs.
        bind_views();
        setTitle(getString(R.string.fortran_language));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.fortran_language);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The list is filled before the adapter is created, so the adapter is built over all ten
        // entries.
        load_tutorial();
        adapter = new LangOctaveAdapter(context, arylTutorial);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open_tutorial(position);
            }
        });
    }


}
