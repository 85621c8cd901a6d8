/*
 * Builds and shows a modal dialog with a group of 25 radio buttons inside a custom layout, and
 * reports OK or Cancel through a ResultListener. Call show() first: it stores the arguments and
 * prepares the builder, the inflated view and the radio group, but displays nothing. showDialog()
 * then checks the radio that matches selectedIndex, creates and shows the dialog, and attaches its
 * own button handlers. On OK the checked radio is turned back into an index, so checkSelectedRadio
 * and radioIdToIndex must use the same index-to-id table.
 */
package com.norritec.act_preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import app.dialog.ResultListener;

import com.norritec.aldador.R;

public class LanguageDialog {
    Context context;
    Activity activity;
    String title;
    AlertDialog.Builder builder;
    View dialogView;
    RadioGroup radioGroup;
    /**
     * Index 0–24 of the checked radio. It is read when the dialog opens and overwritten by OK, so
     * after OK it holds the user's choice.
     */
    int selectedIndex;
    private ResultListener listener;
    /**
     * Result codes passed to the listener: 0 for OK and 1 for Cancel. They are public static but
     * not final, so both sides read them at call time.
     */
    public static int okResult=0;
    public static int cancelResult=1;

    /**
     * Only prepares state; showDialog() must be called afterwards, because it uses builder,
     * radioGroup and selectedIndex set here.
     */
    public void show(Context context, Activity activity, String title, int selectedIndex) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.selectedIndex = selectedIndex;

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // The view is inflated with no parent because the AlertDialog becomes its container
        // through setView.
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_language, null);
        builder.setView(dialogView);
        radioGroup = dialogView.findViewById(R.id.rg_lang);
    }
    /**
     * Needs show() to have run first, and setListener() before the user presses a button.
     */
    public void showDialog()
    {
        checkSelectedRadio();
        // Both buttons are declared on the builder so that they exist. Their click handling is
        // replaced after show() by the View listeners below.
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final AlertDialog dialog = builder.create();
        // With this set, back and outside touches do not close the dialog, so only the two buttons
        // end it and each reports a result.
        dialog.setCancelable(false);
        dialog.show();

        // getButton only returns the buttons once the dialog is shown, so these lines must follow
        // dialog.show(). Replacing the View listener also drops the builder's automatic dismiss,
        // which is why dismiss() is called explicitly.
        Button bt = dialog.getButton(Dialog.BUTTON_POSITIVE);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int radioId = radioGroup.getCheckedRadioButtonId();
                // selectedIndex is updated before the callback runs, so the listener can read the
                // new choice from the field.
                selectedIndex = radioIdToIndex(radioId);

                dialog.dismiss();
                // The listener is called without a null check, so setListener must have been
                // called before OK or Cancel is pressed.
                listener.onResult("", okResult);
            }
        });
        bt = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("", cancelResult);
            }
        });
    }

    /**
     * Maps selectedIndex to a radio id; for example 3 checks radio3.
     */
    public void checkSelectedRadio() {
        switch (selectedIndex) {
            case 0:
                radioGroup.check(R.id.radio0);
                break;
            case 1:
                radioGroup.check(R.id.radio1);
                break;
            case 2:
                radioGroup.check(R.id.radio2);
                break;
            case 3:
                radioGroup.check(R.id.radio3);
                break;
            case 4:
                radioGroup.check(R.id.radio4);
                break;
            case 5:
                radioGroup.check(R.id.radio5);
                break;
            case 6:
                radioGroup.check(R.id.radio6);
                break;
            case 7:
                radioGroup.check(R.id.radio7);
                break;
            case 8:
                radioGroup.check(R.id.radio8);
                break;
            case 9:
                radioGroup.check(R.id.radio9);
                break;
            case 10:
                radioGroup.check(R.id.radio10);
                break;
            case 11:
                radioGroup.check(R.id.radio11);
                break;
            case 12:
                radioGroup.check(R.id.radio12);
                break;
            case 13:
                radioGroup.check(R.id.radio13);
                break;
            case 14:
                radioGroup.check(R.id.radio14);
                break;
            case 15:
                radioGroup.check(R.id.radio15);
                break;
            case 16:
                radioGroup.check(R.id.radio16);
                break;
            case 17:
                radioGroup.check(R.id.radio17);
                break;
            case 18:
                radioGroup.check(R.id.radio18);
                break;
            case 19:
                radioGroup.check(R.id.radio19);
                break;
            case 20:
                radioGroup.check(R.id.radio20);
                break;
            case 21:
                radioGroup.check(R.id.radio21);
                break;
            case 22:
                radioGroup.check(R.id.radio22);
                break;
            case 23:
                radioGroup.check(R.id.radio23);
                break;
            case 24:
                radioGroup.check(R.id.radio24);
                break;
            // Any index outside 0–24, such as -1 or 30, checks the first radio.
            default:
                radioGroup.check(R.id.radio0);
                break;
        }
    }

    /**
     * The inverse of checkSelectedRadio, so a round trip keeps the index (radio7 gives 7).
     */
    public int radioIdToIndex(int radioId) {
        if (radioId == R.id.radio0) {
            return 0;
        }
        if (radioId == R.id.radio1) {
            return 1;
        }
        if (radioId == R.id.radio2) {
            return 2;
        }
        if (radioId == R.id.radio3) {
            return 3;
        }
        if (radioId == R.id.radio4) {
            return 4;
        }
        if (radioId == R.id.radio5) {
            return 5;
        }
        if (radioId == R.id.radio6) {
            return 6;
        }
        if (radioId == R.id.radio7) {
            return 7;
        }
        if (radioId == R.id.radio8) {
            return 8;
        }
        if (radioId == R.id.radio9) {
            return 9;
        }
        if (radioId == R.id.radio10) {
            return 10;
        }
        if (radioId == R.id.radio11) {
            return 11;
        }
        if (radioId == R.id.radio12) {
            return 12;
        }
        if (radioId == R.id.radio13) {
            return 13;
        }
        if (radioId == R.id.radio14) {
            return 14;
        }
        if (radioId == R.id.radio15) {
            return 15;
        }
        if (radioId == R.id.radio16) {
            return 16;
        }
        if (radioId == R.id.radio17) {
            return 17;
        }
        if (radioId == R.id.radio18) {
            return 18;
        }
        if (radioId == R.id.radio19) {
            return 19;
        }
        if (radioId == R.id.radio20) {
            return 20;
        }
        if (radioId == R.id.radio21) {
            return 21;
        }
        if (radioId == R.id.radio22) {
            return 22;
        }
        if (radioId == R.id.radio23) {
            return 23;
        }
        if (radioId == R.id.radio24) {
            return 24;
        }
        // An unknown id gives 0, including -1, which RadioGroup returns when nothing is checked.
        return 0;
    }

    /**
     * Holds one listener; a second call replaces the first.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
