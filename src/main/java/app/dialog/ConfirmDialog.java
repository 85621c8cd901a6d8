package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * A message box with one or two buttons. The listener gets the code of the button pressed: the
 * first button's code is 1, the second's 2, and a dialog closed with Back gives 0.
 */
public class ConfirmDialog {
    public static int okCode = 1, yesCode = 1, resultOk = 1, resultYes = 1, RESULT_OK = 1, RESULT_YES = 1,
            RESULT_POSITIVE = 1, POSITIVE_RESULT = 1, BUTTON_OK = 1, BUTTON_YES = 1, BUTTON_POSITIVE = 1,
            CONFIRM_CODE = 1, YES = 1;
    public static int cancelCode = 2, BUTTON_EMAIL = 2, NEGATIVE_RESULT = 2, NEUTRAL = 2,
            RESULT_SECOND_BUTTON = 2, ACTION_SECOND_BUTTON = 2, BTN_SECOND = 2;
    public static int CANCEL = 0;

    private AlertDialog.Builder builder;
    private ResultListener listener;

    public void setup(Context context, Activity activity, String title, String message, String first, String second, int icon) {
        setup(context, activity, title, message, first, icon);
        builder.setNegativeButton(second, (d, w) -> answer(2));
    }

    public void setup(Context context, Activity activity, String title, String message, String first, int icon) {
        builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(icon)
                .setPositiveButton(first, (d, w) -> answer(1))
                .setOnCancelListener(d -> answer(0));
    }

    /** A message with one OK button. */
    public void init(Context context, Activity activity, String title, String message) {
        setup(context, activity, title, message, context.getString(com.norritec.aldador.R.string.OK), 0);
    }

    public void init(Context context, Activity activity, String title, String message, String first, String second, int icon) {
        setup(context, activity, title, message, first, second, icon);
    }

    public void configure(Context context, Activity activity, String title, String message, String first, String second, int icon) {
        setup(context, activity, title, message, first, second, icon);
    }

    public void setupWithCancel(Context context, Activity activity, String title, String message, String first, String second, int icon) {
        setup(context, activity, title, message, first, second, icon);
    }

    public void configureOk(Context context, Activity activity, String title, String message, String first, int icon) {
        setup(context, activity, title, message, first, icon);
    }

    private void answer(int code) {
        if (listener != null) {
            listener.onResult("", code);
        }
    }

    public void show() {
        builder.show();
    }

    public void showDialog() {
        show();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setOnResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setCallback(ResultListener listener) {
        this.listener = listener;
    }
}
