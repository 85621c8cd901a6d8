package com.norritec.group_ml.act_linear_regression;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.norritec.aldador.R;

import app.dialog.ResultListener;
import app.util.CommonUtils;

/** Asks for the x and y columns and the header lines of a CSV import; OK hands on OK_BUTTON. */
public class ImportCsvDialog {
    public static final int OK_BUTTON = 1, CANCEL_BUTTON = 2;
    AlertDialog.Builder builder;
    ResultListener listener;
    EditText etX, etY, etHeader;
    CsvData csvData;

    public void init(Context context, Activity activity, String title, CsvData data) {
        csvData = data;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_import_csv, null);
        etX = view.findViewById(R.id.et_x_col);
        etY = view.findViewById(R.id.et_y_col);
        etHeader = view.findViewById(R.id.et_header_rows);
        // Columns are shown 1-based.
        etX.setText(String.valueOf(data.xColumn + 1));
        etY.setText(String.valueOf(data.yColumn + 1));
        etHeader.setText(String.valueOf(data.headerRows));
        builder = new AlertDialog.Builder(context).setTitle(title).setView(view)
                .setPositiveButton(context.getString(R.string.OK), (d, w) -> {
                    csvData.xColumn = Math.max(0, CommonUtils.parseIntOr(etX.getText().toString().trim(), 1) - 1);
                    csvData.yColumn = Math.max(0, CommonUtils.parseIntOr(etY.getText().toString().trim(), 2) - 1);
                    csvData.headerRows = Math.max(0, CommonUtils.parseIntOr(etHeader.getText().toString().trim(), 0));
                    if (listener != null) listener.onResult("", OK_BUTTON);
                })
                .setNegativeButton(context.getString(R.string.CANCEL), (d, w) -> {
                    if (listener != null) listener.onResult("", CANCEL_BUTTON);
                });
    }

    public void show() {
        builder.show();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public CsvData getCsvData() {
        return csvData;
    }
}
