/*
 * Edits one harmonic entry, an order nth and a coefficient, in a modal dialog. init must run first
 * to create the AlertDialog.Builder and look up the input fields. setListener must be called
 * before the user taps a button, because both button handlers call listener. showDialog prefills
 * the fields when an existing entry is edited, validates on OK and reports only resultOk or
 * resultCancel; the caller then reads the accepted values through buildData. An editIndex of -1
 * means a new entry: its fields start empty and an order already in sineData.harmonics is
 * rejected.
 */
package app.plot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norritec.aldador.R;
import com.norritec.group_basic.act_signal_gen.signal_common.HarmonicsData;
import com.norritec.group_basic.act_signal_gen.wave_sine.SineData;

import java.util.Locale;

import app.dialog.ResultListener;
import app.util.CommonUtils;

public class HarmonicsDialog {
    Context context;
    Activity activity;
    String title;
    AlertDialog.Builder dialogBuilder;
    View dialogView;
    TextView nthLabel;
    EditText coefficientField, nthField;
    HarmonicsData harmonicData;
    int editIndex;
    int nth;
    double coefficient;
    private ResultListener listener;
    SineData sineData;

    /**
     * Result codes passed to ResultListener.onResult: 0 for an accepted entry and 1 for a cancel.
     */
    public static int resultOk = 0;
    public static int resultCancel = 1;

    public void init(Context context, Activity activity, String title, HarmonicsData edata, int editIndex, SineData sineData) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.harmonicData = edata;
        this.editIndex = editIndex;
        this.sineData = sineData;

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);

        LayoutInflater inflater = activity.getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_harmonic, null);
        dialogBuilder.setView(dialogView);

        coefficientField = dialogView.findViewById(R.id.et_coe);
        nthField = dialogView.findViewById(R.id.et_nth_fo);
        nthLabel = dialogView.findViewById(R.id.et_nth_fo);
    }

    public void showDialog() {
        fillFields();

        // The builder listener is left empty because the real OK handler is attached to the button
        // after show(). A button handled only through the builder would close the dialog even when
        // validation fails.
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        final AlertDialog dialog = dialogBuilder.create();
        // Non-cancelable, so back presses and outside taps do not close the dialog, and the OK and
        // Cancel handlers are the only ways out.
        dialog.setCancelable(false);
        dialog.show();

        // getButton returns the buttons only after show() has run, which is why these handlers are
        // attached here.
        Button btnOk = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is re-read on every tap, with 0 and 0.0 as the fallback arguments. A zero
                // nth is rejected first, then a duplicate order. Only a valid entry closes the
                // dialog, so on an error the user corrects the fields in place.
                nth = CommonUtils.parseIntOr(nthField.getText().toString().trim(), 0);
                coefficient = CommonUtils.parseDoubleOr(coefficientField.getText().toString().trim(), 0.0);
                boolean bContains = hasDuplicate();
                if (nth == 0) {
                    Toast.makeText(context, "nth cannot be zero", Toast.LENGTH_SHORT).show();
                } else if (bContains) {
                    Toast.makeText(context, "Duplicate harmonics error !", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    listener.onResult("", resultOk);
                }
            }
        });

        Button btnCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onResult("", resultCancel);
            }
        });
    }

    public void fillFields() {
        // For a new entry (-1) the fields stay empty. When editing, the stored amplitude is shown
        // with four decimals (0.5 becomes 0.5000) and the order field is disabled, so nth cannot
        // change.
        if (editIndex == -1) {
            return;
        }
        coefficientField.setText(String.format(Locale.getDefault(), "%.4f", harmonicData.amplitude));
        nthField.setText(String.format(Locale.getDefault(), "%d", harmonicData.harmonic));
        nthField.setEnabled(false);
    }

    public boolean hasDuplicate() {
        // Edits skip the check because the locked order would always match the entry's own order.
        // For a new entry, with harmonics 2 and 3 present, an nth of 3 returns true.
        if (editIndex != -1) {
            return false;
        }
        boolean b = false;
        for (int i = 0; i < sineData.harmonics.size(); i++) {
            HarmonicsData hdata = (HarmonicsData) sineData.harmonics.get(i);
            if (hdata.harmonic == nth) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Uses the values parsed on the last OK tap, so call it only after onResult reports resultOk.
     */
    public HarmonicsData buildData() {
        HarmonicsData harmonicsData = new HarmonicsData(nth, coefficient);

        return harmonicsData;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
