/*
 * Asks for a whole number in a single field. setup inflates the layout and keeps the starting
 * value. showDialog writes that value into the field and shows a modal dialog. OK parses the field
 * into value through readValue before reporting resultOk. Cancel reports resultCancel and leaves
 * value as set in setup.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.norritec.aldador.R;

import app.util.CommonUtils;

import java.util.Locale;

public class IntInputDialog {
    public static int resultOk = 0, resultCancel = 1;   //dialog result

    AlertDialog.Builder dialogBuilder;
    EditText input;
    View dialogView;
    Context context;
    Activity activity;

    String title;
    int value;
    private ResultListener listener;

    public IntInputDialog() {


    }

    /**
     * Must run before showDialog, which uses the builder and input created here.
     */
    public void setup(Context c, Activity a, String title, int dVal) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.value = dVal;
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_int, null);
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
        dialog.setCancelable(false);
        // Buttons exist only after show(). The handlers set on them below replace the builder's
        // listeners, so OK can read the field before dismissing.
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readValue();
                dialog.dismiss();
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
        String strVal = String.format(Locale.getDefault(), "%d", value);
        input.setText(strVal);
    }


    public int readValue() {

        // The trimmed text is parsed with 1 as the fallback argument. The result is kept in value
        // as well as returned, and the field keeps its text, so readValue gives the same entry if
        // called again after the dialog closes.
        value = CommonUtils.parseIntOr(input.getText().toString().trim(), 1);

        return value;
    }


    /**
     * Must be called before a button is pressed, since the handlers call listener without a null
     * check.
     */
    public void setListener(ResultListener lsn) {
        listener = lsn;
    }


}
