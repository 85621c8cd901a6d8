/*
 * Edits a frequency range in a modal OK/Cancel dialog: a low and a high frequency, each as a
 * number plus a unit spinner, a point count chosen from a spinner, and a log or linear radio
 * choice. setup keeps the object returned by my_clone. show fills the widgets from it through
 * updateViews, and OK calls readRange to write the widgets back into that same object before
 * reporting okCode. Cancel reports cancelCode without touching it, and the caller fetches the
 * result through getRange.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norritec.aldador.R;

import java.util.Locale;

import app.freq.FrequencyRange;
import app.util.CommonUtils;
import app.util.Logger;

public class FreqRangeDialog {
    public static String logTag = "EECAL";
    public static int okCode = 0, cancelCode = 1;
    private ResultListener listener;
    Context context;
    Activity activity;
    AlertDialog.Builder dialogBuilder;
    View dialogView;
    EditText fromEditText, toEditText;
    Spinner fromSpinner, toSpinner, pointsSpinner;
    RadioGroup typeGroup;
    String title;
    int pointsIndex = 0;
    FrequencyRange frequencyRange;

    /**
     * Picks the largest unit whose threshold the value reaches, inclusively: 2.4e9 shows 2.400 at
     * index 3, and exactly 1e6 shows 1.000 at index 2. Values under 1e3, negatives included, stay
     * in Hz at index 0. These indexes must match mult in readRange.
     */
    private void setScaledValue(double freqHz, Spinner spinner, EditText editText) {
        double scaled = freqHz;
        int unitIndex = 0;

        if (freqHz >= 1e12) {
            scaled = freqHz / 1e12;
            unitIndex = 4;
        } else if (freqHz >= 1e9) {
            scaled = freqHz / 1e9;
            unitIndex = 3;
        } else if (freqHz >= 1e6) {
            scaled = freqHz / 1e6;
            unitIndex = 2;
        } else if (freqHz >= 1e3) {
            scaled = freqHz / 1e3;
            unitIndex = 1;
        }

        spinner.setSelection(unitIndex);
        editText.setText("" + String.format(Locale.getDefault(), "%.3f", scaled));
    }

    public void setup(Context context, Activity activity, String title, FrequencyRange frequencyRange) {
        this.context = context;
        this.activity = activity;
        this.title = title;

        // The widgets write into the object my_clone returns, not into the argument, and getRange
        // returns that object.
        this.frequencyRange = frequencyRange.my_clone();
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);

        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_freq_range_plot_angular, null);

        dialogBuilder.setView(dialogView);

        fromEditText = dialogView.findViewById(R.id.et_input1);
        toEditText = dialogView.findViewById(R.id.et_input2);
        fromSpinner = dialogView.findViewById(R.id.spinner_freq1);
        toSpinner = dialogView.findViewById(R.id.spinner_freq2);
        pointsSpinner = dialogView.findViewById(R.id.spinner_points);
        typeGroup = dialogView.findViewById(R.id.rg_type);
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
        // Attached after show because getButton returns null before it; overriding the button's
        // handler removes the automatic dismiss, so the handler dismisses itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readRange();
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
        setScaledValue(frequencyRange.get_fL(), fromSpinner, fromEditText);
        setScaledValue(frequencyRange.get_fH(), toSpinner, toEditText);

        // Points are stored as a count but shown as a spinner position; FrequencyRange converts in
        // one direction here and in the other in readRange.
        int spinner_pos = FrequencyRange.value_to_spinner_pos(context, frequencyRange.get_points());
        pointsSpinner.setSelection(spinner_pos);

        if (frequencyRange.is_logScale()) {
            typeGroup.check(R.id.rad_log);
        } else {
            typeGroup.check(R.id.rad_linear);
        }
    }



    public FrequencyRange getRange() {
        return frequencyRange;
    }

    /**
     * Each frequency is its parsed number, with 1 as the parse fallback argument, times the factor
     * of its own unit spinner; "1.5" at position 2 gives 1.5e6 Hz.
     */
    public void readRange() {
        double[] mult = {1, 1e3, 1e6, 1e9, 1e12};

        int unit_id_from = fromSpinner.getSelectedItemPosition();
        int unit_id_to = toSpinner.getSelectedItemPosition();

        String s = fromEditText.getText().toString().trim();
        double fL = CommonUtils.parseDoubleOr(s, 1) * mult[unit_id_from];
        s = toEditText.getText().toString().trim();
        double fH = CommonUtils.parseDoubleOr(s, 1) * mult[unit_id_to];

        int spinner_pos = pointsSpinner.getSelectedItemPosition();
        int points = FrequencyRange.spinner_pos_to_value(context, spinner_pos);

        // Any other checked id, including -1 when nothing is checked, selects linear.
        boolean logScale = (typeGroup.getCheckedRadioButtonId() == R.id.rad_log);

        frequencyRange.set(fL, fH, points, logScale);

        Logger.log(logTag, "get_value: f1=" + fL + ", f2=" + fH + ", pts=" + points);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
