/*
 * Shows two complex square matrices A and B, whose size comes from the launching intent (default
 * 2), and computes the determinant, inverse, sum, difference or product chosen in a spinner.
 * onCreate reads the size and title, findViews wires the views and installs three result
 * fragments, and setData parses fixed sample rows into matrixA and matrixB. onResume then calls
 * updateDisplay and calculate, and both depend on those matrices being set. Changing the decimal
 * places or the cartesian/polar choice redraws the input fragments and reruns calculate; the
 * Calculate button only reruns calculate.
 */
package com.norritec.group_math_tool.complex_matrix_group.mat2x2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import org.apache.commons.math3.complex.Complex;
import app.math.ComplexFormat;
import app.math.ComplexMatrix;
import app.matrix.fragment.MatrixResultFragment;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_complex_matrix_nxn extends AppCompatActivity implements View.OnClickListener {
    Myapp app;
    TextView tvMatrix;
    Button btnCalculate;
    TextView tvInfo;
    Spinner spinnerOperation;
    RadioGroup rgDecimalPlaces;
    RadioGroup rgType;
    ScrollView scrollView;
    ComplexMatrix matrixA;
    ComplexMatrix matrixB;
    MatrixResultFragment fragmentResult, fragmentA, fragmentB;


    final String TAG = "EECAL";
    Context context = this;

    final int defaultDimension = 2;
    /**
     * Dimension n shared by both matrices; parseMatrix uses it to size arrays and every loadMatrix
     * call receives it, and onCreate overwrites it when extras are present.
     */
    int matrixSize = defaultDimension;
    /**
     * These codes are compared with the spinner's selected item position in calculate, so their
     * values must follow the order of the spinner's items.
     */
    final int OP_DET_A = 0;
    final int OP_DET_B = 1;
    final int OP_INV_A = 2;
    final int OP_INV_B = 3;
    final int OP_ADD = 4;
    final int OP_SUBTRACT = 5;
    final int OP_MULTIPLY_AB = 6;
    final int OP_MULTIPLY_BA = 7;

    /**
     * Used when the decimal-places choice changes: both input matrices are redrawn with the new
     * precision before the selected operation is recomputed.
     */
    public void initViews() {
        updateDisplay();
        calculate();

    }

    public void findViews() {
        tvMatrix = findViewById(R.id.tv_matrix);
        // The plain-text matrix view is hidden; updateDisplay still fills it, but the fragments
        // are what the user sees.
        tvMatrix.setVisibility(View.GONE);

        btnCalculate = findViewById(R.id.btn_cal);
        btnCalculate.setOnClickListener(this);

        tvInfo = findViewById(R.id.tv_info);

        spinnerOperation = findViewById(R.id.spinner_matrix);

        rgDecimalPlaces = findViewById(R.id.rg_dp);
        rgDecimalPlaces.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                initViews();
            }
        });

        rgType = findViewById(R.id.rg_type);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                onTypeChanged();
            }
        });

        // Initialize fragments
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each call creates three new fragment instances and replaces whatever occupies the
        // result, A and B containers in one transaction.
        fragmentResult = new MatrixResultFragment();
        fragmentA = new MatrixResultFragment();
        fragmentB = new MatrixResultFragment();
        transaction.replace(R.id.fragment_container_result, fragmentResult);
        transaction.replace(R.id.fragment_container_a, fragmentA);
        transaction.replace(R.id.fragment_container_b, fragmentB);
        transaction.commit();

        scrollView = findViewById(R.id.scrollView);
    }

    /**
     * Sample rows are 5x5; parseMatrix keeps only the top-left matrixSize block, so for size 2 A
     * becomes [[1+2i, -3], [3, 1+3i]].
     */
    public Complex[][] getDefaultMatrixA() {
        String[] rows = {
                "1+2i -3     1     0      2  ",
                "3     1+3i -3     2      0  ",
                "1     3     1-3i -1      1  ",
                "2     0     1     2+i   -3  ",
                "0    -1     2     1      2-i"
        };
        return parseMatrix(rows);
    }

    // Parses whitespace separated complex numbers into a matrixSize x matrixSize matrix
    public Complex[][] parseMatrix(String[] rows) {
        // Cells are filled row by row from the text; extra rows are cut by the break on r and
        // extra tokens by the break on c.
        Complex[][] a = new Complex[matrixSize][matrixSize];
        for (int r = 0; r < rows.length; r++) {
            if (r == matrixSize) break;
            // Splitting on a single space yields empty tokens wherever spaces repeat, e.g. "1
            // 3" gives "1", four empty strings, "3"; those are skipped so c counts only real
            // numbers.
            String[] strNum = rows[r].split(" ");
            int c = 0;

            for (int i = 0; i < strNum.length; i++) {
                if (strNum[i].trim().length() == 0) continue;
                a[r][c] = ComplexFormat.parseComplexTokens(strNum[i]);
                c++;
                if (c == matrixSize) break;
            }
        }
        return a;
    }

    /**
     * For size 2 the kept block of B is [[-1-i, -3], [3, 1+2i]].
     */
    public Complex[][] getDefaultMatrixB() {
        String[] rows = {
                "-1-i -3     1     0      2  ",
                "3     1+2i -3     2      0  ",
                "1     3     1+2i -1      1  ",
                "2     0     1     -2+3i  -3  ",
                "0    -1     2     1      1+i"
        };
        return parseMatrix(rows);
    }

    @Override
    public void onClick(View v) {
        if (v == btnCalculate) {
            calculate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex_matrix_nxn);
        // Orientation is locked to portrait only when AndroidVersion reports a version below 7.0;
        // otherwise the device may rotate.
        if (!(AndroidVersion.getVersion(Activity_complex_matrix_nxn.this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app = (Myapp) getApplication();
        Bundle bu = getIntent().getExtras();
        String strTitle = "";

        if (bu != null) {
            // Any extras bundle replaces the default size, and Bundle.getInt gives 0 if "mat_dim"
            // is absent from it.
            matrixSize = bu.getInt("mat_dim");
            strTitle = bu.getString("strTitle");
        }

        setTitle(strTitle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(strTitle);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Views must exist before onResume's updateDisplay and calculate; setData only builds the
        // matrices and touches no view.
        findViews();
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateDisplay();
        calculate();
    }

    /**
     * Maps the checked button to 2 through 6 places; no match, including no button checked (id
     * -1), falls back to 2.
     */
    public int getDecimalPlaces() {

        int id = rgDecimalPlaces.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rad_dp2:
                return 2;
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

    /**
     * Polar output only when rad_polar is checked; any other state, including nothing checked,
     * means cartesian.
     */
    public boolean isPolarType() {
        int type_id = rgType.getCheckedRadioButtonId();
        switch (type_id) {
            case R.id.rad_polar:
                return true;
            case R.id.rad_cartesian:
                return false;
        }
        return false;
    }

    /**
     * Builds the answer text in sb for the spinner's operation. Determinants stay as text in
     * tvInfo, while matrix results go to fragmentResult and the text is cleared. tvInfo is emptied
     * before the try, so if an operation throws, the exception is only logged, the text stays
     * empty and the result container keeps its previous visibility.
     */
    public void calculate() {
        int decimal_places = getDecimalPlaces();
        boolean bPolar = isPolarType();

        int spinner_selection = spinnerOperation.getSelectedItemPosition();
        Logger.info(TAG, "spinner_selection: pos=" + spinner_selection);

        tvInfo.setText("");
        CommonUtils.hideKeyboard(Activity_complex_matrix_nxn.this);
        StringBuilder sb = new StringBuilder();
        ComplexMatrix result = null;
        String strResultHeader = "";

        // Starts at zero and is overwritten only in the two determinant cases.
        Complex det = new Complex(0, 0);

        try {
            switch (spinner_selection) {
                case OP_DET_A:
                    det = ComplexMatrix.get_determine(matrixA);
                    sb.append("det(A)=" + ComplexFormat.formatComplexPolar(det, decimal_places, bPolar));
                    break;
                case OP_DET_B:
                    det = ComplexMatrix.get_determine(matrixB);
                    sb.append("det(B)=" + ComplexFormat.formatComplexPolar(det, decimal_places, bPolar));
                    break;
                case OP_INV_A:
                    // A null inverse is reported as not existing; strResultHeader then stays
                    // empty, which makes the check after the switch hide the result fragment and
                    // keep the message in tvInfo.
                    result = matrixA.inverse_nullable();
                    if (result == null) {
                        sb.append(getString(R.string.mat_A_inv_not_exist));

                    } else {
                        strResultHeader = "Inv(A) = ";
                        sb.append(getString(R.string.mat_A_inv) + " = \r\n");
                        sb.append(ComplexFormat.formatComplexMatrix(result.getData(), decimal_places, bPolar));
                    }

                    break;
                case OP_INV_B:
                    result = matrixB.inverse_nullable();
                    if (result == null) {
                        sb.append(getString(R.string.mat_B_inv_not_exist));
                    } else {
                        strResultHeader = "Inv(B) = ";
                        sb.append(getString(R.string.mat_B_inv) + " = \r\n");
                        sb.append(ComplexFormat.formatComplexMatrix(result.getData(), decimal_places, bPolar));
                    }
                    break;
                case OP_ADD:
                    strResultHeader = "A+B = ";
                    result = matrixA.add(matrixB);
                    sb.append("A + B = \r\n");
                    sb.append(ComplexFormat.formatComplexMatrix(result.getData(), decimal_places, bPolar));
                    break;
                case OP_SUBTRACT:
                    strResultHeader = "A-B = ";
                    result = matrixA.subtract(matrixB);
                    sb.append("A - B = \r\n");
                    sb.append(ComplexFormat.formatComplexMatrix(result.getData(), decimal_places, bPolar));
                    break;
                case OP_MULTIPLY_AB:
                    strResultHeader = "AB = ";
                    result = matrixA.multiply(matrixB);
                    sb.append("A * B = \r\n");
                    sb.append(ComplexFormat.formatComplexMatrix(result.getData(), decimal_places, bPolar));
                    break;
                case OP_MULTIPLY_BA:
                    strResultHeader = "BA = ";
                    result = matrixB.multiply(matrixA);
                    sb.append("B * A = \r\n");
                    sb.append(ComplexFormat.formatComplexMatrix(result.getData(), decimal_places, bPolar));
                    break;
            }
            tvInfo.setText(sb.toString());
            // display result in Fragment
            if (spinner_selection == OP_DET_A || spinner_selection == OP_DET_B || strResultHeader.length() == 0) {
                findViewById(R.id.fragment_container_result).setVisibility(View.GONE);
            } else {
                tvInfo.setText("");
                findViewById(R.id.fragment_container_result).setVisibility(View.VISIBLE);
                // The settings are read again here and match the local decimal_places and bPolar,
                // since nothing changes them in between.
                fragmentResult.loadMatrix(matrixSize, strResultHeader, "", result, getDecimalPlaces(), isPolarType(), false);
            }

        } catch (Exception ex) {
            Logger.info(TAG, "test: exception=" + ex.getMessage());
        }

        // Scroll to bottom
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the scroll until the pending layout pass, so fullScroll measures
                // the newly set content and reaches its real bottom.
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });


    }

    /**
     * Runs the same steps as initViews: redraw the inputs in the new number format, then
     * recompute.
     */
    public void onTypeChanged() {
        updateDisplay();
        calculate();
    }

    /**
     * A constructor exception is only logged, so a matrix whose construction failed is not
     * assigned here.
     */
    public void setData() {
        Complex[][] A = getDefaultMatrixA();
        Complex[][] B = getDefaultMatrixB();

        try {
            matrixA = new ComplexMatrix(A);
            matrixB = new ComplexMatrix(B);


        } catch (Exception ex) {
            Logger.error(TAG, "set_data: " + ex.getMessage());
        }

    }

    /**
     * Renders A and B into the hidden text view and loads both input fragments with headers "A = "
     * and "B = ", using the current precision and format.
     */
    public void updateDisplay() {
        int decimal_places = getDecimalPlaces();
        boolean b_polar = isPolarType();
        String strA = getString(R.string.matrix) + " A\r\n";
        strA += ComplexFormat.formatComplexMatrix(matrixA.getData(), decimal_places, b_polar) + "\r\n";

        String strB = getString(R.string.matrix) + " B\r\n";
        strB += ComplexFormat.formatComplexMatrix(matrixB.getData(), decimal_places, b_polar) + "\r\n";

        tvMatrix.setText(strA + "\r\n" + strB);

        fragmentA.loadMatrix(matrixSize, "A = ", "a", matrixA, getDecimalPlaces(), isPolarType(), true);
        fragmentB.loadMatrix(matrixSize, "B = ", "b", matrixB, getDecimalPlaces(), isPolarType(), true);
    }
}
