package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.text.NumberFormat;

import app.util.CommonUtils;
import range.Range;

/**
 * Dialog for entering one plain number, with an optional line of text (a unit) under the title.
 * Like the other input dialogs, OK gives RESULT_OK (0) and Cancel 1.
 */
public class DoubleInputDialog {
    public static int RESULT_OK = 0, RESULT_CANCEL = 1;

    AlertDialog.Builder dialogBuilder;
    EditText input;
    Context context;
    double value;
    private ResultListener listener;
    private Range range;

    public void setup(Context c, Activity a, String title, double dVal) {
        setup(c, a, title, "", dVal);
    }

    /** OK takes only a value inside the range; outside it the field shows the range. */
    public void setup(Context c, Activity a, String title, double dVal, Range range) {
        setup(c, a, title, "", dVal);
        this.range = range;
    }

    public void setup(Context c, Activity a, String title, String subtitle, double dVal) {
        context = c;
        value = dVal;
        dialogBuilder = new AlertDialog.Builder(c);
        dialogBuilder.setTitle(title);
        View dialogView = a.getLayoutInflater().inflate(R.layout.dialog_double, null);
        dialogBuilder.setView(dialogView);
        input = dialogView.findViewById(R.id.et_input);
        TextView subtitleView = dialogView.findViewById(R.id.tv_subtitle);
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        input.setText(toText(dVal));
    }

    public void show() {
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), null);
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), null);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Text that is not a number keeps the value the dialog opened with.
            double x = CommonUtils.parseDoubleOr(input.getText().toString().trim(), value);
            if (range != null && (x < range.getMin() || x > range.getMax())) {
                input.setError(toText(range.getMin()) + " ~ " + toText(range.getMax()));
                return;
            }
            value = x;
            dialog.dismiss();
            listener.onResult("", RESULT_OK);
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onResult("", RESULT_CANCEL);
        });
    }

    /** The number as the device locale writes it, so that parseDoubleOr reads it back. */
    static String toText(double d) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(12);
        format.setGroupingUsed(false);
        return format.format(d);
    }

    public double getValue() {
        return value;
    }

    public void setListener(ResultListener lsn) {
        listener = lsn;
    }
}
