/*
 * Collects a transfer function as two space-separated coefficient lists and shows a live HTML
 * fraction preview of it. On Calculate it validates the lists and starts Activity_bode_plot with
 * both as serialized Polynomial extras. Each text field has its own SpaceCollapseWatcher, which
 * refreshes the preview on every edit and collapses doubled spaces. The watcher fields must be
 * assigned before the watchers are attached, because a watcher detaches and reattaches itself
 * through them. When TutorialData's rule check fails, polynomials above first order are refused
 * with a dialog that offers the settings launcher.
 */
package com.norritec.group_control.act_bode;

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

import app.calc.TutorialData;
import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import launcher.SettingsLauncher;
import app.math.Polynomial;
import app.math.RealArrays;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import app.util.StringUtils;

public class Activity_bode_main extends AppCompatActivity implements View.OnClickListener {
    Context context;
    final String TAG = "EECAL";

    EditText et_numerator;
    EditText et_denominator;
    Button btn_cal;
    Button btn1;
    Button btn2;
    Button btn3;
    Button btn4;

    TextView tv_html;

    Myapp app;

    public Activity_bode_main() {
        context = this;
    }

    public void bindViews() {
        et_numerator = findViewById(R.id.et_numerator);
        et_denominator = findViewById(R.id.et_denominator);
        btn_cal = findViewById(R.id.btn_cal);
        btn_cal.setOnClickListener(this);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        // The four example buttons are wired to fillExample but hidden, so their examples are
        // reachable only if something later makes them visible.
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);
        btn4.setVisibility(View.GONE);
    }

    public void onSetupDone() {
    }

    public void calculate() {
        CommonUtils.hideKeyboard(this);
        String str1, str2;
        str1 = et_numerator.getText().toString().trim();
        str2 = et_denominator.getText().toString().trim();

        double[] arr1 = RealArrays.parseDoubles(str1, " ");
        double[] arr2 = RealArrays.parseDoubles(str2, " ");
        // A list that parses to nothing in either field is rejected before any Polynomial is
        // built.
        if (arr1.length == 0 || arr2.length == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.bode_plot_error));
            return;
        }
        // A lone zero is refused in either field, since a zero numerator or zero denominator gives
        // no usable transfer function.
        if ((arr1.length == 1) && (arr1[0] == 0)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.bode_plot_error));
            return;
        }
        if ((arr2.length == 1) && (arr2[0] == 0)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.bode_plot_error));
            return;
        }
        // The typed order is reversed before building each Polynomial: the default denominator 1
        // 10000 becomes {10000, 1}.
        arr1=RealArrays.reverseArray(arr1);
        arr2=RealArrays.reverseArray(arr2);
        Polynomial pnum = new Polynomial(arr1);
        Polynomial pden = new Polynomial(arr2);

        TutorialData tut_obj = TutorialData.getInstance();

        // When the rule check fails, the plot is refused if order() of either polynomial exceeds
        // 1.
        if (!tut_obj.checkRuleR()) {
            boolean b1, b2;

            b1 = pnum.order() > 1;
            b2 = pden.order() > 1;

            if (b1 | b2) {
                showOrderLimitDialog(R.string.pole_zero_order_limit);
                return;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("NumPoly", pnum);
        bundle.putSerializable("DenPoly", pden);

        // Only the two polynomials are sent; no frequency range or plot-mode extra is set here.
        Intent intent = new Intent(context, Activity_bode_plot.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void fillExample(int x) {
        if (x == 0) {
            et_numerator.setText("1");
            et_denominator.setText("1 3 7 5");
        } else if (x == 1) {
            et_numerator.setText("4 11 9");
            et_denominator.setText("1 4 5 2");
        } else if (x == 2) {
            et_numerator.setText("3 17 51 93 108 56");
            et_denominator.setText("1 7 25 55 74 58 20");
        } else {
            et_numerator.setText("2 7 11 6 -4");
            et_denominator.setText("1 6 16 24 20 8");
        }
    }

    public void showOrderLimitDialog(int nIdx) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        // The second button carries the GOPRO label; only that choice opens SettingsLauncher,
        // while OK just closes the dialog.
        confirmDialog.setup(context, this, getString(R.string.MESSAGE), getString(nIdx), getString(R.string.OK),  getString(R.string.GOPRO), R.drawable.ic_launcher);
        confirmDialog.show();
        confirmDialog.setListener(new ResultListener() {
            @Override
            public void onResult(String strResult, int id) {
                if (id == ConfirmDialog.BTN_SECOND) {
                    SettingsLauncher.launch(context);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each view is compared separately, so exactly one branch matches for any of the five
        // buttons.
        if (v == btn_cal) {
            calculate();
        }
        if (v==btn1) { fillExample(0);}
        if (v==btn2) { fillExample(1);}
        if (v==btn3) { fillExample(2);}
        if (v==btn4) { fillExample(3);}
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bode_main);
        if (AndroidVersion.getVersion(this)<7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        bindViews();
        setTitle(getString(R.string.bode_plot));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.bode_plot);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // The defaults are set before the watchers are attached, so these setText calls neither
        // refresh the preview nor collapse spaces.
        final String strDefNum = "10000";
        final String strDefDen = "1 10000";

        et_numerator.setText(strDefNum);
        et_denominator.setText(strDefDen);
        numWatcher =new SpaceCollapseWatcher(0);
        denWatcher =new SpaceCollapseWatcher(1);
        et_numerator.addTextChangedListener(numWatcher);
        et_denominator.addTextChangedListener(denWatcher);
        onSetupDone();

        // Because no watcher ran for the defaults, the preview is built explicitly;
        // updateTransferPreview reads both fields itself, so each call renders the whole fraction.
        updateTransferPreview(et_numerator.getText().toString());
        updateTransferPreview(et_denominator.getText().toString());
    }
    /**
     * Kept as fields so each watcher can find itself in afterTextChanged and detach while it
     * rewrites its own field.
     */
    Activity_bode_main.SpaceCollapseWatcher numWatcher ;
    Activity_bode_main.SpaceCollapseWatcher denWatcher ;

    public void updateTransferPreview(String in) {
        tv_html = findViewById(R.id.tv_html);

        // Both fields are reparsed on each call, whichever one changed.
        Polynomial numPoly = new Polynomial(RealArrays.parseDoublesMaybeReversed(et_numerator.getText().toString(), " ", 0));
        Polynomial denPoly = new Polynomial(RealArrays.parseDoublesMaybeReversed(et_denominator.getText().toString(), " ", 0));


        String strNum = numPoly.get_string("s");
        String strDen = denPoly.get_string("s");
        // The fraction bar is sized to the longer plain-text polynomial string, as on the plot
        // screen.
        int n = Math.max(strNum.length(), strDen.length());
        String dashes = StringUtils.repeat("-", n);
        String myHtml = numPoly.getHtml("s") + "<br>" + dashes + "<br>" + denPoly.getHtml("s");
        if (Build.VERSION.SDK_INT >= 24) {
            tv_html.setText(Html.fromHtml(myHtml, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv_html.setText(Html.fromHtml(myHtml));
        }
    }

    /**
     * Per-field watcher: index selects both the EditText and the watcher field it works on, so the
     * two instances must be created with 0 and 1.
     */
    private class SpaceCollapseWatcher implements TextWatcher {
        String previousText = "";
        int cursorPos=0;
        int index; //0=et_numerator, 1=et_denominator
        public SpaceCollapseWatcher(int index)
        {
            this.index=index;
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditText[] ets={et_numerator,et_denominator};
            SpaceCollapseWatcher[] watchers = {numWatcher, denWatcher};
            String str=ets[index].getText().toString();
            boolean bFound=false;
            // String.replace works on non-overlapping pairs, so 1 followed by two spaces becomes 1
            // and one space, while three spaces shrink only to two until the next edit.
            if (str.contains("  ")) {
                bFound=true;
                str=str.replace("  ", " ");
            }
            Logger.log(TAG,"afterTextChanged: idx="+index+", found="+(bFound?"y":"n"));
            if (bFound) {
                // The watcher is removed during setText so the rewrite does not re-enter
                // afterTextChanged; as a result onTextChanged does not refresh the preview for
                // this rewrite.
                ets[index].removeTextChangedListener(watchers[index]);
                ets[index].setText(str);
                ets[index].addTextChangedListener(watchers[index]);

                //restore cursor pos
                ets[index].setSelection(Math.min(cursorPos, str.length()));
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
            // The edit start becomes the caret target: typing a second space at position 2 after 1
            // and a space puts the caret back at 2, the end of the collapsed text, clamped to the
            // new length in afterTextChanged.
            cursorPos=start;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires for every change this watcher sees, so the preview follows each keystroke.
            String in = s.toString();
            // Update HTML preview
            updateTransferPreview(in);

        }
    }


}
