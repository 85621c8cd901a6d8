/*
 * Shows a modal dialog with one text field prefilled with a string, and reports OK or Cancel
 * through a ResultListener. setup must run first, because it creates the builder and inflates the
 * layout that showDialog uses. On OK the trimmed entry is stored in text, which getText returns.
 * With allowEmpty false, an empty entry keeps the dialog open.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.norritec.aldador.R;

public class ExtStringInputDialog implements View.OnClickListener {
    /**
     * This class always passes an empty string as the first argument to onResult, so these codes
     * carry the whole outcome.
     */
    public static int resultOk = 0, resultCancel = 1;   //dialog result

    AlertDialog.Builder dialogBuilder;
    EditText input;
    View dialogView;
    Context context;
    Activity activity;
    StringBuilder buffer;

    String title;
    String text;
    boolean allowEmpty;
    private ResultListener listener;

    public ExtStringInputDialog() {


    }

    public void setup(Context c, Activity a, String title, String text, boolean allowEmpty) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.text = text;
        this.allowEmpty = allowEmpty;

        buffer = new StringBuilder();
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_input_string_ex, null);
        dialogBuilder.setView(dialogView);

        input = dialogView.findViewById(R.id.et_input);

    }

    public void showDialog() {
        refreshDisplay();
        // Both buttons are declared on the builder so the dialog shows them. The listeners given
        // here are replaced once the dialog is shown.
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = dialogBuilder.create();
        // Back presses and outside touches do not close the dialog, so the two buttons below are
        // the way out.
        dialog.setCancelable(false);
        dialog.show();

        // getButton works only after show(), which creates the buttons. Setting a View listener
        // here also drops the automatic dismiss, so OK can refuse input.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // text is overwritten before the empty check. A blank OK followed by Cancel
                // therefore leaves getText returning "".
                text = input.getText().toString().trim();

                if ((allowEmpty==false) && (text.length() == 0))
                    return;
                dialog.dismiss();
                // listener is called without a null check, so setListener must run before a button
                // is pressed.
                listener.onResult("", resultOk);
            }
        });


        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onResult("", resultCancel);
            }
        });


    }

    public void refreshDisplay() {
        input.setText(text);
    }

    public String getText() {
        return text;
    }

    public void setListener(ResultListener lsn) {
        listener = lsn;
    }

    @Override
    public void onClick(View view) {

    }
}
