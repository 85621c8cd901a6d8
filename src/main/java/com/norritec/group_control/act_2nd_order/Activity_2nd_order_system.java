/*
 * Screen for entering a transfer function with a constant numerator and a three-coefficient
 * denominator, checking it, and optionally opening its step-response chart. calculate parses both
 * fields, loads them into the shared SecondOrderModel, finds the denominator roots and prints the
 * poles with the damping parameters. openChart re-runs calculate and starts the chart activity
 * only when it returns 0, passing the model in the bundle. Text watchers on both fields rebuild
 * the HTML fraction preview on every change and store it in the model, so the chart shows the same
 * equation.
 */
package com.norritec.group_control.act_2nd_order;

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

import app.math.ComplexFormat;
import app.math.Polynomial;
import app.math.RealArrays;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import app.util.StringUtils;

import app.roots.PolynomialRootFinder;
import org.apache.commons.math3.complex.Complex;

public class Activity_2nd_order_system extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    final String TAG = "EECAL";
    Myapp app;
    EditText numeratorInput;
    EditText denominatorInput;
    TextView resultView;
    Button calButton, stepButton;
    TextView htmlView;
    SecondOrderModel model;
    /**
     * Six example inputs. initViews hides every one of them, so they only act if they are made
     * visible.
     */
    Button[] testButtons = new Button[6];
    /**
     * Kept in fields because each watcher detaches and re-attaches itself by reference while it
     * rewrites its own field.
     */
    SpaceCollapseWatcher numeratorWatcher;
    SpaceCollapseWatcher denominatorWatcher;

    public void initViews() {
        numeratorInput = (EditText) findViewById(R.id.et_numerator);
        denominatorInput = (EditText) findViewById(R.id.et_denominator);
        resultView = (TextView) findViewById(R.id.tv_result);
        calButton = (Button) findViewById(R.id.btn_cal);
        calButton.setOnClickListener(this);
        stepButton = (Button) findViewById(R.id.btn_step);
        stepButton.setOnClickListener(this);

        int ary_id[] = {
                R.id.btn_test1, R.id.btn_test2, R.id.btn_test3, R.id.btn_test4,
                R.id.btn_test5, R.id.btn_test6
        };
        for (int i = 0; i < 6; i++) {
            testButtons[i] = (Button) findViewById(ary_id[i]);
            // The tag holds the index that onBtnTest_click reads back to choose the example.
            testButtons[i].setTag(i);
            testButtons[i].setOnClickListener(this);
            testButtons[i].setVisibility(View.GONE);
        }

    }

    public void afterInit() {
    }

    /**
     * Returns 0 for valid input describing a stable system and -1 otherwise; openChart depends on
     * this value. Coefficients are separated by spaces, highest power first, so "1 4 13" means
     * s²+4s+13.
     */
    public int calculate() {
        CommonUtils.hideKeyboard(this);
        resultView.setText("");
        String sNum = numeratorInput.getText().toString().trim();
        String sDen = denominatorInput.getText().toString().trim();
        double[] num = RealArrays.parseDoubles(sNum, " ");
        double[] den = RealArrays.parseDoubles(sDen, " ");

        if (num.length == 0 || den.length == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.empty_input_error));
            return -1;
        }
        if (num.length != 1) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.numerator_1st_order_numerator_error));
            return -1;
        }
        if (den.length != 3) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.denominator_2nd_order_denominator_error));
            return -1;
        }

        // The model is filled before the poles are printed so that model.type is ready for the
        // stability check below. For 13 over "1 4 13" it gets ωn ≈ 3.606 and ζ ≈ 0.555, which is
        // underdamped.
        model.set_para(num[0], den);
        model.calculate(context);

        // reverseArray puts the constant term first, the same order the model uses when it builds
        // a Polynomial (there {0, 1} stands for s). For "1 4 13" the poles come out as −2 ± 3j.
        Polynomial den_poly = new Polynomial(RealArrays.reverseArray(den));
        PolynomialRootFinder f = new PolynomialRootFinder();
        Complex roots[] = f.findRoots(den_poly.get_coe(), 0.0);

        // output
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.poles) + "\r\n");
        for (int i = 0; i < roots.length; i++) {
            sb.append("p" + (i + 1) + " : " + ComplexFormat.formatComplex(roots[i], 4) + "\r\n");
        }
        sb.append(model.get_para_string(context, 4));

        // check: pole on rhs
        if (model.type == 4) {
            sb.append(getString(R.string.poles_on_rhs));
            resultView.setText(sb.toString());
            return -1;
        }
        resultView.setText(sb.toString());
        return 0;
    }

    public void openChart() {
        // Recalculates from the current text, so the model sent to the chart always matches what
        // is on screen and has passed the stability check.
        int status = calculate();
        if (status != 0)
            return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("SecondOrderSystem", model);
        Intent intent = new Intent(context, Activity_2nd_order_chart.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The argument is never read. Both fields are parsed on every call, so one call refreshes the
     * whole fraction. The dash line is as long as the longer plain-text polynomial, and the HTML
     * is stored in the model for the chart screen.
     */
    public void updateHtmlPreview(String s) {
        htmlView = findViewById(R.id.tv_html);

        String sNumerator = numeratorInput.getText().toString();
        String sDenominator = denominatorInput.getText().toString();
        double[] coe1 = RealArrays.parseDoublesMaybeReversed(sNumerator, " ", 0);
        double[] coe2 = RealArrays.parseDoublesMaybeReversed(sDenominator, " ", 0);
        Polynomial numerator = new Polynomial(coe1);
        Polynomial denominator = new Polynomial(coe2);

        String sNum = numerator.get_string("s");
        String sDen = denominator.get_string("s");
        int len = Math.max(sNum.length(), sDen.length());
        String sLine = StringUtils.repeat("-", len);

        String html = numerator.getHtml("s") + "<br>" + sLine + "<br>" + denominator.getHtml("s");

        model.setHtml(html);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            htmlView.setText(Html.fromHtml(html));
        }

    }

    /**
     * Index 0 is undamped ("1 0 9", ζ = 0), 1 is underdamped, 2 is critically damped ("1 4 4", ζ =
     * 1), and 3 is overdamped ("1 10 16", ζ = 1.25). Indexes 4 and 5 have a negative middle
     * coefficient, so they come out as type 4. Each numerator equals the constant term, which
     * makes the final value 1.
     */
    public void onBtnTest_click(View v) {
        Button b = (Button) v;
        int index = (int) b.getTag();

        if (index == 0) {
            numeratorInput.setText("9");
            denominatorInput.setText("1 0 9");
        } else if (index == 1) {
            numeratorInput.setText("13");
            denominatorInput.setText("1 4 13");
        } else if (index == 2) {
            numeratorInput.setText("4");
            denominatorInput.setText("1 4 4");
        } else if (index == 3) {
            numeratorInput.setText("16");
            denominatorInput.setText("1 10 16");
        } else if (index == 4) {
            numeratorInput.setText("6");
            denominatorInput.setText("1 -5 6");
        } else if (index == 5) {
            numeratorInput.setText("13");
            denominatorInput.setText("1 -4 13");
        }
    }

    @Override
    public void onClick(View v) {
        // These are separate checks, but a view can match at most one button.
        if (v == calButton) {
            calculate();
        }
        if (v == stepButton) {
            openChart();
        }

        for (Button b : testButtons) {
            if (v == b) {
                onBtnTest_click(b);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2nd_order_system);
        double androidOSVer = AndroidVersion.getVersion(this);
        if (androidOSVer < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();

        initViews();
        setTitle(getString(R.string.second_order_system));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.second_order_system);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Must exist before updateHtmlPreview runs, because the preview writes its HTML into the
        // model.
        model = new SecondOrderModel();

        // These texts are set before the watchers are attached, so no watcher fires for them; the
        // explicit preview calls below make up for that.
        numeratorInput.setText("13");
        denominatorInput.setText("1 4 13");
        numeratorWatcher = new SpaceCollapseWatcher(0);
        denominatorWatcher = new SpaceCollapseWatcher(1);
        numeratorInput.addTextChangedListener(numeratorWatcher);
        denominatorInput.addTextChangedListener(denominatorWatcher);

        afterInit();
        // Both calls build the same preview, since the argument is ignored.
        updateHtmlPreview(numeratorInput.getText().toString());
        updateHtmlPreview(denominatorInput.getText().toString());
    }

    /**
     * Collapses double spaces typed into the coefficient inputs.
     */
    private class SpaceCollapseWatcher implements TextWatcher {
        String lastText = "";
        int idx;
        int cursorPos = 0;

        public SpaceCollapseWatcher(int id) {
            idx = id;
        }

        /**
         * Works on the field chosen by idx (0 numerator, 1 denominator). replace turns each pair
         * of spaces into one in a single pass. The watcher is detached around setText, because
         * otherwise rewriting the text would trigger this method again on the same field.
         */
        public void afterTextChanged(Editable s) {
            EditText[] et = {numeratorInput, denominatorInput};
            SpaceCollapseWatcher[] watcher = {numeratorWatcher, denominatorWatcher};

            String curText = et[idx].getText().toString();
            boolean found = false;

            if (curText.contains("  ")) {
                curText = curText.replace("  ", " ");
                found = true;
            }
            Logger.log(TAG, "afterTextChanged: idx=" + idx + ", found=" + (found ? "y" : "n"));
            if (found) {
                et[idx].removeTextChangedListener(watcher[idx]);
                et[idx].setText(curText);
                et[idx].addTextChangedListener(watcher[idx]);
                // cursorPos is where the last edit began, recorded in beforeTextChanged. It is
                // clamped because the text has just become shorter.
                et[idx].setSelection(Math.min(cursorPos, curText.length()));
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s.toString();
            cursorPos = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String curText = s.toString();
            updateHtmlPreview(curText);
        }
    }
}
