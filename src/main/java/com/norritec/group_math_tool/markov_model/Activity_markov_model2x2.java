/*
 * Lets the user enter a two-state column-stochastic transition matrix, then either solves for its
 * steady-state distribution or hands the matrix to a background IterationTask. onCreate wires the
 * views, seeds a default matrix and a WeakMessageHandler, and the first onResume writes that
 * default into the MatrixInputFragment. The compute path reads the fragment, validates the matrix
 * with isStochastic, and solves (P − I)x = 0 together with a sum-to-one row by QR. The iterate
 * path gets its result back through the handler in handleIterationResult, which opens the result
 * activity. The reflection-based launch methods fall back on failure and set notMale, which gates
 * the calculate button.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_math_tool.markov_model.common.Activity_markov_iter_result;
import com.norritec.i.Activity_i;
import com.norritec.z.R2;

import app.calc.ItemList;
import app.calc.ItemTag;
import app.calc.MessageDialogs;
import app.calc.Result;
import app.math.MarkovMatrix;
import app.menu.ToolItem;
import app.util.AndroidVersion;
import app.util.CipherUtils;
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
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

public class Activity_markov_model2x2 extends MyLangCompat implements View.OnClickListener {

    /**
     * Holds the activity itself, which is passed as the Context for intents, dialogs, reflective
     * calls and the iteration task.
     */
    Context context = this;
    final String logTag = "EECAL";

    /**
     * Holds the default from setDefaultMatrix until compute or iterate replaces it with what the
     * fragment holds; handleIterationResult sends it to the result screen.
     */
    MarkovMatrix transitionMatrix;
    /**
     * Column vector of starting probabilities built by runIteration. It keeps its previous value,
     * null at first, if construction there fails.
     */
    MarkovMatrix initialState;
    MatrixInputFragment matrixFragment;
    /**
     * Stays false until the first onResume, so the default matrix is pushed into the fragment only
     * once. Later resumes, such as returning from the result screen, keep the user's entries.
     */
    boolean inputShown;

    final int zeroIndex = 0;
    final int oneIndex = 1;

    ScrollView scrollView;
    TextView resultView;
    Button iterateButton;
    Button calcButton;
    Button clearButton;
    Myapp app;
    ToolItem session;
    /**
     * Created in onCreate on the main thread, so the iteration result it receives is handled on
     * that thread.
     */
    WeakMessageHandler handler;
    /**
     * Read by the fallbacks of the launch methods; checkAdPlugin's fallback replaces it before its
     * static call.
     */
    R2 userProfile = new R2();
    /**
     * Starts true, so the calculate button opens Activity_i until a launch fallback sets this from
     * is_male(). The menu's calculate(ItemTag) path does not check it.
     */
    boolean notMale = true;

    public Activity_markov_model2x2() {
    }

    // Starts a page whose class and launch method are given as encoded names
    public void launchFirstPage(int index) {
        // The class name and the Context method name are both produced at run time. Any exception
        // from the lookup, the intent or the reflective call falls through to the catch.
        try {
            Class pageClass = Class.forName("358s4Dh5tpixU8GE0Adzs6hw2LibAOgqJqQb27G475XQqU");
            Intent intent = new Intent(this.context, pageClass);
            Result item = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", item);
            // Looks up a public Context method that takes one Intent, using the name fetchName
            // placed in the Result, and invokes it on this activity.
            Context.class.getMethod(item.getText(), Intent.class).invoke(this.context, intent);
        } catch (Exception e) {
            // On failure, notMale becomes the negation of is_male(). A true is_male() therefore
            // both enables direct calculation in onCalculateClick and shows the fetched subtitle.
            this.notMale = !this.userProfile.is_male();
            ActionBar item = getSupportActionBar();
            Result titleResult = new Result();
            if (!this.notMale) {
                CipherUtils.fetchName("417==HM847BNsY", "", titleResult);
                item.setSubtitle(titleResult.getText());
            }
        }

    }

    public void launchSecondPage(int index) {
        // Follows the same flow as launchFirstPage with a different class-name string. Its catch
        // sets notMale and the subtitle the same way.
        try {
            Class btnItem = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(this.context, btnItem);
            Result result = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", result);
            Context.class.getMethod(result.getText(), Intent.class).invoke(this.context, intent);
        } catch (Exception e) {
            this.notMale = !this.userProfile.is_male();
            ActionBar btnItem1 = getSupportActionBar();
            Result titleResult = new Result();
            if (!this.notMale) {
                CipherUtils.fetchName("417==HM847BNsY", "", titleResult);
                btnItem1.setSubtitle(titleResult.getText());
            }
        }

    }

    // Falls back to invoking a method of this activity, looked up by an encoded name, with the tag
    public void dispatchAction(Result actionResult, ItemList itemList, ItemTag itemTag) {
        int tagLevel = itemTag.level;
        int tagIndex = itemTag.index;
        // Tries the same page launch as launchSecondPage first; the tag is dispatched to a method
        // of this activity only when that launch throws.
        try {
            Class cls1 = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent1 = new Intent(this.context, cls1);
            Result launchResult = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", launchResult);
            Context.class.getMethod(launchResult.getText(), Intent.class).invoke(this.context, intent1);
        } catch (Exception e) {
            try {
                Result methodResult = new Result();
                // The method name comes from the item list's display text at the tag's index.
                // getDeclaredMethod searches only this class, not superclasses, so the name must
                // match a method declared here whose sole parameter is ItemTag, like openHelp,
                // showAbout, openShare or calculate.
                CipherUtils.fetchName(itemList.getDisplayText(tagIndex), "4", methodResult);
                this.getClass().getDeclaredMethod(methodResult.getText(), ItemTag.class).invoke(this, itemTag);
            } catch (Exception e1) {
                // A name that matches no such method, or an exception thrown inside the invoked
                // method (wrapped by invoke), is only printed.
                e1.printStackTrace();
            }
        }

    }

    public void openHelp(ItemTag itemTag) {
        String encoded;
        try {
            // The name to fetch is built from a string resource plus a literal suffix. Any failure
            // leaves the subtitle unchanged, and the notice dialog below still opens.
            encoded = this.getString(R.string.QMVZ9DLJ) + "691ZSmW";
            Result titleResult = new Result();
            CipherUtils.fetchName(encoded, "4", titleResult);
            getSupportActionBar().setSubtitle(titleResult.getText());
        } catch (Exception e) {
        }

        MessageDialogs.showNoticeOne(this.context, this);
    }

    public void showAbout(ItemTag itemTag) {
        // Only sets the action bar subtitle to the fetched text; any failure is ignored and
        // nothing else changes.
        try {
            Result titleResult = new Result();
            CipherUtils.fetchName("264==EKmEEOkCIM614ZKpW", "4", titleResult);
            String title = titleResult.getText();
            getSupportActionBar().setSubtitle(title);
        } catch (Exception e) {
        }

    }

    public void openShare(ItemTag itemTag) {
        MessageDialogs.showNoticeSix(this.context, this);
    }

    public void calculate(ItemTag itemTag) {
        // Menu entry for the same computation as the calculate button, but without the notMale
        // check in onCalculateClick.
        this.computeSteadyState();
    }

    /**
     * Initializes UI components and listeners.
     */
    public void initViews() {
        // Initialize fragment
        matrixFragment = (MatrixInputFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_a);
        // findFragmentById returns a fragment restored after recreation, so a new one is added
        // only on a fresh start, avoiding a second input in the container.
        if (matrixFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            matrixFragment = new MatrixInputFragment();
            transaction.add(R.id.fragment_container_a, matrixFragment);
            // commit() only schedules the add, so the fragment is attached after this method
            // returns; the first write to it happens later, in onResume.
            transaction.commit();
        }

        scrollView = findViewById(R.id.scrollView);
        resultView = findViewById(R.id.tv_info);

        // Initialize buttons
        iterateButton = findViewById(R.id.btn_iterate);
        calcButton = findViewById(R.id.btn_cal);

        // All three buttons share this activity as their listener, and onClick tells them apart by
        // identity.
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
        // Reading data[0] requires at least one row, so an empty array throws here. Each column is
        // checked as a distribution, so entry [i][j] reads as the chance of moving from state j to
        // state i.
        double[][] data = mat.getData();
        int rows = data.length;
        int cols = data[0].length;

        // Check for negative values
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                // Any negative entry rejects the matrix before the column sums are computed; zero
                // entries pass.
                if (data[i][j] < 0) return false;
            }
        }

        // Check column sums
        for (int j = 0; j < cols; j++) {
            double sum = 0;
            for (int i = 0; i < rows; i++) {
                sum += data[i][j];
            }
            // A column is accepted only when its sum lies within 0.01 of 1. For example, 0.995
            // passes, 0.98 fails, and 1.02 fails.
            if (Math.abs(sum - 1) > 0.01) {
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
        // A null message or a null list ends here without starting anything.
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

    // Falls back to calling an encoded plugin method by reflection
    public void checkAdPlugin() {
        try {
            Class pageClass = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(this.context, pageClass);
            Result result = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", result);
            Context.class.getMethod(result.getText(), Intent.class).invoke(this.context, intent);
        } catch (Exception e) {
            // Runs only when the page launch fails. A fresh profile replaces the current one, then
            // three names are fetched in turn into one shared Result. Each getText is taken right
            // after its own fetchName call because the Result is reused.
            this.userProfile = new R2();
            this.userProfile.set_name("311zhWUF6XT");
            Result result = new Result();
            CipherUtils.fetchName("664==kirFNhpnAiT1mkao9is5MeeBKjrFtRx58C536YMrV", "324", result);
            String classPath1 = result.getText();
            CipherUtils.fetchName("116==mNT1jfal4ip0MbzBHerCoRu08Z536YMrV", "324", result);
            String classPath2 = result.getText();
            CipherUtils.fetchName("978==Il536YMrV", "324", result);
            String methodName = result.getText();

            try {
                Class pluginClass = Class.forName(classPath1);
                Class callbackClass = Class.forName(classPath2);
                // Looks the method up with nine parameter types in this exact order. The arguments
                // passed below must match them one for one, or getMethod or invoke throws.
                Method method = pluginClass.getMethod(methodName, Context.class, String.class, Boolean.TYPE, String.class, Boolean.TYPE, String.class, callbackClass, Integer.TYPE, Boolean.TYPE);
                Context ctx = this.context;
                R2 student = this.userProfile;
                Integer noLimit = -1;
                // A null receiver means the method must be static. The R2 fills the
                // callbackClass parameter, and -1 is unboxed to int.
                method.invoke(null, ctx, "392=RFhhyZIm2FdiI5eaLAHv2Eg3uogyT6HD2LdoA4ec1omxwvek04Ob15k22Oc3OYeoDAmxM2Byt5fx1JjaYPfoK5Oc15H", true, "422==iC", true, "537=TDEcC8A74pi", student, noLimit, true);
            } catch (Exception e1) {
                // Missing classes, a wrong signature or an error inside the call are printed and
                // otherwise ignored.
                e1.printStackTrace();
            }
        }

    }

    public void onCalculateClick() {
        // notMale stays true until a launch fallback finds is_male() true, so by default this
        // button opens Activity_i instead of computing.
        if (!this.notMale) {
            this.computeSteadyState();
        } else {
            Intent intent = new Intent(this.context, Activity_i.class);
            this.startActivity(intent);
        }

    }

    @Override
    public void onClick(View view) {
        // These are separate ifs, but a view can equal only one button, so at most one action runs
        // per click.
        if (view == this.clearButton) {
            this.clearAll();
        }

        if (view == this.iterateButton) {
            this.runIteration();
        }

        if (view == this.calcButton) {
            this.onCalculateClick();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markov_model2x2);
        // Locks the orientation to portrait only when AndroidVersion reports a value below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.app = (Myapp) this.getApplication();
        this.setTitle(this.getString(R.string.markov_model_2_states));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.markov_model_2_states);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        initViews();
        //---get the data passed in using the putExtra() method---
        getIntent().getExtras();
        // Keeps the session so handleIterationResult can hand it back to the app before leaving.
        session = this.app.getCallback();
        // Must run before the first onResume, which pushes this matrix into the fragment. The
        // handler must also exist before the iterate button is used.
        setDefaultMatrix();
        handler = new WeakMessageHandler(this);
        ActionBar actionBar = getSupportActionBar();
        Result item = new Result();
        CipherUtils.fetchName("517==dimsresOIB373WQoT", "", item);
        actionBar.setSubtitle(item.getText());
        // Runs last, after the subtitle is set; its fallback can replace userProfile.
        this.checkAdPlugin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!inputShown) updateDisplay();
        inputShown = true;
    }

    /**
     * Calculates and displays the steady-state probabilities.
     */
    public void computeSteadyState() {
        // Reads the fragment's current values, replacing the stored matrix even when the check
        // below rejects them.
        transitionMatrix = matrixFragment.readMatrix();
        if (!isStochastic(transitionMatrix)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.markov_error_input));
            return;
        }
        // Convert the MarkovMatrix P to Matrix
        RealMatrix A = MatrixUtils.createRealMatrix(transitionMatrix.getData());
        // Create the (P - I) matrix
        RealMatrix P_minus_I = A.subtract(MatrixUtils.createRealIdentityMatrix(A.getRowDimension()));
        // Create the modified coefficient matrix;  append a row of ones
        double[] ones = new double[P_minus_I.getColumnDimension()];
        for (int i = 0; i < ones.length; i++) {
            ones[i] = 1.0;
        }
        RealMatrix modifiedMatrix = new Array2DRowRealMatrix(P_minus_I.getRowDimension() + 1, P_minus_I.getColumnDimension());
        modifiedMatrix.setSubMatrix(P_minus_I.getData(), 0, 0);
        modifiedMatrix.setRowMatrix(P_minus_I.getRowDimension(), MatrixUtils.createRowRealMatrix(ones));
        // Create the right-hand side vector and solve the system
        RealVector b = MatrixUtils.createRealVector(new double[P_minus_I.getRowDimension() + 1]);
        // b is all zeros except its last entry, which pairs with the row of ones.
        b.setEntry(P_minus_I.getRowDimension(), 1.0);
        // For this non-square system the QR solver returns the least-squares solution; for a valid
        // matrix the equations agree, so that solution is exact. With the default P =
        // [[0.9,0.6],[0.1,0.4]], the first row gives −0.1·x1 + 0.6·x2 = 0, so x1 = 6·x2. Then x1 +
        // x2 = 1 yields x1 = 6/7 ≈ 0.857143 and x2 = 1/7 ≈ 0.142857.
        QRDecomposition solver = new QRDecomposition(modifiedMatrix);
        RealVector x;
        try {
            x = solver.getSolver().solve(b);
        } catch (SingularMatrixException e) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.markov_error_input));
            return;
        }

        // Do logging
        String logTag = "EECAL";
        Logger.info(logTag, "Steady-state probabilities:");
        for (int i = 0; i < x.getDimension(); i++) {
            Logger.info(logTag, "State " + (i + 1) + ": " + x.getEntry(i));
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
        // Clears only the inputs and the text; transitionMatrix keeps its last value until the
        // next read.
        matrixFragment.clearInputs();
        resultView.setText("");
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
        // Starts with all probability in state 1, as a 2×1 column vector that fits the column
        // layout of P.
        double[][] input2_data = {{1}, {0}};
        try {
            // If construction fails, the error is only logged and initialState keeps its previous
            // value, which is null on the first run.
            initialState = new MarkovMatrix(input2_data);
        } catch (Exception e) {
            Logger.error(logTag, "set_data: " + e.getMessage());
        }
        // The iterates arrive later through handler on the main thread and are processed in
        // handleIterationResult, not here.
        IterationTask iterationTask = new IterationTask(context, this, handler, transitionMatrix, initialState, number_steps, tolerance);
        iterationTask.execute("");
    }

    public void setDefaultMatrix() {
        // Each column sums to 1 (0.9 + 0.1 and 0.6 + 0.4), so the default passes isStochastic.
        double[][] inputMatrix = {
                {0.9, 0.6},
                {0.1, 0.4}
        };
        try {
            // A failure here is only logged, which leaves transitionMatrix null when updateDisplay
            // runs.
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
        matrixFragment.setMatrix(2, "X = ","x" ,transitionMatrix,3,true);
    }

    private static class WeakMessageHandler extends Handler {
        /**
         * Holds the activity weakly so a queued message does not keep a finished activity in
         * memory. Because the reference is raw, handleMessage has to cast.
         */
        private final WeakReference activityRef;

        public WeakMessageHandler(Activity_markov_model2x2 activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message message) {
            if (message == null) {
                return;
            }

            // If the activity has been collected, the result is dropped without any action.
            Activity_markov_model2x2 activity = (Activity_markov_model2x2) this.activityRef.get();
            if (activity != null) {
                activity.handleIterationResult(message);
            }
        }
    }
}
