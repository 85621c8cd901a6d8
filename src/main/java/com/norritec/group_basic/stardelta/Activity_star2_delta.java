/*
 * Converts a star network of resistors R1, R2 and R3 into the equivalent delta resistors Ra, Rb
 * and Rc. onCreate inflates the layout, binds the views through initViews and pre-fills sample
 * values. The calculate handler reads each field through its get…Ohms method, which scales the
 * number by the unit in the matching spinner. It stops early if any input is zero, and otherwise
 * writes the results to tvResult or to a dialog. The other handlers clear the inputs, open the
 * formula page, show ads or route menu items to SettingsLauncher.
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

public class Activity_star2_delta extends MyLangCompat {
    Context context = this;
    Spinner spinnerR1;
    Spinner spinnerR2;
    Spinner spinnerR3;
    EditText etR1;
    EditText etR2;
    EditText etR3;
    TextView tvResult;
    /**
     * Unit factors are indexed by spinner position: 0 keeps ohms, 1 multiplies by 1000 and 2 by
     * 1000000.
     */
    double[] resistanceMultipliers = {1.0, 1000.0, 1000000.0};

    public void OnCalculateBtn_Click(View view) {
        double R1 = 0;
        double R2 = 0;
        double R3 = 0;

        // The old result is cleared first, so on short screens, where results go to a dialog, the
        // text view is left empty.
        tvResult.setText("");
        R1 = getR1Ohms();
        R2 = getR2Ohms();
        R3 = getR3Ohms();
        // Each delta value below divides by one star resistor, so any zero input ends the
        // calculation with a message. Blank fields count as zero here.
        if (R1 == 0 || R2 == 0 || R3 == 0) {
            tvResult.setText("Divided by zero");
            return;
        }
        Display display = getWindowManager().getDefaultDisplay();
        int SCREEN_WIDTH = display.getWidth();
        int SCREEN_HEIGHT = display.getHeight();


        // Sums the pairwise products and divides by the opposite resistor. With 10, 20 and 40 Ω,
        // msum = 200 + 400 + 800 = 1400, which gives Ra = 140, Rb = 70 and Rc = 35.
        double msum = R1 * R2 + R1 * R3 + R2 * R3;
        double Ra = msum / R1;
        double Rb = msum / R2;
        double Rc = msum / R3;
        StringBuilder sb = new StringBuilder();
        // Screens at most 480 pixels tall get a dialog that lists the inputs above the results.
        // Taller screens show only the results, in tvResult.
        if (SCREEN_HEIGHT <= 480) {
            sb.append(String.format(Locale.getDefault(), "R1 = %f \u03A9\r\n", R1));
            sb.append(String.format(Locale.getDefault(), "R2 = %f \u03A9\r\n", R2));
            sb.append(String.format(Locale.getDefault(), "R3 = %f \u03A9\r\n", R3));
            sb.append("\r\n");
            sb.append(String.format(Locale.getDefault(), "Ra = %f \u03A9\r\n", Ra));
            sb.append(String.format(Locale.getDefault(), "Rb = %f \u03A9\r\n", Rb));
            sb.append(String.format(Locale.getDefault(), "Rc = %f \u03A9\r\n", Rc));
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), sb.toString());
        } else {
            sb.append(String.format(Locale.getDefault(), "Ra = %f \u03A9\r\n", Ra));
            sb.append(String.format(Locale.getDefault(), "Rb = %f \u03A9\r\n", Rb));
            sb.append(String.format(Locale.getDefault(), "Rc = %f \u03A9\r\n", Rc));
            tvResult.setText(sb.toString());
        }
    }

    /**
     * Empties the three inputs and the result; the spinners keep their selection.
     */
    public void OnClearBtn_Click(View view) {
        etR1.setText("");
        etR2.setText("");
        etR3.setText("");
        tvResult.setText("");
    }

    /**
     * Starts the star formula page; OnEquationLayout_Click starts the same screen.
     */
    public void OnEquationBtn_Click(View view) {
        Intent intent = new Intent(context, Activity_star_equation.class);
        startActivity(intent);
    }

    public void OnEquationLayout_Click(View view) {
        Intent intent = new Intent(context, Activity_star_equation.class);
        startActivity(intent);
    }

    /**
     * Parses the R1 text with 0 as the fallback passed to parseDoubleOr, then applies the
     * spinner's factor, so 2.2 at position 2 returns 2200000 Ω. The R2 and R3 getters repeat these
     * steps with their own field and spinner.
     */
    public double getR1Ohms() {
        double r1Value = CommonUtils.parseDoubleOr(etR1.getText().toString(), 0);
        int r1_idx = spinnerR1.getSelectedItemPosition();
        return r1Value * resistanceMultipliers[r1_idx];
    }

    public double getR2Ohms() {
        double r2Value = CommonUtils.parseDoubleOr(etR2.getText().toString(), 0);
        int r2_idx = spinnerR2.getSelectedItemPosition();
        return r2Value * resistanceMultipliers[r2_idx];
    }

    public double getR3Ohms() {
        double r3Value = CommonUtils.parseDoubleOr(etR3.getText().toString(), 0);
        int r3_idx = spinnerR3.getSelectedItemPosition();
        return r3Value * resistanceMultipliers[r3_idx];
    }

    // initialize all views
    public void initViews() {
        // findViewById searches the layout set in onCreate, so initViews must run after
        // setContentView. Until it runs, these fields are null.
        spinnerR1 = findViewById(R.id.spinner_r1);
        spinnerR2 = findViewById(R.id.spinner_r2);
        spinnerR3 = findViewById(R.id.spinner_r3);

        etR1 = findViewById(R.id.et_r1);
        etR2 = findViewById(R.id.et_r2);
        etR3 = findViewById(R.id.et_r3);

        tvResult = findViewById(R.id.tv_result);
        // banner
        if (!((Myapp) getApplication()).isBannerEnabled()) {
            // The banner row is removed from the layout when Myapp reports that banners are
            // disabled.
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Passes a banner tap to Myapp.showAds with this activity as the context.
     */
    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star);

        // Locks the screen to portrait when AndroidVersion.getVersion reports less than 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.Y_Δ_conversion));
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.Y_Δ_conversion);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // With the first unit selected, these convert to 140, 70 and 35 Ω, which are
        // Activity_delta2_star's starting values.
        etR1.setText("10");
        etR2.setText("20");
        etR3.setText("40");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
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
