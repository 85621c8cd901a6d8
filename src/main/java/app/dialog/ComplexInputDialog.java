package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.norritec.aldador.R;


import app.util.CommonUtils;
import app.util.NumberParser;

/**
 * Dialog for entering one complex number as its real and imaginary parts; a field that is empty
 * or not a number counts as 0.
 */
public class ComplexInputDialog {
    public static int resultOk = 0, resultCancel = 1;

    private Context context;
    private AlertDialog.Builder dialogBuilder;
    private EditText realInput, imagInput;
    private double real, imag;
    private ResultListener listener;

    public void setup(Context c, Activity a, String title, double re, double im) {
        context = c;
        real = re;
        imag = im;
        dialogBuilder = new AlertDialog.Builder(c);
        dialogBuilder.setTitle(title);
        View view = a.getLayoutInflater().inflate(R.layout.dialog_complex, null);
        dialogBuilder.setView(view);
        realInput = view.findViewById(R.id.et_input_re);
        imagInput = view.findViewById(R.id.et_input_im);
        realInput.setText(NumberParser.formatForInput(re));
        imagInput.setText(NumberParser.formatForInput(im));
    }

    public void showDialog() {
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                real = CommonUtils.parseDoubleOr(realInput.getText().toString(), 0);
                imag = CommonUtils.parseDoubleOr(imagInput.getText().toString(), 0);
                listener.onResult("", resultOk);
            }
        });
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onResult("", resultCancel);
            }
        });
        dialogBuilder.create().show();
    }

    public double getReal() {
        return real;
    }

    public double getImag() {
        return imag;
    }

    public void setListener(ResultListener lsn) {
        listener = lsn;
    }
}
