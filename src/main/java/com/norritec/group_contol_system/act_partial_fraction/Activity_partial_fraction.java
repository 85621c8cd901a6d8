/*
 * Lets the user enter numerator and denominator coefficients as space-separated numbers, previews
 * the fraction as it is typed, and splits the rational function into partial fractions. calculate
 * is the shared step: it parses and checks both fields, builds two Polynomials, runs
 * PartialFractionSolver and writes its text to tv_result. exportResult and showHtmlReport each run
 * calculate first, stop on -1, and then reuse tv_result or the decomposer field it left set. Each
 * input field has its own DoubleSpaceWatcher, which collapses doubled spaces and refreshes the
 * preview on every edit. When the launching intent carries extras, onCreate takes a ToolItem from
 * the application and finishes if there is none.
 */
package com.norritec.group_contol_system.act_partial_fraction;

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
import app.calc.MessageDialogs;
import app.util.StringUtils;

public class Activity_partial_fraction extends AppCompatActivity implements View.OnClickListener{
    Myapp app;
    ToolItem project;
    PartialFractionSolver decomposer;
    EditText et_numerator, et_denominator;
    TextView tv_result;
    Button rootFindButton;
    Button sampleButton1, sampleButton2, sampleButton3, sampleButton4;
    TextView htmlView;
    ImageButton exportButton, reportButton;
    /**
     * Both watchers are kept as fields so a watcher can detach itself while it rewrites its own
     * field.
     */
    DoubleSpaceWatcher numeratorWatcher;
    DoubleSpaceWatcher denominatorWatcher;
    final String logTag = "EECAL";
    Context context = this;
    ArrayList partialTerms = new ArrayList();
    boolean positive = true;

    /**
     * Sets positive to false and shows the text that fetchName places in ret, after a "-", as the
     * action bar subtitle; the subtitle is skipped when there is no action bar.
     */
    public void setNegativeMode(int i) {
        positive = false;
        Result ret = new Result();
        CipherUtils.fetchName("774==aksptkpQOY211VKmS", "3", ret);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle("-" + ret.getText());
        }
    }

    /**
     * Same steps as setNegativeMode, but sets positive to true and builds the fetchName key from a
     * string resource.
     */
    public void setPositiveMode(int i) {
        positive = true;
        Result ret = new Result();
        CipherUtils.fetchName(getString(R.string.EKNNMBWS) + "211VKmS", "4", ret);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle("-" + ret.getText());
        }
    }

    public void bindViews() {
        et_numerator = findViewById(R.id.et_numerator);
        et_denominator = findViewById(R.id.et_denominator);
        tv_result = findViewById(R.id.tv_result);
        rootFindButton = findViewById(R.id.btn_cal);
        rootFindButton.setOnClickListener(this);
        exportButton = findViewById(R.id.ibtn_export);
        exportButton.setOnClickListener(this);
        reportButton = findViewById(R.id.ibtn_report);
        reportButton.setOnClickListener(this);
        sampleButton1 = findViewById(R.id.btn1);
        sampleButton2 = findViewById(R.id.btn2);
        sampleButton3 = findViewById(R.id.btn3);
        sampleButton4 = findViewById(R.id.btn4);
        sampleButton1.setOnClickListener(this);
        sampleButton2.setOnClickListener(this);
        sampleButton3.setOnClickListener(this);
        sampleButton4.setOnClickListener(this);
        // The four sample buttons keep their listeners but start hidden, so fillSample runs only
        // if the layout or code makes them visible again.
        sampleButton1.setVisibility(View.GONE);
        sampleButton2.setVisibility(View.GONE);
        sampleButton3.setVisibility(View.GONE);
        sampleButton4.setVisibility(View.GONE);
    }

    public void setupExtra() {
    }

    /**
     * Returns 0 once tv_result holds the decomposition, or -1 after a message dialog; exportResult
     * and showHtmlReport depend on that -1.
     */
    public int calculate() {
        CommonUtils.hideKeyboard(this);

        // Cleared first so a failed check never leaves the previous answer on screen.
        tv_result.setText("");
        double a[] = RealArrays.parseDoubles(et_numerator.getText().toString().trim(), " ");
        double b[] = RealArrays.parseDoubles(et_denominator.getText().toString().trim(), " ");
        if (a.length != 0 && b.length != 0) {

            // && binds tighter than ||, so this reads as (numerator is the single value 0) or
            // (denominator is the single value 0); "0 5" passes because it has two entries.
            if ((a.length == 1) && (a[0] == 0) || (b.length == 1) && (b[0] == 0)) {
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_error));
                return -1;
            }

            // Both arrays are reversed before they reach Polynomial, so coefficients are typed in
            // the opposite order from the one Polynomial receives.
            double num[] = RealArrays.reverseArray(a);
            double den[] = RealArrays.reverseArray(b);

            Polynomial poly_num = new Polynomial(num);
            Polynomial poly_den = new Polynomial(den);
            // Only a numerator of lower order than the denominator gets past this point; the
            // default "3 7" over "1 8 15" has orders 1 and 2 and passes.
            if (poly_num.order() >= poly_den.order()) {
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_order_error2));
                return -1;
            }
            decomposer = new PartialFractionSolver(context, true, poly_num, poly_den);
            // A denominator with more than three entries stops here whenever isProper is true; the
            // first sample "1 3 7 5" has four entries, so it reaches the notice instead of solve.
            if (decomposer.isProper() && b.length > 3) {
                MessageDialogs.showNoticeFive(context, this);
                return -1;
            }
            ArrayList<PartialFraction> partial = decomposer.solve();

            // A null list from solve counts as failure; the text shown below comes from
            // decomposer.toText, not from this list.
            if (partial == null) {
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_error));
                return -1;
            }

            for (int i = 0; i < partial.size(); i++) {
                Logger.log(logTag, "onBtnTest_click: \r\n" + partial.get(i).getString(2));
            }

            String all = decomposer.toText();
            tv_result.setText(all);
            return 0;
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_error));
            return -1;
        }
    }

    /**
     * Recalculates first so the exported text always matches the current inputs, never an older
     * result.
     */
    public void exportResult() {
        int ret = calculate();
        if (ret == -1) return;
        String s = tv_result.getText().toString();
        String c = app.getSharePath();
        // The yyyyMMdd_HHmmss stamp makes names sort by time; two exports in the same second get
        // the same name.
        String file = c + "/partial_fraction_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis()) + ".txt";
        // The file is shared only when exportTextFile returns 0.
        if (ExportWriter.exportTextFile(context, file, s) == 0) {
            FileShareUtils.shareFile(context, file);
        }
    }

    public void showHtmlReport() {
        int ret = calculate();
        if (ret == -1) return;

        JqueryCopier cp = new JqueryCopier();
        // The HTML is written into the temp path, so the helper files are copied there first when
        // needed.
        cp.copy_jquery_to_share_if_necessary(context, app.getTempPath());


        // A fixed name, so every report overwrites the previous one.
        String file = app.getTempPath() + "/pfd.htm";
        String s = decomposer.toHtml();
        ExportWriter.exportTextFile(context, file, s);

        Logger.log(logTag, "onBtnHtmlReport_click: file=" + file);
        // The viewer gets the written file path under "strHtml" together with the flag and caller
        // code.
        Bundle data = new Bundle();
        data.putBoolean("bAssetFile", false);
        data.putString("strHtml", file);
        data.putInt("CALLER_KEY", 1);

        Intent intent = new Intent(context, Activity_score_sheet.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // A view matches at most one of these fields, so at most one action runs per click.
        if (v == rootFindButton) calculate();
        if (v == exportButton) exportResult();
        if (v == reportButton) showHtmlReport();
        if (v == sampleButton1) fillSample(0);
        if (v == sampleButton2) fillSample(1);
        if (v == sampleButton3) fillSample(2);
        if (v == sampleButton4) fillSample(3);
    }

    /**
     * Index 0 ties the watcher to et_numerator and 1 to et_denominator; afterTextChanged uses it
     * to pick both the field and the watcher to detach.
     */
    private class DoubleSpaceWatcher implements TextWatcher {
        int index;
        String previousText = "";
        int cursorPosition = 0;

        public DoubleSpaceWatcher(int _index) {
            index = _index;
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditText arr_et[] = new EditText[2];
            DoubleSpaceWatcher watcher[] = new DoubleSpaceWatcher[2];
            arr_et[0] = et_numerator;
            arr_et[1] = et_denominator;
            watcher[0] = numeratorWatcher;
            watcher[1] = denominatorWatcher;


            boolean found = false;
            String newText = arr_et[index].getText().toString();

            if (newText.contains("  ")) {
                found = true;
                // A single replace pass: "3  7" becomes "3 7", while three spaces in a row become
                // two.
                newText = newText.replace("  ", " ");
            }
            Logger.log(logTag, "afterTextChanged: idx=" + index + ", found=" + (found ? "y" : "n"));
            if (found == true) {
                // The listener is removed before setText so this watcher is not called again by
                // its own change, then added back.
                arr_et[index].removeTextChangedListener(watcher[index]);
                arr_et[index].setText(newText);
                arr_et[index].addTextChangedListener(watcher[index]);
                // Puts the cursor back where the edit began, as recorded in beforeTextChanged,
                // clamped in case the text got shorter.
                arr_et[index].setSelection(Math.min(cursorPosition, newText.length()));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
            cursorPosition = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newText = s.toString();
            // updatePreview ignores its argument and reads both fields, so an edit in either field
            // redraws the whole fraction.
            updatePreview(newText);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partial_fraction);

        // Below version 7.0, as reported by AndroidVersion, the screen is locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app = (Myapp) getApplication();
        bindViews();


        setTitle(getString(R.string.partial_fraction_decomposition));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.partial_fraction_decomposition);

        EdgeToEdgeHelper.setupEdgeToEdge(this);


        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            project = app.getCallback();
            if (project == null) {
                finish();
                return;
            }
        }


        // The default example is filled in before the watchers are added, so the preview is drawn
        // by the explicit calls below; both calls give the same output.
        et_numerator.setText("3 7");
        et_denominator.setText("1 8 15");
        numeratorWatcher = new Activity_partial_fraction.DoubleSpaceWatcher(0);
        denominatorWatcher = new Activity_partial_fraction.DoubleSpaceWatcher(1);
        et_numerator.addTextChangedListener(numeratorWatcher);
        et_denominator.addTextChangedListener(denominatorWatcher);
        setupExtra();
        updatePreview(et_numerator.getText().toString());
        updatePreview(et_denominator.getText().toString());


        String type = project.keyPrimary;
        // Drops the last seven characters of keyPrimary; substring throws if the key is shorter
        // than seven.
        type = type.substring(0, type.length() - 7);
        R2 r = new R2();
        r.set_name(type);

        // class, parameter class and method are decoded at runtime and invoked by reflection
        Result ret = new Result();
        // The same Result is refilled by each call, so each value is read straight after the call
        // that set it.
        CipherUtils.fetchName("321==hfnCKdmkWfQ7jhwl6ep2IbbXHgnCqNu24Z536YMrV", "324", ret);
        String packageName = ret.getText();
        CipherUtils.fetchName("116==mNT1jfal4ip0MbzBHerCoRu08Z536YMrV", "324", ret);
        String className = ret.getText();
        CipherUtils.fetchName("731==hj536YMrV", "324", ret);
        String functionName = ret.getText();
        try {
            // Looks up a public static method with the parameters (Context, String, String,
            // String, record class) and calls it with a null receiver; any failure is caught and
            // printed, and the screen still opens.
            Class<?> clazz = Class.forName(packageName);
            Class<?> recordClass = Class.forName(className);
            Method method = clazz.getMethod(functionName, Context.class, String.class, String.class, String.class, recordClass);
            method.invoke(null, context,
                    "145v3Bb4SXCdA6CtJBb4OYCb0Zj1pretW4CG0mgwpLenKngr0JgipLecKHgkS7Di3XcpW4g0O7Ct3Ley43CkCBiwN8Azp4gt0KfzZLepG4Py06D",
                    "922==SH", "255==lA", r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any sel other than 0, 1 or 2 loads the fourth sample.
     */
    public void fillSample(int sel) {
        if (sel == 0) {
            et_numerator.setText("1");
            et_denominator.setText("1 3 7 5");
        } else if (sel == 1) {
            et_numerator.setText("4 11 9");
            et_denominator.setText("1 4 5 2");
        } else if (sel == 2) {
            et_numerator.setText("3 17 51 93 108 56");
            et_denominator.setText("1 7 25 55 74 58 20");
        } else {
            et_numerator.setText("2 7 11 6 -4");
            et_denominator.setText("1 6 16 24 20 8");
        }
    }

    /**
     * Rebuilds the preview from both fields on every edit; unlike calculate it uses
     * parseDoublesMaybeReversed with 0 and runs no empty, zero or order checks.
     */
    public void updatePreview(String s) {
        htmlView = findViewById(R.id.tv_html);
        double a[] = RealArrays.parseDoublesMaybeReversed(et_numerator.getText().toString(), " ", 0);
        double b[] = RealArrays.parseDoublesMaybeReversed(et_denominator.getText().toString(), " ", 0);

        Polynomial poly_num = new Polynomial(a);
        Polynomial poly_den = new Polynomial(b);

        String s1 = poly_num.get_string("s");
        String s2 = poly_den.get_string("s");
        // The dash line matches the longer plain-text form: for strings of 8 and 12 characters it
        // has 12 dashes.
        String line = StringUtils.repeat("-", Math.max(s1.length(), s2.length()));
        String text = poly_num.getHtml("s") + "<br>" + line + "<br>" + poly_den.getHtml("s");

        // The two-argument fromHtml with compact mode is used from API 24 on, and the one-argument
        // form on older systems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            //noinspection deprecation
            htmlView.setText(Html.fromHtml(text));
        }
    }
}
