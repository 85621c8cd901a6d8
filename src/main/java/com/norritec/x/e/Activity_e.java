/*
 * Shows a Markov transition matrix editor and answers with either a steady-state vector or a list
 * of iterated states. Input comes from a MatrixInputFragment, and both computeSteadyState and
 * startIteration read it into m and reject it unless isValidTransitionMatrix passes. The steady
 * state is solved here with Apache Commons Math and printed to tv_info. Iteration runs in
 * IterationTask, whose Message comes back through ResultHandler to handleIterationResult and opens
 * Activity_markov_iter_result. Several methods also start activities by reflection from names
 * produced by CipherUtils.fetchName, and the result and s fields carry the outcome of those
 * attempts into onCalClick.
 */
package com.norritec.x.e;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.calc.Result;
import app.math.MarkovMatrix;
import app.menu.ToolItem;
import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import matrix.input.MatrixInputFragment;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_math_tool.markov_model.common.Activity_markov_iter_result;
import com.norritec.i.Activity_i;
import com.norritec.z.R2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import task.IterationTask;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.QRDecomposition;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.linear.SingularMatrixException;

public class Activity_e extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;

    TextView tv_info;
    Button btn_ac, btn_cal, btn_iterate;
    MatrixInputFragment frag_matrix;
    ScrollView scrollView;
    ResultHandler resultHandler;

    /**
     * Taken from app.getCallback() in onCreate and handed back with app.setCallback just before
     * the result screen starts.
     */
    ToolItem appState;
    /**
     * m holds the default matrix until a button reads the fragment, then the last matrix read;
     * start_system is the initial state vector used for iteration.
     */
    MarkovMatrix m, start_system;
    /**
     * Stays false until the first onResume, so the default matrix is pushed into the fragment once
     * per activity instance and later resumes keep the user's entries.
     */
    boolean inputShown;

    final String TAG = "EECAL";

    final int KERNEL_PANEL = 0, ITERATOR_PANEL = 1;

    /**
     * Its male flag decides result when a reflective start fails in openMainScreen or
     * openSecondScreen; invokeHelperMethod replaces it with a fresh instance.
     */
    R2 s = new R2();
    /**
     * Starts true, which makes onCalClick open Activity_i; only the catch blocks of openMainScreen
     * and openSecondScreen can change it.
     */
    boolean result = true;
    final String helper_key = "473=B5B2UBh5pNgnM3Ps2Glyo0fs6JefYKkoF0Ox65C";

    public void openMainScreen(int resno) {

        Class cls = null;
        try {
            Result obfus = new Result();
            // The class name and the Context method name are both resolved at run time, and any
            // failure on the way, such as a missing class or method, falls into the catch below.
            cls = Class.forName("358s4Dh5tpixU8GE0Adzs6hw2LibAOgqJqQb27G475XQqU");

            Intent intent = new Intent(context, cls);
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", obfus);
            // Looks up a public Context method that takes a single Intent, under the name
            // fetchName wrote into obfus, then calls it on this activity.
            Method method = Context.class.getMethod(obfus.getText(), Intent.class);
            method.invoke(context, intent);
        } catch (Exception e) {
            // result becomes the opposite of s's male flag; for a default R2, with male false, it
            // stays true and the subtitle is left alone.
            result = !s.is_male();
            ActionBar actionBar = getSupportActionBar();
            Result res = new Result();
            if (!result) {
                CipherUtils.fetchName("417==HM847BNsY", "", res);
                actionBar.setSubtitle(res.getText());
            }
        }
    }

    public void openSecondScreen(int resno)
    {
        Class cls = null;
        try {
            Result obfus = new Result();
            // Differs from openMainScreen only in the class name it resolves; the catch handling
            // is the same.
            cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", obfus);
            Method method = Context.class.getMethod(obfus.getText(), Intent.class);
            method.invoke(context, intent);
        }
        catch (Exception e)
        {
            result = !s.is_male();
            ActionBar actionBar = getSupportActionBar();
            Result res = new Result();
            if (!result) {
                CipherUtils.fetchName("417==HM847BNsY", "", res);
                actionBar.setSubtitle(res.getText());
            }
        }
    }

    public void initViews() {
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // Reuses the fragment that the FragmentManager restored after recreation, so a rotation
        // does not stack a second MatrixInputFragment in the container; the commit then carries
        // either the add or nothing.
        frag_matrix = (MatrixInputFragment) fm.findFragmentById(R.id.fragment_container_a);
        if (frag_matrix == null) {
            frag_matrix = new MatrixInputFragment();
            fragmentTransaction.add(R.id.fragment_container_a, frag_matrix);
        }
        fragmentTransaction.commit();

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        tv_info = (TextView) findViewById(R.id.tv_info);
        btn_iterate = (Button) findViewById(R.id.btn_iterate);
        btn_cal = (Button) findViewById(R.id.btn_cal);
        btn_iterate.setOnClickListener(this);
        btn_cal.setOnClickListener(this);

        btn_ac = (Button) findViewById(R.id.btn_ac);
        btn_ac.setOnClickListener(this);

    }

    /**
     * Every entry must be non-negative and every column, not row, must sum to between 0.99 and 1.01
     * inclusive.
     */
    public boolean isValidTransitionMatrix(MarkovMatrix matrix) {
        // Assumes at least one row, since data[0] throws on an empty array. Columns are checked
        // because computeSteadyState solves T·x = x for a column vector x.
        double[][] data = matrix.getData();
        int rows = data.length;
        int cols = data[0].length;

        // Any negative entry rejects the matrix before the column sums are examined.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                if (data[i][j] < 0) {
                    return false;
                }
            }
        }

        for (int j = 0; j < cols; j++) {
            double sum = 0.0;
            for (int i = 0; i < rows; i++) {
                sum += data[i][j];
            }
            // Example: a column of 0.33, 0.33, 0.33 sums to 0.99 and passes; 0.5 and 0.52 sum to
            // 1.02 and fail.
            if (sum < 1.0 - 0.01 || sum > 1.0 + 0.01) { // Allow for small rounding errors
                return false;
            }
        }

        return true;
    }

    public void handleIterationResult(Message msg) {
        if (msg != null) {
            // msg.obj must be an ArrayList of MarkovMatrix; any other type fails the cast with
            // ClassCastException, and a Message with a null obj is ignored.
            if (msg != null && msg.obj != null) {
                ArrayList<MarkovMatrix>  matArray = (ArrayList<MarkovMatrix>) msg.obj;
                Logger.info(TAG, "handle_iteration_result: size=" + matArray.size());

                Bundle bundle = new Bundle();
                // m is the matrix that startIteration read and validated; both objects travel as
                // Serializable extras.
                bundle.putSerializable("transitionMatrix", m);
                bundle.putSerializable("matArray", matArray);
                app.setCallback(appState);

                Intent intent = new Intent(context, Activity_markov_iter_result.class);
                intent.putExtras(bundle);
                startActivity(intent);

            } //obj

        }
    }

   /**
    * Static, and holds the activity only through a WeakReference, so a queued Message does not
    * keep a finished activity in memory; once the activity is collected, results are dropped. The
    * no-argument Handler constructor binds to the looper of the creating thread, here the main
    * thread in onCreate.
    */
   private static class ResultHandler extends Handler {
        private final WeakReference activity_ref;

        public ResultHandler(Activity_e activity) {
            activity_ref = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg==null) return;
            Activity_e activity= (Activity_e) activity_ref.get();
            if (activity == null) return;
            activity.handleIterationResult(msg);
        }
    }

    public void invokeHelperMethod()
    {

        Class cls = null;

        try {
            Result obfus = new Result();
            // Same reflective start as openSecondScreen; only the failure path differs.
            cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", obfus);
            Method method = Context.class.getMethod(obfus.getText(), Intent.class);
            method.invoke(context, intent);
        }
        catch (Exception e) {
            // On failure, s is reset to a fresh R2 with a preset name and male false, and that
            // instance is passed to the helper below, so later reads of s.is_male() see this
            // object.
            s = new R2();
            s.set_name("311zhWUF6XT");
            Class c = null;
            Class ch = null;
            Method method = null;
            Result res = new Result();
            // Both class names and the method name come from fetchName through the same Result
            // object, so each getText is read right after its own call.
            CipherUtils.fetchName("664==kirFNhpnAiT1mkao9is5MeeBKjrFtRx58C536YMrV", "324", res);
            String s1 = res.getText();
            CipherUtils.fetchName("116==mNT1jfal4ip0MbzBHerCoRu08Z536YMrV", "324", res);
            String s2 = res.getText();
            CipherUtils.fetchName("978==Il536YMrV", "324", res);
            String methodName = res.getText();
            try {
                c = Class.forName(s1);
                ch = Class.forName(s2);
                // Looks up a public method with nine parameters, the seventh typed by class ch,
                // and invokes it with a null receiver, which works only for a static method; s
                // fills the seventh slot. Any failure here is only printed.
                method = c.getMethod(methodName, new Class[]{Context.class, String.class, boolean.class, String.class, boolean.class, String.class, ch, int.class, boolean.class});
                method.invoke(null, new Object[]{context, "473=B5B2UBh5pNgnM3Ps2Glyo0fs6JefYKkoF0Ox65C", true, "422==iC", true, "537=TDEcC8A74pi", s, -1, true});
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public void onCalClick() {
        // With result still at its initial true, this opens Activity_i; the steady state is
        // computed only after a failed reflective start in openMainScreen or openSecondScreen has
        // set result to false.
        if (result) {
            Intent intent = new Intent(context, Activity_i.class);
            startActivity(intent);
        }
        else
        computeSteadyState();
    }

    @Override
    public void onClick(View v) {
        // Separate ifs compare view identity; each registered button matches exactly one branch.
        if (v == btn_ac) {
            clearInput();
        }
        if (v == btn_iterate) {
            startIteration();
        }
        if (v == btn_cal) {
            onCalClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e);

        double v = AndroidVersion.getVersion(this);
        // Below version 7.0 the screen is locked to portrait; from 7.0 on, orientation is left to
        // the system.
        if (v >= 7.0) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) this.getApplication();
        Result resApp = new Result();
        // Both the title and the subtitle text are obtained through CipherUtils.fetchName rather
        // than from string resources.
        CipherUtils.fetchName("283=UAB8IIlcDqPiwGKaYIHy3OL475cgIYB779AQuX", "", resApp);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(resApp.getText());
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();

        Bundle extras = getIntent().getExtras();
        appState = app.getCallback();

        // initViews and initDefaultMatrix must both finish here, because the first onResume passes
        // m to frag_matrix.
        initDefaultMatrix();
        // Created before any iteration can start, since startIteration hands it to IterationTask.
        resultHandler = new ResultHandler(this);

        ActionBar actionBar = getSupportActionBar();
        Result res = new Result();
        CipherUtils.fetchName("517==dimsresOIB373WQoT", "", res);
        actionBar.setSubtitle(res.getText());

        // Runs last, once the views and the handler exist; a failed start leads into the
        // reflective helper call.
        invokeHelperMethod();

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!inputShown) showMatrix();
        inputShown = true;
    }

    // Calculate steady state probabilities
    public void computeSteadyState() {

        // Reads the matrix from the fragment into m.
        m = frag_matrix.readMatrix();

        if (!isValidTransitionMatrix(m)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.markov_error_input));
            return;
        }

        // T is used as given. It must be square, because subtracting the rows×rows identity from a
        // non-square matrix throws a dimension mismatch that is not caught here.
        RealMatrix T = MatrixUtils.createRealMatrix(m.getData());

        int rows = T.getRowDimension();
        int cols = T.getColumnDimension();

        RealMatrix I = MatrixUtils.createRealIdentityMatrix(rows);
        // A = T − I, so A·x = 0 expresses T·x = x.
        RealMatrix A = T.subtract(I);

        double[] row = new double[cols];
        Arrays.fill(row, 1.0);

        // One row of ones is appended below A, giving rows+1 equations, the last forcing the
        // entries of x to sum to 1. For the default matrix {{0.9,0.6},{0.1,0.4}}, the rows are
        // {-0.1,0.6}, {0.1,-0.6} and {1,1}, with b = (0,0,1).
        RealMatrix augmentedA = new Array2DRowRealMatrix(rows + 1, cols);

        augmentedA.setSubMatrix(A.getData(), 0, 0);

        augmentedA.setRowMatrix(rows, MatrixUtils.createRowRealMatrix(row));

        RealVector b = MatrixUtils.createRealVector(new double[rows + 1]);
        b.setEntry(rows, 1.0);

        RealVector x;
        try {
            // QR solves the overdetermined system in the least-squares sense, and a rank-deficient
            // system throws SingularMatrixException, which shows the same message as invalid
            // input. For the default matrix, x1 = 6/7 ≈ 0.857143 and x2 = 1/7 ≈ 0.142857.
            x = new QRDecomposition(augmentedA).getSolver().solve(b);
        } catch (SingularMatrixException e) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.markov_error_input));
            return;
        }

        // Print the result
        Logger.info(TAG, "Steady-state probabilities:");
        for (int i = 0; i < x.getDimension(); i++) {
            Logger.info(TAG, "State " + (i + 1) + ": " + x.getEntry(i));
        }

        StringBuilder res = new StringBuilder();
        res.append(getString(R.string.steady_state_prob) + '\n');
        for (int i = 0; i < x.getDimension(); i++) {
            // Each probability is formatted to six decimals in the device locale, so the decimal
            // separator may be a comma.
            res.append("x" + (i + 1) + " = " + String.format(Locale.getDefault(), "%.6f", x.getEntry(i)) + "\n");
        }
        tv_info.setText(res.toString());
    }

    public void clearInput() {
        frag_matrix.clearInputs();
        tv_info.setText("");
    }

    public void startIteration() {
        // Same read-and-validate step as computeSteadyState; m must be set here because
        // handleIterationResult later sends it along with the results.
        m = frag_matrix.readMatrix();

        if (!isValidTransitionMatrix(m)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.markov_error_input));
            return;
        }

        // A 2×1 column vector that puts all probability on the first state; it has two rows
        // whatever the size of the input matrix.
        double[][] init_state = {  {1.0}, {0.0}  };

        try {
            start_system = new MarkovMatrix(init_state);
        }  catch (Exception e) {
            Logger.error(TAG, "set_data: "+e.getMessage());
        }

        // resultHandler is handed over so that results can reach handleIterationResult on this
        // activity; 1000 and 1e-6 are passed through unchanged.
        new IterationTask(context, this, resultHandler, m, start_system, 1000, 1e-6).execute("");

    }

    public void initDefaultMatrix() {

        // Both columns sum to exactly 1.0, so this matrix passes isValidTransitionMatrix.
        double[][] arr = {
                {0.9, 0.6},
                {0.1, 0.4}
        };
        try {
            m = new MarkovMatrix(arr);
        }  catch (Exception e) {
            Logger.error(TAG, "set_data: "+e.getMessage());
        }
    }

    public void showMatrix() {
       // m must already be non-null, which initDefaultMatrix ensures unless MarkovMatrix
       // construction failed.
       frag_matrix.setMatrix(2, "X = ", "x",  m, 3, true);
    }

} //class
