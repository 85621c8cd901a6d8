package sfg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.norritec.aldador.R;

import app.dialog.ResultListener;

/**
 * The file formats a signal-flow graph exports to, and the dialog that asks for one. Its choice is
 * the format's number: SPICE (.txt), JSON, YAML, PNG.
 */
public class ExportFormat {
    public static final int SPICE = 0, JSON = 1, YAML = 2, PNG = 3;
    public static final int RESULT_OK = 0, resultOk = 0, RESULT_CANCEL = 1;
    private AlertDialog.Builder builder;
    private ResultListener listener;
    private int selection = SPICE;

    public void init(Context context, Activity activity, String title) {
        builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(R.array.sfg_export_types, selection, (d, which) -> selection = which)
                .setPositiveButton(R.string.OK, (d, w) -> answer(RESULT_OK))
                .setNegativeButton(R.string.CANCEL, (d, w) -> answer(RESULT_CANCEL));
    }

    private void answer(int code) {
        if (listener != null) listener.onResult("", code);
    }

    public void show() {
        builder.show();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public int getSelection() {
        return selection;
    }

    public int getType() {
        return selection;
    }
}
