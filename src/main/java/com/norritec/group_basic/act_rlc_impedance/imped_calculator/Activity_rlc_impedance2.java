/*
 * Drives an RLC impedance calculator screen with two modes chosen by a spinner. Positions 0 to 7
 * build fixed series or parallel circuits from three shared component fields. Any other position
 * lets the user edit a free-form token list of components, brackets and operators, shown in a
 * RecyclerView. Button handlers and dialog callbacks change either the shared components or the
 * `expression` list, then call `updateDisplay` to redraw. Calculation and plotting first rebuild
 * `expression` from the spinner, ask for a frequency when reactive parts are present, and then
 * show the formatted complex result or open the plot screen.
 */
package com.norritec.group_basic.act_rlc_impedance.imped_calculator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.activity.Activity_image_lite;
import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_rlc_impedance.plot.Activity_rlc_freq_plot;

import java.util.Collections;

import app.util.DialogHelper;
import app.util.DarkModeHelper;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import app.calc.DeviceUtils;
import app.format.UnitFormatter;
import app.expression.ImpedanceFormat;
import app.expression.ImpedanceHolder;
import app.expression.OperatorDialog;
import app.dialog.CapacitorDialog;
import app.dialog.ConfirmDialog;
import app.dialog.FrequencyDialog;
import app.dialog.InductorDialog;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import org.apache.commons.math3.complex.Complex;
import androidx.core.content.ContextCompat;

/**
 * Every button click is routed through `onClick` and every spinner change through
 * `onItemSelected`, because the activity registers itself as both listeners in `initViews`.
 */
public class Activity_rlc_impedance2 extends MyLangCompat implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    final String tag = "EECAL";
    Context context = this;
    Spinner spinnerRlc;
    TextView tvExpression, tvOp1, tvOp2;
    Button btnAc, btnRes, btnCap, btnInd, btnDiv, btnPara, btnSer, btnLeftBracket, btnRightBracket, btnCalculate, btnPlot;
    Button btnR, btnL, btnC; // Buttons for RLC series/parallel (8-item spinner)
    LinearLayout llRlc8, llRow1, llRow2;  // Layouts
    RecyclerView recyclerView;
    ExpressionAdapter expressionAdapter;
    Expression expression;
    LinearLayoutManager layoutManager;
    Myapp app;
    ImageView imageView;  // Image display for RLC configurations
    /**
     * Used as the starting value of the frequency dialog and printed at the top of every result.
     * It is overwritten only when the user confirms that dialog, so a purely resistive calculation
     * prints whatever value was last confirmed, or this default.
     */
    double frequency = 10000.0;
    /**
     * The three components shared by the fixed modes 0 to 7. The edit dialogs change them in
     * place, and `loadExpressionFromSpinner` and `updateImageForSelection` pass them to
     * `Expression.get_expression` to build the fixed circuit.
     */
    Resistor resistor = new Resistor(470.0);
    Capacitor capacitor = new Capacitor(4.7e-6, 1e3);
    Inductor inductor = new Inductor(5.6e-5, 1e3);

    /**
     * Remove all items from the expression
     */
    public void clearExpression() {
        // Clears the current list in place. In a fixed mode the next calculation rebuilds the list
        // from the spinner, so clearing only has a lasting effect in the general mode.
        expression.clear();
        updateDisplay(false);
    }

    /**
     * Load expression from spinner (if needed) and calculate result
     */
    public void calculateExpression() {
        // Rebuilds the list first, so a fixed mode calculates with the current R, L and C values
        // rather than a stale template.
        loadExpressionFromSpinner();

        // An empty list would give nothing to evaluate, so a message is shown and no frequency is
        // requested.
        if (expression.get_item_size() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.no_data_available));
            return;
        }

        // A frequency is needed only when a capacitor or inductor is present. A resistor-only
        // expression skips the dialog and keeps the previous frequency.
        if (expression.is_has_cap_or_ind()) {
            FrequencyDialog frequencyDialog = new FrequencyDialog();
            frequencyDialog.setup(context, this, getString(R.string.frequency), frequency);
            frequencyDialog.show();
            // The listener is attached after `show`. The result arrives only when the user acts,
            // so it is still received.
            frequencyDialog.setListener(new ResultListener() {
                @Override
                public void onResult(String result, int result_code) {
                    if (result_code == FrequencyDialog.RESULT_OK) {
                        // The value is stored in the field as well as in the expression, so the
                        // next dialog starts from it and `showResult` prints it.
                        frequency = frequencyDialog.getValue();
                        expression.set_freq(frequencyDialog.getValue());
                        showResult();
                    }
                }
            });
        } else {
            showResult();
        }
    }

    /**
     * Open dialog to add a new capacitor to the expression
     */
    public void addCapacitor() {
        final CapacitorDialog dialog = new CapacitorDialog();
        // The gate fires only when exactly three components are already present on a locked
        // device, so in that case a fourth component is refused before any dialog is created.
        if (expression.get_component_count() == 3 && DeviceUtils.isLocked(app)) {
            DialogHelper.showUpgradeDialog(context, this, getString(R.string.rlc_lite_limitation));
            return;
        }
        dialog.setup(context, this, getString(R.string.capacitor), 0);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int result_code) {
                if (result_code == CapacitorDialog.RESULT_OK) {
                    // The new capacitor is appended at the end of the list, and
                    // `updateDisplay(true)` then scrolls to show it.
                    Capacitor r = new Capacitor(dialog.getValue(), 1000.0);
                    expression.add_object(r);
                    updateDisplay(true);
                }
            }
        });
    }

    /**
     * Add division operator to the expression (non-free version only)
     */
    public void addDivision() {
        // On a locked device division is refused with a message, and the list is left unchanged.
        if (DeviceUtils.isLocked(app)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.lite_limitation));
            return;
        }
        expression.add_object("/");
        updateDisplay(true);
    }

    /**
     * Open dialog to add a new inductor to the expression
     */
    public void addInductor() {
        final InductorDialog dialog = new InductorDialog();
        if (expression.get_component_count() == 3 && DeviceUtils.isLocked(app)) {
            DialogHelper.showUpgradeDialog(context, this, getString(R.string.rlc_lite_limitation));
            return;
        }
        dialog.setup(context, this, getString(R.string.inductor), 0);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int result_code) {
                if (result_code == InductorDialog.resultOk) {
                    Inductor r = new Inductor(dialog.getValue(), 1000.0 + 0);
                    expression.add_object(r);
                    updateDisplay(true);
                }
            }
        });
    }

    /**
     * Add open bracket to the expression
     */
    public void addOpenBracket() {
        expression.add_object("(");
        updateDisplay(true);
    }

    /**
     * Add parallel operator to the expression
     */
    public void addParallel() {
        // "//" is the parallel token and "+" the series token. The same strings are used by
        // `setupButtonLayout` and the default general expression.
        expression.add_object("//");
        updateDisplay(true);
    }

    /**
     * Load expression if needed and navigate to plot activity
     */
    public void openPlot() {
        // The template is loaded even on a locked device, so the lite branch below still leaves
        // `expression` rebuilt.
        loadExpressionFromSpinner();

        if (DeviceUtils.isLocked(app)) {  // lite version
            Intent intent = new Intent(context, Activity_image_lite.class);
            startActivity(intent);
            return;
        }

        // pass expression as argument
        Bundle myBundle = new Bundle();
        // `putSerializable` requires `Expression` to be Serializable. The plot screen gets the
        // list as it stands after `loadExpressionFromSpinner`.
        myBundle.putSerializable("expression", expression);
        Intent intent = new Intent(context, Activity_rlc_freq_plot.class);
        intent.putExtras(myBundle);
        startActivity(intent);
    }

    /**
     * Open dialog to add a new resistor to the expression
     */
    public void addResistor() {
        final ResistorInputDialog dialog = new ResistorInputDialog();
        if (expression.get_component_count() == 3 && DeviceUtils.isLocked(app)) {
            DialogHelper.showUpgradeDialog(context, this, getString(R.string.rlc_lite_limitation));
            return;
        }
        dialog.setup(context, this, getString(R.string.resistor), 0);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int result_code) {
                if (result_code == ResistorInputDialog.RESULT_OK) {
                    Resistor r = new Resistor(dialog.getValue());
                    expression.add_object(r);
                    updateDisplay(true);
                }
            }
        });
    }

    /**
     * Add close bracket to the expression
     */
    public void addCloseBracket() {
        expression.add_object(")");
        updateDisplay(true);
    }

    /**
     * Add series operator to the expression
     */
    public void addSeries() {
        expression.add_object("+");
        updateDisplay(true);
    }

    /**
     * Open FAQ web page with impedance calculator information
     */
    public void openFaq() {
        String lang = PreferenceData.getLocaleCode(context, this);
        // The page paths are built from the locale code, so each language needs its own light and
        // dark page under "faq_rlc_imped". The dark variant differs only by the "_dark_" infix.
        String url = "faq_rlc_imped/rlc_ipedance_" + lang + ".htm";
        String url_dark = "faq_rlc_imped/rlc_ipedance_dark_" + lang + ".htm";

        Bundle myBundle = new Bundle();
        myBundle.putInt("html_src", 0);
        myBundle.putString("html", url);
        myBundle.putString("html_dark", url_dark);
        myBundle.putString("Title", getString(R.string.rlc_impedance));

        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(myBundle);
        startActivity(intent);
    }

    /**
     * Scroll RecyclerView to the last element
     */
    public void scrollToEnd() {
        // Callers pass `move_to_end` true only right after appending a token, so the list holds at
        // least one item and the index is at least 0.
        layoutManager.scrollToPosition(expression.items.size() - 1);
    }

    /**
     * Update image based on spinner selection
     */
    public void updateImageForSelection() {
        // Index i matches spinner position i for 0 to 7. The ninth entry is never read, because
        // the guard below only indexes 0 to 7.
        final int[] IMG_RLC_ID = new int[]{
                R.drawable.img_rlc_series_rc,   //R + C, series
                R.drawable.img_rlc_series_rl,   //R + L, series
                R.drawable.img_rlc_series_lc,   //L + C, series
                R.drawable.img_rlc_series_rlc,  //R + L + C, series
                R.drawable.img_rlc_para_rc,     //R // C, parallel
                R.drawable.img_rlc_para_rl,     //R // L, parallel
                R.drawable.img_rlc_para_lc,     //L // C, parallel
                R.drawable.img_rlc_para_rlc,    //R // L // C, parallel
                0                               // General case
        };

        int pos = spinnerRlc.getSelectedItemPosition();

        // Positions 0 to 7 are the fixed circuits. For example, position 4 shows the parallel RC
        // picture and builds that circuit from the shared R and C.
        if (pos >= 0 && pos <= 7) {
            imageView.setImageResource(IMG_RLC_ID[pos]);
            imageView.setVisibility(View.VISIBLE);
            // This replaces the `expression` reference with a new list, so any manual edits in the
            // previous list are no longer shown.
            expression = Expression.get_expression(pos, resistor, inductor, capacitor);
        } else {
            imageView.setImageBitmap(null);
            imageView.setVisibility(View.GONE);

            // General Type
            expression.clear();
            expression.add_object(new Resistor(470.0));
            expression.add_object("//");
            expression.add_object("(");
            expression.add_object(new Capacitor(4.7e-6, 1e3));
            expression.add_object("+");
            expression.add_object(new Inductor(5.6e-5, 1e3));
            expression.add_object(")");
        }

        // The adapter must be told about the new or refilled list, or the RecyclerView would keep
        // binding the old reference.
        expressionAdapter.setExpression(expression);
    }

    /**
     * Update the display with current expression
     */
    public void updateDisplay(boolean move_to_end) {
        // Fixed modes redraw only the button labels, while general mode redraws the expression
        // text and the list. Each branch touches only the views that `updateVisibility` made
        // visible for that mode.
        int pos = spinnerRlc.getSelectedItemPosition();

        if (pos >= 0 && pos <= 7) {  // Fixed RLC configuration (8-item spinner)
            // Update component buttons with calculated impedance values
            btnR.setText("R\r\n" + resistor.get_impedance_string());
            btnL.setText("L\r\n" + inductor.get_impedance_string());
            btnC.setText("C\r\n" + capacitor.get_impedance_string());
        } else {  // General expression mode
            // Update TextView
            if (DarkModeHelper.isDarkMode(this))
                tvExpression.setBackgroundColor(ContextCompat.getColor(context, R.color.light_yellow_dark));
            else
                tvExpression.setBackgroundColor(ContextCompat.getColor(context, R.color.light_yellow));
            // `print_info(false)` is used for the full redraw, while `refreshExpressionText` uses
            // `print_info(true)` during drags.
            tvExpression.setText(expression.print_info(false));
            expressionAdapter.notifyDataSetChanged();

            // Scrolling happens only after an append. Edits and deletes keep the current scroll
            // position.
            if (move_to_end) scrollToEnd();
        }
    }

    /**
     * Handle delete image button click
     */
    public void OnImageDel_click(View v) {
        ImageView iv = (ImageView) v;
        // The tag must hold a boxed Integer position. Any other type throws ClassCastException,
        // and a null tag throws NullPointerException on unboxing.
        int pos = (int) iv.getTag();
        Logger.log(tag, "OnImageDel_click: pos=" + pos);
        deleteItem(pos);
    }

    /**
     * Handle edit image button click
     */
    public void OnImageEdit_click(View v) {
        ImageView iv = (ImageView) v;
        int pos = (int) iv.getTag();
        Logger.log(tag, "OnImageEdit_click: pos=" + pos);
        editItem(pos);
    }

    /**
     * Refresh text display
     */
    public void refreshExpressionText() {
        // Called on every step of a drag, so the text follows each swap before the list is fully
        // rebound in `clearView`.
        tvExpression.setText(expression.print_info(true));
    }

    /**
     * Initialize all views and set click listeners
     */
    public void initViews() {
        // Every view field is looked up here, so this must run after `setContentView` and before
        // any method that reads a view field.
        tvExpression = findViewById(R.id.tv_expression);
        btnAc = findViewById(R.id.btn_ac);
        btnRes = findViewById(R.id.btn_res);
        btnCap = findViewById(R.id.btn_cap);
        btnInd = findViewById(R.id.btn_ind);
        btnDiv = findViewById(R.id.btn_div);
        btnPara = findViewById(R.id.btn_para);
        btnSer = findViewById(R.id.btn_ser);
        btnLeftBracket = findViewById(R.id.btn_left_bracket);
        btnRightBracket = findViewById(R.id.btn_right_bracket);
        btnCalculate = findViewById(R.id.btn_calculate);
        btnPlot = findViewById(R.id.btn_plot);

        btnAc.setOnClickListener(this);
        btnRes.setOnClickListener(this);
        btnCap.setOnClickListener(this);
        btnInd.setOnClickListener(this);
        btnDiv.setOnClickListener(this);
        btnPara.setOnClickListener(this);
        btnSer.setOnClickListener(this);
        btnLeftBracket.setOnClickListener(this);
        btnRightBracket.setOnClickListener(this);
        btnCalculate.setOnClickListener(this);
        btnPlot.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        spinnerRlc = findViewById(R.id.spinner_rlc);
        // From here on, a spinner change triggers `onItemSelected`, which needs `expression` and
        // `expressionAdapter` to exist. `onCreate` creates both before it sets the selection.
        spinnerRlc.setOnItemSelectedListener(this);
        imageView = findViewById(R.id.iv);

        // RLC series/parallel view buttons
        btnR = findViewById(R.id.btn_r);
        btnL = findViewById(R.id.btn_l);
        btnC = findViewById(R.id.btn_c);

        // Layouts
        llRlc8 = findViewById(R.id.ll_rlc8);    // Fixed RLC buttons for 8 specified type
        llRow1 = findViewById(R.id.ll_row1);    // Row 1 of free expression
        llRow2 = findViewById(R.id.ll_row2);    // Row 2 of free expression

        // Operator text views
        tvOp1 = findViewById(R.id.tv_op1);
        tvOp2 = findViewById(R.id.tv_op2);

        btnR.setOnClickListener(this);
        btnL.setOnClickListener(this);
        btnC.setOnClickListener(this);
    }

    /**
     * Delete expression item at position with confirmation dialog
     */
    public void deleteItem(int pos) {
        final int position = pos;
        // Any token that is not a String is cast to `ImpedanceHolder` to get its text, so every
        // component class in the list must implement that interface.
        Object o = expression.items.get(pos);
        String s = "";
        if (o instanceof String) {
            s = (String) o;
        } else {
            ImpedanceHolder h = (ImpedanceHolder) o;
            s = h.get_impedance_string();
        }

        String body = getString(R.string.do_you_want_to_delete) + "\r\n\r\n" + s;
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.init(context, this, getString(R.string.MESSAGE), body, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        confirmDialog.show();
        confirmDialog.setOnResultListener(new ResultListener() {
            @Override
            public void onResult(String result, int result_code) {
                if (result_code == ConfirmDialog.POSITIVE_RESULT) {
                    // `position` is an int, so `remove(int)` deletes by index rather than by
                    // value. The index is captured when the dialog opens, so the list must not
                    // change before the user confirms.
                    expression.items.remove(position);
                    updateDisplay(false);
                }
            }
        });
    }

    /**
     * Calculate and display the result of the current expression
     */
    public void showResult() {
        final String STR_G = "G(z) = ";
        boolean is_valid;
        boolean is_division_found;
        Complex c;
        StringBuilder str = new StringBuilder();
        String sign = "Z = ";

        String s1, s2, s3;

        // Brackets are checked before evaluation, so unmatched brackets get their own message
        // instead of the generic parse error.
        is_valid = expression.is_valid_brackets();
        if (!is_valid) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.brackets_not_matched));
            return;
        }
        // A null result means the expression could not be evaluated, so the dialog reports a parse
        // error and nothing is formatted.
        c = expression.calculate_nullable();
        if (c == null) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_parsing_expression));
            return;
        }

        // A division makes the result a ratio rather than an impedance, so it is labelled G(z) and
        // the formatters get `false` instead of `true` as their second argument.
        is_division_found = expression.is_division_found();

        // show input information
        String freq_str = getString(R.string.frequency);
        // The frequency field is printed first, followed by three lines: rectangular form, polar
        // form and magnitude, each built with the same third argument, 3.
        str.append(freq_str + " = " + UnitFormatter.formatFrequency(frequency) + ", \r\n\r\n");

        if (is_division_found == false) { // standard impedance
            s1 = ImpedanceFormat.formatRectangular(c, true, 3);
            s2 = ImpedanceFormat.formatPolar(c, true, 3);
            s3 = ImpedanceFormat.formatMagnitude(c, true, 3);

            str.append(sign + s1 + "\r\n");
            str.append(sign + s2 + "\r\n");
            str.append("|" + "Z" + "| = " + s3 + "\r\n");
        } else { // transfer function
            s1 = ImpedanceFormat.formatRectangular(c, false, 3);
            s2 = ImpedanceFormat.formatPolar(c, false, 3);
            s3 = ImpedanceFormat.formatMagnitude(c, false, 3);
            str.append(STR_G + s1 + "\r\n");
            str.append(STR_G + s2 + "\r\n");
            str.append("|" + "G(z)" + "| = " + s3 + "\r\n");
        }
        DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), str.toString());
    }

    /**
     * Show/hide views based on spinner selection
     */
    public void updateVisibility() {
        // This mirrors the 0 to 7 test in `updateDisplay` and `updateImageForSelection`. All three
        // must agree on which positions are fixed modes.
        int pos = spinnerRlc.getSelectedItemPosition();

        if (pos >= 0 && pos <= 7) {  // Fixed RLC configuration (8-item mode)
            llRlc8.setVisibility(View.VISIBLE);  // Show RLC buttons
            llRow1.setVisibility(View.GONE);     // Hide rows
            llRow2.setVisibility(View.GONE);
            btnDiv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tvExpression.setVisibility(View.GONE);

            // Called only for fixed positions, so the switch in `setupButtonLayout` never receives
            // the general position.
            setupButtonLayout(pos);
        } else {  // General expression mode
            llRlc8.setVisibility(View.GONE);     // Hide RLC buttons
            llRow1.setVisibility(View.VISIBLE);  // Show rows
            llRow2.setVisibility(View.VISIBLE);
            btnDiv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            tvExpression.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setup button layout and labels based on spinner position
     */
    public void setupButtonLayout(int pos) {
        // Hide all buttons and operator texts by default
        btnR.setVisibility(View.GONE);
        // Everything starts hidden, so buttons or operator symbols left over from the previous
        // position never stay on screen.
        btnL.setVisibility(View.GONE);
        btnC.setVisibility(View.GONE);
        tvOp1.setVisibility(View.GONE);
        tvOp2.setVisibility(View.GONE);

        // Enable only needed buttons and operator texts based on position
        switch (pos) {
            case 0:    // Series RC
                setTwoButtons(btnR, btnC, "+", "");
                break;
            case 1:    // Series RL
                setTwoButtons(btnR, btnL, "+", "");
                break;
            // For the L–C pairs the symbol goes into `tvOp2` and `tvOp1` stays hidden. This
            // matches the three-button layout, where `tvOp2` holds the second operator.
            case 2:    // Series LC
                setTwoButtons(btnL, btnC, "", "+");
                break;
            case 3:    // Series RLC
                setThreeButtons(btnR, btnL, btnC, "+", "+");
                break;
            case 4:    // Parallel RC
                setTwoButtons(btnR, btnC, "//", "");
                break;
            case 5:    // Parallel RL
                setTwoButtons(btnR, btnL, "//", "");
                break;
            case 6:    // Parallel LC
                setTwoButtons(btnL, btnC, "", "//");
                break;
            case 7:    // Parallel RLC
                setThreeButtons(btnR, btnL, btnC, "//", "//");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // These checks are independent `if` statements rather than an else chain. Each field
        // refers to a different view, so at most one branch runs for a given click.
        if (v == btnAc) {
            clearExpression();
        }
        if (v == btnRes) {
            addResistor();
        }
        if (v == btnCap) {
            addCapacitor();
        }
        if (v == btnInd) {
            addInductor();
        }
        if (v == btnDiv) {
            addDivision();
        }
        if (v == btnPara) {
            addParallel();
        }
        if (v == btnSer) {
            addSeries();
        }
        if (v == btnLeftBracket) {
            addOpenBracket();
        }
        if (v == btnRightBracket) {
            addCloseBracket();
        }
        if (v == btnCalculate) {
            calculateExpression();
        }
        if (v == btnPlot) {
            openPlot();
        }
        if (v == btnR) {
            editResistor();
        }
        if (v == btnL) {
            editInductor();
        }
        if (v == btnC) {
            editCapacitor();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlc_impedance2);
        // Below Android version 7.0 the screen is locked to portrait. At 7.0 and above the
        // orientation is left as declared.
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // no landscape support
        }
        // `app` is used only by the `DeviceUtils.isLocked` checks that decide the lite limits.
        app = (Myapp) this.getApplication();
        initViews();

        setTitle(getString(R.string.rlc_impedance));

        // init toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.rlc_impedance);

        // setup edge to edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // init expression
        expression = new Expression();
        // The starting list is R // (C + L), the same default `updateImageForSelection` loads for
        // the general mode.
        expression.add_object(new Resistor(470.0));
        expression.add_object("//");
        expression.add_object("(");
        expression.add_object(new Capacitor(4.7e-6, 1e3));
        expression.add_object("+");
        expression.add_object(new Inductor(5.6e-5, 1e3));
        expression.add_object(")");

        // init recycler view
        expressionAdapter = new ExpressionAdapter(context, expression);

        // A vertical manager is kept in a field because `scrollToEnd` needs it to jump to the last
        // token.
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // attach divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // item move helper
        ItemTouchHelper h = new ItemTouchHelper(touchCallback);
        // Drag-to-reorder uses `touchCallback`. Swiping is disabled by the 0 swipe flags given to
        // that callback.
        h.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(expressionAdapter);

        // Position 0 is series RC. The `updateDisplay(false)` that follows labels its buttons even
        // if no selection event has fired yet.
        spinnerRlc.setSelection(0);
        updateDisplay(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_rlc_impedance, menu);
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The order matters: views are shown or hidden first, then `expression` is rebuilt and the
        // adapter updated, and only then are labels drawn from the new state.
        updateVisibility();
        updateImageForSelection();
        updateDisplay(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menu_id = item.getItemId();
        if (menu_id == R.id.menu_faq) {
            openFaq();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Open dialog to edit a capacitor at specified position
     */
    public void editCapacitorItem(int pos, double old_value) {
        // The index is captured when the dialog opens, and the confirmed capacitor replaces that
        // index. The old object is not changed.
        final int position = pos;
        final CapacitorDialog dialog = new CapacitorDialog();
        dialog.setup(context, this, getString(R.string.capacitor), old_value);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int result_code) {
                if (result_code == CapacitorDialog.RESULT_OK) {
                    Capacitor r = new Capacitor(dialog.getValue(), 1000.0);
                    // The replaced token is not moved, so there is no scroll, and
                    // `updateDisplay(false)` only redraws.
                    expression.items.set(position, r);
                    updateDisplay(false);
                }
            }
        });
    }

    /**
     * Open dialog to edit main capacitor component
     */
    public void editCapacitor() {
        final CapacitorDialog dialog = new CapacitorDialog();
        // The shared capacitor is changed in place rather than replaced, so the next template
        // built from it picks up the new value.
        dialog.setup(context, this, getString(R.string.capacitor), capacitor.capacitance);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int result_code) {
                if (result_code == CapacitorDialog.RESULT_OK) {
                    capacitor.capacitance = dialog.getValue();
                    updateDisplay(false);
                }
            }
        });
    }

    /**
     * Open dialog to edit an inductor at specified position
     */
    public void editInductorItem(int pos, double old_value) {
        final int position = pos;
        final InductorDialog dialog = new InductorDialog();
        dialog.setup(context, this, getString(R.string.inductor), old_value);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int result_code) {
                if (result_code == InductorDialog.resultOk) {
                    Inductor r = new Inductor(dialog.getValue(), 1000.0);
                    // Replaces the token at the captured index, the same way the resistor and
                    // capacitor item editors do.
                    expression.items.set(position, r);
                    updateDisplay(false);
                }
            }
        });
    }

    /**
     * Open dialog to edit main inductor component
     */
    public void editInductor() {
        final InductorDialog dialog = new InductorDialog();
        dialog.setup(context, this, getString(R.string.inductor), inductor.inductance);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int result_code) {
                if (result_code == InductorDialog.resultOk) {
                    // Only the shared inductor's inductance changes. The fixed-mode list is
                    // rebuilt from it at the next calculation or plot.
                    inductor.inductance = dialog.getValue();
                    updateDisplay(false);
                }
            }
        });
    }

    /**
     * Open dialog to edit operator symbol at specified position
     */
    public void editSymbolItem(int pos, String old_value) {
        final int position = pos;
        final OperatorDialog operatorDialog = new OperatorDialog();
        // The position is passed to the dialog as well as captured here. On confirmation the
        // chosen operator string replaces that token.
        operatorDialog.setup(context, this, getString(R.string.symbol), position, old_value);
        operatorDialog.showDialog();
        operatorDialog.setCallback(new ResultListener() {
            @Override
            public void onResult(String result, int result_code) {
                if (result_code == OperatorDialog.POSITIVE_RESULT) {
                    expression.items.set(position, operatorDialog.getOperator());
                    updateDisplay(false);
                }
            }
        });
    }

    /**
     * Open dialog to edit a resistor at specified position
     */
    public void editResistorItem(int pos, double old_value) {
        final int position = pos;
        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.setup(context, this, getString(R.string.resistor), old_value);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int result_code) {
                if (result_code == ResistorInputDialog.RESULT_OK) {
                    Resistor r = new Resistor(dialog.getValue());
                    // A new Resistor replaces the token. Other tokens and their order are left as
                    // they were.
                    expression.items.set(position, r);
                    updateDisplay(false);
                }
            }
        });
    }

    /**
     * Open dialog to edit main resistor component
     */
    public void editResistor() {
        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.setup(context, this, getString(R.string.resistor), resistor.resistance);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int result_code) {
                if (result_code == ResistorInputDialog.RESULT_OK) {
                    // Writing to the shared field is enough for both the button label redrawn by
                    // `updateDisplay` and the next `get_expression` call.
                    resistor.resistance = dialog.getValue();
                    updateDisplay(false);
                }
            }
        });
    }

    /**
     * Setup two buttons with operator texts and visibility
     */
    public void setTwoButtons(Button btn1, Button btn2, String op1, String op2) {
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        // An empty operator string leaves its view hidden. The text is still set below, so a
        // hidden view holds an empty string rather than a stale symbol.
        if (op1.length() != 0) {
            tvOp1.setVisibility(View.VISIBLE);
        }
        if (op2.length() != 0) {
            tvOp2.setVisibility(View.VISIBLE);
        }
        tvOp1.setText(op1);
        tvOp2.setText(op2);
    }

    /**
     * Setup three buttons with two operator texts and visibility
     */
    public void setThreeButtons(Button btn1, Button btn2, Button btn3, String op1, String op2) {
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        // All three buttons are visible, so both operator symbols are shown between them.
        tvOp1.setVisibility(View.VISIBLE);
        tvOp2.setVisibility(View.VISIBLE);
        tvOp1.setText(op1);
        tvOp2.setText(op2);
    }

    // item move event
    final ItemTouchHelper.SimpleCallback touchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Each callback moves the row by one step, so swapping the two adjacent entries in the
            // backing list keeps it in the same order as the rows on screen.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            Collections.swap(expression.items, fromPosition, toPosition);
            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
            refreshExpressionText();
            // The list has already been swapped above, and `notifyItemMoved` has been sent.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        // dragging ended, refresh the list
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            Logger.log(tag, "clearView: ");
            // After the drag ends, every row is rebound so each row's data matches the reordered
            // list.
            expressionAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Load appropriate expression template based on spinner selection
     */
    public void loadExpressionFromSpinner() {
        int pos = spinnerRlc.getSelectedItemPosition();

        // Position 8 is the general mode, so the user's own list is kept. Every other position,
        // including a missing selection, rebuilds the list from the shared components.
        if (pos == 8) {
            // For general/free type, keep manual edits (don't overwrite)
            Logger.log(tag, "get_expData_if_8_type_rlc: "+expression.dump());
            return;
        }
        // The `expression` field is replaced here, but the adapter is not given the new list.
        expression = Expression.get_expression(pos, resistor, inductor, capacitor);
        Logger.log(tag, "get_expData_if_8_type_rlc: "+expression.dump());

    }

    /**
     * Edit item at specified position based on its type
     */
    public void editItem(int pos) {
        // Tokens are dispatched by runtime type, so each component class opens its own editor with
        // its current value as the default.
        Object o = expression.items.get(pos);
        String str_name;
        if (o instanceof Resistor) { // resistor
            Resistor r = (Resistor) o;
            editResistorItem(pos, r.resistance);
        } else if (o instanceof Capacitor) {
            Capacitor c = (Capacitor) o;
            editCapacitorItem(pos, c.capacitance);
        } else if (o instanceof Inductor) {
            Inductor il = (Inductor) o;
            editInductorItem(pos, il.inductance);
        } else { // operator
            // Anything that is not a Resistor, Capacitor or Inductor is treated as an operator
            // String. Any other token type would throw ClassCastException here.
            str_name = (String) o;
            editSymbolItem(pos, str_name);
        }
    }


}
