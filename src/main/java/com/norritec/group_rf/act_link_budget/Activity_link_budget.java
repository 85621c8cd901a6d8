/*
 * Builds a live link-budget form in which seven numeric fields each feed one parameter of a
 * LinkBudget model. Every text change recomputes the sum and shows it in the result view. Each
 * InputWatcher remembers its field index, so a change in field i calls calculate(i). That call
 * writes only parameter i, recalculates, and reads index 7 back as the result. The model is the
 * one piece of shared state: it is rebuilt from the saved-state bundle on recreation, or from
 * fixed defaults otherwise.
 */
package com.norritec.group_rf.act_link_budget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.R;

import java.util.Locale;

import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_link_budget extends AppCompatActivity implements View.OnClickListener {

    LinkBudget m_linkBudget;
    Context ctx = this;
    final String TAG = "EECAL";
    /**
     * Parallel arrays indexed 0 to 6, where each index is also the LinkBudget parameter index used
     * by setParam and getValue.
     */
    EditText[] m_et = new EditText[7];
    TextView[] m_tv = new TextView[7];
    InputWatcher[] m_etWatcher = new InputWatcher[7];
    TextView tvResult;


    @Override
    public void onClick(View view) {

    }

    /**
     * Per-field listener whose m_position is the index handed to calculate on every change.
     */
    private class InputWatcher implements TextWatcher {
        String strPre = "";
        int start = 0;
        int m_position = 0;

        public InputWatcher(int pos) {
            m_position = pos;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            strPre = s.toString();
            this.start = start;

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every change, including the programmatic setText calls in onCreate, so
            // m_linkBudget must already be assigned before those calls run.
            calculate(m_position);
        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.debug(TAG, "afterTextChanged: ");
            String str = m_et[m_position].getText().toString();
        }
    }


    public void initViews() {
        int[] idTv = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7};
        int[] idEt = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6, R.id.et7};
        for (int i = 0; i < 7; i++) {
            m_tv[i] = (TextView) findViewById(idTv[i]);
        }
        for (int i = 0; i < 7; i++) {
            m_et[i] = (EditText) findViewById(idEt[i]);
            m_etWatcher[i] = new InputWatcher(i);
            m_et[i].addTextChangedListener(m_etWatcher[i]);
        }
        tvResult = (TextView) findViewById(R.id.tv_result);
    }





    public void restoreState(Bundle savedInstanceState) {
        Logger.error(TAG, "Restore myapp from bundle");
        // The key must match the one written in onSaveInstanceState, and the parcel carries the
        // last result as well as the seven inputs.
        m_linkBudget = savedInstanceState.getParcelable("m_linkBudget");
    }

    public void calculate(int wt) {
        Logger.debug(TAG, "calculate: ");
        String strResult = getString(R.string.link_budget_text8) + " : ";

        // get input
        String strInput = m_et[wt].getText().toString().trim();
        // 0.0 is the fallback handed to parseDoubleOr for blank or unparseable text.
        double input = CommonUtils.parseDoubleOr(strInput, 0.0);
        m_linkBudget.setParam(wt, input);

        // perform calculation
        m_linkBudget.calculate();

        // Update result
        String strValue = formatValue(m_linkBudget.getValue(7));
        tvResult.setText(strResult + strValue);
    }

    public String formatValue(double value) {
        // Uses two decimals in the device locale, so in an English locale -76.0 becomes "-76.00".
        String result = String.format(Locale.getDefault(), "%.2f", value);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_budget);
        // Portrait is forced only when the reported platform version is below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        setTitle(getString(R.string.link_budget));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.link_budget);

        // Setup edge-to-edge
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Check if it is restore
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            // Defaults follow constructor order: power, tx gain, path loss, cable loss, connector
            // loss, rx gain, margin.
            m_linkBudget = new LinkBudget(20.0, 10.0, 114.0, 2.0, 2.0, 14.0, 2.0);
        }

        int[] tv_id = {R.string.link_budget_text1, R.string.link_budget_text2, R.string.link_budget_text3,
                R.string.link_budget_text4, R.string.link_budget_text5, R.string.link_budget_text6,
                R.string.link_budget_text7};

        // Initialize components with default data
        for (int i = 0; i < 7; i++) {
            // Each setText fires that field's watcher, which parses the formatted text back into
            // the model and recalculates. After this loop the model therefore holds the values as
            // displayed.
            m_et[i].setText(formatValue(m_linkBudget.getValue(i)));
            m_tv[i].setText(tv_id[i]);
        }


        // Final refresh that re-reads field 0 and redraws the result line.
        calculate(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Logger.debug(TAG, "onSaveInstanceState: ");
        // Storing the model keeps typed values across recreation, and restoreState reads it back
        // under the same key.
        savedInstanceState.putParcelable("m_linkBudget", m_linkBudget);
    }


}
