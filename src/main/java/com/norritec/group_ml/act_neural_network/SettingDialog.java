package com.norritec.group_ml.act_neural_network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.norritec.aldador.R;

import app.dialog.ResultListener;
import app.util.CommonUtils;

/**
 * Edits the training settings: hidden nodes and epochs. OK hands the listener BUTTON_OK and the
 * new settings (getSettings); a blank or non-positive entry keeps the old value.
 */
public class SettingDialog {
    public static final int BUTTON_OK = 1, BUTTON_CANCEL = 2;
    AlertDialog.Builder builder;
    ResultListener listener;
    TrainingSettings settings;
    EditText hiddenText, epochText;

    public void init(Context context, Activity activity, String title, String message, String ok, String cancel, int icon, TrainingSettings current) {
        settings = new TrainingSettings();
        settings.hiddenNodes = current.hiddenNodes;
        settings.maxEpochs = current.maxEpochs;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_nn_setting, null);
        hiddenText = view.findViewById(R.id.et_hidden_nodes);
        epochText = view.findViewById(R.id.et_epochs);
        hiddenText.setText(String.valueOf(settings.hiddenNodes));
        epochText.setText(String.valueOf(settings.maxEpochs));
        builder = new AlertDialog.Builder(context).setTitle(title).setIcon(icon).setView(view)
                .setPositiveButton(ok, (d, w) -> {
                    int h = CommonUtils.parseIntOr(hiddenText.getText().toString(), 0);
                    int e = CommonUtils.parseIntOr(epochText.getText().toString(), 0);
                    if (h > 0) settings.hiddenNodes = h;
                    if (e > 0) settings.maxEpochs = e;
                    if (listener != null) listener.onResult("", BUTTON_OK);
                })
                .setNegativeButton(cancel, (d, w) -> {
                    if (listener != null) listener.onResult("", BUTTON_CANCEL);
                });
    }

    public void show() {
        builder.show();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public TrainingSettings getSettings() {
        return settings;
    }
}
