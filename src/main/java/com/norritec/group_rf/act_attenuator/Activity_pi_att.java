/*
 * Lets the user set the source impedance, load impedance and attenuation of a pi pad through three
 * buttons, and shows the three resistor values that PiAttCalc computes. Each button opens an input
 * dialog. An OK result writes the new value into the shared calc object, reruns calculate and then
 * calls updateUi, so the buttons and the result text follow the calc fields. onCreate must run
 * initViews before the first updateUi, because updateUi writes to those views. The options menu
 * opens a web page holding a table of pad values.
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

public class Activity_pi_att extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    TextView tvResult;
    Button btnZs, btnZl, btnAtt;
    PiAttCalc calc;
    /**
     * Positions of Zs and ZL in the arrays built by editImpedance, and the index the resistor
     * dialog hands back.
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
     * Any index other than indexZs updates the load impedance. The value is stored, the resistors
     * are recomputed and only then is the display refreshed, so the text never shows resistors
     * from the old impedance.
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
        // Prefills the dialog with the current attenuation. Only an OK result reaches
        // setAttenuation, so cancelling leaves calc unchanged.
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
        // Views are matched by identity against the three buttons. Clicks from any other view do
        // nothing.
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
        setContentView(R.layout.activity_pi_att);
        // Locks the screen to portrait when the version reported by AndroidVersion is below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.pi_pad_attenuator));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.pi_pad_attenuator);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        initViews();
        // Defaults to a 75 Ω source and load at 10 dB. calculate must run before updateUi so the
        // first result is filled in: R1 and R3 are about 144.4 Ω and R2 about 106.7 Ω.
        calc = new PiAttCalc(75, 75, 10);
        calc.calculate();
        updateUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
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
        // Passes the paths of a light and a dark table page, plus a title, as extras to
        // Activity_webview.
        b.putString("html", "att/pi_att_table.html");
        b.putString("html_dark", "att/pi_att_table_dark.html");
        b.putString("Title", getString(R.string.pi_pad_attenuator_table));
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
        // Both arrays are indexed by ida, so ida must be indexZs or indexZl. The label and the old
        // value shown in the dialog come from the same position.
        String[] param = {"Zs", "ZL"};
        double[] old_value = {calc.zs, calc.zl};
        final ResistorInputDialog dialog = new ResistorInputDialog();

        // ida is given to the dialog and read back through getIndex, which is how setImpedance
        // learns which impedance was edited.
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
        // Each button shows its label and value on two lines. Attenuation uses one decimal in the
        // device locale, so 10 shows as 10.0 dB.
        btnAtt.setText("Att.\r\n" + String.format(Locale.getDefault(), "%.1f dB", calc.attenuationDb));
        btnZs.setText("Zs\r\n" + calc.getZsText());
        btnZl.setText("ZL\r\n" + calc.getZlText());
        tvResult.setText(calc.getResultText());
    }
}
