/*
 * Shows a modal dialog that asks for one integer and keeps it open until the entry lies within an
 * inclusive range. setup builds the builder and inflates the layout, and setListener supplies the
 * callback. show2 must come last because it fills the field and wires the buttons. After okResult
 * the caller reads the number through getValue.
 */
package app.knn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norritec.aldador.R;

import app.dialog.ResultListener;
import app.util.CommonUtils;

public class IntRangeInputDialog {
    AlertDialog.Builder builder;
    View view;
    EditText valueEdit;
    Context context;
    Activity activity;
    String title; //dialog title

    int value;
    int maxValue;
    int minValue;

    private ResultListener listener;

    public static int okResult = 0;
    public static int cancelResult = 1;


    public void setup(Context context, Activity activity, String title, int value, int maxValue, int minValue) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.value = value;
        this.maxValue = maxValue;
        this.minValue = minValue;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        view = layoutInflater.inflate(R.layout.dialog_input_int_range, null);
        builder.setView(view);
        valueEdit = (EditText) view.findViewById(R.id.et_input);
    }


    public void show2() {
        fillValue();

        // The empty handler only makes the builder create the positive button; its automatic
        // dismissal is replaced below by a View listener that can refuse to close the dialog.
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog dialog = builder.create();
        // With cancel disabled, Back and outside taps do nothing, so the two buttons are the only
        // ways out and the listener always gets a result.
        dialog.setCancelable(false);
        dialog.show();

        //this allow click inside to NOT dismiss dialog automatically
        //need to do this AFTER dialog.show()
        Button btn_ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = valueEdit.getText().toString().trim();
                // The entry is stored into value before the range check, so getValue returns a
                // rejected number until a valid one replaces it; 1 is the fallback argument given
                // to parseIntOr.
                value = CommonUtils.parseIntOr(s, 1);

                // Both ends are allowed: with minValue 1 and maxValue 8, entries 1 and 8 close the
                // dialog, while 0 or 9 show the toast and leave it open.
                if((value < minValue) || (value > maxValue)) {
                    Toast.makeText(context, "Value must between (" + minValue + "," + maxValue + ")", Toast.LENGTH_SHORT).show();
                    return;
                }

                dialog.dismiss();
                // listener must be set before either button is pressed, as neither handler checks
                // it for null.
                listener.onResult("",okResult);
            }
        });
        Button btn_cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("",cancelResult);
            }
        });
    }


    public void fillValue() {
        valueEdit.setText("" + value);
    }

    public int getValue()
    {
        return value;
    }


    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
