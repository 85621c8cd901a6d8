/*
 * Finds the nearest E6, E12 and E24 inductor values to a typed inductance and shows each with its
 * percent error. getInputValue converts the text and the spinner unit (mH, µH, nH at positions 0
 * to 2) to henries. calculateSeries sets the shared ESeriesSettings third series to each series in
 * turn, reads UnitFormatter.nearestSeriesC, and puts the saved series back. onCreate seeds 4.3 µH,
 * fills the field through showValueInBestUnit, then runs the first lookup.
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

public class Activity_std_ind extends MyLangCompat implements View.OnClickListener {
    Context context = Activity_std_ind.this;
    final String tag = "EECAL";
    EditText etInput;
    Spinner spinnerUnit;
    TextView tvInfo;
    /**
     * Inductance in henries, replaced from the input on each calculateSeries.
     */
    double value; // 電感值
    Button btnFind;

    public void initViews() {
        etInput = (EditText) findViewById(R.id.et_input);
        spinnerUnit = (Spinner) findViewById(R.id.spinner_ind);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        btnFind = (Button) findViewById(R.id.btn_find);
        btnFind.setOnClickListener(this);
    }

    /* 取四捨五入到小數第2位的百分誤差
    如: 標準 = 47u, 實際 = 50u,  return "6.38%"
     */
    public String errorPercent(double standard, double actual) {
        // Example: (50 − 47) / 47 × 100 = 6.38%; the typed value is passed as standard, so the
        // sign shows whether the series value lies above or below it.
        return String.format(Locale.getDefault(), "%.2f" + "%%", ((actual - standard) / standard) * 100);
    }

    /*取得輸入文字轉double數值,單位mH, uH, nH
     */
    public double getInputValue() {
        // 1.0 is the fallback handed to parseDoubleOr for text it cannot use.
        double v = CommonUtils.parseDoubleOr(etInput.getText().toString().trim(), 1.0);
        double multiplier[] = new double[]{0.001, 0.000001, 0.000000001};
        int pos = spinnerUnit.getSelectedItemPosition();
        // Example: 10 with µH selected gives 10 × 1e-6 = 1e-5 H.
        return v * multiplier[pos];
    }

    // 計算標準電感值
    public void calculateSeries() {
        value = getInputValue();

        // nearestSeriesC is called after each setSeriesThree, so it matches against this shared
        // setting; the prior choice is kept for restoring.
        ESeriesSettings.ESeries temp = ESeriesSettings.getInstance().getSeriesThree();


        // 先找出E6
        ESeriesSettings.getInstance().setSeriesThree(ESeriesSettings.ESeries.e6);
        double actual = UnitFormatter.nearestSeriesC(value);
        String line1 = "E6 (20%) : " + UnitFormatter.formatInductance(actual) + "   " + getString(R.string.error) + " : " + errorPercent(value, actual) + "\n";

        // 再找出E12
        ESeriesSettings.getInstance().setSeriesThree(ESeriesSettings.ESeries.e12);
        actual = UnitFormatter.nearestSeriesC(value);
        String line2 = "E12 (10%) : " + UnitFormatter.formatInductance(actual) + "   " + getString(R.string.error) + " : " + errorPercent(value, actual) + "\n";

        // 再找出E24
        ESeriesSettings.getInstance().setSeriesThree(ESeriesSettings.ESeries.e24);
        actual = UnitFormatter.nearestSeriesC(value);
        String line3 = "E24 (5%) : " + UnitFormatter.formatInductance(actual) + "   " + getString(R.string.error) + " : " + errorPercent(value, actual) + "\n";
        tvInfo.setText(line1 + line2 + line3);

        // 還原design, 以免影響其他地方
        ESeriesSettings.getInstance().setSeriesThree(temp);
    }

    // 以合適的單位來顯示 value, 也順便設定 spinner 單位
    public void showValueInBestUnit() {
        double scale;
        // Below 1 µH shows nH, below 1 mH shows µH, otherwise mH; 4.3e-6 falls in the µH band and
        // prints "4.300000".
        if (value < 0.000001) {
            spinnerUnit.setSelection(2);
            scale = 1E09;
        } else if (value < 0.001) {
            spinnerUnit.setSelection(1);
            scale = 1E06;
        } else {
            spinnerUnit.setSelection(0);
            scale = 1000.0;
        }


        String s = String.format(Locale.getDefault(), "%.6f", value * scale);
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
        setContentView(R.layout.activity_std_ind);
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();

        setTitle(getString(R.string.standard_ind_value));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.standard_ind_value);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The field is filled first because calculateSeries parses value back from the field and
        // spinner.
        value = 4.3e-6;
        showValueInBestUnit();
        calculateSeries();
    }
}
