package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.aldador.R;

import app.util.CommonUtils;

/**
 * Dialog for entering a resistance as a number and a unit (Ω, kΩ, MΩ). An optional index travels
 * through the dialog so that one listener can serve several resistors. OK gives RESULT_OK (0),
 * Cancel 1.
 */
public class ResistorInputDialog {
    public static int RESULT_OK = 0, RESULT_CANCEL = 1;
    // Follows the order of the unit spinner's entries.
    private static final double[] MULTIPLIER = {1, 1e3, 1e6};

    private ResultListener listener;
    Context context;
    AlertDialog.Builder dialogBuilder;
    EditText valueEditText;
    Spinner unitSpinner;
    double value;
    int index;

    public void setup(Context context, Activity activity, String title, double value) {
        setup(context, activity, title, value, 0);
    }

    public void setup(Context context, Activity activity, String title, double value, int index) {
        this.context = context;
        this.value = value;
        this.index = index;
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_resistor, null);
        dialogBuilder.setView(dialogView);
        valueEditText = dialogView.findViewById(R.id.et_input);
        unitSpinner = dialogView.findViewById(R.id.spinner_unit);
        int unit = value >= 1e6 ? 2 : value >= 1e3 ? 1 : 0;
        unitSpinner.setSelection(unit);
        valueEditText.setText(DoubleInputDialog.toText(value / MULTIPLIER[unit]));
    }

    public void show() {
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), null);
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), null);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Text that is not a number keeps the value the dialog opened with.
            double x = CommonUtils.parseDoubleOr(valueEditText.getText().toString().trim(), Double.NaN);
            if (!Double.isNaN(x)) {
                value = x * MULTIPLIER[unitSpinner.getSelectedItemPosition()];
            }
            dialog.dismiss();
            listener.onResult("", RESULT_OK);
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onResult("", RESULT_CANCEL);
        });
    }

    public double getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
