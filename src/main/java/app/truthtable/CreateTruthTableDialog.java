/*
 * Edits two comma-separated name lists, one for inputs and one for outputs, in a modal dialog.
 * setup stores the arrays and inflates the layout, setListener supplies the callback, and show
 * joins the arrays into the fields and wires the buttons. OK replaces both arrays with the split
 * text only when both fields are non-empty. After okResult the caller reads the new names with
 * getInputNames and getOutputNames.
 */
package app.truthtable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norritec.aldador.R;

import app.dialog.ResultListener;

public class CreateTruthTableDialog {
    AlertDialog.Builder builder;
    View view;
    EditText inputNameEdit;
    EditText outputNameEdit;
    Context context;
    Activity activity;
    String title; //dialog title

    String[] inputNames;
    String[] outputNames;

    private ResultListener listener;

    public static int okResult = 0;
    public static int cancelResult = 1;


    /**
     * inputNames and outputNames must not be null, since fillFields loops over their lengths.
     */
    public void setup(Context context, Activity activity, String title, String[] inputNames, String[] outputNames) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.inputNames=inputNames;
        this.outputNames=outputNames;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        view = layoutInflater.inflate(R.layout.dialog_create_true_table, null);
        builder.setView(view);
        inputNameEdit = (EditText) view.findViewById(R.id.et_input_name);
        outputNameEdit = (EditText) view.findViewById(R.id.et_output_name);
    }


    public void show() {
        fillFields();

        // The empty handler makes the builder create the OK button so that a View listener can
        // replace its automatic dismissal after show.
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
        dialog.setCancelable(false);
        dialog.show();

        //this allow click inside to NOT dismiss dialog automatically
        //need to do this AFTER dialog.show()
        Button btn_ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input_name_string = inputNameEdit.getText().toString().trim();
                String output_name_string = outputNameEdit.getText().toString().trim();

                // An empty field leaves the dialog open with no message and the arrays unchanged.
                if( input_name_string.length()==0 || output_name_string.length()==0) return;
                parseNames(input_name_string, output_name_string);

                dialog.dismiss();
                // The arrays are replaced before the callback, so the listener already sees the
                // new names.
                listener.onResult("",okResult);
            }
        });
        Button btn_cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves the arrays as given to setup, so getInputNames still returns the
                // original names.
                dialog.dismiss();
                listener.onResult("",cancelResult);
            }
        });
    }


    /**
     * Names are joined with bare commas, so {A, B, C} becomes "A,B,C" and a one-name array shows
     * without a comma.
     */
    public void fillFields() {
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<inputNames.length;i++) {
            sb.append(inputNames[i]);
            if (i != inputNames.length - 1) {
                sb.append(",");
            }
        }
        inputNameEdit.setText(sb.toString());


        StringBuilder sb2 = new StringBuilder();
        for(int i=0;i<outputNames.length;i++) {
            sb2.append(outputNames[i]);
            if (i != outputNames.length - 1) {
                sb2.append(",");
            }
        }
        outputNameEdit.setText(sb2.toString());
    }

    public String[] getInputNames()
    {
        return inputNames;
    }

    public String[] getOutputNames()
    {
        return outputNames;
    }

    /**
     * split keeps spaces and drops only trailing empty parts: "A, B" gives "A" and " B", "A,B,"
     * gives two names, and ",A" gives an empty first name.
     */
    public void parseNames(String input_name_string, String output_name_string)
    {
        inputNames = input_name_string.split(",");
        outputNames = output_name_string.split(",");
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
