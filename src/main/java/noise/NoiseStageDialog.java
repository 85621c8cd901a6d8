package noise;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.norritec.aldador.R;

import java.text.NumberFormat;

import app.dialog.ResultListener;
import app.util.CommonUtils;

/**
 * Dialog for the gain and noise figure (both in dB) of one amplifier stage. OK gives RESULT_OK
 * (0), Cancel 1; text that is no number keeps the value the dialog opened with.
 */
public class NoiseStageDialog {
    public static int RESULT_OK = 0, RESULT_CANCEL = 1;

    AlertDialog.Builder dialogBuilder;
    EditText gainInput, noiseInput;
    Context context;
    double gain, noiseFigure;
    private ResultListener listener;

    public void setup(Context c, Activity a, String title, double gainDb, double noiseFigureDb) {
        context = c;
        gain = gainDb;
        noiseFigure = noiseFigureDb;
        dialogBuilder = new AlertDialog.Builder(c);
        dialogBuilder.setTitle(title);
        View dialogView = a.getLayoutInflater().inflate(R.layout.dialog_noise_stage, null);
        dialogBuilder.setView(dialogView);
        gainInput = dialogView.findViewById(R.id.et_gain);
        noiseInput = dialogView.findViewById(R.id.et_nf);
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        gainInput.setText(format.format(gainDb));
        noiseInput.setText(format.format(noiseFigureDb));
    }

    public void show() {
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), null);
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), null);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            gain = CommonUtils.parseDoubleOr(gainInput.getText().toString(), gain);
            noiseFigure = CommonUtils.parseDoubleOr(noiseInput.getText().toString(), noiseFigure);
            dialog.dismiss();
            listener.onResult("", RESULT_OK);
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onResult("", RESULT_CANCEL);
        });
    }

    public double getGain() {
        return gain;
    }

    public double getNoiseFigure() {
        return noiseFigure;
    }

    public void setListener(ResultListener lsn) {
        listener = lsn;
    }
}
