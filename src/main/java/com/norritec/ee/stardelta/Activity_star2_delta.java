/*
 * Converts three star resistances R1, R2 and R3 into the equivalent delta resistances Ra, Rb and
 * Rc. onCreate binds the views through initViews and preloads sample values. The three getters
 * turn each text field and its unit spinner into ohms. The calculate handler rejects zero inputs,
 * applies the star-to-delta formulas and shows the outcome in a dialog or in the result view,
 * depending on screen height. The clear, equation, menu and banner handlers have the same roles as
 * in the delta-to-star screen.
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

public class Activity_star2_delta extends AppCompatActivity {
    Context context = this;
    Spinner spinnerR1, spinnerR2, spinnerR3;
    EditText etR1, etR2, etR3;
    /**
     * Unit factors chosen by spinner position: 0 keeps the number, 1 multiplies by 1000 and 2 by
     * 1e6. A spinner therefore needs no more than three entries.
     */
    double[] multipliers = {1, 1000.0, 1e6};
    TextView tvResult;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only valid after setContentView has inflated the layout, or every lookup returns null. A
     * disabled banner is hidden with GONE so the layout closes up around it.
     */
    public void initViews() {
        spinnerR1 = (Spinner) findViewById(R.id.spinner_r1);
        spinnerR2 = (Spinner) findViewById(R.id.spinner_r2);
        spinnerR3 = (Spinner) findViewById(R.id.spinner_r3);
        etR1 = (EditText) findViewById(R.id.et_r1);
        etR2 = (EditText) findViewById(R.id.et_r2);
        etR3 = (EditText) findViewById(R.id.et_r3);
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
        setContentView(R.layout.activity_star);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();

        // These defaults are written after initViews so the fields exist. They convert to 140, 70
        // and 35, the values the delta-to-star screen starts with.
        etR1.setText("10");
        etR2.setText("20");
        etR3.setText("40");
    }


    /**
     * Reads the text with FileCopier.parseDouble, passing 0 as the default, then multiplies by the
     * selected unit; "4.7" at position 2 becomes 4,700,000.
     */
    public double getR1() {
        double v = FileCopier.parseDouble(etR1.getText().toString(), 0);
        int sel = spinnerR1.getSelectedItemPosition();
        v *= multipliers[sel];
        return v;
    }

    public double getR2() {
        double v = FileCopier.parseDouble(etR2.getText().toString(), 0);
        int sel = spinnerR2.getSelectedItemPosition();
        v *= multipliers[sel];
        return v;
    }

    public double getR3() {
        double v = FileCopier.parseDouble(etR3.getText().toString(), 0);
        int sel = spinnerR3.getSelectedItemPosition();
        v *= multipliers[sel];
        return v;
    }


    public void OnCalculateBtn_Click(View v) {
        // Clears the old result first, so an early return below leaves no stale values. In the
        // dialog branch the view also stays empty.
        tvResult.setText("");
        double r1 = getR1();
        double r2 = getR2();
        double r3 = getR3();
        // Each delta formula divides by one star arm, so any input that comes out as 0 stops here
        // with a message before anything is computed.
        if (r1 == 0 || r2 == 0 || r3 == 0) {
            tvResult.setText("Divided by zero");
            return;
        }

        Display display = getWindowManager().getDefaultDisplay();
        display.getWidth();
        int height = display.getHeight();

        // Each delta resistor is the sum of the pairwise star products divided by the opposite
        // arm. With 10, 20 and 40 the products add up to 200 + 400 + 800 = 1400, giving Ra = 140,
        // Rb = 70 and Rc = 35.
        double ra = (r1 * r2 + r1 * r3 + r2 * r3) / r1;
        double rb = (r1 * r2 + r1 * r3 + r2 * r3) / r2;
        double rc = (r1 * r2 + r1 * r3 + r2 * r3) / r3;
        StringBuilder sb = new StringBuilder();
        // Screens 480 pixels tall or less get inputs and results together in a dialog. Taller
        // screens get only Ra to Rc in tvResult, with six decimals from %f in the device locale.
        if (height <= 480) {         // device height 480 , need display everthing in dialog box

            sb.append(String.format(Locale.getDefault(), "R1 = %f Ω\r\n", r1));
            sb.append(String.format(Locale.getDefault(), "R2 = %f Ω\r\n", r2));
            sb.append(String.format(Locale.getDefault(), "R3 = %f Ω\r\n", r3));
            sb.append("\r\n");
            sb.append(String.format(Locale.getDefault(), "Ra = %f Ω\r\n", ra));
            sb.append(String.format(Locale.getDefault(), "Rb = %f Ω\r\n", rb));
            sb.append(String.format(Locale.getDefault(), "Rc = %f Ω\r\n", rc));

            AlertHelper.showMessage(context, getString(R.string.app_name), sb.toString());

        } else {
            sb.append(String.format(Locale.getDefault(), "Ra = %f Ω\r\n", ra));
            sb.append(String.format(Locale.getDefault(), "Rb = %f Ω\r\n", rb));
            sb.append(String.format(Locale.getDefault(), "Rc = %f Ω\r\n", rc));
            tvResult.setText(sb.toString());
        }
    }

    /**
     * Blanks the inputs and the result; after this, Calculate shows the zero message.
     */
    public void OnClearBtn_Click(View v) {
        etR1.setText("");
        etR2.setText("");
        etR3.setText("");
        tvResult.setText("");
    }


    /**
     * Both equation handlers open Activity_star_equation, using the View-parameter signature that
     * android:onClick expects.
     */
    public void OnEquationLayout_Click(View v) {
        Intent i = new Intent(context, Activity_star_equation.class);
        startActivity(i);
    }

    public void OnEquationBtn_Click(View v) {
        Intent i = new Intent(context, Activity_star_equation.class);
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
     * Known menu items go to MenuActions and return true as handled; any other item falls back to
     * the superclass.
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
     * Hands a banner tap to the application object with this activity as context.
     */
    public void onBanner_click(View v) {
        Myapp m = (Myapp) getApplication();
        m.onBannerClick(context);
    }

}
