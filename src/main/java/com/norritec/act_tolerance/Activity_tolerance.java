/*
 * Lets the user choose a tolerance for resistors, capacitors and inductors, each in its own group
 * of six radio buttons. onCreate binds the buttons and then checks the ones that match the current
 * ESeriesSettings values, so that shared singleton is both the source and the target of this
 * screen's state. Leaving with the back key or through the back dispatcher runs saveSettings. It
 * turns each group's checked button into an index from 0 to 5, writes that index into
 * ESeriesSettings, persists the three series through PrefsStore and closes the activity. When
 * TutorialData.checkBase() is false, any button click resets the groups to fixed choices and opens
 * the pro dialog instead.
 */
package com.norritec.act_tolerance;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import app.calc.TutorialData;
import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import app.util.AndroidVersion;
import app.util.ESeriesSettings;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import app.util.PrefsStore;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.i.Activity_i;

public class Activity_tolerance extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    RadioGroup rg_res, rg_cap, rg_ind;
    /**
     * Each array holds its buttons in the order of the id arrays in bindViews, so index 0 is the
     * first listed id and index 5 the last. restoreChecked depends on this order matching the
     * ESeries ordinals.
     */
    RadioButton[] rb_res = new RadioButton[6];
    RadioButton[] rb_cap = new RadioButton[6];
    RadioButton[] rb_ind = new RadioButton[6];


    /**
     * Intercept back key press to save settings before exit.
     *
     * @param event key event
     * @return true if consumed
     */
    @Override
    public boolean dispatchKeyEvent(@androidx.annotation.NonNull KeyEvent event) {
        // Only the back key's ACTION_DOWN is consumed here, and it leads to saveSettings, which
        // finishes the activity. Every other key event, including the back key's ACTION_UP, is
        // passed to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                saveSettings();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The three save calls must come before the PrefsStore writes, because each one updates
     * ESeriesSettings from its radio group and the writes read those updated series back. The
     * joined string only feeds the log, for example "Res E96 Cap E24 Ind E24".
     */
    public void saveSettings() {
        StringBuilder sb = new StringBuilder();
        sb.append(saveResTolerance());
        sb.append(" ");
        sb.append(saveCapTolerance());
        sb.append(" ");
        sb.append(saveIndTolerance());
        Logger.d("Setting:", sb.toString());
        ESeriesSettings s = ESeriesSettings.getInstance();
        PrefsStore.setResTolerance(context, s.getSeriesOne());
        PrefsStore.setCapTolerance(context, s.getSeriesTwo());
        PrefsStore.setIndTolerance(context, s.getSeriesThree());
        // Both back paths end here, so the screen closes only after the settings are stored.
        finish();
    }

    /**
     * Must run before restoreChecked and before any save, because those methods index the button
     * arrays and read the groups that this method fills. Every button in the three groups gets
     * this activity as its click listener, which routes each click to the checkBase test in
     * onClick.
     */
    public void bindViews() {
        rg_res = (RadioGroup) findViewById(R.id.rg_Res);
        rg_cap = (RadioGroup) findViewById(R.id.rg_Cap);
        rg_ind = (RadioGroup) findViewById(R.id.rg_Ind);

        int[] res_rb_id = {R.id.rad_res_0_5pc, R.id.rad_res_1pc, R.id.rad_res_2pc, R.id.rad_res_5pc, R.id.rad_res_10pc, R.id.rad_res_20pc};
        int[] cap_rb_id = {R.id.rad_cap_0_5pc, R.id.rad_cap_1pc, R.id.rad_cap_2pc, R.id.rad_cap_5pc, R.id.rad_cap_10pc, R.id.rad_cap_20pc};
        int[] ind_rb_id = {R.id.rad_ind_0_5pc, R.id.rad_ind_1pc, R.id.rad_ind_2pc, R.id.rad_ind_5pc, R.id.rad_ind_10pc, R.id.rad_ind_20pc};

        for (int i = 0; i < 6; i++) {
            rb_res[i] = (RadioButton) findViewById(res_rb_id[i]);
            rb_res[i].setOnClickListener(this);
        }
        for (int i = 0; i < 6; i++) {
            rb_cap[i] = (RadioButton) findViewById(cap_rb_id[i]);
            rb_cap[i].setOnClickListener(this);
        }

        for (int i = 0; i < 6; i++) {
            rb_ind[i] = (RadioButton) findViewById(ind_rb_id[i]);
            rb_ind[i].setOnClickListener(this);
        }

        /* hide the banner when disabled */
        Myapp app = (Myapp) getApplication();
        // The local app shadows the field of the same name. When banners are disabled, the banner
        // layout is set to GONE so it takes no space.
        if (!app.isBannerEnabled()) {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Uses each series' enum ordinal directly as an index into its button array, so ordinal 3
     * checks the fourth button of that group. setChecked does not call the click listener, so
     * restoring the state never triggers the pro dialog.
     */
    public void restoreChecked() {
        ESeriesSettings eSeriesSettings = ESeriesSettings.getInstance();
        ESeriesSettings.ESeries res_series = eSeriesSettings.getSeriesOne();
        ESeriesSettings.ESeries cap_series = eSeriesSettings.getSeriesTwo();
        ESeriesSettings.ESeries ind_series = eSeriesSettings.getSeriesThree();
        rb_res[res_series.ordinal()].setChecked(true);
        rb_cap[cap_series.ordinal()].setChecked(true);
        rb_ind[ind_series.ordinal()].setChecked(true);
    }

    /**
     * Maps the checked button of the capacitor group to an index, stores it as series two and
     * returns the matching label. For example, with rad_cap_5pc checked, result becomes 3,
     * setSeriesTwoByIndex(3) runs and "Cap E24" is returned.
     */
    public String saveCapTolerance() {
        String[] category = {"Cap E192", "Cap E96", "Cap E48", "Cap E24", "Cap E12", "Cap E6"};
        // Starts at 1 so that if no button is checked (getCheckedRadioButtonId returns -1), none
        // of the branches match and index 1 is used.
        int result = 1;
        int rb_id = rg_cap.getCheckedRadioButtonId();

        if (rb_id == R.id.rad_cap_0_5pc) {
            result = 0;
        } else if (rb_id == R.id.rad_cap_1pc) {
            result = 1;
        } else if (rb_id == R.id.rad_cap_2pc) {
            result = 2;
        } else if (rb_id == R.id.rad_cap_5pc) {
            result = 3;
        } else if (rb_id == R.id.rad_cap_10pc) {
            result = 4;
        } else if (rb_id == R.id.rad_cap_20pc) {
            result = 5;
        }
        ESeriesSettings.getInstance().setSeriesTwoByIndex(result);
        return category[result];
    }

    /**
     * Same mapping as saveCapTolerance, applied to the inductor group and series three. It also
     * falls back to index 1, labelled "Ind E96", when nothing is checked.
     */
    public String saveIndTolerance() {
        String[] category = {"Ind E192", "Ind E96", "Ind E48", "Ind E24", "Ind E12", "Ind E6"};
        int result = 1;
        int rb_id = rg_ind.getCheckedRadioButtonId();

        if (rb_id == R.id.rad_ind_0_5pc) {
            result = 0;
        } else if (rb_id == R.id.rad_ind_1pc) {
            result = 1;
        } else if (rb_id == R.id.rad_ind_2pc) {
            result = 2;
        } else if (rb_id == R.id.rad_ind_5pc) {
            result = 3;
        } else if (rb_id == R.id.rad_ind_10pc) {
            result = 4;
        } else if (rb_id == R.id.rad_ind_20pc) {
            result = 5;
        }
        ESeriesSettings.getInstance().setSeriesThreeByIndex(result);
        return category[result];
    }

    //region banner
    public void onBanner_click(View v) {
        // Button handler named by the layout for the banner area. It hands the activity context to
        // the application's showAds.
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }
    //endregion



    //region onClick
    @Override
    public void onClick(View v) {
        // When checkBase() is false, the click is undone by checking fixed buttons (res 1%, cap
        // 5%, ind 5%) rather than the previous selection, and the pro dialog is shown. When it is
        // true, the new selection stays and is saved on exit.
        if (TutorialData.getInstance().checkBase() == false) {
            rg_res.check(R.id.rad_res_1pc);
            rg_cap.check(R.id.rad_cap_5pc);
            rg_ind.check(R.id.rad_ind_5pc);
            showGoProDialog();
        }
    }

    //endregion

    /**
     * Initializes Toolbar, RadioGroups and checked states for tolerance selection.
     *
     * @param savedInstanceState saved state bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolerance);

        // Locks the screen to portrait when AndroidVersion reports a version below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        app = (Myapp) getApplication();
        bindViews();
        setTitle(R.string.setting);
        /* Toolbar */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.setting);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Must follow bindViews, which fills the button arrays this reads.
        restoreChecked();
        // Back presses routed through the dispatcher also end in saveSettings, which matches the
        // key path in dispatchKeyEvent.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                saveSettings();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Same mapping for the resistor group and series one. For example, rad_res_0_5pc gives index 0
     * and the label "Res E192".
     */
    public String saveResTolerance() {
        String[] category = {"Res E192", "Res E96", "Res E48", "Res E24", "Res E12", "Res E6"};
        int result = 1;
        int rb_id = rg_res.getCheckedRadioButtonId();

        if (rb_id == R.id.rad_res_0_5pc) {
            result = 0;
        } else if (rb_id == R.id.rad_res_1pc) {
            result = 1;
        } else if (rb_id == R.id.rad_res_2pc) {
            result = 2;
        } else if (rb_id == R.id.rad_res_5pc) {
            result = 3;
        } else if (rb_id == R.id.rad_res_10pc) {
            result = 4;
        } else if (rb_id == R.id.rad_res_20pc) {
            result = 5;
        }
        ESeriesSettings.getInstance().setSeriesOneByIndex(result);
        return category[result];
    }

    //region Go Pro
    public void showGoProDialog() {
        String title = getString(R.string.MESSAGE);
        String message = getString(R.string.change_tolerance_pro);
        String pos_str = getString(R.string.OK);
        String neu_str = getString(R.string.GOPRO);
        ConfirmDialog d = new ConfirmDialog();
        // The listener is attached after show(). onResult acts only on the NEUTRAL button id,
        // which starts Activity_i; any other button id leads to no action here.
        d.init(context, this, title, message, pos_str, neu_str, R.drawable.ic_launcher);
        d.show();
        d.setListener(new ResultListener() {
            /**
             * Notified when the user clicks on a possible option in the result dialog box
             *
             * @param value   the result value returned by the dialog box
             * @param item_id id of the clicked button
             */
            @Override
            public void onResult(String value, int item_id) {
                if (item_id == ConfirmDialog.NEUTRAL)    //NEUTRAL: go pro
                {
                    Intent intent = new Intent(context, Activity_i.class);
                    startActivity(intent);
                }
            }
        });
    }

    //endregion *
}
