package com.norritec.group_ml.act_linear_regression;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.norritec.aldador.R;

import app.dialog.ResultListener;
import app.util.CommonUtils;
import app.util.NumberParser;

/**
 * Asks for one number. OK hands the listener CODE_OK and the value (getResult); text that is no
 * number keeps the value shown when the dialog opened.
 */
public class LinearRegressionDialog {
    public static final int CODE_OK = 1, CODE_CANCEL = 2;
    AlertDialog.Builder builder;
    ResultListener listener;
    EditText editText;
    double value;

    public void init(Context context, Activity activity, String title, double value) {
        this.value = value;
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        editText.setText(NumberParser.formatForInput(value));
        builder = new AlertDialog.Builder(context).setTitle(title).setView(editText)
                .setPositiveButton(context.getString(R.string.OK), (d, w) -> {
                    this.value = CommonUtils.parseDoubleOr(editText.getText().toString(), this.value);
                    if (listener != null) listener.onResult("", CODE_OK);
                })
                .setNegativeButton(context.getString(R.string.CANCEL), (d, w) -> {
                    if (listener != null) listener.onResult("", CODE_CANCEL);
                });
    }

    public void show() {
        builder.show();
    }

    public void setDialogListener(ResultListener listener) {
        this.listener = listener;
    }

    public double getResult() {
        return value;
    }
}
