/*
 * Lets the user build a list of complex samples and hand it to an inverse DFT, then opens a result
 * screen with both the inputs and the output. The samples arrive from the starting intent's
 * extras, or from six preset values when there are none. The list can be changed by adding values,
 * padding with zeros, editing, deleting or clearing, and every change ends in updateSampleCount so
 * the count label and the list view stay current. A calculation request shows the progress bar and
 * posts a short-delayed message; its handler runs the transform and starts the result activity.
 */
package com.norritec.group_digital_tool.act_dft.idft_table;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.act_dft.MyComplex;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.dft.adapter.ComplexListAdapter;
import app.calc.DeviceUtils;
import app.dialog.ComplexInputDialog;
import app.dialog.ConfirmDialog;
import app.dialog.DoubleInputDialog;
import app.dialog.IntInputDialog;
import app.dialog.ResultListener;
import app.dsp.DftCalculator;
import app.complex.ComplexFormatter;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_idft_table extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    Myapp app;

    ListView listView;
    TextView sampleCountText;
    ProgressBar progressBar;
    ComplexFormatter complexFormatter;
    NumberFormat numberFormat;
    /**
     * Raw list of MyComplex; the adapter holds this same instance, so edits must change it in
     * place rather than assign a new list after onCreate.
     */
    ArrayList samples;
    ComplexListAdapter adapter;
    Button idftButton;

    Handler handler = null;
    /**
     * Tag placed in Message.arg1 so the handler can tell a calculation request from any other
     * message.
     */
    final int calcMessage = 2000;

    /**
     * Must run after setContentView. The progress bar starts hidden and is shown only while a
     * calculation is pending.
     */
    public void bindViews() {
        idftButton = (Button) findViewById(R.id.btn_idft);
        idftButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.lv);
        sampleCountText = (TextView) findViewById(R.id.tv_pt_cnt);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
    }

    // ==================== Add & Edit Samples ====================

    public void addNumber() {
        // When the device is locked, adding is refused once 32 samples exist, before any dialog
        // opens.
        if (DeviceUtils.isLocked(app)) {
            if (samples.size() >= 32) {
                String msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), msg);
                return;
            }
        }

        ComplexInputDialog add_dialog = new ComplexInputDialog();
        add_dialog.setup(context, this, getString(R.string.add_a_new_number), 0, 0);
        add_dialog.showDialog();
        // The sample is appended only when the dialog reports OK; cancelling leaves the list
        // unchanged.
        add_dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int result) {
                if (result == ComplexInputDialog.resultOk) {
                    addComplex(add_dialog.getReal(), add_dialog.getImag());
                }
            }
        });
    }

    /**
     * Appends at the end, so the new value takes the next index shown as X(i) in the editor.
     */
    public void addComplex(double real, double imag) {
        MyComplex c1 = new MyComplex(real, imag);
        samples.add(c1);
        updateSampleCount();
    }

    /**
     * Suggests how many zeros reach the next power of two, with a minimum of 2: size 6 doubles 2
     * to 4 to 8, giving 2 zeros; size 8 gives 0; sizes 0 and 1 give 2 and 1.
     */
    public void addPaddingZeros() {
        int size = samples.size();
        int N = 2;
        if (size > 2) {
            while (N < size)
                N *= 2;
        }
        int zero_need = N - size;

        final String label = getString(R.string.add_padding_zero_rows);
        IntInputDialog add_dialog = new IntInputDialog();
        add_dialog.setup(context, this, label, zero_need);
        add_dialog.showDialog();
        add_dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int result) {
                if (result == IntInputDialog.resultOk) {
                    addZeroRows(add_dialog.readValue());
                }
            }
        });
    }

    /**
     * A count of 0 returns at once. A negative count skips the loop but still refreshes the count.
     * On a locked device, adding stops at 32 samples with a toast, keeping the zeros added up to
     * that point.
     */
    public void addZeroRows(int rows) {
        if (rows == 0) return;
        for (int i = 0; i < rows; i++) {
            if (DeviceUtils.isLocked(app)) {
                if (samples.size() >= 32) {
                    String msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    break;
                }
            }
            MyComplex c = new MyComplex(0, 0);
            samples.add(c);
        }
        updateSampleCount();
    }

    @Override
    public void onClick(View view) {
        if (view == idftButton) {
            startCalculation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idft_table);
        // Below the version value 7.0 the screen is locked to portrait.
        if (AndroidVersion.getVersion(this) < 7.0) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        bindViews();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("IDFT");
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        ActionBar ab = getSupportActionBar();
        ab.setTitle("IDFT");
        ab.setSubtitle(getString(R.string.inverse_discrete_fourier_transform));

        // Four fixed fraction digits with the default locale's separators, so 2.807 is formatted
        // as 2.8070.
        this.numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(4);
        numberFormat.setMaximumFractionDigits(4);
        complexFormatter = new ComplexFormatter(numberFormat);

        samples = new ArrayList();

        //get  data from bundle
        Bundle bundle = getIntent().getExtras();
        // Extras replace the empty list with the "input" list from the caller; the preset data is
        // loaded only when no extras exist.
        if (bundle != null) {
            // Load samples from previous activity
            samples = bundle.getParcelableArrayList("input");
        } else {
            loadSampleData();
        }

        // The adapter is bound to the same samples instance that later edits change.
        adapter = new ComplexListAdapter(context, samples);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap opens the editor for that row; a long press asks before deleting it.
                editComplex(i);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                confirmDeleteItem(i);
                return true;
            }
        });


        updateSampleCount();

        // handle message
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Runs on the thread that created the handler, so the transform and the activity
                // start happen on the UI thread.
                if (msg.arg1 == calcMessage) {
                    openResult();
                }
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_idft_table, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_add:
                addNumber();
                return true;
            case R.id.menu_add_padding_zero:
                addPaddingZeros();
                return true;
            case R.id.menu_delall:
                deleteAll();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // ==================== Calculation ====================

    public void startCalculation() {
        // An empty list is refused with a message and no progress bar.
        if (samples.size() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.no_data));
            return;
        }
        if (DeviceUtils.isLocked(app)) {
            // On a locked device exactly 32 samples may still be transformed; only more than 32,
            // for example from incoming extras, is refused.
            if (samples.size() > 32) {
                String msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), msg);
                return;
            }
        }
        progressBar.setVisibility(View.VISIBLE);

        // Posting with a 10 ms delay lets the just-shown progress bar be drawn before the
        // transform blocks the UI thread in openResult.
        Message msg = new Message();
        msg.arg1 = calcMessage;
        handler.sendMessageDelayed(msg, 10);
    }

    /**
     * Computes the inverse DFT of the current samples, hides the progress bar, and passes the
     * inputs under "input" and the output under "complex_fft" to the result screen.
     */
    public void openResult() {
        DftCalculator calculator = new DftCalculator(samples);
        ArrayList complexFFT = calculator.inverseDft();

        progressBar.setVisibility(View.GONE);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("input", samples);
        bundle.putParcelableArrayList("complex_fft", complexFFT);
        Intent in = new Intent(context, Activity_idft_result.class);
        in.putExtras(bundle);
        startActivity(in);
    }

    // ==================== Delete ====================

    public void deleteAll() {
        String message = getString(R.string.are_you_sure_you_want_to_delete_all_data_in_the_table);
        ConfirmDialog confirmDlg = new ConfirmDialog();
        confirmDlg.setup(context, this, getString(R.string.MESSAGE), message,
                getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        confirmDlg.showDialog();
        confirmDlg.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int result) {
                if (result == ConfirmDialog.resultOk) {
                    // Clears the same list instance, so the adapter shows an empty table after the
                    // refresh.
                    samples.clear();
                    updateSampleCount();
                }
            }
        });
    }

    /**
     * Removing by index shifts every later sample down by one, so their X(i) labels change.
     */
    public void deleteItem(int index) {
        Logger.log(tag, "delete_handler: " + index);
        samples.remove(index);
        updateSampleCount();
    }

    /**
     * The index is captured when the dialog opens, and the message shows that index with the
     * sample's current value.
     */
    public void confirmDeleteItem(final int index) {
        MyComplex tp;

        tp = (MyComplex) samples.get(index);
        String str = getString(R.string.ask_delete_item);
        str = str + "\r\n\r\n" + getString(R.string.item) + " " + index + " : " + tp.toString();

        ConfirmDialog confirmDlg = new ConfirmDialog();
        confirmDlg.setup(context, this, getString(R.string.MESSAGE), str,
                getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        confirmDlg.showDialog();
        confirmDlg.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int result) {
                if (result == ConfirmDialog.resultOk) {
                    deleteItem(index);
                }
            }
        });
    }

    // ==================== Edit Complex ====================

    public void updateComplex(int index, double real, double imag) {
        MyComplex tmp = (MyComplex) samples.get(index);
        MyComplex v = new MyComplex(real, imag);
        // Replaces the element in place; the list length and the other indices stay the same.
        samples.set(index, v);
        updateSampleCount();
    }

    /**
     * The dialog is prefilled with the current real and imaginary parts, and its title labels the
     * row as X(index).
     */
    public void editComplex(final int index) {
        MyComplex item = (MyComplex) samples.get(index);

        String name = getString(R.string.edit) + " X(" + index + ")";
        ComplexInputDialog add_dialog = new ComplexInputDialog();
        add_dialog.setup(context, this, name, item.getReal(), item.getImag());
        add_dialog.showDialog();
        add_dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int result) {
                if (result == ComplexInputDialog.resultOk) {
                    updateComplex(index, add_dialog.getReal(), add_dialog.getImag());
                }
            }
        });
    }

    // ==================== Utility ====================

    public void loadSampleData() {
        // Six preset complex samples, shown when the screen is opened without extras.
        samples.add(new MyComplex(2.807, 0));
        samples.add(new MyComplex(0.753, -0.786));
        samples.add(new MyComplex(0.547, -0.266));
        samples.add(new MyComplex(0.593, 0));
        samples.add(new MyComplex(0.546, 0.266));
        samples.add(new MyComplex(0.754, 0.786));
    }

    /**
     * Every list change ends here, which updates the count text and makes the adapter redraw the
     * rows.
     */
    public void updateSampleCount() {
        String msg = getString(R.string.number_of_samples) + " : " + samples.size();
        sampleCountText.setText(msg);
        adapter.notifyDataSetChanged();
    }
}
