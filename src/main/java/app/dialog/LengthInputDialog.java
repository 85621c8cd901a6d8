/*
 * Edits a length held in base units with a field and a spinner whose positions scale by the
 * entries of unitFactors. refreshDisplay converts value into the unit it picks and selects that
 * spinner position. getScaledValue multiplies the entry by the selected factor to return to base
 * units. OK runs getScaledValue before reporting resultOk, and Cancel only reports resultCancel.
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

import app.format.UnitFormatter;
import app.util.CommonUtils;

public class LengthInputDialog {
    public static int resultOk = 0, resultCancel = 1;

    AlertDialog.Builder dialogBuilder;
    EditText input;
    Spinner unitSpinner;
    View dialogView;
    Context context;
    Activity activity;

    String title;
    double value;
    /**
     * Index i is spinner position i, matching refreshDisplay's indices 0 to 3, so a shown value
     * reads back unchanged. Example: 2.5e-3 shown as 2.5 at index 1 reads back as 2.5 × 1e-3.
     */
    double[] unitFactors = {1, 1e-3, 1e-6, 1e-9};
    private ResultListener listener;

    public void setup(Context c, Activity a, String title, double dVal) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.value = dVal;
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_length, null);
        dialogBuilder.setView(dialogView);
        input = dialogView.findViewById(R.id.et_input);

        unitSpinner = (Spinner) dialogView.findViewById(R.id.spinner_unit);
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
        dialog.show();

        // The handler is replaced after show(), so OK reads the field before dismissing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScaledValue();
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

    /**
     * Overwrites value with the scaled number. Example: 2.5e-3 fails d < 1e-6 and d < 1e-3 but
     * passes d < 1, giving index 1 and value 2.5. Anything below 1e-6, including zero and
     * negatives, uses index 3 with a factor of 1e9.
     */
    public void refreshDisplay() {
        int intSpinnerIndex;
        double d = value;

        if (d < 1e-6) {
            intSpinnerIndex = 3;
            value = d * 1e9;
        } else if (d < 1e-3) {
            intSpinnerIndex = 2;
            value = d * 1e6;
        } else if (d < 1) {
            intSpinnerIndex = 1;
            value = d * 1000;
        } else {
            intSpinnerIndex = 0;
        }


        // Three decimal places are requested from UnitFormatter.
        String strVal = UnitFormatter.formatNumberFixed(value, 3);
        input.setText(strVal);
        unitSpinner.setSelection(intSpinnerIndex);
    }

    public double getScaledValue() {
        // The parse uses 1.0 as its fallback argument. Example: "2.5" at position 1 gives 0.0025.
        double d = CommonUtils.parseDoubleOr(input.getText().toString().trim(), 1.0);
        int unitIndex = unitSpinner.getSelectedItemPosition();
        d = d * unitFactors[unitIndex];

        return d;
    }

    public void setListener(ResultListener lsn) {
        listener = lsn;
    }


}
