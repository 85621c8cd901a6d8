/*
 * Edits one quantity held by a ValueProvider, shown as a number in one of four units. unitFactors
 * maps each spinner position to a factor: updateViews divides the provider's value by the factor
 * at the starting unitIndex, and getValue multiplies the typed number by the factor at the current
 * position, so the two are inverses. OK and Cancel report only a code, so the caller reads
 * getValue and getUnitIndex itself.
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
import tracewidth.ValueProvider;
import app.util.CommonUtils;
import app.util.UnitConstants;

public class UnitScaleDialog {
    public static int okCode = 0, cancelCode = 1;
    private ResultListener listener;
    Context context;
    Activity activity;
    AlertDialog.Builder dialogBuilder;
    View dialogView;
    EditText editText;
    Spinner unitSpinner;
    String title;
    int unitIndex;
    ValueProvider valueHolder;
    /**
     * The order must match the spinner entries; a position or unitIndex outside 0 to 3 indexes
     * past the array.
     */
    double[] unitFactors = {UnitConstants.ten, UnitConstants.one, UnitConstants.inchToMm, UnitConstants.inchToMeter};


    public void setup(Context context, Activity activity, String title, ValueProvider valueHolder, int unitIndex) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.valueHolder = valueHolder;
        this.unitIndex = unitIndex;
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);

        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_tracelength, null);

        dialogBuilder.setView(dialogView);
        editText = dialogView.findViewById(R.id.et_input);
        unitSpinner = dialogView.findViewById(R.id.spinner_unit);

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
        // Attached after show since getButton is null before it; this replaces the automatic
        // dismiss, so the handler dismisses itself.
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
        // With factor f at unitIndex, a stored value of 20·f is shown as 20; the argument 5 is
        // passed through to the provider as given.
        double value = valueHolder.getValue(5) / unitFactors[unitIndex];

        String display_text = UnitFormatter.formatNumber(value);
        editText.setText(display_text);
        unitSpinner.setSelection(unitIndex);
    }

    public int getUnitIndex() {
        // Reads the live spinner, so it reports the unit the user left selected, not the one
        // passed to setup.
        return unitSpinner.getSelectedItemPosition();
    }

    public double getValue() {
        String s = editText.getText().toString().trim();
        // "3" at a position with factor f returns 3·f; 1 is the parse fallback argument.
        double value = CommonUtils.parseDoubleOr(s, 1);
        int unit_id = unitSpinner.getSelectedItemPosition();
        return value * unitFactors[unit_id];
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
