/*
 * Solves a square linear system A·x = b of size 2 to 5 and prints each unknown. onCreate reads the
 * size from the intent extras, wires the views, labels the equations and seeds matA/matB with
 * example data. onResume pushes those matrices into the input fragment once, then solves. Every
 * solve reloads matA/matB from the fragment, converts them to rationals and passes them to
 * Root.solve. The result column is formatted according to the decimal-place and fraction radio
 * groups, and pressing calculate or changing either group repeats the same read-and-solve path.
 */
package com.norritec.group_math_tool.act_matrix_eqn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import app.math.MarkovMatrix;
import app.math.Rational;
import math.Root;
import math.StringsCommon;
import app.bradarix.ExampleData;
import app.bradarix.LinearSystemFragment;
import app.menu.ToolItem;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_system_eqn_5x5 extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    Myapp app;
    final String logTag = "EECAL";

    LinearSystemFragment inputFragment;
    Button btnCalculate, btnClear;
    TextView tv_info;
    RadioGroup rg_dp;
    RadioGroup rg_rational;
    ScrollView scrollView;
    TextView[] tv_eqn = new TextView[5];
    EditText[][] et = new EditText[5][5];
    EditText[] eqn = new EditText[5];

    int dimension = 5; // default 5x5
    int n = dimension - 1; //max row,col index

    /**
     * matA holds the coefficient rows and matB the right-hand-side column. Both are replaced by
     * loadMatrices on every calculation, so the example data from initMatrices reaches the screen
     * only through the first setFragmentOptions call.
     */
    MarkovMatrix matA, matB; //matA[rows][cols] - matrix A, matB[rows,cols] - matrix B
    ToolItem problemInfo;
    boolean inputShown;

    //region OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_eqn_5x5);

        //scaling
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        Intent intent = getIntent();
        Bundle bd = intent.getExtras();

        // If extras exist but lack "mat_dim", Bundle.getInt returns 0, so dimension becomes 0 and
        // none of the cases in setEquationLabels match.
        if (bd != null) {
            dimension = bd.getInt("mat_dim");
            problemInfo = app.getCallback();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (problemInfo != null) {
            setTitle(problemInfo.title);
            toolbar.setTitle(problemInfo.title);
        }
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        Logger.debug(logTag, "Activity_system_eqn_5x5 : onCreate: dim=" + dimension);

        // initViews must run first, because setEquationLabels writes into tv_eqn and the matrices
        // are later sent through inputFragment, and both are created there.
        initViews();
        setEquationLabels();
        initMatrices();
    }
    //endregion

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start right after onCreate and again each time the activity returns. The
        // first run pushes matA/matB into the fragment; every run reads the inputs back and solves.
        recalculateAll();
    }


    //region menu
    public void calculate() {
        int dp = getDecimalPlaces();
        Logger.debug(logTag, "onBtnCalculate_click: ");

        // Re-sends matA/matB to the fragment with the current decimal places, so the inputs are
        // redrawn with the chosen rounding before the solve.
        setFragmentOptions();

        tv_info.setText("");
        CommonUtils.hideKeyboard(this);
        StringBuilder sb = new StringBuilder();
        Root root;
        Rational[][] matA_r, matB_r, result_r;

        boolean usefraction = isRational();

        // Both matrices become rational arrays so the solve works on fractions; rounding to dp
        // happens only when a result line is printed.
        matA_r = StringsCommon.toRationalArray(matA.getData(), 0);
        matB_r = StringsCommon.toRationalArray(matB.getData(), 0);

        try {
            // A null root is reported as no solution, and any exception thrown by the solver is
            // shown the same way in the catch block.
            root = new Root(matA_r).solve(new Root(matB_r));
            if (root == null) {
                sb.append(getString(R.string.no_solution) + "\r\n");
            } else {
                result_r = root.getArray();
                // Each row of the result column becomes one "xi = value" line; a 3x3 system gives
                // x1, x2 and x3. usefraction chooses fraction text or decimal text with dp places.
                for (int i = 0; i <result_r.length; i++ ) {
                    sb.append("x" + (i+1) + " = ");
                    sb.append(result_r[i][0].format(usefraction, dp) + "\r\n");
                }
                sb.append("\r\n");
            }
            tv_info.setText(sb.toString());
        } catch (Exception e) {
            Logger.debug(logTag, "test: exception=" + e.getMessage());
            tv_info.setText(getString(R.string.no_solution));
        }

        // The scroll is posted so it runs after the new text has been laid out; calling it
        // directly would scroll to the old bottom.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    public void initViews() {
        btnCalculate = findViewById(R.id.btn_calculate);
        btnCalculate.setOnClickListener(this);
        btnClear = findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(this);

        tv_info = findViewById(R.id.tv_info);
        rg_dp = (RadioGroup) findViewById(R.id.rg_dp);
        // Changing decimal places or fraction mode re-reads the inputs and re-solves at once.
        rg_dp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                onCalculateClicked();
            }
        });
        rg_rational = findViewById(R.id.rg_rational);
        rg_rational.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                onCalculateClicked();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Reusing a fragment already in the container avoids adding a second copy when the
        // activity is recreated, for example after rotation. In that case the transaction is
        // committed empty.
        inputFragment = (LinearSystemFragment) fragmentManager.findFragmentById(R.id.fragment_container_a);
        if (inputFragment == null) {
            inputFragment = new LinearSystemFragment();
            fragmentTransaction.add(R.id.fragment_container_a, inputFragment);
        }
        fragmentTransaction.commit();

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        int ar_tv_eqns[] = {R.id.tv_eqn1, R.id.tv_eqn2, R.id.tv_eqn3, R.id.tv_eqn4, R.id.tv_eqn5};
        // All five labels are always looked up; setEquationLabels hides the rows a smaller size
        // does not use.
        for (int i = 0; i < 5; i++) tv_eqn[i] = findViewById(ar_tv_eqns[i]);
    }


    public int getDecimalPlaces() {
        int dp;

        // Maps the checked button to 2–6 places; any other id, including -1 when nothing is
        // checked, falls back to 2.
        switch (rg_dp.getCheckedRadioButtonId()) {
            case R.id.rad_dp2:
                dp = 2;
                break;
            case R.id.rad_dp3:
                dp = 3;
                break;
            case R.id.rad_dp4:
                dp = 4;
                break;
            case R.id.rad_dp5:
                dp = 5;
                break;
            case R.id.rad_dp6:
                dp = 6;
                break;
            default:
                dp = 2;
                break;
        }
        return dp;
    }


    //endregion

    //region onclick
    @Override
    public void onClick(View v) {
        if (v == btnCalculate) {
            onCalculateClicked();
        }
        if (v == btnClear) {
            onClearClicked();
        }
    }

    /**
     * calculate uses matA/matB as they are, so without loadMatrices first it would solve stale
     * values rather than the current inputs.
     */
    public void onCalculateClicked() {
        loadMatrices();
        calculate();
    }


    public void onClearClicked() {
        // Empties the fragment fields and the result text but leaves matA/matB untouched; the next
        // calculation reads the emptied fields.
        inputFragment.clearInputs();
        tv_info.setText("");
    }

    //endregion



    //region LinearSystem functions
    public void initMatrices() {
        // The example data is sized by dimension. If MarkovMatrix rejects it, the error is only
        // logged and matA/matB stay as they were.
        double[][] d = ExampleData.exampleMatrix(dimension);
        double[][] dv = ExampleData.exampleVector(dimension);

        try {
            matA = new MarkovMatrix(d);
            matB = new MarkovMatrix(dv);
        } catch (Exception e) {
            Logger.error(logTag, "set_data: " + e.getMessage());
        }
    }
    public void loadMatrices() {
        matA = inputFragment.readMatrixA();
        matB = inputFragment.readVectorB();
    }

    public boolean isRational() {
        return rg_rational.getCheckedRadioButtonId() == R.id.rad_rational;
    }


    //endregion

    public void recalculateAll() {
        // On the first resume the fragment fields are still empty, so the example matrices are
        // pushed in before onCalculateClicked reads them back. Later resumes skip this and read
        // what the fragment already holds.
        if (!inputShown) setFragmentOptions();
        inputShown = true;
        onCalculateClicked();
    }


    public void setFragmentOptions() {
        int dp = getDecimalPlaces();
        // dp is passed so the fragment shows the matrix values with the same number of decimal
        // places as the result.
        inputFragment.setMatrices(matA, matB,dp, true);
    }

    public void setEquationLabels() {
        // Each size sets its own label texts and hides the rows beyond it, while size 5 fills all
        // five. Any other value leaves the layout's default texts unchanged.
        if ( dimension == 2) {
            tv_eqn[0].setText(getString(R.string.linear_eq_2x2_1));
            tv_eqn[1].setText(getString(R.string.linear_eq_2x2_2));
            tv_eqn[2].setVisibility(View.GONE);
            tv_eqn[3].setVisibility(View.GONE);
            tv_eqn[4].setVisibility(View.GONE);
        }
        if ( dimension == 3) {
            tv_eqn[0].setText(getString(R.string.linear_eq_3x3_1));
            tv_eqn[1].setText(getString(R.string.linear_eq_3x3_2));
            tv_eqn[2].setText(getString(R.string.linear_eq_3x3_3));
            tv_eqn[3].setVisibility(View.GONE);
            tv_eqn[4].setVisibility(View.GONE);
        }
        if ( dimension == 4) {
            tv_eqn[0].setText(getString(R.string.linear_eq_4x4_1));
            tv_eqn[1].setText(getString(R.string.linear_eq_4x4_2));
            tv_eqn[2].setText(getString(R.string.linear_eq_4x4_3));
            tv_eqn[3].setText(getString(R.string.linear_eq_4x4_4));
            tv_eqn[4].setVisibility(View.GONE);
        }
        if ( dimension == 5) {
            tv_eqn[0].setText(getString(R.string.linear_eq_5x5_1));
            tv_eqn[1].setText(getString(R.string.linear_eq_5x5_2));
            tv_eqn[2].setText(getString(R.string.linear_eq_5x5_3));
            tv_eqn[3].setText(getString(R.string.linear_eq_5x5_4));
            tv_eqn[4].setText(getString(R.string.linear_eq_5x5_5));
        }
    }
}
