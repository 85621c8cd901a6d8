package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.norritec.aldador.R;

import java.text.NumberFormat;

import app.dialog.ResultListener;
import app.util.CommonUtils;
import range.Range;

/**
 * Dialog for the x span of a chart: a lower and an upper bound. OK hands the entered span on with
 * RESULT_OK, Cancel leaves it with RESULT_CANCEL.
 */
public class RangeDialog {
    public static int RESULT_OK = 0, RESULT_CANCEL = 1;
    private ResultListener listener;
    Context context;
    AlertDialog.Builder dialogBuilder;
    EditText minEditText, maxEditText;
    Range range;

    public void setup(Context context, Activity activity, String title, Range range) {
        this.context = context;
        this.range = range;
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_range, null);
        dialogBuilder.setView(dialogView);
        minEditText = dialogView.findViewById(R.id.et_min);
        maxEditText = dialogView.findViewById(R.id.et_max);
    }

    public void show() {
        // Plain digits in the default locale, the form that CommonUtils.parseDoubleOr reads back.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(6);
        minEditText.setText(nf.format(range.getMin()));
        maxEditText.setText(nf.format(range.getMax()));
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), null);
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), null);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that is not a number keeps the bound that was shown.
                double min = CommonUtils.parseDoubleOr(minEditText.getText().toString().trim(), range.getMin());
                double max = CommonUtils.parseDoubleOr(maxEditText.getText().toString().trim(), range.getMax());
                range = new Range(min, max);
                dialog.dismiss();
                if (listener != null) listener.onResult("", RESULT_OK);
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) listener.onResult("", RESULT_CANCEL);
            }
        });
    }

    public Range getRange() {
        return range;
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }
}
