/*
 * Shows a modal OK/Cancel dialog for one bitrate, typed as a number with a unit spinner whose
 * positions 0, 1 and 2 scale it by 1, 1e3 and 1e6. setup inflates the layout and must run before
 * show, which fills the widgets through updateViews and wires the buttons. Either button dismisses
 * the dialog and reports okCode or cancelCode with an empty string, so the caller reads the
 * entered number through getValue.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.aldador.R;

import java.util.Locale;

import app.util.CommonUtils;

public class BitrateDialog {
    public static int okCode = 0, cancelCode = 1;
    private ResultListener listener;
    Context context;
    Activity activity;
    AlertDialog.Builder dialogBuilder;
    View dialogView;
    EditText valueEditText;
    Spinner unitSpinner;
    String title;
    double value;
    int unitIndex = 0;

    public void setup(Context context, Activity activity, String title, double value) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.value = value;
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);

        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_bitrate, null);

        dialogBuilder.setView(dialogView);
        valueEditText = dialogView.findViewById(R.id.et_input);
        unitSpinner = dialogView.findViewById(R.id.spinner_freq);

    }

    public void show() {
        updateViews();

        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
        // getButton returns null until the dialog is shown, so these handlers are attached after
        // show; replacing the button's default handler also drops the automatic dismiss, which is
        // why each handler dismisses explicitly. The listener must be set before any press.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getValue();
                dialog.dismiss();
                listener.onResult("", okCode);
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("", cancelCode);
            }
        });
    }

    public void updateViews() {
        int unit_id = 0;
        // Comparisons are strict: 2,500,000 becomes 2.500 at index 2, but exactly 1,000,000
        // becomes 1000.000 at index 1. The field itself is overwritten with the scaled figure.
        if (value > 1e6) {
            value /= 1e6;
            unit_id = 2;
        } else if (value > 1e3) {
            value /= 1e3;
            unit_id = 1;
        }
        unitSpinner.setSelection(unit_id);
        valueEditText.setText("" + String.format(Locale.getDefault(), "%.3f", value));
    }

    public double getValue() {
        int unit_id = unitSpinner.getSelectedItemPosition();
        double[] multiplier = {1, 1e3, 1e6};
        String s = valueEditText.getText().toString().trim();
        double value = CommonUtils.parseDoubleOr(s, 1);

        // Spinner positions past 2 fall outside multiplier; "2.5" at position 2 gives 2,500,000.
        return value * multiplier[unit_id];
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
