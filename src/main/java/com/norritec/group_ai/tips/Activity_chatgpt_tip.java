/*
 * Shows a list of prompt tips grouped into sections and opens the chosen tip as an HTML page in a
 * web-view activity. onCreate sets up the layout and toolbar, fills the tips list through
 * loadTips, then passes that same list to TipListAdapter. A clicked row's position is used
 * directly as an index back into the list. A section header is carried only by the first item of
 * each group, so the call order in loadTips decides where headers appear. Items marked pro are
 * checked against a rule before they open.
 */
package com.norritec.group_ai.tips;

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
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_chatgpt_tip extends MyLangCompat implements View.OnClickListener{
        Context context = this;
        ListView tipList;
        Myapp app;
        TipListAdapter adapter;
        final String appTag = "EECAL";
        /**
         * Raw list of TipItem objects, shared by reference with the adapter; a ListView position
         * equals an index here.
         */
        ArrayList tips = new ArrayList();

        /**
         * The call order sets the display order; calling this a second time would append every tip
         * again as duplicates.
         */
        public void loadTips()
        {
            addProgrammingTips();
            addLanguageTips();
            addWritingTips();
            addSuggestionTips();
            addPlanningTips();
            addCookingTips();
            addMiscTips();
        }

        public void addProgrammingTips()
        {
            // Only the first item of a group gets setSection, because the adapter draws a header
            // row above any item that has a section.
            tips.add(new TipItem("Write code", "chatgpt/programming/programming_write_code.htm").setSection("Programming"));
            tips.add(new TipItem("Explain code", "chatgpt/programming/programming_explain_code.htm"));
            tips.add(new TipItem("Debugging", "chatgpt/programming/programming_debugging.htm"));
            // setPro marks the tip as gated; the adapter shows a pro label for it and openTip
            // checks the rule before opening.
            tips.add(new TipItem("Code conversion", "chatgpt/programming/programming_code_conversion.htm").setPro());
        }

        public void addLanguageTips()
        {
            tips.add(new TipItem("Vocabulary", "chatgpt/language/english_learn_vocabulary.htm").setSection("Language learning"));
            tips.add(new TipItem("Translation", "chatgpt/language/english_translation.htm"));
            tips.add(new TipItem("Simplification", "chatgpt/language/english_simplification.htm"));
            tips.add(new TipItem("Grammar correction", "chatgpt/language/english_grammar_correction.htm"));
            tips.add(new TipItem("Generate conversation", "chatgpt/language/english_conversation.htm").setPro());
        }

    public void addCookingTips()
    {
        tips.add(new TipItem("Recipe", "chatgpt/cooking/cooking_recipe.htm").setSection("Cooking"));
        tips.add(new TipItem("Make a dish", "chatgpt/cooking/cooking_make_a_dish.htm"));
    }

        public void addWritingTips()
        {
            tips.add(new TipItem("Write summary", "chatgpt/writing/writing_summary.htm").setSection("Writing"));
            tips.add(new TipItem("Write an email", "chatgpt/writing/writing_write_email.htm"));
        }

        public void addSuggestionTips()
        {
            tips.add(new TipItem("Suggestion books", "chatgpt/suggestion/suggest_books.htm").setSection("Suggestion"));
            tips.add(new TipItem("Suggest product names", "chatgpt/suggestion/suggest_product_names.htm"));
            tips.add(new TipItem("Suggest 10 different ways to boost my daily productivity", "chatgpt/suggestion/suggest_ways.htm"));
        }

        public void addPlanningTips()
        {
            tips.add(new TipItem("Planning a trip", "chatgpt/planning/planning_a_trip.htm").setSection("Planning"));
            tips.add(new TipItem("Planning a project", "chatgpt/planning/planing_a_project.htm").setPro());
        }

    public void addMiscTips()
    {
        tips.add(new TipItem("Entertainment", "chatgpt/misc/misc_entertainment.htm").setSection("Miscellaneous"));
        tips.add(new TipItem("Explain something", "chatgpt/misc/misc_explain_somthing.htm"));
        tips.add(new TipItem("How-to", "chatgpt/misc/misc_howto.htm"));
        tips.add(new TipItem("Role playing", "chatgpt/misc/misc_role_playing.htm").setPro());
        tips.add(new TipItem("Self test", "chatgpt/misc/misc._self_test.htm").setPro());
    }

        public void initViews() {
            tipList = (ListView) findViewById(R.id.lv);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_chatgpt_tip);
            // Orientation is left to the system when the reported version is 7.0 or above; below
            // that, portrait is forced.
            if (AndroidVersion.getVersion(this) >= 7.0) {

            } else {
                //force portrait mode
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // The cast relies on the application class being Myapp; any other application class
            // would throw ClassCastException here.
            app = (Myapp) getApplication();
            initViews();

            setTitle(getString(R.string.chatgpt_tips));

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            toolbar.setTitle(R.string.chatgpt_tips);
            EdgeToEdgeHelper.setupEdgeToEdge(this);

            // Tips are filled before the adapter is attached, so the first layout pass already
            // shows the complete list.
            loadTips();

            adapter = new TipListAdapter(context, tips);
            tipList.setAdapter(adapter);
            tipList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openTip(position);
                }
            });
        }

        public void openTip(int position) {
            // get tip clicked
            TipItem tip = (TipItem)tips.get(position);

            // A pro tip opens only when checkRuleR passes; otherwise a notice dialog is shown and
            // nothing opens.
            if (tip.isPro() && TutorialData.getInstance().checkRuleR() == false) {
                MessageDialogs.showNoticeSix(context, this);
                return;
            }

            Bundle b = new Bundle();
            b.putString("html", tip.path);
            // The same path is passed for both keys, so the page looks the same whatever theme the
            // web view picks.
            b.putString("html_dark", tip.path);
            b.putString("Title", tip.title);
            b.putInt("html_src", 0);
            Intent i = new Intent(context, Activity_webview.class);
            i.putExtras(b);
            startActivity(i);

        }

        @Override
        public void onClick(View v) {

        }
}
