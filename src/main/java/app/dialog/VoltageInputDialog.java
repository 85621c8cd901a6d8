/*
 * Edits one voltage in a modal OK/Cancel dialog, with spinner positions 0, 1 and 2 scaling the
 * typed number by 1, 1e-3 and 1e-6. updateViews picks the position from the magnitude and keeps
 * the sign on the number, and getValue reverses that scaling. Either button dismisses and reports
 * okCode or cancelCode, leaving the caller to call getValue.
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

public class VoltageInputDialog {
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

    public void setup(Context context, Activity activity, String title, double value) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.value = value;
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);

        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_voltage, null);

        dialogBuilder.setView(dialogView);
        valueEditText = dialogView.findViewById(R.id.et_input);
        unitSpinner = dialogView.findViewById(R.id.spinner_voltage);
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
        // Handlers go on after show because getButton is null before it, and they dismiss
        // explicitly because the default auto-dismiss is replaced.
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
        // Only the sign is kept here, +1 for zero, so the unit is chosen from the magnitude alone.
        double return_value = value >= 0 ? 1 : -1;
        double x = Math.abs(value);
        int unit_id = 0;
        // -0.0025 gives magnitude 0.0025, scaled ×1000 to 2.5 at index 1 and shown as -2.500; zero
        // falls in the first branch and shows 0.000 at index 2.
        if (x < 1e-3) {
            x *= 1e6;
            unit_id = 2;
        } else if (x < 1) {
            x *= 1000;
            unit_id = 1;
        }
        // The field now holds the displayed figure, not the original volts.
        value = return_value * x;
        unitSpinner.setSelection(unit_id);
        valueEditText.setText("" + String.format(Locale.getDefault(), "%.3f", value));
    }

    public double getValue() {
        int unit_id = unitSpinner.getSelectedItemPosition();
        double[] multiplier = {1, 1e-3, 1e-6};
        String s = valueEditText.getText().toString().trim();
        double value = CommonUtils.parseDoubleOr(s, 1);
        // "-2.5" at position 1 gives -0.0025; positions past 2 fall outside multiplier.
        return value * multiplier[unit_id];
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
