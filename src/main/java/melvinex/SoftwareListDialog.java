/*
 * Shows a category's item names as a single-choice list in an AlertDialog and reports OK or Cancel
 * through a ResultListener. Callers first call show, which builds the dialog content and records
 * the preselected index. They then call showWithButtons, which checks that row, adds the buttons
 * and displays the dialog. The callback must be set before a button is pressed. Tapping a row
 * updates selectedIndex, so the chosen position is read through getSelectedIndex; the callback
 * only receives an empty string with okResult or cancelResult.
 */
package melvinex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.dialog.ResultListener;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class SoftwareListDialog {
    public static int okResult = 0;
    public static int cancelResult = 1;

    AlertDialog.Builder builder;
    Context context;
    Activity activity;
    View dialogView;
    ListView listView;
    ArrayList<SoftwareItem> items;

    int selectedIndex;
    String title;

    private ResultListener callback;

    public SoftwareListDialog() {
        this.items = new ArrayList<SoftwareItem>();
    }


    public void show(Context c, Activity a, String title, SoftwareCategory category, int selected_index) {
        //build dialog
        this.context = c;
        this.activity = a;
        this.title = title;
        this.selectedIndex = selected_index;
        this.builder = new AlertDialog.Builder(c);
        this.builder.setTitle(title);

        //inflate view of listview
        this.dialogView = a.getLayoutInflater().inflate(R.layout.dialog_free_software, null);
        this.builder.setView(dialogView);

        this.listView = (ListView) dialogView.findViewById(R.id.lv);
        String[] arr = new String[category.items.size()];
        for (int i = 0; i < category.items.size(); i++)
            arr[i] = category.items.get(i).name;
        // The names are in the same order as category.items, so a selected index maps straight
        // back to an item.
        ArrayAdapter<String> adapter = new ArrayAdapter(c, android.R.layout.simple_list_item_single_choice, android.R.id.text1, arr);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                setSelectedIndex(i);
            }
        });
    }

    public void showWithButtons() {
        //select checked item
        selectCheckedItem();

        //create positive button
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        //create negative button
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        //show dialog
        AlertDialog dialog = builder.create();
        // Not cancelable, so the back key and taps outside do not close it; only the two buttons
        // do.
        dialog.setCancelable(false);
        dialog.show();
        // The button listeners are replaced after show(), once the buttons exist. Each listener
        // dismisses the dialog before calling back, so the dialog is already closed when the
        // listener runs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onResult("", okResult);
            }
        });

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onResult("", cancelResult);
            }
        });
    }


    public void selectCheckedItem() {
        // Checking the row marks it in the single-choice list, and scrolling brings it into view.
        listView.setItemChecked(selectedIndex, true);
        listView.smoothScrollToPosition(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }
}
