package export;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.norritec.aldador.R;

import app.dialog.ResultListener;

/** Asks for the file type of an export: 0 = text (.txt), 1 = web page (.htm). */
public class ExportDialog {
    public static final int POSITIVE_RESULT = 1;
    public static final int NEGATIVE_RESULT = 2;
    private AlertDialog.Builder builder;
    private ResultListener listener;
    private int fileType = 0;

    public void setup(Context context, Activity activity, String title) {
        builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(R.array.export_file_types, fileType, (d, which) -> fileType = which)
                .setPositiveButton(R.string.OK, (d, w) -> answer(POSITIVE_RESULT))
                .setNegativeButton(R.string.CANCEL, (d, w) -> answer(NEGATIVE_RESULT));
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

    public int getFileType() {
        return fileType;
    }
}
