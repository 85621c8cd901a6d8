package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.norritec.aldador.R;

import java.util.Locale;

import app.util.CommonUtils;

/** Asks for one number; getValue() reads it (the old value when the text does not parse). */
public class DoubleInputDialog {
    public static int resultOk = 0, resultCancel = 1;
    private AlertDialog.Builder builder;
    private EditText input;
    private double value;
    private ResultListener listener;

    public void setup(Context context, Activity activity, String title, double value) {
        this.value = value;
        input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        input.setText(String.format(Locale.US, "%s", value));
        builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(R.string.OK, (d, w) -> answer(resultOk))
                .setNegativeButton(R.string.CANCEL, (d, w) -> answer(resultCancel));
    }

    private void answer(int code) {
        if (listener != null) listener.onResult("", code);
    }

    public void showDialog() {
        builder.show();
    }

    public double getValue() {
        return CommonUtils.parseDoubleOr(input.getText().toString().trim(), value);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
