/*
 * Edits a power level that is held in watts but can be typed in watts or in dBm, at spinner
 * position 0 or 1. setup records which unit to start in and updateViews fills the widgets. OK
 * calls readValue, which turns whatever was typed back into watts before okCode is reported, and
 * the caller then reads getValue. Cancel reports cancelCode without reading the text.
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

import units.UnitConversions;
import app.util.CommonUtils;

public class WattDbmInputDialog {
    public static int okCode = 0, cancelCode = 1;
    private ResultListener listener;
    Context context;
    Activity activity;
    AlertDialog.Builder dialogBuilder;
    View dialogView;
    EditText valueEditText;
    Spinner unitSpinner;
    String title;
    double value; //unit is always watt.
    int unitIndex = 0;
    boolean inWatts;


    public void setup(Context context, Activity activity, String title, double value, boolean inWatts) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.value = value;
        this.inWatts = inWatts;
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);

        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_w_dbm, null);

        dialogBuilder.setView(dialogView);
        valueEditText = dialogView.findViewById(R.id.et_input);
        unitSpinner = dialogView.findViewById(R.id.spinner_w_dbm);

    }

    public void show() {
        updateViews();
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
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
        // Attached after show since getButton is null before it; it replaces the automatic
        // dismiss, so the dismissal is explicit.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readValue();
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
        if (inWatts) {
            // Default-locale formatting, so the decimal separator follows the device setting.
            valueEditText.setText("" + String.format(Locale.getDefault(), "%.3f", value));
            unitSpinner.setSelection(0);
        } else {
            // This converts the field in place, so until readValue runs it holds dBm; after
            // Cancel, getValue returns that dBm figure.
            value = UnitConversions.wattsToDbm(value);
            valueEditText.setText("" + String.format(Locale.getDefault(), "%.3f", value));
            unitSpinner.setSelection(1);
        }
    }

    public boolean isWattUnit() {
        // Reads the live spinner, so it reflects the unit the user left selected.
        return (unitSpinner.getSelectedItemPosition() == 0);
    }

    public void readValue() {
        int unit_id = unitSpinner.getSelectedItemPosition();
        // Watts are taken as typed and dBm goes through dbmToWatts, so the field holds watts
        // afterwards whichever unit was chosen; 3.0 is the parse fallback argument, applied before
        // any conversion.
        if (unit_id == 0) {  //unit in watt
            value = CommonUtils.parseDoubleOr(valueEditText.getText().toString(), 3.0);
        } else {
            value = UnitConversions.dbmToWatts(CommonUtils.parseDoubleOr(valueEditText.getText().toString(), 3.0));
        }
    }

    public double getValue() {
        return value;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
