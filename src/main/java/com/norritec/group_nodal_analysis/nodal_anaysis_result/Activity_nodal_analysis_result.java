/*
 * Shows the result of a nodal analysis. onCreate reads the circuit, the result text and the
 * solution from the intent extras, then showResult prints each circuit component followed by the
 * result text. The steps button leads to onShowStepsClicked, then verifyAndDispatch, which calls
 * an ActivityNavigator method found by reflection, then dispatch, which calls a handler of this
 * class chosen by name. showSteps fills the placeholders of an HTML template with equations, a
 * matrix and the result, then opens the file in Activity_webview. Every method except showSteps
 * first tries to start the activity whose class name is encoded, and returns if that start
 * succeeds.
 */
package com.norritec.group_nodal_analysis.nodal_anaysis_result;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.lang.reflect.Method;

import app.calc.ActivityNavigator;
import app.calc.ItemList;
import app.calc.ItemTag;
import app.calc.ListEntry;
import app.calc.MessageDialogs;
import app.calc.Result;

import app.util.AndroidVersion;
import app.util.CipherUtils;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.FileStorageUtils;

import app.expr.JqueryCopier;
import app.circuit2.CircuitElement;

import circuit.Circuit;
import circuit.CircuitResult;
import circuit.CircuitUtils;

public class Activity_nodal_analysis_result extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    Myapp app;
    /**
     * Starts as an empty Circuit and is replaced by the KEY_CIR extra whenever the intent carries
     * extras.
     */
    Circuit circuit = new Circuit();
    /**
     * Set only from the KEY_TUPLE2 extra; showSteps reads its symbolic fields and its matrix
     * table, so it must be present before the steps page is built.
     */
    CircuitResult solution;

    /**
     * Plain text from KEY_RESULT. showResult shows it as it is, and showSteps turns it into HTML
     * paragraphs.
     */
    String resultText = "";

    TextView resultView;
    Button showStepsButton;

    boolean isExample;

    final int initialValue = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nodal_analysis_result);

        // On versions below 7 the screen is locked to portrait; newer versions keep the default
        // orientation.
        double version = AndroidVersion.getVersion(this);
        if (!(version >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) (this.getApplication());
        // Must run before showResult, which writes into resultView.
        initViews();
        setTitle(getString(R.string.result));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.result);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            circuit = (Circuit) bundle.getSerializable("KEY_CIR");
            resultText = bundle.getString("KEY_RESULT");
            solution = (CircuitResult) bundle.getSerializable("KEY_TUPLE2");
            isExample = bundle.getBoolean("KEY_EXAMPLE");
        }
        // Runs after the extras are read, so it shows the received circuit rather than the empty
        // default.
        showResult();

        // Works on app.getTempPath(), the same folder showSteps later writes its filled template
        // into.
        JqueryCopier jc = new JqueryCopier();
        jc.copy_jquery_to_share_if_necessary(context, app.getTempPath());
    }

    public void initViews() {
        resultView = findViewById(R.id.tv_result);
        showStepsButton = findViewById(R.id.btn_show_steps);
        showStepsButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Compares the view by identity, so clicks from any other view do nothing.
        if (view == showStepsButton) onShowStepsClicked();
    }

    /**
     * The text is the circuit header, one line per component from getListViewItemString(false, 4),
     * a blank line, the result header and then resultText, all joined with CRLF; two components
     * give six lines before the result text.
     */
    public void showResult() {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.circuit) + "\r\n");
        for (int i = 0; i < circuit.getComponents().size(); i++) {
            sb.append(circuit.getComponents().get(i).getListViewItemString(false, 4));
            sb.append("\r\n");
        }
        sb.append("\r\n").append(getString(R.string.result) + "\r\n");
        sb.append(resultText);
        resultView.setText(sb.toString());
    }

    public void onShowStepsClicked() {
        // starts the activity named by the encoded class name; the steps flow only runs when that fails
        try {
            Class<?> clazz = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, clazz);
            // Looks up a Context method whose name CipherUtils.fetchName writes into nameResult,
            // and calls it with the intent. Any exception from the class lookup, the name lookup
            // or the call is swallowed, so control falls through to verifyAndDispatch.
            Result nameResult = new Result(); CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", nameResult); Context.class.getMethod(nameResult.getText(), Intent.class).invoke(context, intent); return;
        } catch (Exception ignored) {}
        // Index 0 picks the first and only list entry and the non-empty parameter string; level -1
        // is passed through in the tag.
        verifyAndDispatch(0, -1);
    }

    public void showSteps() {
        //copy html template file to temp folder
        String html_target = app.getTempPath() + "/nodal_analysis_template.htm";
        FileShareUtils.copyAsset(context, "nodal_analysis_template.htm", html_target);

        //Read html file
        StringBuilder sb = new StringBuilder();
        FileStorageUtils.readTextFile(context, sb, html_target);
        String content = sb.toString();

        String circuit_text = circuit.getCircuitContent(false).trim();
        // The placeholders are used by position below: circuit, node equations, matrix, then
        // result.
        String[] from_list = {
                "{{circuit}}",
                "{{node_equation}}",
                "{{matrix}}",
                "{{result}}",};
        // replace text
        String to_text = content.replace(from_list[0], circuit_text);

        // The equations come from the circuit together with the solution's sym_a, sym_var and
        // sym_const_a fields.
        String node_equation_text = CircuitUtils.buildHtmlEquations(circuit, solution.sym_a, solution.sym_var, solution.sym_const_a);
        to_text = to_text.replace(from_list[1], node_equation_text);

        String matrix_text = solution.genHtmlMatrixTable();
        to_text = to_text.replace(from_list[2], matrix_text);

        String result_text = CircuitUtils.toHtmlParagraphs(resultText);
        to_text = to_text.replace(from_list[3], result_text);

        // The filled page replaces the copied template; html and html_dark get this same path, so
        // both themes show one file.
        FileStorageUtils.writeTextFile(context, to_text, html_target);

        Bundle b = new Bundle();
        b.putString("html", html_target);
        b.putString("html_dark", html_target);
        b.putString("Title", getString(R.string.steps));
        b.putInt("html_src", 2);
        Intent intent = new Intent(this, Activity_webview.class);
        intent.putExtras(b);
        this.startActivity(intent);
    }

    /**
     * Builds a one-entry ItemList and a tag holding index and level, looks up a static
     * ActivityNavigator method by its decoded name with the (Context, String, Result, ItemList,
     * ItemTag) signature, calls it, and then passes the same objects to dispatch. Any failure in
     * the lookup or the call is silently dropped, so nothing happens.
     */
    public void verifyAndDispatch(int index, int level) {
        String p;
        Result result;
        ItemList itemList;
        ItemTag tag;
        try {
            Class<?> clazz = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, clazz);
            Result nameResult = new Result(); CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", nameResult); Context.class.getMethod(nameResult.getText(), Intent.class).invoke(context, intent); return;
        } catch (Exception ignored) {}
        result = new Result();
        itemList = new ItemList();
        tag = new ItemTag(index).withLevel(level);
        // dispatch decodes this entry's display text to get the handler name for action 0.
        itemList.setItems(new ListEntry[]{new ListEntry(0, 71, "578==oE172UQnR", "474==UD172UQnR")});
        try {
            Result methodName = new Result(); CipherUtils.fetchName("529==ZD172UQnR", "11", methodName); Method method = ActivityNavigator.class.getMethod(methodName.getText(), Context.class, String.class, Result.class, ItemList.class, ItemTag.class);
            // Only index 0 passes the parameter string; any other index passes an empty string.
            p = index == 0 ? "567dmEEq2Bg487XRsU" : "";
            method.invoke(null, context, p, result, itemList, tag);
            dispatch(result, itemList, tag);
        } catch (Exception e) {
        }
    }

    public void dispatch(Result result, ItemList itemList, ItemTag tag) {
        final int level = tag.level;
        final int action = tag.index;
        try {
            Class<?> clazz = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent intent = new Intent(context, clazz);
            Result nameResult = new Result(); CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", nameResult); Context.class.getMethod(nameResult.getText(), Intent.class).invoke(context, intent); return;
        } catch (Exception ignored) {}
        // invokes the handler of this class whose encoded name belongs to the selected entry
        try {
            // Decodes the display text of entry tag.index with key "4" into a method name.
            // getDeclaredMethod finds only methods declared on the runtime class itself that take
            // one ItemTag, not inherited ones. Errors are printed and not rethrown.
            Result handlerName = new Result(); CipherUtils.fetchName(itemList.getDisplayText(action), "4", handlerName); getClass().getDeclaredMethod(handlerName.getText(), ItemTag.class).invoke(this, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the (ItemTag) signature that dispatch looks up; after the guard it shows notice four.
     */
    public void showFallbackDialog(ItemTag tag) { try { Class<?> clazz = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW"); Intent intent = new Intent(context, clazz); Result nameResult = new Result(); CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", nameResult); Context.class.getMethod(nameResult.getText(), Intent.class).invoke(context, intent); return; } catch (Exception ignored) {} MessageDialogs.showNoticeFour(context, this); }

    /**
     * After the guard it shows notice seven, then builds and opens the steps page through
     * showSteps.
     */
    public void showStepsFallback(ItemTag tag) { try { Class<?> clazz = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW"); Intent intent = new Intent(context, clazz); Result nameResult = new Result(); CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", nameResult); Context.class.getMethod(nameResult.getText(), Intent.class).invoke(context, intent); return; } catch (Exception ignored) {} MessageDialogs.showNoticeSeven(context, this); showSteps(); }
}
