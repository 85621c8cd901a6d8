package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.aldador.R;

import app.util.CommonUtils;

/**
 * Dialog for entering a value as a number and a unit, the base of the dialogs for one quantity
 * (resistance, capacitance, frequency, ...). An optional index travels through the dialog so that
 * one listener can serve several values. OK gives RESULT_OK (0), Cancel 1.
 */
public class UnitInputDialog {
    public static int RESULT_OK = 0, RESULT_CANCEL = 1;
    private final int unitNames;
    // Follows the order of the unit spinner's entries, smallest unit first.
    private final double[] MULTIPLIER;

    protected UnitInputDialog(int unitNames, double... multipliers) {
        this.unitNames = unitNames;
        MULTIPLIER = multipliers;
    }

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
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_unit, null);
        dialogBuilder.setView(dialogView);
        valueEditText = dialogView.findViewById(R.id.et_input);
        unitSpinner = dialogView.findViewById(R.id.spinner_unit);
        unitSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item,
                context.getResources().getStringArray(unitNames)));
        // The largest unit that keeps the number at 1 or above.
        int unit = 0;
        while (unit + 1 < MULTIPLIER.length && Math.abs(value) >= MULTIPLIER[unit + 1]) unit++;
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
