/*
 * Reads one field of polynomial coefficients, previews the polynomial as HTML while the user
 * types, and on the find button computes its roots with RootFinder. The roots appear in a dialog
 * whose second button leads through an export menu to a text or HTML report. readInput resets and
 * fills the coefficients and roots fields, findRoots fills roots, and exportFile reads both, so an
 * export reflects the last search. checkDegree caps the order at 2 while true and changes only in
 * the catch blocks of openFirstScreen and openSecondScreen. onCreate closes the screen when Myapp
 * has no callback item and ends by calling showFormDialog.
 */
package com.norritec.x.d;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.z.R2;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;

import app.calc.MessageDialogs;
import app.calc.Result;
import org.apache.commons.math3.complex.Complex;
import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import export.ExportDialog;
import app.math.ComplexFormat;
import app.math.Polynomial;
import app.math.RealArrays;
import app.menu.ToolItem;
import talbevan.ReportWriter;
import talbevan.RootFinder;
import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.Logger;

public class Activity_d extends MyLangCompat implements View.OnClickListener {
    Myapp app;
    Button findButton;
    TextView coeNameView;
    TextView resultView;
    EditText coeEdit;
    TextView htmlView;
    RootInputWatcher inputWatcher;
    RootFinder rootFinder;
    ToolItem session;

    final String logTag = "EECAL";
    Context context = this;
    Complex[] roots;
    double[] coefficients;
    /**
     * Checked by findRoots; only the failure paths of openFirstScreen and openSecondScreen
     * reassign it.
     */
    boolean checkDegree = true;
    /**
     * Read through is_male by the open methods' failure paths; showFormDialog's failure path
     * replaces it with a new instance.
     */
    R2 profile = new R2();
    /**
     * Holds the same text showFormDialog passes as its literal second argument.
     */
    final String encodedParam = "263=W5Z1UZg5nMglL3Nq2Ekym9fq5JceYIjoD9Ov55A";

    /**
     * Loads a class by name, builds an Intent for it and calls, through reflection, a Context
     * method taking one Intent whose name fetchName supplies. If any step throws, checkDegree
     * becomes the negation of profile.is_male(), and when that leaves it false the subtitle is set
     * from fetched text.
     */
    public void openFirstScreen(int i) {
        Class<?> cls = null;
        try {
            cls = Class.forName("358s4Dh5tpixU8GE0Adzs6hw2LibAOgqJqQb27G475XQqU");
            Intent intent = new Intent(context, cls);
            Result result = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", result);
            String methodName = result.getText();
            Method method = Context.class.getMethod(methodName, Intent.class);
            method.invoke(context, intent);

        } catch (Exception e) {
            checkDegree = profile.is_male() == false;
            ActionBar actionBar = getSupportActionBar();
            Result result = new Result();
            if (checkDegree == false) {
                CipherUtils.fetchName("417==HM847BNsY", "", result);
                actionBar.setSubtitle(result.getText());
            }
        }
    }

    /**
     * Same steps and failure handling as openFirstScreen, with a different class name.
     */
    public void openSecondScreen(int i) {
        Class<?> cls = null;
        try {
            cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, cls);
            Result result = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", result);
            String methodName = result.getText();
            Method method = Context.class.getMethod(methodName, Intent.class);
            method.invoke(context, intent);

        } catch (Exception e) {
            checkDegree = profile.is_male() == false;
            ActionBar actionBar = getSupportActionBar();
            Result result = new Result();
            if (checkDegree == false) {
                CipherUtils.fetchName("417==HM847BNsY", "", result);
                actionBar.setSubtitle(result.getText());
            }
        }
    }


    /**
     * Filetype 0 gives a .txt and any other value a .htm, named roots_ plus a yyyyMMdd_HHmmss
     * stamp in the share folder. The report uses the coefficients and roots of the last findRoots,
     * and is shared only when writeReport returns 0.
     */
    public void exportFile(int filetype) {
        Logger.log(logTag, "export_file: fileType=" + filetype);

        // time stamp filename
        String filename;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Long tsLong = System.currentTimeMillis();
        String ts = sdf.format(tsLong);
        String share_path = app.getSharePath();

        if (filetype == 0) {
            filename = "roots_" + ts + ".txt";
        } else filename = "roots_" + ts + ".htm";
        filename = share_path + "/" + filename;
        Logger.log(logTag, "export_file: filename=" + filename);

        Polynomial poly = buildPolynomial();

        if (ReportWriter.writeReport(this, filename, filetype, poly, roots) == 0) {
            FileShareUtils.shareFile(this, filename);
        }
    }

    /**
     * Built from the coefficients field as readInput last stored it, not from the live text.
     */
    private Polynomial buildPolynomial() {
        return new Polynomial(coefficients);
    }

    public void bindViews() {
        findButton = (Button) findViewById(R.id.btn_root_find);
        findButton.setOnClickListener(this);

        coeNameView = (TextView) findViewById(R.id.tv_coe_name);
        resultView = (TextView) findViewById(R.id.tv_result);

        coeEdit = (EditText) findViewById(R.id.et_coe);
        htmlView = (TextView) this.findViewById(R.id.tv_html);
    }

    /**
     * Both result fields are emptied first, so blank input leaves empty arrays rather than a
     * previous search; returns -1 with a dialog on blank input, 0 otherwise.
     */
    public int readInput() {
        coefficients = new double[0];
        roots = new Complex[0];

        String sCoefficients = coeEdit.getText().toString().trim();
        if (sCoefficients.length() == 0) {
            DialogHelper.showMessageDialog(this, getString(R.string.MESSAGE), getString(R.string.no_data_available));
            return -1;
        }
        coefficients = RealArrays.parseDoublesMaybeReversed(sCoefficients, " ", 0);
        return 0;
    }

    /**
     * First tries the same reflective activity start as openSecondScreen. Only if that throws does
     * it build a fresh profile and call a static method whose names come from fetchName, with
     * session.previewFlag as the last argument. session must be non-null here; onCreate calls this
     * only after that check.
     */
    public void showFormDialog() {
        Class<?> cls = null;
        try {
            cls = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(this, cls);
            Result result = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", result);
            String methodName = result.getText();
            Method method = Context.class.getMethod(methodName, Intent.class);
            method.invoke(this, intent);
        } catch (Exception e) {
            profile = new R2();
            profile.set_name("525==VRzlATJ0WX");

            Result result1= new Result();
            String encoded = "664==kirFNhpnAiT1mkao9is5MeeBKjrFtRx58C536YMrV";
            CipherUtils.fetchName(encoded, "324", result1);
            String class_name = result1.getText();

            encoded = "116==mNT1jfal4ip0MbzBHerCoRu08Z536YMrV";
            CipherUtils.fetchName(encoded, "324", result1);
            String param1_name = result1.getText();

            encoded = "978==Il536YMrV";
            CipherUtils.fetchName(encoded, "324", result1);
            String method_name = result1.getText();

            try {
                Class<?> cls1 = Class.forName(class_name);
                Class<?> param1_cls1 = Class.forName(param1_name);
                // getMethod matches these types exactly and in order, with primitives as
                // boolean.class and int.class; any mismatch throws and is printed by the inner
                // catch.
                final Class<?>[] classes = new Class[]{
                        Context.class,
                        String.class,
                        boolean.class,
                        String.class,
                        boolean.class,
                        String.class,
                        param1_cls1,
                        int.class,
                        boolean.class
                };
                Method method1 = cls1.getMethod(method_name, classes);

                boolean bRetake = true;
                boolean bRetakeQuestionOrder = false;
                int angle_mode = -1;
                boolean bPreview = session.previewFlag;
                method1.invoke(null, context, "263=W5Z1UZg5nMglL3Nq2Ekym9fq5JceYIjoD9Ov55A",
                        bRetake, "422==iC", bRetakeQuestionOrder, "537=TDEcC8A74pi", profile, angle_mode, bPreview);

                return ;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


    @Override   // implementation of onClickListener
    public void onClick(View view) {
        if (view == findButton) {
            findRoots();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d);

        // Below version 7.0 as AndroidVersion reports it, the screen is held in portrait.
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else  this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        app = (Myapp) getApplication();
        Result result = new Result();
        CipherUtils.fetchName("462==yg616haFeByrIDanqX779AQuX", "", result);
        String name = result.getText();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(name);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Bound after the toolbar is set, and before the defaults and watcher that use the views.
        bindViews();


        Intent callerIntent = getIntent();
        Bundle pak = callerIntent.getExtras();
        session = app.getCallback();
        if (session == null) {
            finish();
            return;
        }

        // The default text is set before the watcher is attached, so it triggers no watcher; the
        // explicit updatePreview draws the first preview.
        String s_default = "1 2 2";
        coeEdit.setText(s_default);
        inputWatcher = new RootInputWatcher(0);
        coeEdit.addTextChangedListener(inputWatcher);
        updatePreview(coeEdit.getText().toString());
        onPostSetup();
        // Uses the toolbar installed by setSupportActionBar above.
        ActionBar actionBar = getSupportActionBar();
        result = new Result();
        CipherUtils.fetchName("517==dimsresOIB373WQoT", "", result);
        actionBar.setSubtitle(result.getText());
        // Called last, once the views, preview and session are ready.
        showFormDialog();
    }

    public void onPostSetup() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_root_finding, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the FAQ item is handled here; everything else goes to the superclass.
        if (id == R.id.menu_faq) {
            openFaq();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Picks the page by locale code, so code "en" gives faq_root_finding/faq_root_finding_en.htm
     * plus the _en_dark variant; both names and html_src 0 go to Activity_webview.
     */
    public void openFaq() {
        String lang = PreferenceData.getLocaleCode(this, this);
        String html = "faq_root_finding/faq_root_finding_" + lang + ".htm";
        String html_dark = "faq_root_finding/faq_root_finding_" + lang + "_dark.htm";
        Bundle bundle = new Bundle();
        bundle.putInt("html_src", 0);
        bundle.putString("html", html);
        bundle.putString("html_dark", html_dark);
        bundle.putString("Title", getString(R.string.faq));

        Intent intent = new Intent(this, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same space-collapsing watcher as the one in the partial-fraction screen, bound to the single
     * coefficient field.
     */
    private class RootInputWatcher implements TextWatcher {
        String previousText = "";
        int cursorPos = 0;
        int index = 0;

        public RootInputWatcher(int index) {
            this.index = index;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
            cursorPos = start;

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String s1 = s.toString();
            updatePreview(s1);
        }

        public void afterTextChanged(Editable s) {
            // One-element arrays, so the index given to the constructor must be 0.
            EditText[] arrayEdittext = {coeEdit};
            RootInputWatcher[] arrayInputWatcher = {inputWatcher};

            //find 2 spaces
            boolean bFound = false;
            // Reads the field itself, so the rewrite sees the whole text after the edit.
            String newstr = arrayEdittext[index].getText().toString();
            if (newstr.contains("  ")) {
                newstr = newstr.replace("  ", " ");
                bFound = true;
            }


            Logger.log(logTag, "afterTextChanged: idx=" + index + ", found=" + (bFound ? "y" : "n"));

            // replace input
            if (bFound) {
                // Detached around setText so the rewrite does not call this watcher again;
                // reattached for later typing.
                arrayEdittext[index].removeTextChangedListener(arrayInputWatcher[index]);
                arrayEdittext[index].setText(newstr);          // add listener so we could check input again when user typed in
                arrayEdittext[index].addTextChangedListener(arrayInputWatcher[index]);
                // The saved start offset is clamped to the shorter collapsed text.
                arrayEdittext[index].setSelection(Math.min(cursorPos, newstr.length()));
            }
        }
    }

    /**
     * Exports only on the positive result, passing getFileType straight to exportFile, where 0
     * means text.
     */
    public void showExportMenu() {
        // get file type from user
        ExportDialog ed = new ExportDialog();
        ed.setup(this, this, getString(R.string.export));
        ed.show();
        ed.setListener(new ResultListener() {
            @Override
            public void onResult(String strResult, int status) {
                if (status == ExportDialog.POSITIVE_RESULT) {
                    int fileType = ed.getFileType();
                    exportFile(fileType);
                }
            }
        });
    }

    /**
     * Returns 0 after showing the roots and -1 after any error dialog. The degree limit applies
     * only while checkDegree is true, so the default "1 2 2" (order 2) passes. A return of -1 from
     * solveRoots means failure.
     */
    public int findRoots() {
        if (readInput() == -1) return -1;
        Polynomial poly = buildPolynomial();

        // Built before the degree check, so a rejected polynomial still replaces the previous
        // finder.
        rootFinder = new RootFinder(false, poly, coefficients);
        if (checkDegree) {
            Polynomial p = new Polynomial(coefficients);
            if (p.order() > 2) {
                MessageDialogs.showNoticeEight(context, this);
                return -1;
            }
        }
        if (rootFinder.solveRoots() == -1) {
            DialogHelper.showMessageDialog(this, getString(R.string.MESSAGE), getString(R.string.ERR_IN_FINDING_ROOTS));
            return -1;
        }
        // Kept in the field so a later export writes these same roots.
        roots = rootFinder.getRoots();

        // prepare list of roots
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.roots) + " :\n");
        for (int i = 0; i < roots.length; i++) {
            // Each root is formatted by ComplexFormat with argument 4 and listed on its own
            // indented line under the heading.
            String s1 = ComplexFormat.formatComplex(roots[i], 4);
            sb.append("  " + s1 + "\n");
        }

        // Rebuilt from the coefficients to print the polynomial in x above the root list.
        poly = buildPolynomial();
        String s2 = getString(R.string.polynomial) + ":\r\n" + poly.get_string("x") + "\r\n\r\n";
        s2 += sb.toString();

        //show list
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.init(this, this, getString(R.string.MESSAGE), s2, getString(R.string.OK), getString(R.string.export), R.drawable.ic_launcher);
        dialog.show();
        dialog.setOnResultListener(new ResultListener() {
            @Override
            public void onResult(String strResult, int status) {
                // The second button is export; OK closes the dialog with nothing else done.
                if (status == ConfirmDialog.RESULT_SECOND_BUTTON) {   // Export button
                    showExportMenu();
                }
            }
        });
        return 0;
    }

    /**
     * Reads coeEdit directly rather than the argument and renders in x; Android N and up use
     * FROM_HTML_MODE_COMPACT.
     */
    public void updatePreview(String s) {
        double[] a = RealArrays.parseDoublesMaybeReversed(coeEdit.getText().toString(), " ", 0);
        Polynomial p1 = new Polynomial(a);
        String var_string = "x";
        String s1 = p1.getHtml(var_string);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlView.setText(Html.fromHtml((s1), Html.FROM_HTML_MODE_COMPACT));
        } else {
            htmlView.setText(Html.fromHtml((s1)));
        }
    }
}
