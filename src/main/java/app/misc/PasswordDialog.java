/*
 * Shows a modal dialog with a password field and reports the outcome to a ResultListener. Callers
 * run init to build the dialog from a layout, then setListener, then show. show creates the dialog
 * and attaches the button handlers. The listener gets okResult only when the entered text matches
 * the current hour and minute, and gets cancelResult when the user cancels.
 */
package app.misc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.dialog.ResultListener;
import com.norritec.aldador.R;

import java.util.Calendar;
import java.util.Locale;

public class PasswordDialog {
    Context context;
    Activity activity;
    String title;

    AlertDialog dialog;
    AlertDialog.Builder builder;
    View dialogView;

    EditText passwordInput;
    private ResultListener listener;

    public static int okResult = 0;
    public static int cancelResult = 1;
    final String tag = "bowlpin_alert";

    public PasswordDialog() {

    }

    /**
     * Must run before show, since show uses the builder and the password field found here.
     */
    public void init(Context c, Activity a, String strtitle) {
        context = c;
        activity = a;
        title = strtitle;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_password, null);
        builder.setView(dialogView);
        passwordInput = dialogView.findViewById(R.id.et_password);
    }

    public void show() {
        prepare();
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog = builder.create();
        // With cancelling disabled, the back key and taps outside do nothing, so the two buttons
        // are the only way to close the dialog.
        dialog.setCancelable(false);
        dialog.show();

        // The buttons exist only after show. Replacing their click listener here stops the default
        // dismiss on click, so a wrong entry leaves the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the password is the current time as HHmm
                String strPassword;
                Locale locale = Locale.getDefault();
                long millis = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(millis);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                // For example, at 09:05 in the default time zone the expected entry is 0905, and
                // the comparison is exact after trimming surrounding spaces.
                strPassword = String.format(locale, "%02d%02d", hour, min);

                String applied = passwordInput.getText().toString().trim();
                if (applied.compareTo(strPassword)!=0) {
                    return;
                }
                dialog.dismiss();
                // listener is called without a null check, so setListener must be called before
                // either button is tapped.
                listener.onResult("", okResult);

            }
        });

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("", cancelResult);
            }
        });
    }
    public void setListener(ResultListener r) {
        listener = r;
    }
    public void prepare() {

    }
}
