/*
 * Converts three delta resistances Ra, Rb and Rc into the equivalent star resistances R1, R2 and
 * R3. onCreate inflates the layout, binds the views through initViews and preloads sample inputs.
 * The three getters each read a text field and scale it by the unit spinner beside it. The
 * calculate handler combines them and shows the result in a dialog or in the result text view,
 * depending on screen height. The other handlers clear the inputs, open the equation screen and
 * dispatch the shared options menu.
 */
package com.norritec.ee.stardelta;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.menu.MenuActions;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.util.AlertHelper;
import com.norritec.util.FileCopier;

import java.util.Locale;

public class Activity_delta2_star extends AppCompatActivity {
    Context context = this;
    Spinner spinnerRa, spinnerRb, spinnerRc;
    EditText etRa, etRb, etRc;
    /**
     * Scale factors indexed by a unit spinner's selected position: position 0 keeps the number, 1
     * multiplies by 1000 and 2 by 1e6, so each unit spinner can offer at most three entries, in
     * this order.
     */
    double[] multipliers = {1, 1000.0, 1e6};
    TextView tvResult;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run after setContentView, since findViewById only searches the inflated layout. The
     * banner row is set to GONE rather than INVISIBLE so it also gives up its space.
     */
    public void initViews() {
        spinnerRa = (Spinner) findViewById(R.id.spinner_ra);
        spinnerRb = (Spinner) findViewById(R.id.spinner_rb);
        spinnerRc = (Spinner) findViewById(R.id.spinner_rc);
        etRa = (EditText) findViewById(R.id.et_ra);
        etRb = (EditText) findViewById(R.id.et_rb);
        etRc = (EditText) findViewById(R.id.et_rc);
        tvResult = (TextView) findViewById(R.id.tv_result);
        Myapp app = (Myapp) getApplication();
        if (app.isBannerEnabled() == false) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delta);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Views are bound before the sample values are written, because the EditText fields stay
        // null until initViews runs.
        initViews();
        // The samples 140, 70 and 35 convert to the star values 10, 20 and 40 that
        // Activity_star2_delta preloads.
        etRa.setText("140");
        etRb.setText("70");
        etRc.setText("35");
    }


    /**
     * Parses the field with FileCopier.parseDouble, passing 0 as the default, then applies the
     * spinner's unit factor; for example "2.2" at position 1 gives 2200.
     */
    public double getRa() {
        double v = FileCopier.parseDouble(etRa.getText().toString(), 0);
        int sel = spinnerRa.getSelectedItemPosition();
        v *= multipliers[sel];
        return v;
    }

    public double getRb() {
        double v = FileCopier.parseDouble(etRb.getText().toString(), 0);
        int sel = spinnerRb.getSelectedItemPosition();
        v *= multipliers[sel];
        return v;
    }

    public double getRc() {
        double v = FileCopier.parseDouble(etRc.getText().toString(), 0);
        int sel = spinnerRc.getSelectedItemPosition();
        v *= multipliers[sel];
        return v;
    }


    public void OnCalculateBtn_Click(View v) {
        double ra = getRa();
        double rb = getRb();
        double rc = getRc();
        // Each star arm is the product of the two adjacent delta resistors over the sum of all
        // three. With 140, 70 and 35 the sum is 245, so R1 = 70*35/245 = 10, R2 = 140*35/245 = 20
        // and R3 = 140*70/245 = 40. There is no zero check here, so all-zero inputs give 0/0,
        // which is NaN.
        double r1 = rb * rc / (ra + rb + rc);
        double r2 = ra * rc / (ra + rb + rc);
        double r3 = ra * rb / (ra + rb + rc);


        Display display = getWindowManager().getDefaultDisplay();
        display.getWidth();
        int height = display.getHeight();

        StringBuilder sb = new StringBuilder();
        // On screens 480 pixels tall or less, the inputs and results all go into a dialog. Taller
        // screens get only R1 to R3 in tvResult. %f prints six decimals with the device locale's
        // decimal separator.
        if (height <= 480) {         // device height 480 , need display everthing in dialog box

            sb.append(String.format(Locale.getDefault(), "Ra = %f Ω\r\n", ra));
            sb.append(String.format(Locale.getDefault(), "Rb = %f Ω\r\n", rb));
            sb.append(String.format(Locale.getDefault(), "Rc = %f Ω\r\n", rc));
            sb.append("\r\n");
            sb.append(String.format(Locale.getDefault(), "R1 = %f Ω\r\n", r1));
            sb.append(String.format(Locale.getDefault(), "R2 = %f Ω\r\n", r2));
            sb.append(String.format(Locale.getDefault(), "R3 = %f Ω\r\n", r3));


            AlertHelper.showMessage(context, getString(R.string.app_name), sb.toString());

        } else {
            sb.append(String.format(Locale.getDefault(), "R1 = %f Ω\r\n", r1));
            sb.append(String.format(Locale.getDefault(), "R2 = %f Ω\r\n", r2));
            sb.append(String.format(Locale.getDefault(), "R3 = %f Ω\r\n", r3));
            tvResult.setText(sb.toString());
        }
    }

    /**
     * Empties the three inputs and the result; the next calculation reads the empty fields through
     * the parser's 0 default.
     */
    public void OnClearBtn_Click(View v) {
        etRa.setText("");
        etRb.setText("");
        etRc.setText("");
        tvResult.setText("");

    }


    /**
     * Both equation handlers open the same Activity_delta_equation screen. Their single View
     * parameter matches the signature that android:onClick requires.
     */
    public void OnEquationLayout_Click(View v) {
        Intent i = new Intent(context, Activity_delta_equation.class);
        startActivity(i);
    }

    public void OnEquationBtn_Click(View v) {
        Intent i = new Intent(context, Activity_delta_equation.class);
        startActivity(i);
    }


    // options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Each known item is passed to MenuActions and returns true to mark it handled; any other item
     * goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_setting:
                MenuActions.openSettings(context);
                return true;
            case R.id.menu_filemanager:
                MenuActions.openFileManager(context);
                return true;
            case R.id.menu_about:
                MenuActions.showAbout(context);
                return true;
            case R.id.menu_rate:
                MenuActions.rateApp(context);
                return true;
            case R.id.menu_share:
                MenuActions.shareApp(context);
                return true;
            case R.id.menu_moreapp:
                MenuActions.showMoreApps(context);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Passes a banner tap to the application object, together with this activity as context.
     */
    public void onBanner_click(View v) {
        Myapp m = (Myapp) getApplication();
        m.onBannerClick(context);
    }

}
