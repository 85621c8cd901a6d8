package com.norritec.group_ml.act_linear_regression;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.norritec.aldador.R;

import app.dialog.ResultListener;
import app.util.CommonUtils;
import app.util.NumberParser;

/**
 * Asks for the x and y of one point; OK hands on OK_BUTTON. Text that is no number keeps the value
 * shown when the dialog opened.
 */
public class EditPointDialog {
    public static final int OK_BUTTON = 1, CANCEL_BUTTON = 2;
    AlertDialog.Builder builder;
    ResultListener listener;
    EditText etX, etY;
    double x, y;

    public void init(Context context, Activity activity, String title, double x, double y) {
        this.x = x;
        this.y = y;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_edit_point, null);
        etX = view.findViewById(R.id.et_x);
        etY = view.findViewById(R.id.et_y);
        etX.setText(NumberParser.formatForInput(x));
        etY.setText(NumberParser.formatForInput(y));
        builder = new AlertDialog.Builder(context).setTitle(title).setView(view)
                .setPositiveButton(context.getString(R.string.OK), (d, w) -> {
                    this.x = CommonUtils.parseDoubleOr(etX.getText().toString(), this.x);
                    this.y = CommonUtils.parseDoubleOr(etY.getText().toString(), this.y);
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

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
