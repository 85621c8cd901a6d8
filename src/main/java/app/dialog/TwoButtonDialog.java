/*
 * Two labelled buttons plus a cancel button, whose label comes from R.string.CANCEL, sit in a
 * custom layout and share this object's onClick. A press dismisses the modal dialog and reports
 * firstCode 1, secondCode 2 or cancelCode 0 to the listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.norritec.aldador.R;

public class TwoButtonDialog implements View.OnClickListener {
    public static int firstCode = 1, secondCode = 2, cancelCode = 0;
    private ResultListener listener;
    Context context;
    Activity activity;
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    View dialogView;
    Button button1, button2, cancelButton;

    public void setup(Context context, Activity activity, String title, String text1, String text2) {
        this.context = context;
        this.activity = activity;

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);

        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_2buttons, null);
        button1 = dialogView.findViewById(R.id.btn1);
        button2 = dialogView.findViewById(R.id.btn2);
        cancelButton = dialogView.findViewById(R.id.btn_cancel);

        dialogBuilder.setView(dialogView);
        button1.setText(text1);
        button2.setText(text2);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        cancelButton.setText(context.getString(R.string.CANCEL));
    }

    public void show() {
        updateViews();

        // The dialog field is assigned only here, so show must run before any button can reach
        // onClick, and setListener must run before a press.
        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    public void updateViews() { }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Compares by identity with the stored buttons; a view that is none of them reports nothing
     * after the dismiss.
     */
    public void onClick(View v) {
        dialog.dismiss();
        if (v == button1) {
            listener.onResult("", firstCode);
        }
        if (v == button2) {
            listener.onResult("", secondCode);
        }
        if (v == cancelButton) {
            listener.onResult("", cancelCode);
        }
    }
}
