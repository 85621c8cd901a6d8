package com.norritec.group_math_tool.act_complex_num;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import org.apache.commons.math3.complex.Complex;

import java.util.Locale;

import app.math.ComplexFormat;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;

/**
 * A complex number z = a + bi in, its norm |z|, argument, polar form, conjugate and reciprocal
 * out.
 */
public class Activity_complex_norm extends MyLangCompat implements View.OnClickListener {
    final int dp = 4;
    EditText etReal, etImag;
    TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex_norm);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(R.string.complex_number);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        etReal = findViewById(R.id.et_real);
        etImag = findViewById(R.id.et_imag);
        tvInfo = findViewById(R.id.tv_info);
        findViewById(R.id.btn_cal).setOnClickListener(this);
    }

    public void calculate() {
        CommonUtils.hideKeyboard(this);
        Complex z = new Complex(CommonUtils.parseDoubleOr(etReal.getText().toString().trim(), 0),
                CommonUtils.parseDoubleOr(etImag.getText().toString().trim(), 0));
        StringBuilder sb = new StringBuilder();
        sb.append("z = ").append(ComplexFormat.formatComplex(z, dp)).append("\r\n");
        sb.append("|z| = ").append(String.format(Locale.getDefault(), "%." + dp + "f", z.abs())).append("\r\n");
        sb.append("arg(z) = ").append(String.format(Locale.getDefault(), "%." + dp + "f°", Math.toDegrees(z.getArgument()))).append("\r\n");
        sb.append("z = ").append(ComplexFormat.formatComplexPolar(z, dp, true)).append("\r\n");
        sb.append("z* = ").append(ComplexFormat.formatComplex(z.conjugate(), dp)).append("\r\n");
        sb.append("1/z = ").append(z.abs() == 0 ? getString(R.string.divided_by_zero) : ComplexFormat.formatComplex(z.reciprocal(), dp));
        tvInfo.setText(sb.toString());
    }

    @Override
    public void onClick(View v) {
        calculate();
    }
}
