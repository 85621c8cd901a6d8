/*
 * Asks for a non-empty line of text. setup stores the starting text and builds the dialog, and
 * showDialog copies the text into the field. OK stores the trimmed entry in text and closes only
 * when it is not empty. Cancel closes and reports resultCancel.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.norritec.aldador.R;

public class TextInputDialog implements View.OnClickListener {
    public static int resultOk = 0, resultCancel = 1;   //dialog result

    AlertDialog.Builder dialogBuilder;
    EditText input;
    View dialogView;
    Context context;
    Activity activity;
    StringBuilder buffer;

    String title;
    String text;
    private ResultListener listener;

    public TextInputDialog() {


    }

    /**
     * Must run before showDialog, which uses the builder and input created here.
     */
    public void setup(Context c, Activity a, String title, String text) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.text = text;
        buffer = new StringBuilder();
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_input_string, null);
        dialogBuilder.setView(dialogView);

        input = dialogView.findViewById(R.id.et_input);

    }

    public void showDialog() {
        refreshDisplay();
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
        // Back presses and outside touches do not close the dialog, so it ends only through the
        // buttons.
        dialog.setCancelable(false);
        dialog.show();

        // getButton works only after show(). Replacing the handler here drops the automatic
        // dismiss, so a blank entry can be refused.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // text is overwritten before the check. After a blank OK and then Cancel, getText
                // returns "".
                text = input.getText().toString().trim();

                if (text.length() == 0)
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
