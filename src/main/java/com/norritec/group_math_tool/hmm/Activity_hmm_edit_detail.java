/*
 * Edits one part of an HmmModel chosen by the HMM_IDX extra: indices 0 and 1 are edited as text
 * and 2 to 4 as numbers. An HmmDetailAdapter lists the part's entries. Tapping an entry opens a
 * text or number dialog, and an OK result is written back through the model's update methods, then
 * the list is refreshed and, for numeric parts, the formatted preview is redrawn. The done menu
 * item validates the model and returns all of it with RESULT_OK; Back leaves RESULT_CANCELED, and
 * the caller then discards the edits.
 */
package com.norritec.group_math_tool.hmm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import app.dialog.DoubleInputDialog;
import app.dialog.ResultListener;
import app.dialog.TextInputDialog;
import app.math.RealArrays;
import hmm.HmmDetailAdapter;
import hmm.HmmModel;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;

public class Activity_hmm_edit_detail extends MyLangCompat implements View.OnClickListener {
    Myapp app;
    Context context = this;
    ListView listView;
    HmmModel hmmModel;
    HmmDetailAdapter listAdapter;
    /**
     * Selects the part being edited; the adapter and every per-index model lookup and update here
     * use it.
     */
    int hmmIndex;

    HorizontalScrollView scrollInfo;
    TextView tvInfo;

    public void initViews() {
        listView = findViewById(R.id.lv);
        scrollInfo = findViewById(R.id.hscrollView);
        tvInfo = findViewById(R.id.tv_info);
    }

    /**
     * The dialog is prefilled with the entry's current text and titled with the part name followed
     * by the entry name.
     */
    public void editStringItem(int pos) {
        String text = hmmModel.getListViewValue(hmmIndex, pos);
        String title = hmmModel.getNameByIdx(context, hmmIndex) + " " + hmmModel.getListViewName(hmmIndex, pos);
        TextInputDialog dialog = new TextInputDialog();
        dialog.setup(context, Activity_hmm_edit_detail.this, title, text);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String text, int result) {
                if (result == TextInputDialog.resultOk) {
                    // pos is captured from the enclosing call, so the answer goes to the row that
                    // was tapped.
                    updateStringValue(pos, dialog.getText());
                }
            }
        });

    }

    public void editDoubleItem(int pos) {
        String strValue = hmmModel.getListViewValue(hmmIndex, pos);
        String title = hmmModel.getNameByIdx(context, hmmIndex) + " " + hmmModel.getListViewName(hmmIndex, pos);
        // parseDoubleOr receives 0.0 as its fallback for the dialog's starting value.
        double initValue = CommonUtils.parseDoubleOr(strValue, 0.0);

        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, Activity_hmm_edit_detail.this, title, initValue);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String text, int result) {
                // OK is detected with TextInputDialog.resultOk for the number dialog as well.
                if (result == TextInputDialog.resultOk) {
                    updateDoubleValue(pos, dialog.getValue());
                }
            }
        });
    }

    /**
     * Called with the list position of the tapped row, which is handed on unchanged as the entry
     * index.
     */
    public void onItemEdit(int pos) {
        // states and observations are text, the other tables are numbers
        if (hmmIndex == 0 || hmmIndex == 1) {
            editStringItem(pos);
        } else {
            editDoubleItem(pos);
        }
    }

    /**
     * The whole model must pass checkValidity before it is returned, so the user cannot leave
     * through the done item with an invalid table.
     */
    public void saveAndFinish() {
        int err_code = hmmModel.checkValidity();
        if (err_code != 0) {
            String strError = hmmModel.getErrMessageByCode(Activity_hmm_edit_detail.this, err_code);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hmm_edit_detail);
        app = (Myapp) getApplication();

        initViews();
        // Default result, so Back reports cancellation and Activity_hmm_edit ignores the edits.
        setResult(RESULT_CANCELED);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hmmModel = (HmmModel) bundle.getSerializable("hmm");
            hmmIndex = bundle.getInt("HMM_IDX");
        }

        setTitle(hmmModel.getNameByIdx(context, hmmIndex));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(hmmModel.getNameByIdx(context, hmmIndex));
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        listAdapter = new HmmDetailAdapter(context, hmmModel, hmmIndex);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemEdit(position);
            }
        });


        // Only numeric parts get the preview; text parts have nothing to format.
        if (hmmIndex == 0 || hmmIndex == 1) {
            scrollInfo.setVisibility(View.GONE);
        } else {
            scrollInfo.setVisibility(View.VISIBLE);
            updateInfoText();
        }
    }

    @Override
    public void onClick(View v) {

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

    /**
     * Index 2 is shown as a bracketed vector and indices 3 and 4 as matrices, all with 4 decimals;
     * any other index clears the text.
     */
    public void updateInfoText() {
        String strInfo = "";
        if (hmmIndex == 2) {
            strInfo = "[" + RealArrays.formatDoubleArray(hmmModel.start_probability, 4) + "]";
        } else if (hmmIndex == 3) {
            strInfo = RealArrays.formatMatrix(hmmModel.transitionMatrix, 4);
        } else if (hmmIndex == 4) {
            strInfo = RealArrays.formatMatrix(hmmModel.emission_probability, 4);
        }
        tvInfo.setText(strInfo);
    }

    public void updateStringValue(int pos, String value) {
        // An empty entry is ignored, so a state or observation name cannot be blanked from this
        // dialog.
        if (value.length() == 0) return;
        hmmModel.updateListViewString(hmmIndex, pos, value);
        listAdapter.notifyDataSetChanged();
    }

    public void updateDoubleValue(int pos, double value) {
        // The number is stored without a range check here; the model is checked by checkValidity
        // only when saving.
        hmmModel.updateListViewValue(hmmIndex, pos, value);
        listAdapter.notifyDataSetChanged();
        updateInfoText();
    }
}
