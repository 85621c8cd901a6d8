/*
 * Three-state version of the same screen: the user edits a 3×3 column-stochastic matrix in a
 * MatrixInputFragment. The calculate button solves directly for the steady state, and the iterate
 * button runs an IterationTask starting from state 1. onCreate builds the views, reads the
 * session, seeds a default matrix and creates the WeakMessageHandler, and the first onResume
 * writes that default into the fragment. Task results return through the handler to
 * handleIterationResult, which starts the result activity with the matrix and the list of
 * iterates.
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

import app.math.MarkovMatrix;
import app.menu.ToolItem;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import matrix.input.MatrixInputFragment;
import task.IterationTask;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.QRDecomposition;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.linear.SingularMatrixException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class Activity_markov_model3x3 extends MyLangCompat implements View.OnClickListener {

    Context context = this;
    final String logTag = "EECAL";

    MarkovMatrix transitionMatrix;
    MarkovMatrix initialState;
    MatrixInputFragment matrixFragment;
    /**
     * Set on the first onResume, so returning to this screen does not overwrite the user's entries
     * with the default.
     */
    boolean inputShown;

    ScrollView scrollView;
    TextView resultView;
    Button iterateButton;
    Button calcButton;
    Button clearButton;
    Myapp app;
    ToolItem session;
    /**
     * Created in onCreate on the main thread and passed to IterationTask; its handleMessage
     * forwards to handleIterationResult.
     */
    WeakMessageHandler handler;

    /**
     * Initializes UI components and listeners.
     */
    public void initViews() {
        // Initialize fragment
        matrixFragment = (MatrixInputFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_a);
        // Reuses a fragment restored after recreation instead of adding a second one. commit()
        // only schedules the add, so the fragment is first written in onResume.
        if (matrixFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            matrixFragment = new MatrixInputFragment();
            transaction.add(R.id.fragment_container_a, matrixFragment);
            transaction.commit();
        }

        scrollView = findViewById(R.id.scrollView);
        resultView = findViewById(R.id.tv_info);

        // Initialize buttons
        iterateButton = findViewById(R.id.btn_iterate);
        calcButton = findViewById(R.id.btn_cal);

        iterateButton.setOnClickListener(this);
        calcButton.setOnClickListener(this);

        clearButton = findViewById(R.id.btn_ac);

        clearButton.setOnClickListener(this);
    }

    /**
     * Checks if the given matrix is a valid stochastic matrix.
     * A stochastic matrix has all non-negative elements and
     * each column sum is 1.

     * @return true if the matrix is stochastic; false otherwise
     */
    public boolean isStochastic(MarkovMatrix mat) {
        // Reading data[0] needs at least one row, so an empty array throws here.
        double[][] data = mat.getData();
        int rows = data.length;
        int cols = data[0].length;

        // Check for negative values
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                // Rejects the matrix at the first negative entry; zero entries pass.
                if (data[i][j] < 0) return false;
            }
        }

        // Check column sums
        for (int j = 0; j < cols; j++) {
            double sum = 0;
            for (int i = 0; i < rows; i++) {
                sum += data[i][j];
            }
            // A column passes only when its sum lies in [0.99, 1.01]. The default first column adds
            // to 0.9999999999999999 in double arithmetic and still passes.
            if (sum < 0.99 || sum > 1.01) {
                return false;
            }
        }

        return true;
    }

    /**
     * Handles the result of matrix iteration.
     * Starts {@link Activity_markov_iter_result} with the transition matrix and the iterated matrices.
     *
     * @param message The message containing the result.
     */
    public void handleIterationResult(Message message) {
        // Returns without doing anything when either the message or its list is null.
        if (message == null) return;

        @SuppressWarnings("unchecked")
        ArrayList<MarkovMatrix> matrixList = (ArrayList<MarkovMatrix>) message.obj;
        if (matrixList == null) return;

        Logger.info(logTag, "handle_iteration_result: size=" + matrixList.size());

        Bundle bundle = new Bundle();
        // This is the matrix read at the start of runIteration, so the result screen receives the
        // same matrix the task iterated.
        bundle.putSerializable("transitionMatrix", transitionMatrix);
        bundle.putSerializable("matArray", matrixList);

        // Gives the app back the session read in onCreate before this screen starts the next one.
        this.app.setCallback(this.session);

        Intent intent = new Intent(context, Activity_markov_iter_result.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    public void computeSteadyState() {
        // Convert the MarkovMatrix P to Matrix
        transitionMatrix = matrixFragment.readMatrix();
        if (!isStochastic(transitionMatrix)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.markov_error_input));
            return;
        }
        RealMatrix A = MatrixUtils.createRealMatrix(transitionMatrix.getData());
        // Create the (P - I) matrix
        RealMatrix P_minus_I = A.subtract(MatrixUtils.createRealIdentityMatrix(A.getRowDimension()));
        // Create the modified coefficient matrix;  append a row of ones
        double[] ones = new double[P_minus_I.getColumnDimension()];
        for (int i = 0; i < ones.length; i++) {
            ones[i] = 1.0;
        }
        // Builds a 4×3 system: three rows of (P − I)x = 0 plus x1 + x2 + x3 = 1 to fix the scale.
        RealMatrix modifiedMatrix = new Array2DRowRealMatrix(P_minus_I.getRowDimension() + 1, P_minus_I.getColumnDimension());
        modifiedMatrix.setSubMatrix(P_minus_I.getData(), 0, 0);
        modifiedMatrix.setRowMatrix(P_minus_I.getRowDimension(), MatrixUtils.createRowRealMatrix(ones));
        // Create the right-hand side vector and solve the system
        RealVector b = MatrixUtils.createRealVector(new double[P_minus_I.getRowDimension() + 1]);
        b.setEntry(P_minus_I.getRowDimension(), 1.0);
        // QR returns the least-squares solution, which is exact when the equations agree. For the
        // default matrix the solution is x1 = 70/119, x2 = 25/119 and x3 = 24/119, shown as
        // 0.588235, 0.210084 and 0.201681.
        QRDecomposition solver = new QRDecomposition(modifiedMatrix);
        RealVector x;
        try {
            x = solver.getSolver().solve(b);
        } catch (SingularMatrixException e) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.markov_error_input));
            return;
        }

        // Print the results
        System.out.println("Steady-state probabilities:");
        for (int i = 0; i < x.getDimension(); i++) {
            System.out.println("State " + (i + 1) + ": " + x.getEntry(i));
        }
        // Display the results
        StringBuilder result = new StringBuilder();
        result.append(getString(R.string.steady_state_prob) + "\n");
        for (int i = 0; i < x.getDimension(); i++) {
            // Formats each value to six decimals in the device locale, so the decimal separator
            // can be a comma.
            result.append("x" + (i + 1) + " = " + String.format(Locale.getDefault(), "%.6f",x.getEntry(i)) + "\n");
        }
        resultView.setText(result.toString());
    }

    /**
     * Clears the matrix input and the result display.
     */
    public void clearAll() {
        // Leaves the stored transitionMatrix as is until the next read from the fragment.
        matrixFragment.clearInputs();
        resultView.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v == clearButton) {
            clearAll();
        }

        if (v == iterateButton) {
            runIteration();
        }

        if (v == calcButton) {
            // Unlike the two-state screen, this button computes directly with no extra check.
            computeSteadyState();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markov_model3x3);
        // Locks the orientation to portrait only when AndroidVersion reports a value below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.setTitle(this.getString(R.string.markov_model_3_states));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.markov_model_3_states);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        initViews();
        // Assigned before getCallback below, which needs it.
        app = (Myapp) getApplication();
        //---get the data passed in using the putExtra() method---
        getIntent().getExtras();

        session = this.app.getCallback();
        // Must run before the first onResume, which shows this matrix through updateDisplay.
        setDefaultMatrix();
        handler = new WeakMessageHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!inputShown) updateDisplay();
        inputShown = true;
    }

    /**
     * Executes iterations of Markov model using current transition matrix.
     * Displays iteration results.
     */
    public void runIteration() {
        final int number_steps = 1000;
        final double tolerance = 1e-6;
        // Check if the matrix is stochastic
        transitionMatrix = matrixFragment.readMatrix();
        if (!isStochastic(transitionMatrix)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.markov_error_input));
            return;
        }
        // Starts with all probability in state 1, as a 3×1 column vector.
        double[][] input2_data = {{1}, {0}, {0}};
        try {
            // On failure the error is only logged and initialState keeps its old value, which is
            // null on the first run.
            initialState = new MarkovMatrix(input2_data);
        } catch (Exception e) {
            Logger.error(logTag, "set_data: " + e.getMessage());
        }
        IterationTask iterationTask = new IterationTask(context, this, handler, transitionMatrix, initialState, number_steps, tolerance);
        // The iterates come back later through handler, not as a return value of this call.
        iterationTask.execute("");
    }

    public void setDefaultMatrix() {
        // The columns sum to 0.7+0.2+0.1, 0.6+0.2+0.2 and 0.25+0.25+0.5, each 1, so the default
        // passes isStochastic.
        double[][] inputMatrix = {
                {0.7, 0.6,0.25},
                {0.2, 0.2,0.25},
                {0.1,0.2,0.5}
        };
        try {
            transitionMatrix = new MarkovMatrix(inputMatrix);
        } catch (Exception e) {
            Logger.error(logTag, "set_data: " + e.getMessage());
        }
    }

    /**
     * Shows the transition matrix in the input fragment.
     */
    public void updateDisplay() {
        // Called only from the first onResume, after initViews has scheduled the fragment.
        matrixFragment.setMatrix(3, "X = ","x" ,transitionMatrix,3,true);
    }

    private static class WeakMessageHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep a closed activity alive; once the
         * activity is collected, the message is dropped.
         */
        private final WeakReference activityRef;

        public WeakMessageHandler(Activity_markov_model3x3 activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message message) {
            if (message == null) {
                return;
            }

            Activity_markov_model3x3 activity = (Activity_markov_model3x3) this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.handleIterationResult(message);
        }
    }


}
