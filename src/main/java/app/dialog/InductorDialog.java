/*
 * Edits an inductance in henries with a number field and a unit spinner whose positions 0 to 4
 * stand for H, mH, µH, nH and pH. refreshDisplay picks a unit from the size of value, rescales
 * value into that unit and selects it. getValue converts the field and spinner back into henries.
 * The increment and decrement buttons read the field, nudge it, pass it to a UnitFormatter
 * neighbour function and display the result. The field keeps its text after OK, so getValue can
 * still read the entry after resultOk.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norritec.aldador.R;

import app.format.UnitFormatter;
import app.util.CommonUtils;
import app.util.Logger;

import java.util.Locale;

public class InductorDialog implements View.OnClickListener {
    /**
     * Log tag used by both step methods.
     */
    public static String TAG = "EECAL";
    public  static int resultOk = 0, resultCancel = 1;

    AlertDialog.Builder dialogBuilder;
    EditText input;

    Spinner unitSpinner;
    View dialogView;
    Context context;
    Activity activity;
    String title;
    double value;
    private ResultListener listener;
    Button incButton, decButton;
    /**
     * Set only by setupWithType and returned by getType; nothing else in this class reads it. It
     * stays 0 when setup is used.
     */
    int type=0;

    /**
     * One of the two setup methods must run before showDialog. Both end in buildDialog, which
     * creates the widgets the rest of the class uses.
     */
    public void setup(Context c, Activity a, String title, double dVal) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.value = dVal;
        buildDialog();
    }
    public void setupWithType(Context c, Activity a, String title, double dVal, int type) {
        this.context = c;
        this.activity = a;
        this.title = title;
        this.value = dVal;
        this.type = type;
        buildDialog();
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

        // The handler is replaced after show(), so OK runs getValue before dismissing and
        // reporting.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getValue();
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
     * Picks the unit in which value is at least 1 and writes the scaled number back into value, so
     * afterwards value is in display units, not henries. Example: 4.7e-6 fails the first two tests
     * and passes r < 1e-3, so it becomes 4.7 at index 2 and shows "4.700" with the default
     * locale's decimal mark. Values of 1 H or more stay unscaled at index 0. Zero and negatives
     * fall into the pH branch.
     */
    public void refreshDisplay() {
        double r = value;
        int unitIndex = 0;

        if (r < 1e-9) {
            value = r * 1e12;
            unitIndex = 4;
        } else if (r < 1e-6) {
            value = r * 1e9;
            unitIndex = 3;
        } else if (r < 1e-3) {
            value = r * 1e6;
            unitIndex = 2;
        } else if (r < 1) {
            value = r * 1000;
            unitIndex = 1;
        }

        unitSpinner.setSelection(unitIndex);
        input.setText("" + String.format(Locale.getDefault(), "%.3f", value));
    }

    /**
     * Public function to get type
     *
     * @return int
     */
    public int getType() {
        return type;
    }

    public double getValue() {
        // The positions match the spinner indices chosen in refreshDisplay.
        double[] dMultiplier = new double[5];
        dMultiplier[0] = 1;       //H
        dMultiplier[1] = 1e-3;    //mH
        dMultiplier[2] = 1e-6;    //uH
        dMultiplier[3] = 1e-9;    //nH
        dMultiplier[4] = 1e-12;   //pH

        int intPos = unitSpinner.getSelectedItemPosition();
        // The parse uses 1.0 as its fallback argument. Example: "4.700" at position 2 returns
        // 4.7e-6.
        double d = CommonUtils.parseDoubleOr(input.getText().toString().trim(), 1.0);
        return d * dMultiplier[intPos];
    }

    public void buildDialog() {
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_ind, null);
        dialogBuilder.setView(dialogView);
        input = (EditText) dialogView.findViewById(R.id.et_input);
        unitSpinner = (Spinner) dialogView.findViewById(R.id.spinner_ind);
        incButton = (Button) dialogView.findViewById(R.id.btn_L_inc);
        decButton = (Button) dialogView.findViewById(R.id.btn_L_dec);
        incButton.setOnClickListener(this);
        decButton.setOnClickListener(this);
    }

    public void onDecrementClick() {
        double d, l1;
        d = getAdjustedValue(false);
        Logger.log(TAG, "onBtnInd_inc_click: cur ind =" + d + " H");

        // Uses the field nudged downward; the result, in henries, replaces value and is then
        // rescaled for display.
        l1 = UnitFormatter.upperNeighbourSeriesC(d);

        value = l1;
        Logger.log(TAG, "onBtnInd_inc_click: prev ind =" + value + " H");
        refreshDisplay();
    }

    public void onIncrementClick() {
        double d, b;
        d = getAdjustedValue(true);
        Logger.log(TAG, "onBtnInd_inc_click: cur ind =" + d + " H");

        // Uses the field nudged upward; the result, in henries, replaces value and is then
        // rescaled for display.
        b = UnitFormatter.lowerNeighbourSeriesC(d);

        value = b;
        Logger.log(TAG, "onBtnInd_inc_click: next ind =" + value + " H");
        refreshDisplay();
    }

    /**
     * Adds or subtracts 1e-5 in the displayed unit, before converting to henries. Example: "4.700"
     * at the µH position with increment gives 4.70001 × 1e-6.
     */
    private double getAdjustedValue(boolean increment) {
        double[] dMultiplier = new double[5];
        double d;
        dMultiplier[0] = 1;       //H
        dMultiplier[1] = 1e-3;    //mH
        dMultiplier[2] = 1e-6;    //uH
        dMultiplier[3] = 1e-9;    //nH
        dMultiplier[4] = 1e-12;   //pH

        int intPos = unitSpinner.getSelectedItemPosition();
        d = CommonUtils.parseDoubleOr(input.getText().toString().trim(), 1.0);
        if (increment) {
            d = d + 1e-5;
        } else {
            d = d - 1e-5;
        }
        d = d * dMultiplier[intPos];
        return d;
    }

    public void setListener(ResultListener lsn) {
        listener = lsn;
    }


    @Override
    public void onClick(View view) {
        if (view == incButton)
            onIncrementClick();
        if (view == decButton)
            onDecrementClick();
    }
}
