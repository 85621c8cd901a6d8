/*
 * Lets the user edit the output columns of a truth table received from the launching screen as a
 * parcelable TrueTable, then passes a text summary to the result screen. The list adapter and this
 * activity share trueTable.rows, so replacing a row's output bits and notifying the adapter is
 * enough to redraw that row. Tapping a row opens OutputValueDialog with that row's bits. The
 * calculate button turns the table into text and starts Activity_truetable_result with it.
 */
package com.norritec.group_digital_tool.act_min_boolean_fn_ex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.dialog.ResultListener;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_truetable extends MyLangCompat implements View.OnClickListener {

    Context context = this;
    final String logTag = "EECAL";
    TrueTable trueTable;
    /**
     * Ten fixed header slots, one for each possible input or output column. Slots beyond the
     * table's names are set to empty text.
     */
    TextView[] inputHeaders = new TextView[10];
    TextView[] outputHeaders = new TextView[10];
    ListView tableList;
    Button calcButton;
    TableRowAdapter tableAdapter;

    public void initViews()
    {
        tableList = (ListView) findViewById(R.id.lv);

        int []res_in = {R.id.tv_header_in_0, R.id.tv_header_in_1, R.id.tv_header_in_2, R.id.tv_header_in_3,
                R.id.tv_header_in_4, R.id.tv_header_in_5, R.id.tv_header_in_6, R.id.tv_header_in_7,
                R.id.tv_header_in_8, R.id.tv_header_in_9};
        int []res_out = {R.id.tv_header_out_0, R.id.tv_header_out_1, R.id.tv_header_out_2, R.id.tv_header_out_3,
                R.id.tv_header_out_4, R.id.tv_header_out_5, R.id.tv_header_out_6, R.id.tv_header_out_7,
                R.id.tv_header_out_8, R.id.tv_header_out_9};

        for(int i=0;i<10;i++)
        {
            inputHeaders[i] = findViewById(res_in[i]);
            outputHeaders[i] = findViewById(res_out[i]);
        }

        calcButton = (Button) findViewById(R.id.btn_cal);
        calcButton.setOnClickListener(this);
    }

    /**
     * The row object is changed in place, so the list shared with the adapter sees the new bits.
     * The array is stored exactly as it was passed in.
     */
    public void setRowOutputs(int rowIdx, char[] newOutput) {
        TableRowData data = trueTable.rows.get(rowIdx);
        data.outputBits = newOutput;
        tableAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog receives the row's current output bits, its index and the input count.
     */
    public void onRowClicked(int rowIdx) {
        int n_input = trueTable.getInputCount();
        TableRowData data = trueTable.rows.get(rowIdx);

        OutputValueDialog dialog = new OutputValueDialog();
        String title = getString(R.string.output_values);
        dialog.setup(context, this, title, data.outputBits, rowIdx, n_input);
        dialog.show();
        // The listener is attached right after show, before the user can confirm. Only RESULT_OK
        // writes back, and it uses the dialog's own rowIndex and outputs.
        dialog.setResultListener(new ResultListener() {
            @Override
            public void onResult(String value, int id) {
                if (id == OutputValueDialog.RESULT_OK) {
                    setRowOutputs(dialog.rowIndex, dialog.getOutputs());
                }
            }
        });
    }


    /**
     * The text holds the table header, then the truth table and the result, each after a localized
     * heading. It reaches the result screen as the Result extra.
     */
    public void openResultScreen() {
        String result = trueTable.toHeaderString(context) + "\n";
        result += getString(R.string.truth_table) + ":\n" + trueTable.tableToString();
        result += getString(R.string.result) + "\n";
        result += trueTable.resultToString();

        Bundle b = new Bundle();
        b.putString("Result", result);

        Intent intent = new Intent(context, Activity_truetable_result.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    public void fillHeaders()
    {
        // For example, with 3 input names and 2 output names, input slots 0 to 2 and output slots
        // 0 to 1 get names, and every remaining slot is set to empty text.
        for (int i = 0; i < 10; i++) {
            if (i < trueTable.inputNames.length)
                inputHeaders[i].setText(trueTable.inputNames[i]);
            else
                inputHeaders[i].setText("");
            if (i < trueTable.outputNames.length)
                outputHeaders[i].setText(trueTable.outputNames[i]);
            else
                outputHeaders[i].setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == calcButton)
        {
            openResultScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truetable);

        if (!(AndroidVersion.getVersion(this) >= 7))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.truth_table));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.truth_table);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();

        // copy data from intent bundle
        Bundle b = getIntent().getExtras();
        // The table must arrive under the TrueTable key, because the adapter and the headers below
        // read it directly.
        if (b != null) {
            trueTable = b.getParcelable("TrueTable");
        }

        tableAdapter = new TableRowAdapter(context, trueTable.rows, trueTable);
        tableList.setAdapter(tableAdapter);
        fillHeaders();

        // position is used as the row index in onRowClicked, which works because the adapter is
        // built over trueTable.rows.
        tableList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClicked(position);
            }
        });

    }
}
