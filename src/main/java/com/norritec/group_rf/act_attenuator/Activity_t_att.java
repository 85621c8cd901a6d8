/*
 * Lets the user edit the source impedance, load impedance and attenuation of a T pad through three
 * buttons, and shows the resistor values that TeeAttCalc computes. Each button opens a dialog. An
 * OK result writes into the shared calc object, then calculate and updateUi run in that order so
 * the displayed text matches the new inputs. The views must be bound by initViews before updateUi
 * first runs in onCreate. A menu item opens a web page with a table of T pad values.
 */
package com.norritec.group_rf.act_attenuator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.Locale;

import app.dialog.DoubleInputDialog;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_t_att extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    TextView tvResult;
    Button btnZs, btnZl, btnAtt;
    TeeAttCalc calc;
    /**
     * Index values used both for the label and old-value arrays in editImpedance and for the index
     * returned by the resistor dialog.
     */
    final int indexZs = 0;
    final int indexZl = 1;

    public void initViews() {
        tvResult = (TextView) findViewById(R.id.tv_result);
        btnZs = (Button) findViewById(R.id.btn_zs);
        btnZl = (Button) findViewById(R.id.btn_zl);
        btnAtt = (Button) findViewById(R.id.btn_att);

        btnZs.setOnClickListener(this);
        btnZl.setOnClickListener(this);
        btnAtt.setOnClickListener(this);
    }

    /**
     * Every index except indexZs is treated as the load. Recalculating before updateUi keeps the
     * resistor text in step with the impedance just entered.
     */
    public void setImpedance(double fa, int ida) {
        if (ida == indexZs)
            calc.zs = fa;
        else
            calc.zl = fa;
        calc.calculate();
        updateUi();
    }

    public void showAttenuationDialog() {
        final DoubleInputDialog dialog = new DoubleInputDialog();
        // The dialog starts from the current attenuation. Its result is applied only on RESULT_OK,
        // so a cancelled dialog changes nothing.
        dialog.setup(context, this, getString(R.string.attenuation) + " (dB)", calc.attenuationDb);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                if (id == DoubleInputDialog.RESULT_OK) {
                    setAttenuation(dialog.getValue());
                }
            }
        });
    }

    public void editZl() {
        editImpedance(indexZl);
    }

    public void editZs() {
        editImpedance(indexZs);
    }

    @Override
    public void onClick(View v) {
        // Each check compares by identity, so only these three buttons trigger a dialog.
        if (v == btnAtt)
            showAttenuationDialog();
        if (v == btnZs)
            editZs();
        if (v == btnZl)
            editZl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_att);
        // On versions below 7.0, as reported by AndroidVersion, the screen is fixed in portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.t_pad_attenuator));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.t_pad_attenuator);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        initViews();
        // The starting pad is 75 Ω to 75 Ω at 10 dB, which gives R1 and R2 of about 39.0 Ω and R3
        // of about 52.7 Ω once calculate has run.
        calc = new TeeAttCalc(75, 75, 10);
        calc.calculate();
        updateUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Reuses the pi pad menu resource. Its menu_table item is the one that
        // onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_pi_att, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_table) {
            openTable();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void openTable() {
        Bundle b = new Bundle();
        // Hands Activity_webview the paths of a light and a dark T pad table page and a title as
        // extras.
        b.putString("html", "att/tee_att_table.html");
        b.putString("html_dark", "att/tee_att_table_dark.html");
        b.putString("Title", getString(R.string.t_pad_attenuator_table));
        Intent in = new Intent(context, Activity_webview.class);
        in.putExtras(b);
        startActivity(in);
    }

    public void setAttenuation(double n) {
        calc.attenuationDb = n;
        calc.calculate();
        updateUi();
    }

    public void editImpedance(final int ida) {
        // Both arrays are indexed by ida, which must be indexZs or indexZl, so the dialog label
        // and prefilled value refer to the same impedance.
        String[] param = {"Zs", "ZL"};
        double[] old_value = {calc.zs, calc.zl};
        final ResistorInputDialog dialog = new ResistorInputDialog();

        // ida travels through the dialog and comes back through getIndex, which tells setImpedance
        // which field to set.
        dialog.setup(context, this, param[ida], old_value[ida], ida);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int id) {
                if (id == ResistorInputDialog.RESULT_OK) {
                    setImpedance(dialog.getValue(), dialog.getIndex());
                }
            }
        });
    }

    public void updateUi() {
        // Label and value sit on two lines per button. Attenuation is shown with one decimal in
        // the default locale, for example 10.0 dB.
        btnAtt.setText("Att.\r\n" + String.format(Locale.getDefault(), "%.1f dB", calc.attenuationDb));
        btnZs.setText("Zs\r\n" + calc.getZsText());
        btnZl.setText("ZL\r\n" + calc.getZlText());
        tvResult.setText(calc.getResultText());
    }
}
