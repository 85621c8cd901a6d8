/*
 * Top-level editor for an HmmModel received from the launching intent or from saved state. It
 * prints the model's summary and has five buttons, named for the states, observations, start
 * probabilities, transition matrix and emissions; each opens Activity_hmm_edit_detail with index 0
 * to 4. The detail screen returns an edited model that replaces hmmModel, and onResume reprints
 * it. The done menu item validates the model and returns it with RESULT_OK; any other exit leaves
 * the RESULT_CANCELED set in onCreate.
 */
package com.norritec.group_math_tool.hmm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import hmm.HmmModel;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;

public class Activity_hmm_edit extends MyLangCompat implements View.OnClickListener {
    Myapp app;
    TextView tvInfo;
    Button btnState, btnObservations, btnStartProb, btnTransMatrix, btnEmission;
    Context context = this;
    /**
     * Request code that lets onActivityResult recognise replies from the detail screen.
     */
    final int REQUEST_EDIT_DETAIL = 1000;
    HmmModel hmmModel;

    public void initViews() {
        tvInfo = findViewById(R.id.tv_info);

        btnState = findViewById(R.id.btn_state);
        btnState.setOnClickListener(this);

        btnObservations = findViewById(R.id.btn_observations);
        btnObservations.setOnClickListener(this);

        btnStartProb = findViewById(R.id.btn_start_prob);
        btnStartProb.setOnClickListener(this);

        btnTransMatrix = findViewById(R.id.btn_tran_matrix);
        btnTransMatrix.setOnClickListener(this);

        btnEmission = findViewById(R.id.btn_emssion);
        btnEmission.setOnClickListener(this);
    }

    /**
     * Refuses to open the detail screen while checkValidity reports a nonzero error code, showing
     * that error instead. Otherwise it sends the whole model plus the part index.
     */
    public void openDetail(int idx) {
        int err_code = hmmModel.checkValidity();
        if (err_code != 0) {
            String strError = hmmModel.getErrMessageByCode(Activity_hmm_edit.this, err_code);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), strError);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("hmm", hmmModel);
        bundle.putInt("HMM_IDX", idx);

        Intent in = new Intent(this, Activity_hmm_edit_detail.class);
        in.putExtras(bundle);
        startActivityForResult(in, REQUEST_EDIT_DETAIL);
    }

    /**
     * Same validation gate as openDetail; only a valid model is returned to the caller.
     */
    public void saveAndFinish() {
        int err_code = hmmModel.checkValidity();
        if (err_code != 0) {
            String strError = hmmModel.getErrMessageByCode(Activity_hmm_edit.this, err_code);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), strError);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("hmm", hmmModel);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_EDIT_DETAIL:
                // Leaving the detail screen with Back gives RESULT_CANCELED and no data, so
                // hmmModel keeps its current value.
                if (data == null) return;
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Edits made on the detail screen exist only in the returned object, so it
                        // must replace the field here.
                        hmmModel = (HmmModel) bundle.getSerializable("hmm");
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnState) {
            openDetail(0);
        }
        if (v == btnObservations) {
            openDetail(1);
        }
        if (v == btnStartProb) {
            openDetail(2);
        }
        if (v == btnTransMatrix) {
            openDetail(3);
        }
        if (v == btnEmission) {
            openDetail(4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hmm_edit);
        app = (Myapp) getApplication();

        initViews();
        // Set first so that leaving with Back, or while the model is invalid, reports a
        // cancellation.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.hmm) + ":" + getString(R.string.edit));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.hmm) + ":" + getString(R.string.edit));
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Saved state takes precedence so edits survive recreation instead of reverting to the
        // model from the launching intent.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (bundle != null) {
            hmmModel = (HmmModel) bundle.getSerializable("hmm");
        }
        tvInfo.setText(hmmModel.print(context));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, which reads the same "hmm" key.
        outState.putSerializable("hmm", hmmModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_done:
                saveAndFinish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so this reprint shows a model just returned from
        // the detail screen.
        tvInfo.setText(hmmModel.print(context));
    }
}
