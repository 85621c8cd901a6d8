package com.norritec.group_ml.act_neural_network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import app.dialog.ResultListener;

/**
 * Shows the training report with OK and Save; the listener gets BUTTON_OK or BUTTON_SAVE. An empty
 * button text leaves that button out.
 */
public class ReportDialog {
    public static final int BUTTON_OK = 1, BUTTON_SECOND = 2, BUTTON_SAVE = 3;
    AlertDialog.Builder builder;
    ResultListener listener;

    public void init(Context context, Activity activity, String title, String message, String ok, String second, String save, int icon) {
        builder = new AlertDialog.Builder(context).setTitle(title).setIcon(icon).setMessage(message)
                .setPositiveButton(ok, (d, w) -> answer(BUTTON_OK))
                .setNeutralButton(save, (d, w) -> answer(BUTTON_SAVE));
        if (!second.isEmpty()) builder.setNegativeButton(second, (d, w) -> answer(BUTTON_SECOND));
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
}
