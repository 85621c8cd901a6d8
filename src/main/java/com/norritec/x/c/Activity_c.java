/*
 * Turns two fields of space-separated coefficients into a rational function, keeps a live HTML
 * preview of it, and on request expands it into partial fractions with PartialFractionSolver. Two
 * text watchers pass every edit to updateHtmlPreview and collapse doubled spaces. calculate checks
 * both coefficient lists, builds the Polynomial pair and keeps the solver in a field. exportResult
 * and openHtmlReport each rerun calculate first and stop on -1, so they work from the current
 * input. onCreate needs a callback item from Myapp and closes the screen without one.
 */
package com.norritec.x.c;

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
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.act_print.Activity_score_sheet;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.z.R2;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.calc.MessageDialogs;
import app.calc.Result;
import app.expr.JqueryCopier;
import app.expr.PartialFraction;
import app.expr.PartialFractionSolver;
import app.format.ExportWriter;
import app.math.Polynomial;
import app.math.RealArrays;
import app.menu.ToolItem;
import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.Logger;
import app.util.StringUtils;

public class Activity_c extends AppCompatActivity implements View.OnClickListener {
    Myapp app;
    PartialFractionSolver solver;
    EditText numeratorEdit;
    EditText denominatorEdit;
    TextView resultView;
    Button calcButton;
    Button example1Button;
    Button example2Button;
    Button example3Button;
    Button example4Button;
    TextView htmlView;
    ImageButton exportButton;
    ImageButton reportButton;
    /**
     * One watcher per field; the index given to each (0 numerator, 1 denominator) picks which
     * EditText and watcher afterTextChanged rewrites.
     */
    PartialInputWatcher numeratorWatcher;
    PartialInputWatcher denominatorWatcher;
    /**
     * Read from Myapp in onCreate; null closes the activity, and its keyPrimary supplies the
     * profile name.
     */
    ToolItem session;

    final String logTag = "EECAL";
    Context context = this;
    ArrayList history = new ArrayList();
    /**
     * While true, calculate rejects a denominator of more than three coefficients; setSimpleMode
     * clears it and setLimitedMode sets it again.
     */
    boolean limitDenominator = true;

    /**
     * Lifts the denominator size limit, then puts the text fetchName writes into result into the
     * action bar subtitle when a bar exists.
     */
    public void setSimpleMode(int i) {
        limitDenominator = false;
        Result result = new Result();
        CipherUtils.fetchName("264==EKmEEOkCIM614ZKpW", "3", result);
        String title = result.getText();
        ActionBar x = getSupportActionBar();
        if (x != null) {
            x.setSubtitle(title);
        }
    }

    /**
     * Restores the size limit; the fetchName input here joins a string resource with a fixed
     * suffix.
     */
    public void setLimitedMode(int i) {
        limitDenominator = true;
        Result result = new Result();
        CipherUtils.fetchName(getString(R.string.EKNNMBWS) + "211VKmS", "4", result);
        String title = result.getText();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(title);
        }
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout; the four
     * example buttons get the click handler but start hidden.
     */
    public void bindViews() {
        numeratorEdit = (EditText) findViewById(R.id.et_numerator);
        denominatorEdit = (EditText) findViewById(R.id.et_denominator);
        resultView = (TextView) findViewById(R.id.tv_result);
        calcButton = (Button) findViewById(R.id.btn_cal);
        calcButton.setOnClickListener(this);
        exportButton = (ImageButton) findViewById(R.id.ibtn_export);
        exportButton.setOnClickListener(this);
        reportButton = (ImageButton) findViewById(R.id.ibtn_report);
        reportButton.setOnClickListener(this);

        example1Button = (Button) findViewById(R.id.btn1);
        example2Button = (Button) findViewById(R.id.btn2);
        example3Button = (Button) findViewById(R.id.btn3);
        example4Button = (Button) findViewById(R.id.btn4);

        example1Button.setOnClickListener(this);
        example2Button.setOnClickListener(this);
        example3Button.setOnClickListener(this);
        example4Button.setOnClickListener(this);
        example1Button.setVisibility(View.GONE);
        example2Button.setVisibility(View.GONE);
        example3Button.setVisibility(View.GONE);
        example4Button.setVisibility(View.GONE);
    }

    public void onSetupDone() {

    }

    /**
     * Returns 0 with the expansion shown, or -1 after a dialog or notice. Checks run in order:
     * size limit, empty list, a lone zero, then numerator order below denominator order. The
     * defaults "3 7" over "1 8 15" pass every check.
     */
    public int calculate() {
        // Clearing the old result first means any failed check leaves the result view empty
        // instead of showing a stale expansion.
        CommonUtils.hideKeyboard(this);
        resultView.setText("");

        double[] arrayNumerator = RealArrays.parseDoubles(numeratorEdit.getText().toString().trim(), " ");
        double[] arrayDenominator = RealArrays.parseDoubles(denominatorEdit.getText().toString().trim(), " ");

        // In limited mode a four-value denominator such as example 0's "1 3 7 5" stops here before
        // any other check.
        if (limitDenominator) {
            if (arrayDenominator.length > 3) {
                MessageDialogs.showNoticeFive(context, this);
                return -1;
            }
        }

        if ((arrayNumerator.length == 0) || (arrayDenominator.length == 0)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_error));
            return -1;
        }

        // A field holding just "0" is refused here, for either numerator or denominator.
        if (((arrayNumerator.length == 1) && (arrayNumerator[0] == 0)) || ((arrayDenominator.length == 1) && (arrayDenominator[0] == 0))) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_error));
            return -1;
        }


        // Both lists are reversed before Polynomial is built, so the order typed in the fields is
        // the opposite of the order handed to the constructor.
        arrayNumerator = RealArrays.reverseArray(arrayNumerator);
        arrayDenominator = RealArrays.reverseArray(arrayDenominator);
        Polynomial p_num = new Polynomial(arrayNumerator);
        Polynomial p_den = new Polynomial(arrayDenominator);

        // Only proper fractions go on: "1 2" over "1 3" has equal orders and is refused as well.
        if (p_num.order() >= p_den.order()) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_order_error2));
            return -1;
        }
        // Kept in a field because openHtmlReport calls toHtml on it after calculate returns.
        solver = new PartialFractionSolver(context, false, p_num, p_den);
        ArrayList<PartialFraction> parts_list = solver.solve();
        if (parts_list == null) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_error));
            return -1;
        }
        // Logs each term's getString(2) form.
        for (int i = 0; i < parts_list.size(); i++) {
            Logger.log(logTag, "onBtnTest_click: \r\n" + parts_list.get(i).getString(2));
        }

        String result = solver.toText();
        resultView.setText(result);
        return 0;
    }

    /**
     * Reruns calculate so the file matches the fields, then writes the result text to
     * partial_fraction_ plus a yyyyMMdd_HHmmss stamp and .txt in the share folder; the file is
     * shared only when exportTextFile returns 0.
     */
    public void exportResult() {
        if (calculate() == -1) return;
        String s = resultView.getText().toString();

        String fname_suggest;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Long tsLong = System.currentTimeMillis();
        fname_suggest = "partial_fraction_" + sdf.format(tsLong) + ".txt";
        String full_path = app.getSharePath() + "/" + fname_suggest;

        if (ExportWriter.exportTextFile(context, full_path, s) == 0) {
            FileShareUtils.shareFile(this, full_path);
        }
    }

    /**
     * Reruns calculate, has JqueryCopier put its file into the temp folder, writes the solver's
     * HTML there as pfd.htm and opens it in Activity_score_sheet; bAssetFile false marks strHtml
     * as a file path. Each report is written to the same name.
     */
    public void openHtmlReport() {
        if (calculate() == -1) return;

        JqueryCopier jquerycopier = new JqueryCopier();
        jquerycopier.copy_jquery_to_share_if_necessary(context, app.getTempPath());

        String filename = app.getTempPath() + "/pfd.htm";
        String s = solver.toHtml();
        ExportWriter.exportTextFile(this, filename, s);

        Logger.log(logTag, "onBtnHtmlReport_click: file=" + filename);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bAssetFile", false);
        bundle.putString("strHtml", filename);
        bundle.putInt("CALLER_KEY", 1);
        Intent intent = new Intent(this, Activity_score_sheet.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The checks are independent ifs; a view matches at most one field, so one action runs per
     * click.
     */
    @Override
    public void onClick(View view) {
        if (view == calcButton) {
            calculate();
        }
        if (view == exportButton) {
            exportResult();
        }
        if (view == reportButton) {
            openHtmlReport();
        }
        if (view == example1Button) {
            fillExample(0);
        }
        if (view == example2Button) {
            fillExample(1);
        }
        if (view == example3Button) {
            fillExample(2);
        }
        if (view == example4Button) {
            fillExample(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c);

        // Below version 7.0 as AndroidVersion reports it, the screen is held in portrait; the
        // empty branch leaves orientation unchanged.
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else  this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        app = (Myapp) getApplication();

        // Views are bound before the title, defaults and watchers, which all use them.
        bindViews();
        Result result = new Result();
        CipherUtils.fetchName("866c5Ci6r0ibJDhdTCHqHqhbtMjrLsksHKhntMjgLMC779AQuX", "", result);
        String name = result.getText();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(name);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // A callback item is required; if it is missing, the screen closes before any input is
        // set.
        Intent callerIntent = getIntent();
        Bundle pak = callerIntent.getExtras();
        session = app.getCallback();
        if (session == null) {
            finish();
            return;
        }

        // Default fraction (3s + 7) over (s² + 8s + 15) in the preview's variable.
        numeratorEdit.setText("3 7");
        denominatorEdit.setText("1 8 15");

        // Watchers are attached after the defaults are set, so those setText calls trigger no
        // watcher; the preview is then drawn by the explicit calls below.
        numeratorWatcher = new PartialInputWatcher(0);
        denominatorWatcher = new PartialInputWatcher(1);
        numeratorEdit.addTextChangedListener(numeratorWatcher);
        denominatorEdit.addTextChangedListener(denominatorWatcher);
        onSetupDone();

        updateHtmlPreview(numeratorEdit.getText().toString());
        updateHtmlPreview(denominatorEdit.getText().toString());




        // The profile name is keyPrimary minus its last seven characters, so keyPrimary needs at
        // least seven; a shorter one makes substring throw outside the try block.
        R2 profile = new R2();
        String user_id = session.keyPrimary.substring(0, session.keyPrimary.length() - 7);
        profile.set_name(user_id);
        // The class name, parameter type name and method name each come from fetchName with key
        // "324", read from result1 right after its call.
        String encoded = "321==hfnCKdmkWfQ7jhwl6ep2IbbXHgnCqNu24Z536YMrV";
        Result result1= new Result();
        CipherUtils.fetchName(encoded, "324", result1);
        String class_name = result1.getText();

        encoded = "116==mNT1jfal4ip0MbzBHerCoRu08Z536YMrV";
        CipherUtils.fetchName(encoded, "324", result1);
        String param1_name = result1.getText();

        encoded = "731==hj536YMrV";
        CipherUtils.fetchName(encoded, "324", result1);
        String method_name = result1.getText();

        // Looks up a public static method taking a Context, three Strings and the fetched type and
        // calls it with a null receiver; any failure is printed and the screen stays open.
        try {
            Class<?> cls = Class.forName(class_name);
            Class<?> param1_cls1 = Class.forName(param1_name);
            Method method = cls.getMethod(method_name, Context.class, String.class, String.class, String.class, param1_cls1);

            method.invoke(null, context, "499=V1B4ABj1pPmnO9Ps8Gneo2ls8PehEKmuF2Ux81C", "922==SH", "255==lA", profile);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Indexes 0 to 2 pick fixed pairs; any other value, negatives included, loads the fourth pair.
     */
    public void fillExample(int example_index) {
        if (example_index == 0) {
            numeratorEdit.setText("1");
            denominatorEdit.setText("1 3 7 5");
        } else if (example_index == 1) {
            numeratorEdit.setText("4 11 9");
            denominatorEdit.setText("1 4 5 2");
        } else if (example_index == 2) {
            numeratorEdit.setText("3 17 51 93 108 56");
            denominatorEdit.setText("1 7 25 55 74 58 20");
        } else {
            numeratorEdit.setText("2 7 11 6 -4");
            denominatorEdit.setText("1 6 16 24 20 8");
        }
    }

    /**
     * Builds the preview from both fields' current text rather than the argument: numerator, a
     * dash line as long as the longer plain polynomial string in s, then denominator. Android N
     * and up use FROM_HTML_MODE_COMPACT, older versions the one-argument fromHtml.
     */
    public void updateHtmlPreview(String s) {
        htmlView = (TextView) this.findViewById(R.id.tv_html);
        double[] a_num = RealArrays.parseDoublesMaybeReversed(numeratorEdit.getText().toString(), " ", 0);
        double[] a_den = RealArrays.parseDoublesMaybeReversed(denominatorEdit.getText().toString(), " ", 0);
        Polynomial p_num = new Polynomial(a_num);
        Polynomial p_den = new Polynomial(a_den);
        String var_string = "s";
        int nLen = Math.max(p_num.get_string(var_string).length(), p_den.get_string(var_string).length());
        String line = StringUtils.repeat("-", nLen);
        String s1 = p_num.getHtml(var_string) + "<br>" + line + "<br>" + p_den.getHtml(var_string);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlView.setText(Html.fromHtml((s1), Html.FROM_HTML_MODE_COMPACT));
        } else {
            htmlView.setText(Html.fromHtml((s1)));
        }
    }


    /**
     * Refreshes the preview on every change and collapses doubled spaces in its own field.
     */
    private class PartialInputWatcher implements TextWatcher {
        String previousText = "";
        int cursorPos = 0;
        int index = 0;

        public PartialInputWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The edit's start offset becomes the caret position if afterTextChanged rewrites the
            // text.
            previousText = s.toString();
            cursorPos = start;

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String s1 = s.toString();
            updateHtmlPreview(s1);
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditText[] arrayEdittext = {numeratorEdit, denominatorEdit};
            PartialInputWatcher[] arrayInputWatcher = {numeratorWatcher, denominatorWatcher};

            //find 2 spaces
            boolean bFound = false;
            String newstr = arrayEdittext[index].getText().toString();
            // replace scans left to right without overlap, so three spaces become two, and those
            // two are collapsed on the next edit.
            if (newstr.contains("  ")) {
                newstr = newstr.replace("  ", " ");
                bFound = true;
            }


            Logger.log(logTag, "afterTextChanged: idx=" + index + ", found=" + (bFound ? "y" : "n"));

            // replace input
            if (bFound) {
                // Detaching first stops setText from calling this watcher again from inside its
                // own callback; it is reattached so later typing is still checked.
                arrayEdittext[index].removeTextChangedListener(arrayInputWatcher[index]);
                arrayEdittext[index].setText(newstr);          // add listener so we could check input again when user typed in
                arrayEdittext[index].addTextChangedListener(arrayInputWatcher[index]);
                // The caret is clamped because the collapsed text can be shorter than the saved
                // offset.
                arrayEdittext[index].setSelection(Math.min(cursorPos, newstr.length()));
            }
        }
    }
}
