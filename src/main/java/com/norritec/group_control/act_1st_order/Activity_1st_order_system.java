/*
 * Collects the numerator and denominator coefficients of a first-order transfer function, previews
 * it as a fraction while the user types, and computes its timing values. Each text field has its
 * own watcher, which rebuilds the HTML preview on every change and collapses doubled spaces. The
 * calculate button validates the input, normalizes it into the shared FirstOrderSystem and shows
 * rise time, settling time and time constant. The step button does the same and, on success, sends
 * the system to the chart screen.
 */
package com.norritec.group_control.act_1st_order;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import app.math.Polynomial;
import app.math.RealArrays;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import app.util.StringUtils;

public class Activity_1st_order_system extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    Myapp app;
    /**
     * Created in onCreate before the watchers are attached, because every text change writes the
     * preview HTML into it. The same instance is later sent to the chart screen.
     */
    FirstOrderSystem system;
    EditText etNumerator, etDenominator;
    TextView tvResult, tvHtml;

    Activity_1st_order_system.InputWatcher watcherN, watcherD;
    Button btnCalculate, btnStep;


    /**
     * Watches the single field chosen by index: 0 is the numerator and 1 the denominator, matching
     * the array order used in afterTextChanged.
     */
    private class InputWatcher implements TextWatcher {
        int index;
        String last_string = "";
        int cursorposition = 0;

        public InputWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            last_string = s.toString();
            // Records where the edit begins so the cursor can be put back after the text is
            // rewritten.
            cursorposition = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            final String new_string = s.toString();
            // The preview reads both fields itself, so the text passed here does not decide which
            // field is shown.
            updateHtmlPreview(new_string);

        }

        @Override
        public void afterTextChanged(Editable editable) {
            EditText[] editTexts = new EditText[]{etNumerator, etDenominator};
            InputWatcher[] watchers = new InputWatcher[]{watcherN, watcherD};
            boolean found_double_space = false;
            final String new_string = editTexts[index].getText().toString();

            String refined_text;
            // Keeps a single space between coefficients, since spaces separate them when parsing.
            // For example, typing a second space after "1 " gives "1  ", which becomes "1 " with
            // the cursor at min(2, 2) = 2.
            if (new_string.contains("  ")) {
                found_double_space = true;
                refined_text = new_string.replace("  ", " ");
            } else {
                refined_text = new_string;
            }

            Logger.log(tag, "afterTextChanged: idx=" + index + ", found=" + (found_double_space ? "y" : "n"));

            if (found_double_space == true) {
                // The watcher is removed around setText so that rewriting the text does not
                // re-enter this watcher.
                editTexts[index].removeTextChangedListener(watchers[index]);
                editTexts[index].setText(refined_text);
                editTexts[index].addTextChangedListener(watchers[index]);
                editTexts[index].setSelection(Math.min(cursorposition, refined_text.length()));
            }
        }
    }


    public void initViews() {
        etNumerator = findViewById(R.id.et_numerator);
        etDenominator = findViewById(R.id.et_denominator);
        tvResult = findViewById(R.id.tv_result);

        btnCalculate = findViewById(R.id.btn_cal);
        btnCalculate.setOnClickListener(this);


        btnStep = findViewById(R.id.btn_step);
        btnStep.setOnClickListener(this);

    }

    public void onInputsReady() {
    }

    /**
     * Returns 0 once the system has been updated and its values shown, or -1 after showing an
     * error message; openChart relies on this code. Inputs are space-separated coefficients, and
     * in the denominator the s coefficient comes first, then the constant.
     */
    public int calculateFromInputs() {
        CommonUtils.hideKeyboard(this);
        tvResult.setText("");

        String s_N = etNumerator.getText().toString().trim();
        String s_D = etDenominator.getText().toString().trim();
        double[] c_N, c_D;
        c_N = RealArrays.parseDoubles(s_N, " ");
        c_D = RealArrays.parseDoubles(s_D, " ");
        if (c_N.length == 0 || c_D.length == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.empty_input_error));
            return -1;
        }
        // A first-order system needs exactly one numerator value (the gain) and exactly two
        // denominator values.
        if (c_N.length != 1) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.numerator_1st_order_numerator_error));
            return -1;
        }

        if (c_D.length != 2) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.denominator_1st_order_denominator_error));
            return -1;
        }

        // With the defaults "5" and "1 2", this gives gain 5 over s + 2, so the time constant is
        // 0.5 s, the rise time is about 1.0986 s and the settling time is about 1.9560 s.
        system.set(c_N[0], c_D);

        system.calculate();
        tvResult.setText(system.get_para_string(context, 4));
        return 0;

    }

    /**
     * Sends the system only after a successful calculation, so the chart receives normalized
     * coefficients, computed timing values and the preview HTML. The extras key must match the one
     * the chart screen reads.
     */
    public void openChart() {
        int status = calculateFromInputs();
        if (status != 0) return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("FirstOrderSystem", system);


        Intent intent = new Intent(context, Activity_1st_order_chart.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Rebuilds the preview from both fields: the numerator, a line of dashes as long as the longer
     * plain-text polynomial, then the denominator, joined by line breaks. The HTML is stored in
     * the system so the chart screen can show the same equation.
     */
    public void updateHtmlPreview(String s_input) {
        tvHtml = findViewById(R.id.tv_html);
        Polynomial P_N = new Polynomial(RealArrays.parseDoublesMaybeReversed(etNumerator.getText().toString(), " ", 0));
        Polynomial P_D = new Polynomial(RealArrays.parseDoublesMaybeReversed(etDenominator.getText().toString(), " ", 0));
        String eStr_N = P_N.get_string("s");
        String eStr_D = P_D.get_string("s");
        String jointed_HTML = P_N.getHtml("s") + "<br>" + StringUtils.repeat("-", Math.max(eStr_N.length(), eStr_D.length())) + "<br>" + P_D.getHtml("s");
        system.setHtml(jointed_HTML);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvHtml.setText(Html.fromHtml(jointed_HTML, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvHtml.setText(Html.fromHtml(jointed_HTML));
        }

    }

    @Override
    public void onClick(View view) {
        if (view == btnCalculate) {
            calculateFromInputs();
        }
        if (view == btnStep) {
            openChart();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_1st_order_system);
        if (AndroidVersion.getVersion(this) < 7d) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        app = ((Myapp) getApplication());
        initViews();
        setTitle(getString(R.string.first_order_system));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.first_order_system);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        system = new FirstOrderSystem();
        // The default example values are set before the watchers are attached, so no watcher runs
        // for them, and the preview is built explicitly below.
        etNumerator.setText("5");
        etDenominator.setText("1 2");

        watcherN = new InputWatcher(0);
        watcherD = new InputWatcher(1);
        etNumerator.addTextChangedListener(watcherN);
        etDenominator.addTextChangedListener(watcherD);
        onInputsReady();
        updateHtmlPreview(etNumerator.getText().toString());
        updateHtmlPreview(etDenominator.getText().toString());


    }


}
