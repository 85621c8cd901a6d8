/*
 * Finds the nearest E24 and E96 resistor values to a typed resistance and shows each with its
 * percent error. getInputValue converts the text and the spinner unit (ohm, kohm, Mohm at
 * positions 0 to 2) to ohms. calculateSeries sets the shared ESeriesSettings first series to E24
 * and then E96, reads UnitFormatter.nearestSeriesD each time, and restores the saved series.
 * onCreate seeds 5000 ohm, fills the field through showValueInBestUnit, then runs the first
 * lookup.
 */
package com.norritec.group_basic.act_std_value;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.Locale;

import app.format.UnitFormatter;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;

public class Activity_std_res extends MyLangCompat implements View.OnClickListener {
    Context context = Activity_std_res.this;
    final String tag = "EECAL";
    EditText etInput;
    Spinner spinnerUnit;
    TextView tvInfo;
    /**
     * Resistance in ohms, replaced from the input on each calculateSeries.
     */
    double value; // 電阻
    Button btnFind;

    public void initViews() {
        etInput = (EditText) findViewById(R.id.et_input);
        spinnerUnit = (Spinner) findViewById(R.id.spinner_res);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        btnFind = (Button) findViewById(R.id.btn_find);
        btnFind.setOnClickListener(this);
    }

    /* 取四捨五入到小數第2位的百分誤差
    如: 標準 = 47u, 實際 = 50u,  return "6.38%"
     */
    public String errorPercent(double standard, double actual) {
        // Example: (50 − 47) / 47 × 100 = 6.38%; the typed value is the standard, so the sign
        // tells whether the series value is above or below it.
        return String.format(Locale.getDefault(), "%.2f" + "%%", ((actual - standard) / standard) * 100);
    }

    /*取得輸入文字轉double數值,單位ohm, kohm, Mohm
     */
    public double getInputValue() {
        // 1.0 is the fallback given to parseDoubleOr for unusable text.
        double v = CommonUtils.parseDoubleOr(etInput.getText().toString().trim(), 1.0);
        double multiplier[] = new double[]{1, 1000, 1000000};
        int pos = spinnerUnit.getSelectedItemPosition();
        // Example: 2.2 with kohm selected gives 2200 ohms.
        return v * multiplier[pos];
    }

    // 計算標準電阻值
    public void calculateSeries() {
        value = getInputValue();

        // nearestSeriesD is read after each setSeriesOne, so its series comes from this shared
        // setting; the current one is saved for the restore below.
        ESeriesSettings.ESeries ese_backup = ESeriesSettings.getInstance().getSeriesOne();
        ESeriesSettings.ESeries se_e24 = ESeriesSettings.ESeries.e24;
        ESeriesSettings.ESeries se_e96 = ESeriesSettings.ESeries.e96;

        // 先找出E24
        ESeriesSettings.getInstance().setSeriesOne(se_e24);
        double actual = UnitFormatter.nearestSeriesD(value);
        String line1 = "E24 (5%) : " + UnitFormatter.formatResistance(actual) + "   " + getString(R.string.error) + " : " + errorPercent(value, actual) + "\n";

        // 再找出E96
        ESeriesSettings.getInstance().setSeriesOne(se_e96);
        actual = UnitFormatter.nearestSeriesD(value);
        String line2 = "E96 (1%) : " + UnitFormatter.formatResistance(actual) + "   " + getString(R.string.error) + " : " + errorPercent(value, actual) + "\n";

        tvInfo.setText(line1 + line2);

        // 還原design, 以免影響其他地方
        ESeriesSettings.getInstance().setSeriesOne(ese_backup);
    }

    // 以合適的單位來顯示 value, 也順便設定 spinner 單位
    public void showValueInBestUnit() {
        double scale;
        // Comparisons are strict, so exactly 1000 stays in ohms as "1000.000000", while 5000 moves
        // to kohm as "5.000000"; unlike the capacitor and inductor screens this divides by the
        // scale.
        if (value > 1000000) {
            spinnerUnit.setSelection(2);
            scale = 1000000;
        } else if (value > 1000) {
            spinnerUnit.setSelection(1);
            scale = 1000;
        } else {
            spinnerUnit.setSelection(0);
            scale = 1;
        }


        String s = String.format(Locale.getDefault(), "%.6f", value / scale);
        etInput.setText(s);
    }

    @Override
    public void onClick(View v) {
        if (v == btnFind) {
            calculateSeries();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_std_res);
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();

        setTitle( getString(R.string.standard_res_value));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.standard_res_value);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The field must be filled first because calculateSeries reparses value from the field and
        // spinner.
        value = 5000;
        showValueInBestUnit();
        calculateSeries();
    }
}
