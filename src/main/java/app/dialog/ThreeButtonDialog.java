/*
 * Shows a modal dialog with three caller-labelled buttons and a cancel button from a custom
 * layout, all routed to this object's onClick. A press dismisses the dialog and reports firstCode,
 * secondCode, thirdCode or cancelCode to the listener; cancel here is 0, which in this package's
 * OK/Cancel dialogs means OK.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.norritec.aldador.R;

public class ThreeButtonDialog implements View.OnClickListener {
    public static int firstCode = 1, secondCode = 2, thirdCode = 3, cancelCode = 0;
    private ResultListener listener;
    Context context;
    Activity activity;
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    View dialogView;
    Button button1, button2, button3, cancelButton;

    public void setup(Context context, Activity activity, String title, String text1, String text2, String text3) {
        this.context = context;
        this.activity = activity;

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);

        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_3buttons, null);
        button1 = dialogView.findViewById(R.id.btn1);
        button2 = dialogView.findViewById(R.id.btn2);
        button3 = dialogView.findViewById(R.id.btn3);
        cancelButton = dialogView.findViewById(R.id.btn_cancel);

        dialogBuilder.setView(dialogView);
        button1.setText(text1);
        button2.setText(text2);
        button3.setText(text3);

        // These are layout views, not AlertDialog buttons, so no automatic dismiss applies;
        // onClick dismisses through the dialog field that show assigns.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void show() {
        updateViews();

        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    public void updateViews() { }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Matches by reference; a view equals at most one button, so at most one code is reported per
     * press.
     */
    public void onClick(View v) {
        dialog.dismiss();
        if (v == button1) {
            listener.onResult("", firstCode);
        }
        if (v == button2) {
            listener.onResult("", secondCode);
        }
        if (v == button3) {
            listener.onResult("", thirdCode);
        }
        if (v == cancelButton) {
            listener.onResult("", cancelCode);
        }
    }
}
