/*
 * Shows an alert dialog that lists circuit elements by reference name as a single-choice list and
 * reports which button closed it. setup must run first, because it creates the builder and list
 * that show uses. A row tap only stores its position in selectedIndex. A button tap dismisses the
 * dialog and passes the button code to the callback, and the caller then reads getSelectedIndex.
 */
package app.circuit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norritec.aldador.R;

import java.util.ArrayList;

import app.circuit2.CircuitElement;
import app.dialog.ResultListener;

public class ChoiceDialog {
    private ResultListener callback;

    /**
     * These codes are passed as the second argument of ResultListener.onResult and are separate
     * from AlertDialog's own button constants.
     */
    public static int BUTTON_POSITIVE = 0;
    public static int BUTTON_NEGATIVE = 1;
    public static int BUTTON_NEUTRAL = 2;

    Context context;
    Activity activity;
    AlertDialog.Builder builder;
    View view;
    ListView listView;
    ArrayList itemLabels;

    String title;
    String unusedText = "";
    String positiveText = "";
    String negativeText = "";
    String neutralText = "";
    /**
     * Stays -1 until a row is tapped, so -1 means that nothing was chosen.
     */
    int selectedIndex = -1;
    ArrayList components;    //for display of components

    /**
     * Every entry in components is cast to CircuitElement, so any other type throws
     * ClassCastException.
     */
    public void setup(Context context, Activity activity, String title, String positiveText, String negativeText, int iconRes,
                      ArrayList components) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.components = components;


        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        // An iconRes of 0 means no icon.
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_sel_res, null);
        listView = view.findViewById(R.id.lv);


        // List labels are the components' reference names
        itemLabels = new ArrayList<>();
        for (int i = 0; i < components.size(); i++) {
            CircuitElement circuitElement = (CircuitElement) (components.get(i));
            String refname = circuitElement.getRefName();
            itemLabels.add(refname);
        }

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);


        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, itemLabels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // Labels were added in the same order as components, so i is also the index into
                // components; for example, tapping the third row stores 2.
                selectedIndex = i;
            }
        });
        builder.setView(view);

    }

    /**
     * onPrepare runs before any button is added, so an override can still change fields such as
     * neutralText.
     */
    public void show() {
        onPrepare();

        // This no-op listener only makes the dialog create the button; its real handler is
        // installed on the button after show().
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {


            }
        });

        // A button is added only when its label text is non-empty.
        if (negativeText.length() != 0) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.cancel();
                }
            });
        }
        if (neutralText.length() != 0) {
            builder.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.cancel();
                }
            });
        }

        // Nothing is shown while the activity is finishing, since the dialog would attach to a
        // window that is going away.
        if (activity.isFinishing()) return;
        final AlertDialog dialog = builder.create();

        // Back presses and outside taps do not close the dialog, so only the buttons end it.
        dialog.setCancelable(false);
        dialog.show();
        // getButton only returns buttons after show(). This listener replaces the builder's one,
        // dismisses the dialog explicitly and sends an empty string with the code, which leaves
        // the choice itself to getSelectedIndex.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (callback != null) {
                    callback.onResult("", BUTTON_POSITIVE);
                }

            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (callback != null) {
                    callback.onResult("", BUTTON_NEGATIVE);
                }

            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (callback != null) {
                    callback.onResult("", BUTTON_NEUTRAL);
                }

            }
        });
        // Keeps the button labels in the case they were given.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setAllCaps(false);
    }

    public void onPrepare() {

    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }
}
