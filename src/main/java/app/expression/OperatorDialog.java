/*
 * Dialog for picking the operator that joins RLC terms: left or right bracket, parallel "//",
 * series "+" or division "/". setup must run before showDialog, and setCallback before a button is
 * pressed. Operator buttons only change currentOperator and its label. OK or Cancel reports
 * through ResultListener with an empty string and a result code, so the caller reads the chosen
 * operator with getOperator.
 */
package app.expression;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import app.calc.DeviceUtils;
import app.dialog.ResultListener;
import app.util.DialogHelper;

public class OperatorDialog implements View.OnClickListener {
    Context context;
    Activity activity;
    private ResultListener callback;
    Myapp app;

    AlertDialog.Builder dialogBuilder;
    View dialogView;
    TextView operatorText;
    Button leftBracketButton, rightBracketButton, parallelButton, seriesButton, divisionButton;
    /**
     * Result codes passed to the callback; OK sends 0 and Cancel sends 1.
     */
    public static int POSITIVE_RESULT = 0;
    public static int NEGATIVE_RESULT = 1;
    String currentOperator;
    int mode;


    public void setup(Context c, Activity a, String title, int _mode, String operator) {
        context = c;
        activity = a;
        mode = _mode;
        // The initial operator is shown until a button replaces it.
        currentOperator = new String(operator);
        app = (Myapp) activity.getApplication();

        dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setTitle(title);
        dialogView = a.getLayoutInflater().inflate(R.layout.dialog_rlc_operator, null);
        dialogBuilder.setView(dialogView);

        operatorText = dialogView.findViewById(R.id.tv_operator);

        leftBracketButton = dialogView.findViewById(R.id.btn_left_bracket);
        rightBracketButton = dialogView.findViewById(R.id.btn_right_bracket);
        parallelButton = dialogView.findViewById(R.id.btn_para);
        seriesButton = dialogView.findViewById(R.id.btn_ser);
        divisionButton = dialogView.findViewById(R.id.btn_div);


        leftBracketButton.setOnClickListener(this);
        rightBracketButton.setOnClickListener(this);
        parallelButton.setOnClickListener(this);
        seriesButton.setOnClickListener(this);
        divisionButton.setOnClickListener(this);
    }

    public void showDialog() {
        refreshText();

        // An empty handler is given so the positive button is created; its real behaviour is
        // attached after show.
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
        // Non-cancelable, so the dialog can only close through OK or Cancel, and those always
        // report a result.
        dialog.setCancelable(false);
        dialog.show();

        // AlertDialog buttons exist only once the dialog is shown. Setting a View listener
        // replaces the builder handlers and their automatic dismissal, so each handler dismisses
        // the dialog itself before calling back.
        Button btn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callback.onResult("", POSITIVE_RESULT);
            }
        });
        Button btnn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onResult("", NEGATIVE_RESULT);
            }
        });
    }

    public void refreshText() {
        operatorText.setText(currentOperator);
    }

    public String getOperator() {
        return currentOperator;
    }

    public void addDivision() {
        // division is not available in the lite version
        if (DeviceUtils.isLocked(app)) {
            DialogHelper.showMessageDialog(context, context.getString(R.string.MESSAGE), context.getString(R.string.lite_limitation));
            return;
        }
        currentOperator = "/";
        refreshText();
    }

    public void setCallback(ResultListener _callback) {
        this.callback = _callback;
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but a click comes from one view, so at most one branch
        // applies.
        if (v == leftBracketButton) {
            currentOperator = "(";
            refreshText();
        }
        if (v == rightBracketButton) {
            currentOperator = ")";
            refreshText();
        }
        if (v == parallelButton) {
            currentOperator = "//";
            refreshText();
        }
        if (v == seriesButton) {
            currentOperator = "+";
            refreshText();
        }
        if (v == divisionButton) {
            addDivision();
        }
    }
}
