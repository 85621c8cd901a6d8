/*
 * Shows a single-choice list of items in an AlertDialog and reports which button closed it to a
 * ResultListener, while the tapped row index is kept for getSelectedIndex. setup must run before
 * showDialog or show, since it creates the builder, inflates the view and fills the list. The
 * buttons get their listeners after show, so each press dismisses the dialog and sends a result
 * code.
 */
package nodal.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norritec.aldador.R;

import java.util.ArrayList;

import app.dialog.ResultListener;

/*
Helper class for showing dialog with listview of node list
 */
public class SelectDialog {
    Context context;
    Activity activity;
    String title;
    AlertDialog.Builder builder;
    View view;
    ListView listView;
    /**
     * -1 until a row is tapped, then the 0-based position in items; it is not reset between shows.
     */
    int selectedIndex;
    ArrayList items;


    String hint="";
    String positiveLabel="";
    String negativeLabel="";
    /**
     * The negative and neutral buttons are added only when their label is non-empty.
     */
    String neutralLabel="";


    private ResultListener listener;
    static public int resultOk = 0;
    static public int resultNegative = 1;
    static public int resultNeutral = 2;
    /**
     * Both equal resultOk, the code sent for the positive button.
     */
    static public final int BUTTON_OK = 0, RESULT_OK = 0;

    public SelectDialog() {
        selectedIndex = -1;
    }

    public void setup(Context c, Activity a, String t, String pos, String neg, int icon_id, ArrayList items) {
        context = c;
        activity = a;
        title = t;
        positiveLabel=pos;
        negativeLabel=neg;
        this.items = items;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // 0 means no icon.
        if (icon_id != 0)
            builder.setIcon(icon_id);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_sel_node_vs, null);
        listView = view.findViewById(R.id.lv);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // ArrayAdapter shows each item's toString() in a radio-style row.
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Records the tap only; nothing reaches the listener until a button is pressed.
                selectedIndex = i;// save selected index
            }
        });

        builder.setView(view);
    }

    public void showDialog() {
        onPrepare();

        builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        if (negativeLabel.length() != 0) {
            builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        }

        if(neutralLabel.length()!=0){
            builder.setNeutralButton(neutralLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }

        // Nothing is created or shown while the activity is finishing, so no result reaches the
        // listener in that case.
        if (!activity.isFinishing()) {
            final AlertDialog alert = builder.create();
            alert.setCancelable(false);
            alert.show();

            // Replaced after show because the buttons exist only then; each one dismisses the
            // dialog and sends its code if a listener is set.
            alert.getButton(DialogInterface.BUTTON_POSITIVE
            ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert.dismiss();
                    if (listener != null)
                        listener.onResult("", resultOk);
                }
            });


            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert.dismiss();
                    if (listener != null)
                        listener.onResult("", resultNegative);
                }
            });


            alert.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert.dismiss();
                    if (listener != null)
                        listener.onResult("", resultNeutral);
                }
            });

            // Keeps the button labels in the case given instead of upper case.
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            alert.getButton(DialogInterface.BUTTON_NEUTRAL).setAllCaps(false);

        }

    }

    public void show() {
        showDialog();
    }

    public void onPrepare() {
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * setListener, setResultListener and setCallback all set the same field, so the last one
     * called wins.
     */
    public void setListener(ResultListener l) {
        listener = l;
    }

    public void setResultListener(ResultListener l) {
        listener = l;
    }

    public void setCallback(ResultListener l) {
        listener = l;
    }
}
