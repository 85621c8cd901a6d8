/*
 * Converts a delta network of resistors Ra, Rb and Rc into the equivalent star resistors R1, R2
 * and R3. onCreate inflates the layout, binds the views through initViews and pre-fills sample
 * values. The calculate handler reads each field through its get…Ohms method, which scales the
 * typed number by the unit picked in the matching spinner. It then writes the results either to
 * tvResult or to a dialog. The other handlers clear the inputs, open the formula page, show ads or
 * pass menu items to SettingsLauncher.
 */
package com.norritec.group_basic.stardelta;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.Locale;

import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.CommonUtils;
import launcher.SettingsLauncher;

public class Activity_delta2_star extends MyLangCompat {
    Context context = this;
    Spinner spinnerRa;
    Spinner spinnerRb;
    Spinner spinnerRc;
    EditText etRa;
    EditText etRb;
    EditText etRc;
    TextView tvResult;
    /**
     * Unit factors are indexed by spinner position: 0 keeps ohms, 1 multiplies by 1000 and 2 by
     * 1000000, so every getter returns ohms.
     */
    double[] resistanceMultipliers = {1.0, 1000.0, 1000000.0};

    public void OnCalculateBtn_Click(View view) {
        double Ra = getRaOhms();
        double Rb = getRbOhms();
        double Rc = getRcOhms();
        // Each star resistor is the product of its two adjacent delta resistors divided by the sum
        // of all three. With 140, 70 and 35 Ω the sum is 245, which gives R1 = 70·35/245 = 10, R2
        // = 140·35/245 = 20 and R3 = 140·70/245 = 40. If Msum is 0, as when all fields are blank,
        // double division yields NaN or Infinity instead of throwing.
        double Msum = Ra + Rb + Rc;
        double Rt1 = (Rb * Rc) / Msum;
        double Rt2 = (Ra * Rc) / Msum;
        double Rt3 = (Ra * Rb) / Msum;

        Display display = getWindowManager().getDefaultDisplay();
        int SCREEN_WIDTH = display.getWidth();
        int SCREEN_HEIGHT = display.getHeight();

        StringBuilder sb = new StringBuilder();
        // Screens at most 480 pixels tall get a dialog that lists the inputs above the results.
        // Taller screens show only the three results, in tvResult.
        if (SCREEN_HEIGHT <= 480) {
            sb.append(String.format(Locale.getDefault(), "Ra = %f \u03A9\r\n", Ra));
            sb.append(String.format(Locale.getDefault(), "Rb = %f \u03A9\r\n", Rb));
            sb.append(String.format(Locale.getDefault(), "Rc = %f \u03A9\r\n", Rc));
            sb.append("\r\n");
            sb.append(String.format(Locale.getDefault(), "R1 = %f \u03A9\r\n", Rt1));
            sb.append(String.format(Locale.getDefault(), "R2 = %f \u03A9\r\n", Rt2));
            sb.append(String.format(Locale.getDefault(), "R3 = %f \u03A9\r\n", Rt3));
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), sb.toString());
        } else {
            sb.append(String.format(Locale.getDefault(), "R1 = %f \u03A9\r\n", Rt1));
            sb.append(String.format(Locale.getDefault(), "R2 = %f \u03A9\r\n", Rt2));
            sb.append(String.format(Locale.getDefault(), "R3 = %f \u03A9\r\n", Rt3));
            tvResult.setText(sb.toString());
        }
    }

    /**
     * Empties the three inputs and the result; the unit spinners keep their selection.
     */
    public void OnClearBtn_Click(View view) {
        etRa.setText("");
        etRb.setText("");
        etRc.setText("");
        tvResult.setText("");
    }

    /**
     * Starts the delta formula page; OnEquationLayout_Click starts the same screen.
     */
    public void OnEquationBtn_Click(View view) {
        Intent i = new Intent(context, Activity_delta_equation.class);
        startActivity(i);
    }

    public void OnEquationLayout_Click(View view) {
        Intent i = new Intent(context, Activity_delta_equation.class);
        startActivity(i);
    }

    /**
     * Parses the Ra text with 0 as the fallback passed to parseDoubleOr, then applies the
     * spinner's factor, so 4.7 at position 1 returns 4700 Ω. The Rb and Rc getters repeat these
     * steps with their own field and spinner.
     */
    public double getRaOhms() {
        double raValue = CommonUtils.parseDoubleOr(etRa.getText().toString(), 0);
        int ra_idx = spinnerRa.getSelectedItemPosition();
        return raValue * resistanceMultipliers[ra_idx];
    }

    public double getRbOhms() {
        double rbValue = CommonUtils.parseDoubleOr(etRb.getText().toString(), 0);
        int rb_idx = spinnerRb.getSelectedItemPosition();
        return rbValue * resistanceMultipliers[rb_idx];
    }

    public double getRcOhms() {
        double rcValue = CommonUtils.parseDoubleOr(etRc.getText().toString(), 0);
        int rc_idx = spinnerRc.getSelectedItemPosition();
        return rcValue * resistanceMultipliers[rc_idx];
    }

    // initialize all views
    public void initViews() {
        // findViewById searches the layout set in onCreate, so initViews must run after
        // setContentView. Until it runs, these fields are null and the handlers would throw.
        spinnerRa = findViewById(R.id.spinner_ra);
        spinnerRb = findViewById(R.id.spinner_rb);
        spinnerRc = findViewById(R.id.spinner_rc);

        etRa = findViewById(R.id.et_ra);
        etRb = findViewById(R.id.et_rb);
        etRc = findViewById(R.id.et_rc);

        tvResult = findViewById(R.id.tv_result);
        // banner
        if (!((Myapp) getApplication()).isBannerEnabled()) {
            // The banner row is removed from the layout when Myapp reports that banners are
            // disabled.
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delta);

        // Locks the screen to portrait when AndroidVersion.getVersion reports less than 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Views must be bound here, before the default values are set below, because those lines
        // dereference etRa, etRb and etRc.
        initViews();
        setTitle(getString(R.string.Δ_Y_conversion));
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.Δ_Y_conversion);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // With the first unit selected, these values convert to 10, 20 and 40 Ω, which are
        // Activity_star2_delta's starting values.
        etRa.setText("140");
        etRb.setText("70");
        etRc.setText("35");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each known id hands off to SettingsLauncher and returns true to mark the item
            // handled; any other id goes to the superclass.
            case R.id.menu_filemanager:
                SettingsLauncher.openFileManager(context, this);
                return true;
            case R.id.menu_rate:
                SettingsLauncher.rateApp(context);
                return true;
            case R.id.menu_share:
                SettingsLauncher.shareApp(context);
                return true;
            case R.id.menu_setting:
                SettingsLauncher.openSettings(context);
                return true;
            case R.id.menu_about:
                SettingsLauncher.showAbout(context);
                return true;
            case R.id.menu_moreapp:
                SettingsLauncher.showMoreApps(context);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
