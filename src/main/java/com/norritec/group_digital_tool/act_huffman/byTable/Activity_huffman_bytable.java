/*
 * Lets the user build a table of characters and frequencies, runs HuffmanEncoder on it, and opens
 * Activity_huffman_result with the report. The field entries holds the HcData rows. onCreate fills
 * it with defaults before creating HcTableAdapter over it, and every later change calls
 * notifyDataSetChanged so the list redraws. Rows are added from the options menu, edited by
 * tapping and deleted by long-pressing. Each of these goes through a dialog whose callback applies
 * the change. calculate checks the table, encodes it and sends the report as one string under
 * "HuffmanResult".
 */
package com.norritec.group_digital_tool.act_huffman.byTable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.calc.DeviceUtils;
import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_digital_tool.act_huffman.Activity_huffman_result;
import huffman.HuffmanEncoder;
import huffman.SymbolCode;
import huffman.tools.HcTableAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Activity_huffman_bytable extends MyLangCompat implements View.OnClickListener {

    final String tag = "EECAL";

    Context context = this;
    Myapp app;

    ListView listView;
    Button calcButton;

    HcTableAdapter adapter;
    /**
     * Rows shown in the list and given to HuffmanEncoder. The same list object is passed to
     * HcTableAdapter, so every mutation here is followed by notifyDataSetChanged.
     */
    ArrayList<HcData> entries = new ArrayList<>();
    // ============================================================
    // Initialize views
    // ============================================================
    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
        calcButton = (Button) findViewById(R.id.btn_cal);
        calcButton.setOnClickListener(this);
    }

    // ============================================================
    // Table data
    // ============================================================
    public void addDefaultData() {
        entries.add(new HcData('A', 1));
        entries.add(new HcData('B', 2));
        entries.add(new HcData('C', 4));
        entries.add(new HcData('D', 5));
    }

    /**
     * Uses adapter, so it is only valid after onCreate has created it.
     */
    public void addEntry(Character c, int frequency) {
        entries.add(new HcData(c, frequency));
        adapter.notifyDataSetChanged();
    }

    /**
     * Edits the HcData object in place, and set stores that same object back. position must lie
     * within the list or get throws.
     */
    public void updateEntry(int position, Character c, int frequency) {
        HcData entry = entries.get(position);
        entry.character = c;
        entry.frequency = frequency;
        entries.set(position, entry);
        adapter.notifyDataSetChanged();
    }

    public void removeEntry(int position) {
        entries.remove(position);
        adapter.notifyDataSetChanged();
    }

    public void clearEntries() {
        entries.clear();
        adapter.notifyDataSetChanged();
    }

    // ============================================================
    // Dialogs
    // ============================================================
    public void showAddDialog() {
        // Opens TableRowDialog with frequency 1 and position -1, since no row exists yet. The
        // character is "-", which fillFields turns into an empty field.
        TableRowDialog dialog = new TableRowDialog();
        dialog.setup(context, this, "", "-", 1, -1);
        dialog.show();
        // The callback is set after show, which works because the dialog only calls it from its
        // buttons. charAt(0) cannot fail, since the dialog reports RESULT_OK only for a
        // one-character entry.
        dialog.setCallback(new ResultListener() {
            @Override
            public void onResult(String filename, int result) {
                if (result == TableRowDialog.RESULT_OK) { addEntry(dialog.character.charAt(0), dialog.frequency); }
            }
        });
    }

    /**
     * Prefills the dialog from the row at position and passes that position along. The callback
     * then updates the row named by dialog.position.
     */
    public void showEditDialog(int position) {
        HcData entry = entries.get(position);
        TableRowDialog dialog = new TableRowDialog();
        dialog.setup(context, this, "", String.valueOf(entry.character), entry.frequency, position);
        dialog.show();
        dialog.setCallback(new ResultListener() {
            @Override
            public void onResult(String filename, int result) {
                if (result == TableRowDialog.RESULT_OK) {
                    updateEntry(dialog.position, dialog.character.charAt(0), dialog.frequency);
                }
            }
        });
    }

    /**
     * The question shows the row's character and frequency. itemIndex is captured and that row is
     * removed only on RESULT_OK.
     */
    public void confirmDeleteItem(int itemIndex) {
        HcData entry = entries.get(itemIndex);
        String msg = getString(R.string.ask_delete_item) + "\n\n" +
                     getString(R.string.character) + " : " + entry.character + ", " +
                     getString(R.string.frequency_huffman) + " = " + entry.frequency;

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setup(context, this, getString(R.string.MESSAGE), msg,
                getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dialog.show();
        dialog.setCallback(new ResultListener() {
            @Override
            public void onResult(String filename, int result) {
                if (result == ConfirmDialog.RESULT_OK) { removeEntry(itemIndex); }
            }
        });
    }

    /**
     * Asks first, and clearEntries runs only when the user confirms.
     */
    public void confirmClearAll() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setup(context, this, getString(R.string.MESSAGE),
                getString(R.string.are_you_sure_you_want_to_delete_all_data_in_the_table),
                getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        dialog.show();
        dialog.setCallback(new ResultListener() {
            @Override
            public void onResult(String filename, int result) {
                if (result == ConfirmDialog.RESULT_OK) { clearEntries(); }
            }
        });
    }

    // ============================================================
    // Encoding
    // ============================================================
    public boolean isPrintable(Character c) {
        // True only for codes 33 to 126. Space (32), control characters and anything above 126
        // fall to the numbered form in buildReport.
        return (c > 32 && c < 127);
    }

    public String padString(char c, int len) {
        String s = "";
        while (s.length() < len) { s += String.valueOf(c); }
        return s;
    }

    /**
     * Same table as the string screen, except that symbols failing isPrintable are shown by their
     * code. The local entries list holds SymbolCode rows and hides the field of the same name.
     */
    public String buildReport(HuffmanEncoder encoder) {
        List<SymbolCode> entries = new ArrayList<>();

        for (Map.Entry<Character, Integer> entry : encoder.getFrequencies().entrySet()) {
            String code = encoder.getCode(entry.getKey());
            entries.add(new SymbolCode(entry.getKey(), entry.getValue(), code));
        }

        SymbolCode.sortByFrequency(entries);

        StringBuilder sb = new StringBuilder();
        sb.append("Character | Frequency | Encoding\n");
        sb.append("--------------------------------\n");

        int table_size = 0;
        for (int i = 0; i < entries.size(); i++) {
            SymbolCode entry = entries.get(i);
            Logger.log(tag, "ch=" + entry.symbol + "," + entry.frequency + ", " + entry.code);
            if (isPrintable(entry.symbol)) {
                sb.append("     " + entry.symbol + "    |    " + entry.frequency);
            } else {
                // Prints the code zero-padded to three digits, so a space becomes "ASCII 032" and
                // a tab "ASCII 009". "ASCII 032" plus " |" puts the bar at the same tenth column
                // as printable rows and the header.
                String h = String.format("ASCII %03d", (int) entry.symbol);
                sb.append(h + " |    " + entry.frequency);
            }

            String s = String.format("%d", entry.frequency);
            // Pads the frequency column to six characters; a frequency of six or more digits gets
            // no padding.
            String pad = padString(' ', 6 - s.length());
            sb.append(pad);
            sb.append(" | ");
            sb.append(entry.code + "\n");
            table_size += entry.getBitCost();
        }

        sb.append("--------------------------------\n");
        sb.append("\n");
        sb.append("Uncompressed : " + encoder.getOriginalBits() + " bits\n");
        sb.append("Compressed : " + encoder.getEncodedLength() + " bits\n");
        sb.append("Table size : " + table_size + " bits\n");
        // Skips the ratio when the uncompressed bit count is zero or less. At zero the double
        // division would give Infinity or NaN instead of a percentage.
        if (encoder.getOriginalBits() > 0) {
            double ratio = (table_size + encoder.getEncodedLength()) * 1.0 / encoder.getOriginalBits() * 100;
            sb.append("Compression ratio : " + String.format("%.0f %%", ratio));
        }

        return sb.toString();
    }

    /**
     * Stops with a message on an empty table. When DeviceUtils.isLocked(app) is true, it applies
     * the same four-entry limit as the string screen. That limit counts rows, so a repeated
     * character counts once per row.
     */
    public void calculate() {
        CommonUtils.hideKeyboard(this);
        if (entries.size() == 0) {
            DialogHelper.showMessageDialog(context, "Message", "No data !");
            return;
        }

        if (DeviceUtils.isLocked(app) && entries.size()>4) {
            String s = String.format(getString(R.string.lite_huffman_limit),4);
            DialogHelper.showMessageDialog(context,"Message",s);
            return;
        }

        // The encoder takes the HcData rows directly. buildCodes must run before buildReport and
        // treeToString read the codes and root.
        HuffmanEncoder encoder = new HuffmanEncoder(entries);
        encoder.buildCodes();

        // Build output text
        String report = buildReport(encoder);
        report += "\n\nTree\n";
        report += encoder.treeToString(encoder.getRoot());

        Bundle bundle = new Bundle();
        bundle.putString("HuffmanResult", report);


        Intent myIntent = new Intent(context, Activity_huffman_result.class);
        myIntent.putExtras(bundle);
        context.startActivity(myIntent);
    }

    // ============================================================
    // Listeners
    // ============================================================
    @Override
    public void onClick(View v) {
        // Compared by reference, so only the stored calculate button triggers encoding.
        if (v == calcButton) {
            calculate();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu, holding menu_add and menu_delall, be shown.
        getMenuInflater().inflate(R.menu.menu_activity_huffman_bytable, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_add) {
            showAddDialog();
            return true;
        }
        if (id == R.id.menu_delall) {
            confirmClearAll();
            return true;
        }

        // Any other item goes to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

    // ============================================================
    // onCreate
    // ============================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huffman_bytable);

        // Portrait is forced only when AndroidVersion.getVersion reports a value below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        this.setTitle(this.getString(R.string.huffman_table));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.huffman_table);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // init views
        initViews();

        // add default data
        addDefaultData();

        // table adapter
        adapter = new HcTableAdapter(context, entries);
        // The adapter is attached after addDefaultData, so the rows A=1, B=2, C=4 and D=5 appear
        // on first display.
        listView.setAdapter(adapter);
        // A long press asks to delete the row. Returning true consumes the event, so the item
        // click that opens the edit dialog does not also fire.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDeleteItem(position);
                return true;
            }
        });
        // A tap opens the edit dialog for that row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showEditDialog(position);
            }
        });
    }
}
