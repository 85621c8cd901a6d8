/*
 * Lets the user enter a 5-state transition matrix and either solve for its steady state at once or
 * hand it to a background iteration. onCreate sets up the views and the input fragment, loads a
 * default matrix and creates the handler; the first onResume puts that matrix into the fragment.
 * Both buttons that compute read the fragment and check the matrix with isValidTransitionMatrix.
 * Calculate then solves an augmented linear system with QR and prints the vector in resultText.
 * Iterate starts IterationTask, whose message comes back through IterationHandler and opens
 * Activity_markov_iter_result with the matrix and the returned list.
 */
package com.norritec.group_math_tool.markov_model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_math_tool.markov_model.common.Activity_markov_iter_result;
import app.menu.ToolItem;
import task.IterationTask;
import app.math.MarkovMatrix;
import matrix.input.MatrixInputFragment;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.linear.SingularMatrixException;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.QRDecomposition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class Activity_markov_model5x5 extends MyLangCompat implements View.OnClickListener {
    final String TAG="EECAL";

    ScrollView scrollView;
    TextView resultText;
    Button iterateButton;
    Button calculateButton;
    Button clearButton;

    MatrixInputFragment inputFragment;
    boolean inputShown;

    /**
     * Same object as this, used as the Context for dialogs, the result intent and the task.
     */
    Context context = this;
    IterationHandler handler;
    Myapp app;
    ToolItem settings;

    /**
     * Starts as the default matrix and is replaced on each calculate or iterate press by the
     * fragment's contents; this is the matrix sent with iteration results.
     */
    MarkovMatrix transitionMatrix;
    /**
     * Five-row start vector for IterationTask, set anew by runIteration.
     */
    MarkovMatrix initialState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markov_model5x5);

        //small screens are locked to portrait
        double ver = AndroidVersion.getVersion(this);
        // Below version 7.0 the screen is locked to portrait; otherwise the orientation is left
        // alone.
        if (ver >= 7.0) {
            //do nothing
        } else {
            //force portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.markov_model_5_states));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.markov_model_5_states);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Sets inputFragment, which onResume needs when it calls updateInputDisplay.
        initViews();
        app = (Myapp) getApplication();
        getIntent().getExtras();
        settings = app.getCallback();

        // Gives the first onResume a matrix to put into the fragment.
        initDefaultMatrix();
        // Bound to the main thread's looper because onCreate runs there, so the task's results are
        // handled on the UI thread.
        handler = new IterationHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!inputShown) updateInputDisplay();
        inputShown = true;
    }

    public void initViews() {
        // A fragment restored after recreation is reused; only when none is found is a fresh one
        // added to the container.
        inputFragment = (MatrixInputFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_a);
        if (inputFragment == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            inputFragment = new MatrixInputFragment();
            ft.add(R.id.fragment_container_a, inputFragment);
            ft.commit();
        }

        scrollView = findViewById(R.id.scrollView);
        resultText = findViewById(R.id.tv_info);

        iterateButton = findViewById(R.id.btn_iterate);
        iterateButton.setOnClickListener(this);

        calculateButton = findViewById(R.id.btn_cal);
        calculateButton.setOnClickListener(this);

        clearButton = findViewById(R.id.btn_ac);
        clearButton.setOnClickListener(this);
    }

    public boolean isValidTransitionMatrix(MarkovMatrix m) {
        // If each column sums to a number between 0.99 and 1, and each element >= 0, its valid
        double[][] data = m.getData();
        int row = data.length;
        // The column count comes from the first row, so an empty matrix is not handled here.
        int col = data[0].length;

        // Check matrix >=0
        for (int r = 0; r < row; r++) {
            for (int c = 0; c < col; c++) {
                if (data[r][c] < 0)
                    return false;
            }
        }

        // Check column sums
        for (int c = 0; c < col; c++) {
            double colsum = 0;
            for (int r = 0; r < row; r++) {
                colsum += data[r][c];
            }
            // Sums below 0.99 or above 1.000001 are rejected: 0.6+0.1+0.1+0.1+0.1 = 1.0 passes,
            // 0.985 fails.
            if (colsum < 0.99)
                return false;
            if (colsum > 1.0 + 1e-6)
                return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference, and each maps to exactly one action.
        if (v == clearButton) {
            clearResult();
        }
        if (v == iterateButton) {
            runIteration();
        }
        if (v == calculateButton) {
            calculateSteadyState();
        }
    }

    /**
     * Keeps only a weak link to the activity, so a late message cannot hold a closed screen in
     * memory; after collection the message is ignored.
     */
    private static class IterationHandler extends Handler {
        private final WeakReference activityRef;

        public IterationHandler(Activity_markov_model5x5 activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null == msg) return;
            Activity_markov_model5x5 activity = (Activity_markov_model5x5) activityRef.get();
            if (activity == null) return;
            activity.handleIterationResult(msg);
        }   //end handleMessage
    }

    /**
     * Only a message with a non-null payload proceeds; the payload is treated as an ArrayList and
     * bundled with transitionMatrix under "matArray" and "transitionMatrix".
     */
    public void handleIterationResult(Message msg) {
        if (msg != null && msg.obj!=null) {
            ArrayList result = (ArrayList) msg.obj;
            Logger.debug(TAG, "handle_iteration_result: size="+result.size());
            Bundle bundle = new Bundle();
            bundle.putSerializable("transitionMatrix", transitionMatrix);
            bundle.putSerializable("matArray",result);
            // Restores the ToolItem saved during onCreate on the application before launching the
            // result screen.
            app.setCallback(settings);
            Intent myIntent = new Intent(context, Activity_markov_iter_result.class);
            myIntent.putExtras(bundle);
            startActivity(myIntent);
        }
    }

    /**
     * Solves for a vector whose entries sum to 1. An invalid or reducible matrix shows a message.
     */
    public void calculateSteadyState() {
        // Reads the current fragment values, so this result and a later iteration use the same
        // inputs.
        transitionMatrix = inputFragment.readMatrix();
        if (!isValidTransitionMatrix(transitionMatrix)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.markov_error_input));
            return;
        }

        // Convert to matrix
        RealMatrix P = MatrixUtils.createRealMatrix(transitionMatrix.getData());

        // Subtract identity
        int n = P.getRowDimension();
        RealMatrix I = MatrixUtils.createRealIdentityMatrix(n);
        // Columns of P sum to 1, so a steady state x satisfies P x = x; that is the null space of
        // P − I.
        RealMatrix A = P.subtract(I);

        // Add normalization row
        double[] ones = new double[A.getColumnDimension()];
        for (int i = 0; i < ones.length; i++) ones[i] = 1.0;

        // Create augmented matrix
        RealMatrix augmented = new Array2DRowRealMatrix(A.getRowDimension() + 1, A.getColumnDimension());
        // A row of ones is appended below P − I, making a 6×5 system with right side b = (0, 0, 0,
        // 0, 0, 1), so the solution's entries must sum to 1.
        augmented.setSubMatrix(A.getData(), 0, 0);
        augmented.setRowMatrix(A.getRowDimension(), MatrixUtils.createRowRealMatrix(ones));

        RealVector b = MatrixUtils.createRealVector(new double[A.getRowDimension() + 1]);
        b.setEntry(A.getRowDimension(), 1.0);

        // QR gives the least-squares solution of the 6×5 system. A singular system raises
        // SingularMatrixException and shows the input-error message instead of a result.
        QRDecomposition decomposition = new QRDecomposition(augmented);
        RealVector pi;
        try {
            pi = decomposition.getSolver().solve(b);
        } catch (SingularMatrixException e) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.markov_error_input));
            return;
        }

        // Print result
        System.out.println("Steady-state probabilities:");
        // Debug output to standard out; the user sees only the resultText text below.
        for (int i = 0; i < pi.getDimension(); i++) {
            System.out.println("State " + (i + 1) + ": " + pi.getEntry(i));
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.steady_state_prob)).append("\n");
        for (int i = 0; i < pi.getDimension(); i++) {
            // Each entry is shown to six decimals in the device's locale, for example x3 =
            // 0.125000.
            sb.append("x").append(i + 1).append(" = ").append(String.format(Locale.getDefault(),"%.6f",pi.getEntry(i))).append("\n");
        }
        resultText.setText(sb.toString());
    }

    public void clearResult() {
        // Clears the fragment's fields and the result text, but leaves transitionMatrix as it was.
        inputFragment.clearInputs();
        resultText.setText("");
    }

    public void runIteration() {
        transitionMatrix = inputFragment.readMatrix();
        if (!isValidTransitionMatrix(transitionMatrix)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.markov_error_input));
            return;
        }

        // All mass starts in state 1; five rows match the 5×5 transition matrix.
        double[][] iniVec = {
            {1}, {0}, {0}, {0}, {0}
        };
        try {
            initialState = new MarkovMatrix(iniVec);
        } catch (Exception e) {
            // The error is only logged, and the task below still runs with whatever initialState
            // already held.
            Logger.error(TAG, "set_data: " + e.getMessage());
        }

        // Runs asynchronously; the handler later passes the result to handleIterationResult.
        IterationTask task = new IterationTask(context, this, handler, transitionMatrix, initialState, 1000, 1e-6);
        task.execute("");
    }

    public void initDefaultMatrix() {
        // Each column adds up to 1.0 (the third, for example, 0.25+0.25+0.15+0.15+0.2), so this
        // default passes the validity check.
        double[][] tmatrix = {
            {0.6,   0.4,    0.25,   0.2,    0.5},
            {0.1,   0.1,    0.25,   0.4,    0.1},
            {0.1,   0.2,    0.15,   0.2,    0.1},
            {0.1,   0.1,    0.15,   0.1,    0.1},
            {0.1,   0.2,    0.2,    0.1,    0.2}
        };

        try {
            transitionMatrix = new MarkovMatrix(tmatrix);
        } catch (Exception e) {
            // If construction fails, only a log line is written and transitionMatrix stays null.
            Logger.error(TAG, "set_data: " + e.getMessage());
        }
    }

    /**
     * Runs on the first resume only, so a later resume keeps the values typed into the fragment.
     */
    public void updateInputDisplay() {
        // Runs after onCreate has loaded the default, so the fragment shows the matrix from
        // initDefaultMatrix.
        inputFragment.setMatrix(4, "X = ", "x", transitionMatrix, 3, true);
    }
}
