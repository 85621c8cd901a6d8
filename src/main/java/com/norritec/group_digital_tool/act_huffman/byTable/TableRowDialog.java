/*
 * Shows an edit dialog for one table row and reports the outcome through a ResultListener. setup
 * must be called before show, because it creates the builder and finds etChar and etFreq. After
 * the callback fires with RESULT_OK, the caller reads the validated character and frequency and
 * the unchanged position from the fields.
 */
package com.norritec.group_digital_tool.act_huffman.byTable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.dialog.ResultListener;
import app.util.CommonUtils;
import com.norritec.aldador.R;

public class TableRowDialog {
    Context context;
    Activity activity;
    String title;
    String character;
    int frequency;
    int position;

    AlertDialog.Builder builder;
    View view;
    EditText etChar, etFreq;

    /**
     * Result codes passed to the callback; they are static but not final.
     */
    public static int RESULT_OK = 0;
    public static int RESULT_CANCEL = 1;

    private ResultListener callback;

    /**
     * An empty title leaves the dialog untitled. position is stored only to be handed back to the
     * caller.
     */
    public void setup(Context context, Activity activity, String title, String character, int frequency, int position) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.character = character;
        this.frequency = frequency;
        this.position = position;

        builder = new AlertDialog.Builder(context);
        if (title.length() != 0) builder.setTitle(title);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_huffman_tablerow, null);
        builder.setView(view);

        etChar = (EditText) view.findViewById(R.id.et_char);
        etFreq = (EditText) view.findViewById(R.id.et_freq);
    }

    public void show() {
        final AlertDialog dialog;
        fillFields();

        // The empty listener only creates the button. Its real click handler is set after show, so
        // invalid input can keep the dialog open instead of closing it automatically.
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // override below
            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        dialog = builder.create();
        // Not cancelable, so it closes only through the two buttons, and each of them reports to
        // the callback.
        dialog.setCancelable(false);
        dialog.show();

        // getButton returns the button only after show. Input is accepted only with exactly one
        // character and a frequency of zero or more; any other input leaves the dialog open.
        // callback must already be set by this time.
        dialog.getButton(dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ntest;
                String charText = etChar.getText().toString();
                if (charText.length() != 1) return;
                ntest = CommonUtils.parseIntOr(etFreq.getText().toString().trim(), 0);
                if (ntest < 0) return;
                character = charText;
                frequency = ntest;
                dialog.dismiss();
                callback.onResult("",RESULT_OK);
            }
        });
        dialog.getButton(dialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onResult("",RESULT_CANCEL);
                return;
            }
        });
    }

    public void fillFields() {
        // A character of "-" means no value, so the field is shown empty.
        if (this.character.equals("-")) { this.character = ""; }
        etChar.setText(this.character);
        etFreq.setText("" + this.frequency);
    }

    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }
}
