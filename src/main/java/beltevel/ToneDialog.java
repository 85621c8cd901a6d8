/*
 * Shows a modal dialog for entering one tone's frequency and amplitude, and reports the outcome to
 * a ResultListener. show3 must run first because it creates the AlertDialog.Builder, inflates the
 * layout and finds both EditText fields. showDialog then pre-fills the fields, shows the dialog
 * and takes over both buttons. On OK the parsed values are kept in fields, so a listener handling
 * okCode can call getToneData to build a ToneData from them.
 */
package beltevel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norritec.aldador.R;
import com.norritec.group_basic.act_signal_gen.wave_multtone.ToneData;

import java.util.Locale;

import app.dialog.ResultListener;
import app.util.CommonUtils;

public class ToneDialog {
    Activity activity;
    Context context;
    String title;
    int mode;   //-1:add
    ToneData tone;
    private ResultListener listener;
    /**
     * These codes are the second argument passed to ResultListener.onResult; the message string
     * passed is always empty.
     */
    public static int okCode = 0, cancelCode = 1;

    AlertDialog.Builder builder;
    View dialogView;


    int frequency;
    double amplitude;

    //EditText
    EditText frequencyEdit;
    EditText amplitudeEdit;

    public void show3(Context context, Activity activity, String title, ToneData tone, int mode) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.tone = tone;
        this.mode = mode;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_tone, null);
        builder.setView(dialogView);

        amplitudeEdit = dialogView.findViewById(R.id.et_amplitude);
        frequencyEdit = dialogView.findViewById(R.id.et_freq);
    }

    public void showDialog() {
        fillFields();

        // The empty handler only makes the button exist. The real click handler is attached after
        // show(), which replaces the default behaviour that would close the dialog before the
        // input is checked.
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        // Not cancelable, so the back key cannot close the dialog without a listener result being
        // sent.
        dialog.setCancelable(false);
        dialog.show();

        // getButton only returns the buttons once the dialog is shown, so this has to follow
        // dialog.show().
        Button buttonOK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frequency = CommonUtils.parseIntOr(frequencyEdit.getText().toString().trim(), 0);
                amplitude = CommonUtils.parseDoubleOr(amplitudeEdit.getText().toString().trim(), 0.0);


                // A zero frequency keeps the dialog open with a toast, so the listener only hears
                // okCode with a nonzero frequency. Amplitude is not checked and may be 0.
                if (frequency == 0) {
                    Toast.makeText(context, "Frequency cannot be zero", Toast.LENGTH_SHORT).show();
                    return;
                }

                dialog.dismiss();
                listener.onResult("", okCode);
            }
        });
        Button buttonCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onResult("", cancelCode);
            }
        });
    }


    //fill fields.during alertdialog created
    public void fillFields() {
        // In add mode the fields keep the layout's contents and tone is never read.
        if (mode == -1) {
            return;    //add mode, no fill
        }

        // Amplitude is written with four decimals and frequency as a whole number, both in the
        // default locale; for example 0.5 shows as "0.5000".
        amplitudeEdit.setText(String.format(Locale.getDefault(), "%.4f", this.tone.amplitude));
        frequencyEdit.setText(String.format(Locale.getDefault(), "%d", this.tone.frequency));
    }

    //get tone data
    public ToneData getToneData() {
        // Returns the values from the last accepted OK; before any OK both are the field defaults,
        // 0 and 0.0.
        return new ToneData(frequency, amplitude);
    }

    //set result listener
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
