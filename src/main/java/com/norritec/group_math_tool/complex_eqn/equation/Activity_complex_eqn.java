/*
 * Solves the square complex system A x = B for a size passed in from the menu and shows A, B and x
 * in three MatrixResultFragment panes. onCreate reads the title and mat_dim extras, wires the
 * views and fragments in initViews, then builds matrixA and matrixB in loadMatrices. onResume
 * redraws the inputs and runs calculate. Changing either radio group also redraws the inputs and
 * re-solves, while the calculate button only re-solves. Every pass reads the decimal places and
 * the cartesian/polar choice straight from the radio groups.
 */
package com.norritec.group_math_tool.complex_eqn.equation;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import app.math.ComplexFormat;
import app.math.ComplexMatrix;
import app.table.TableBuilder;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import org.apache.commons.math3.complex.Complex;
import app.matrix.fragment.MatrixResultFragment;

public class Activity_complex_eqn extends AppCompatActivity implements View.OnClickListener {

    Context context = this;
    Myapp app;
    final String logTag = "EECAL";
    final int defaultDim = 2;
    /**
     * Starts at 2 and is replaced by the mat_dim extra; a bundle without that key yields 0 from
     * getInt.
     */
    int matDim = defaultDim;

    Button calcButton;
    TextView infoText;

    RadioGroup decimalGroup, typeGroup;

    // Fragments for the result and the input matrices
    MatrixResultFragment resultFragment, fragmentA, fragmentB;

    ScrollView scrollView;

    /**
     * Built once in loadMatrices and passed both to the input fragments and to calculate; if the
     * build fails, they stay null.
     */
    ComplexMatrix matrixA;
    ComplexMatrix matrixB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex_eqn);

        // orientation
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        Bundle bundle = getIntent().getExtras();
        String strtitle = "";
        // Without extras, the title stays empty and matDim keeps its default.
        if (bundle != null) {
            strtitle = bundle.getString("strTitle");
            matDim = bundle.getInt("mat_dim");
        }

        setTitle(strtitle);

        // Toolbar
        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setTitle(strtitle);

        // edge to edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Initialize views
        initViews();

        // Must follow initViews and run before onResume, because updateFragments uses both the
        // fragments and these matrices.
        loadMatrices();
    }

    // Solves A x = B as x = inv(A) * B
    public void calculate(boolean scroll) {
        int dp = getDecimalPlaces();
        boolean showPolar = isPolar();
        infoText.setText("");
        CommonUtils.hideKeyboard(this);

        StringBuilder sb = new StringBuilder();

        try {
            // A null from inverse_nullable is treated as a singular A: the no_solution text is
            // shown and the result pane is hidden. Otherwise x is inv(A) times B.
            ComplexMatrix inverseA = matrixA.inverse_nullable();
            if (inverseA == null) {
                sb.append(getString(R.string.no_solution));
                infoText.setText(sb.toString());
                findViewById(R.id.fragment_container_result).setVisibility(View.GONE);
            } else {
                ComplexMatrix result = inverseA.multiply(matrixB);
                sb.append(getString(R.string.result) + "\r\n");
                sb.append("x = \r\n").append(ComplexFormat.formatComplexMatrix(result.getData(), dp, showPolar));
                infoText.setText("");
                findViewById(R.id.fragment_container_result).setVisibility(View.VISIBLE);
                resultFragment.loadMatrix(matDim, "x = ", "x", result, getDecimalPlaces(), isPolar(), false);
            }
        } catch (Exception ex) {
            // Any exception is logged at debug level and dropped, leaving the screen as it was;
            // the scroll below still runs.
            Logger.debug(logTag, "test: exception=" + ex.getMessage());
        }


        if (scroll) {
            // Posting defers the scroll until queued layout work has run, so FOCUS_DOWN reaches
            // the bottom of the refreshed content.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    public void onDecimalChanged() {
        updateFragments();
        recalculate();
    }

    public void initViews() {
        calcButton = findViewById(R.id.btn_calculate);
        calcButton.setOnClickListener(this);
        infoText = findViewById(R.id.tv_info);

        decimalGroup = findViewById(R.id.rg_dp);
        decimalGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                onDecimalChanged();
            }
        });
        typeGroup = findViewById(R.id.rg_type);
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                onTypeChanged();
            }
        });

        // Fragments for the result and the input matrices
        FragmentManager fm = getSupportFragmentManager();
        // After recreation, the FragmentManager may already hold the three fragments in their
        // containers. Only the missing ones are added, all in the one transaction committed below.
        FragmentTransaction ft = fm.beginTransaction();
        resultFragment = (MatrixResultFragment) fm.findFragmentById(R.id.fragment_container_result);
        fragmentA = (MatrixResultFragment) fm.findFragmentById(R.id.fragment_container_a);
        fragmentB = (MatrixResultFragment) fm.findFragmentById(R.id.fragment_container_b);
        if (resultFragment == null) {
            resultFragment = new MatrixResultFragment();
            ft.add(R.id.fragment_container_result, resultFragment);
        }
        if (fragmentA == null) {
            fragmentA = new MatrixResultFragment();
            ft.add(R.id.fragment_container_a, fragmentA);
        }
        if (fragmentB == null) {
            fragmentB = new MatrixResultFragment();
            ft.add(R.id.fragment_container_b, fragmentB);
        }
        ft.commit();

        scrollView = findViewById(R.id.scrollView);
    }

    /**
     * Maps the checked button to 2 to 6 places. The default label shares the rad_dp2 branch, so no
     * selection (id -1) or any unknown id gives 2.
     */
    public int getDecimalPlaces() {
        int checkedId = decimalGroup.getCheckedRadioButtonId();
        switch (checkedId) {
            default:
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
    }

    /**
     * Only rad_polar gives true; rad_cartesian, no selection or any other id keeps the cartesian
     * default.
     */
    public boolean isPolar() {
        int id = typeGroup.getCheckedRadioButtonId();
        boolean polar = false;
        switch (id) {

            case R.id.rad_cartesian:
                break;

            case R.id.rad_polar:
                polar = true;
                break;
        }
        return polar;
    }

    @Override
    public void onClick(View view) {
        // The calculate button is the only view registered with this listener, and a press
        // re-solves without redrawing the inputs.
        if (view == calcButton) {
            recalculate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, redrawing A and B with the current formatting
        // before solving.
        updateFragments();
        recalculate();
    }

    public void recalculate() {
        calculate(true);
    }

    public void onTypeChanged() {
        updateFragments();
        recalculate();
    }

    /**
     * A gets a table from createSquareTable and B one from createEmptyTable, both sized by matDim.
     * If construction throws, the error is logged and the fields keep their earlier values.
     */
    public void loadMatrices() {

        Complex[][] dataA = TableBuilder.createSquareTable(matDim);
        Complex[][] dataB = TableBuilder.createEmptyTable(matDim);

        try {
            matrixA = new ComplexMatrix(dataA);
            matrixB = new ComplexMatrix(dataB);
        } catch (Exception ex) {
            Logger.error(logTag, "set_data: " + ex.getMessage());
        }
    }

    public void updateFragments() {
        int dp = getDecimalPlaces();
        boolean showPolar = isPolar();

        // The last argument is true here for the input panes and false for the result pane in
        // calculate.
        fragmentA.loadMatrix(matDim, "A = ", "a", matrixA, dp, showPolar, true);
        fragmentB.loadMatrix(matDim, "B = ", "b", matrixB, dp, showPolar, true);
    }

}
