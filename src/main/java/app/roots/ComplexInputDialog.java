/*
 * A modal dialog that asks for one number, either real or complex, and returns it as a Complex
 * through a callback. setup() inflates the layout, keeps the view references and picks the radio
 * type from the initial value. show() must come after setup(): it fills the fields, shows the
 * dialog and then attaches the button handlers. The OK handler parses both fields, builds the
 * result and reports POSITIVE_RESULT. The caller then reads the value with getResult().
 */
package app.roots;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norritec.aldador.R;

import java.util.Locale;

import app.dialog.ResultListener;
import org.apache.commons.math3.complex.Complex;
import app.util.CommonUtils;

/**
 * ComplexInputDialog
 * Popup custom dialog to input complex number.
 */
public class ComplexInputDialog implements RadioGroup.OnCheckedChangeListener {

    /**
     * Result codes passed to the callback. The string argument is always empty, so these codes are
     * the only signal.
     */
    static public int POSITIVE_RESULT = 0;
    static public int NEGATIVE_RESULT = 1;
    Context context;             // context
    Activity activity;
    String title;               // dialog title
    RadioGroup typeGroup;       // radio group
    EditText reInput;           // edit text: input re part.
    EditText imInput;           // edit text: input im part.
    Complex initialValue;      // initial value
    /**
     * When false, the radio group and both radio buttons are disabled, so the user cannot switch
     * between real and complex.
     */
    Boolean editable;         // if true, number type can be changed by user
    /**
     * Assigned only by the OK handler. It stays null until OK is pressed, and it is not reset on
     * Cancel.
     */
    Complex result;           // complex number result
    View rootView;             // root view
    /**
     * Both button handlers call this, so setCallback must run before the user presses OK or
     * Cancel.
     */
    private ResultListener callback;
    AlertDialog.Builder builder;

    /**
     * Sets up the dialog view.
     */
    public void setup(Context ctext, Activity a, String t, Complex init_value, boolean bEdit) {
        this.context = ctext;
        this.activity = a;
        this.title = t;
        this.initialValue = init_value;
        this.editable = bEdit;

        // setup dialog
        builder = new AlertDialog.Builder(ctext);
        builder.setTitle(t);

        rootView = activity.getLayoutInflater().inflate(R.layout.dialog_root_input, null);
        builder.setView(rootView);

        // get component
        typeGroup = (RadioGroup) rootView.findViewById(R.id.rg_type);
        reInput = (EditText) rootView.findViewById(R.id.et_input_re);
        imInput = (EditText) rootView.findViewById(R.id.et_input_im);

        // The listener is registered before the check() calls below, so the initial selection
        // already enables or disables the imaginary field.
        typeGroup.setOnCheckedChangeListener(this);

        // set initial value
        if (init_value.getImaginary() == 0) {
            typeGroup.check(R.id.rad_real);
        } else {
            typeGroup.check(R.id.rad_complex);
        }


        RadioButton rad_real = (RadioButton) rootView.findViewById(R.id.rad_real);
        RadioButton rad_complex = (RadioButton) rootView.findViewById(R.id.rad_complex);
        if (bEdit) {
            typeGroup.setEnabled(true);
            rad_real.setEnabled(true);
            rad_complex.setEnabled(true);
        } else {
            typeGroup.setEnabled(false);
            rad_real.setEnabled(false);
            rad_complex.setEnabled(false);
        }
    }

    public void show() {
        updateFields();

        // This empty listener exists only to make the dialog create a positive button. The real
        // handler replaces it after show().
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

        final AlertDialog dialog = builder.create();
        // With cancelable off, the back key and outside touches do not close the dialog. Only the
        // two buttons close it.
        dialog.setCancelable(false);
        dialog.show();

        // override positive button
        Button bPositive = dialog.getButton(Dialog.BUTTON_POSITIVE);
        bPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double re, im;
                String sRe, sIm;
                sRe = reInput.getText().toString().trim();
                sIm = imInput.getText().toString().trim();
                // The fallback values are 1.0 for the real part and 0.0 for the imaginary part. So
                // a blank real field with complex mode gives 1.0 + 0.0i.
                re = CommonUtils.parseDoubleOr(sRe, 1.0);
                im = CommonUtils.parseDoubleOr(sIm, 0.0);

                int rad_id = typeGroup.getCheckedRadioButtonId();

                // In real mode, any text in the imaginary field is discarded.
                if (rad_id == R.id.rad_complex) {
                    // complex number
                    result = new Complex(re, im);
                } else {
                    // real number
                    result = new Complex(re, 0);
                }
                dialog.dismiss();
                callback.onResult("", POSITIVE_RESULT);
            }
        });

        // override negative button
        Button bNegative = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        bNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callback.onResult("", NEGATIVE_RESULT);
            }
        });
    }

    /**
     * updateFields() init fields according to the initial value and the selected type
     */
    public void updateFields() {

        // The logic matches onCheckedChanged, so the imaginary field's enabled state follows the
        // selected type when the dialog opens.
        if (typeGroup.getCheckedRadioButtonId() == R.id.rad_complex) {
            // complex number
            imInput.setEnabled(true);
        } else {
            imInput.setEnabled(false);
        }

        // Both fields are prefilled with three decimals in the default locale, so 2.5 appears as
        // 2.500.
        reInput.setText(String.format(Locale.getDefault(), "%.3f", initialValue.getReal()));
        imInput.setText(String.format(Locale.getDefault(), "%.3f", initialValue.getImaginary()));
    }

    public Complex getResult() {
        return result;
    }

    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The handler reads the group's current selection rather than the id passed in. Both refer
        // to the same button here.
        if (typeGroup.getCheckedRadioButtonId() == R.id.rad_complex) {
            // complex number
            imInput.setEnabled(true);
        } else {
            imInput.setEnabled(false);
        }
    }
}
