package com.norritec.group_math_tool.act_matrix5x5;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;

import app.math.MarkovMatrix;
import app.math.RealArrays;
import app.menu.ToolItem;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import matrix.input.MatrixInputFragment;
import matrix.input.MatrixSamples;

/**
 * A real n x n matrix (n from the "mat_dim" extra, 2..5) in an input grid, and the operation
 * chosen in the spinner: determinant, inverse or transpose.
 */
public class Activity_matrix_nxn extends MyLangCompat implements View.OnClickListener {
    final String logTag = "EECAL";
    /** Follow the order of R.array.real_matrix_operations. */
    final int OP_DET = 0, OP_INVERSE = 1, OP_TRANSPOSE = 2;
    int dimension = 2;
    boolean inputShown;
    MarkovMatrix matrix;
    MatrixInputFragment inputFragment;
    Spinner spinnerOperation;
    RadioGroup rgDecimalPlaces;
    TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrix_nxn);
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) dimension = extras.getInt("mat_dim", dimension);
        ToolItem item = ((Myapp) getApplication()).getCallback();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (item != null) setTitle(item.title);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        spinnerOperation = findViewById(R.id.spinner_matrix);
        rgDecimalPlaces = findViewById(R.id.rg_dp);
        tvInfo = findViewById(R.id.tv_info);
        findViewById(R.id.btn_cal).setOnClickListener(this);
        findViewById(R.id.btn_ac).setOnClickListener(this);
        inputFragment = (MatrixInputFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_a);
        if (inputFragment == null) {
            inputFragment = new MatrixInputFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_a, inputFragment).commit();
        }
        try {
            matrix = new MarkovMatrix(MatrixSamples.getSampleMatrixB(dimension));
        } catch (Exception e) {
            Logger.error(logTag, "set_data: " + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!inputShown) inputFragment.setMatrix(dimension, "A = ", "a", matrix, 3, true);
        inputShown = true;
    }

    public int getDecimalPlaces() {
        switch (rgDecimalPlaces.getCheckedRadioButtonId()) {
            case R.id.rad_dp3:
                return 3;
            case R.id.rad_dp4:
                return 4;
            case R.id.rad_dp5:
                return 5;
            case R.id.rad_dp6:
                return 6;
        }
        return 2;
    }

    public void calculate() {
        CommonUtils.hideKeyboard(this);
        int dp = getDecimalPlaces();
        RealMatrix a = MatrixUtils.createRealMatrix(inputFragment.readMatrix().getData());
        LUDecomposition lu = new LUDecomposition(a);
        String text;
        switch (spinnerOperation.getSelectedItemPosition()) {
            case OP_DET:
                text = "det(A) = " + RealArrays.formatDouble(lu.getDeterminant(), dp);
                break;
            case OP_INVERSE:
                text = lu.getSolver().isNonSingular()
                        ? getString(R.string.mat_A_inv) + " =\r\n" + RealArrays.formatMatrix(lu.getSolver().getInverse().getData(), dp)
                        : getString(R.string.mat_A_inv_not_exist);
                break;
            default:
                text = "Aᵀ =\r\n" + RealArrays.formatMatrix(a.transpose().getData(), dp);
                break;
        }
        tvInfo.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cal) {
            calculate();
        } else {
            inputFragment.clearInputs();
            tvInfo.setText("");
        }
    }
}
