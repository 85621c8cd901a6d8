package com.norritec.group_digital_tool.act_min_boolean_fn_ex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norritec.aldador.R;

import app.dialog.ResultListener;

/**
 * Edits the outputs of one truth-table row: each button steps its output through 0, 1 and d
 * (don't care).
 */
public class OutputValueDialog {
    public static int RESULT_OK = 0;
    public static int RESULT_CANCEL = 1;

    public int rowIndex;
    private char[] outputs;
    private Context context;
    private AlertDialog.Builder builder;
    private ResultListener listener;

    public void setup(Context context, Activity activity, String title, char[] outputs, int rowIndex, int inputCount) {
        this.context = context;
        this.rowIndex = rowIndex;
        this.outputs = outputs.clone();
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_output_values, null);
        LinearLayout panel = view.findViewById(R.id.ll_outputs);
        for (int i = 0; i < this.outputs.length; i++) {
            final int idx = i;
            final Button b = new Button(context);
            b.setText(String.valueOf(this.outputs[i]));
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    char c = OutputValueDialog.this.outputs[idx];
                    OutputValueDialog.this.outputs[idx] = c == '0' ? '1' : (c == '1' ? 'd' : '0');
                    b.setText(String.valueOf(OutputValueDialog.this.outputs[idx]));
                }
            });
            panel.addView(b);
        }
        builder.setView(view);
    }

    public void show() {
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onResult("", RESULT_OK);
            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onResult("", RESULT_CANCEL);
            }
        });
        builder.create().show();
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public char[] getOutputs() {
        return outputs;
    }
}
