package com.norritec.group_math_tool.act_diagonal_main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;

import app.math.ComplexFormat;
import app.math.MarkovMatrix;
import app.math.RealArrays;
import app.matrix.MatrixUtil;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import matrix.input.MatrixInputFragment;
import matrix.input.MatrixSamples;

/**
 * Diagonalizes a real 2x2 or 3x3 matrix A = P·D·P⁻¹: its eigenvalues, the eigenvector matrix P and
 * the diagonal matrix D, or a message when A has no real diagonal form.
 */
public class Activity_diagonal_main extends MyLangCompat implements View.OnClickListener {
    final int dp = 4;
    MatrixInputFragment inputFragment;
    RadioGroup rgSize;
    TextView tvInfo;
    boolean sampleShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagonal_main);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(R.string.eigen_diagonal_matrix);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        tvInfo = findViewById(R.id.tv_info);
        rgSize = findViewById(R.id.rg_size);
        rgSize.setOnCheckedChangeListener((group, id) -> showSample());
        findViewById(R.id.btn_cal).setOnClickListener(this);
        inputFragment = (MatrixInputFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_a);
        if (inputFragment == null) {
            inputFragment = new MatrixInputFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_a, inputFragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!sampleShown) {
            sampleShown = true;
            showSample();
        }
    }

    public void showSample() {
        int n = rgSize.getCheckedRadioButtonId() == R.id.rad_3x3 ? 3 : 2;
        try {
            inputFragment.setMatrix(n, "A = ", "a", new MarkovMatrix(MatrixSamples.getSampleMatrixA(n)), 3, true);
        } catch (Exception e) {
            Logger.error("EECAL", "set_data: " + e.getMessage());
        }
        tvInfo.setText("");
    }

    public void calculate() {
        CommonUtils.hideKeyboard(this);
        double[][] a = inputFragment.readMatrix().getData();
        double[][] p = MatrixUtil.eigenvectors(a);
        if (!MatrixUtil.isDiagonalizable(a) || Math.abs(new LUDecomposition(MatrixUtils.createRealMatrix(p)).getDeterminant()) < 1e-9) {
            tvInfo.setText(R.string.not_diagonalizable);
            return;
        }
        StringBuilder sb = new StringBuilder(getString(R.string.eigenvalues)).append(":\r\n");
        Complex[] values = MatrixUtil.eigenvalues(a);
        for (int i = 0; i < values.length; i++) {
            sb.append("λ").append(i + 1).append(" = ").append(ComplexFormat.formatComplex(values[i], dp)).append("\r\n");
        }
        sb.append("\r\nP =\r\n").append(RealArrays.formatMatrix(p, dp));
        sb.append("\r\nD =\r\n").append(RealArrays.formatMatrix(MatrixUtil.eigenvalueMatrix(a), dp));
        tvInfo.setText(sb.toString());
    }

    @Override
    public void onClick(View v) {
        calculate();
    }
}
