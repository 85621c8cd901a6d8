/*
 * Shows a modal dialog with two spinners for picking the state and observation counts of a new
 * hidden Markov model, then tells a ResultListener which button closed it. setup must run before
 * show, because show uses the builder, inflated view and spinners that setup creates. The positive
 * button reads the spinner positions into stateCount and obsCount before notifying, so the two
 * getters hold chosen values only after a positive result.
 */
package hmm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import com.norritec.aldador.R;

import app.dialog.ResultListener;

public class HmmCreateDialog {
    /**
     * Result codes passed as the second argument of ResultListener.onResult, one per dialog
     * button.
     */
    public static int RESULT_POSITIVE = 0;
    public static int RESULT_NEGATIVE = 1;
    public static int RESULT_NEUTRAL = 2;
    /**
     * Button labels; an empty label means show() adds no button of that kind.
     */
    String extraText = "";
    String positiveText = "";
    String negativeText = "";
    String neutralText = "";
    AlertDialog.Builder builder;
    String title;
    View dialogView;
    Activity activity;
    Context context;
    /**
     * Spinners from the inflated layout; their selected positions become the counts in
     * readSelections.
     */
    Spinner stateSpinner;
    Spinner obsSpinner;
    /**
     * Counts filled only by readSelections; they stay 0 until the positive button has been
     * pressed.
     */
    int stateCount;
    int obsCount;
    private ResultListener listener;

    /**
     * Creates the builder with title, optional icon and the custom layout; a 0 icon_id leaves the
     * dialog without an icon.
     */
    public void setup(Context context, Activity activity, String title, String Positive_button, String Negative_button, int icon_id) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.extraText = extraText;
        this.positiveText = Positive_button;
        this.negativeText = Negative_button;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        if (icon_id != 0) {
            builder.setIcon(icon_id);
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_hmm_create, null);
        stateSpinner = dialogView.findViewById(R.id.spinner_state);
        obsSpinner = dialogView.findViewById(R.id.spinner_obs);
        builder.setView(dialogView);
    }

    /**
     * Adds the buttons, builds and shows the dialog, then replaces the button click handlers so a
     * press can act before the dialog closes.
     */
    public void show() {
        // Hook run before any button is added, so a subclass can still change the labels or the
        // builder here.
        onPrepare();
        // Add the buttons
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        if (negativeText.length() != 0) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        }
        if (neutralText.length() != 0) {
            builder.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        }

        if (!activity.isFinishing()) {
            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            // Back presses and outside touches cannot close it, so each close goes through a
            // button and reaches the listener.
            dialog.setCancelable(false);
            dialog.show();
            // Buttons exist only once the dialog is shown, and a View listener set on them
            // replaces the builder's default close, so selections are read before dismissing.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    readSelections();
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult("", RESULT_POSITIVE);
                    }
                }
            });
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult("", RESULT_NEGATIVE);
                    }
                }
            });
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult("", RESULT_NEUTRAL);
                    }
                }
            });
            // Keeps the button labels in the case they were given instead of the theme's upper
            // case.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setAllCaps(false);
        }
    }

    /**
     * Empty by default; subclasses override it to adjust the dialog just before it is shown.
     */
    public void onPrepare() {
        // override this as needed
    }

    public void readSelections() {
        // Spinner position 0 maps to a count of 2, so position 3 gives 5; counts below 2 cannot be
        // picked.
        stateCount = stateSpinner.getSelectedItemPosition() + 2;
        obsCount = obsSpinner.getSelectedItemPosition() + 2;
    }

    public int getObsCount() {
        return obsCount;
    }

    public int getStateCount() {
        return stateCount;
    }

    /**
     * Optional; with no listener the buttons only dismiss the dialog.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
