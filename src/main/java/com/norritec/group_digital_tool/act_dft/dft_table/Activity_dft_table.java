/*
 * Edits a list of real-valued samples, lets the user choose a window function and sampling rate,
 * and computes their DFT, opening the result screen with the spectrum. Taps, long taps, buttons,
 * the window spinner and the options menu open dialogs whose listeners change dataList or
 * samplingRate; each change calls updateInfo to refresh the sample count, the frequency
 * resolution, the button labels and the list adapter. startDft posts a message to a main-thread
 * Handler, whose handleMessage runs showResultTable. That method applies the window, runs
 * DftCalculator and passes input, spectrum and rate to Activity_dft_result under the keys it
 * reads.
 */
package com.norritec.group_digital_tool.act_dft.dft_table;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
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

import complexdata.ComplexListAdapter;
import app.calc.DeviceUtils;
import app.complex.ComplexFormatter;
import app.dialog.ConfirmDialog;
import app.dialog.DoubleInputDialog;
import app.dialog.IntInputDialog;
import app.dialog.ResultListener;
import app.dsp.DftCalculator;
import app.dsp.WindowFunction;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;

public class Activity_dft_table extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";

    // UI controls
    Button dftButton, windowButton, samplingButton;
    ListView listView;
    TextView pointCountText, resolutionText, samplingText;
    ProgressBar progressBar;
    Spinner windowSpinner;

    /**
     * The adapter holds dataList itself, so list changes only show after notifyDataSetChanged,
     * which updateInfo calls.
     */
    ComplexListAdapter dataAdapter;
    /**
     * Holds MyComplex samples; every add, edit and delete path stores values with a zero imaginary
     * part.
     */
    ArrayList dataList;

    // Helpers
    WindowFunction windowHelper;
    /**
     * Four fraction digits in the default locale; it is used only to build complexFormatter.
     */
    NumberFormat numberFormat;
    ComplexFormatter complexFormatter;

    /**
     * Sampling rate in Hz; starts at 16000 and can only be changed to a positive value by
     * setSamplingRate.
     */
    int samplingRate;
    Handler handler = null;
    Myapp app;

    /**
     * Stored in msg.arg1 so handleMessage can tell the DFT request apart from other messages.
     */
    final int MSG_RUN_DFT = 2000;

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the buttons bound in initViews.
        if (view == dftButton) {
            startDft();
        }
        if (view == windowButton) {
            openWindowSpinner();
        }
        if (view == samplingButton) {
            editSamplingRate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dft_table);
        // Below version 7.0 the screen is locked to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app = (Myapp) getApplication();

        // initViews must run before any method that touches the views, including updateInfo
        // further down.
        initViews();
        // Setup Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("DFT");
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        // Setup ActionBar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("DFT");
        actionBar.setSubtitle(getString(R.string.discrete_fourier_transform));

        numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(4);
        numberFormat.setMaximumFractionDigits(4);
        complexFormatter = new ComplexFormatter(numberFormat);

        dataList = new ArrayList();
        // Read bundle data
        Bundle b = getIntent().getExtras();
        // Extras from the caller replace the empty list with their "input" list; without extras,
        // six sample values are loaded instead.
        if (b != null) {
            dataList = b.getParcelableArrayList("input");
        } else {
            loadSampleData();
        }
        dataAdapter = new ComplexListAdapter(context, dataList);
        listView.setAdapter(dataAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editItem(i);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                confirmRemoveItem(i);
                return true;
            }
        });

        // The helper and the spinner both start at window type 1; onWindowChanged later maps
        // spinner positions directly to window types, so the two stay in step.
        windowHelper = new WindowFunction(1);
        windowSpinner.setSelection(1);
        samplingRate = 16000;

        updateInfo();

        // Created in onCreate on the main thread, so handleMessage, and the DFT it starts, run on
        // the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == MSG_RUN_DFT) {
                    showResultTable();
                }
            }
        };

        windowSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onWindowChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        updateInfo();
    }

    /**
     * Update sample count, frequency resolution, and button labels.
     */
    public void updateInfo() {
        String title = "";
        title = getString(R.string.number_of_samples) + " = " + dataList.size();
        pointCountText.setText(title);

        // The resolution is fs / N; for example 16000 Hz over 8 samples reads 2000.0 Hz. With an
        // empty list the division gives Infinity, which is what the label then shows.
        title = getString(R.string.resolution) + " =  : " + String.format(Locale.getDefault(), "%.1f Hz", samplingRate * 1.0 / dataList.size());
        resolutionText.setText(title);

        windowButton.setText(windowHelper.get_name(context));
        samplingButton.setText(samplingRate + " Hz");
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Bind view references and attach button listeners.
     */
    public void initViews() {
        dftButton = (Button) findViewById(R.id.btn_dft);
        dftButton.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lv);
        pointCountText = (TextView) findViewById(R.id.tv_pt_cnt);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        windowButton = (Button) findViewById(R.id.btn_wnd);
        windowButton.setOnClickListener(this);
        windowSpinner = (Spinner) findViewById(R.id.spinner_wnd);
        samplingButton = (Button) findViewById(R.id.btn_fs);
        samplingButton.setOnClickListener(this);
        resolutionText = (TextView) findViewById(R.id.tv_freq_rev);
        samplingText = (TextView) findViewById(R.id.tv_fs);
        samplingText.setText(getString(R.string.sampling_frequency) + ", " + "fs");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_activity_dft_table, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add:
                showAddDialog();
                return true;
            case R.id.menu_add_padding_zero:
                addPaddingZeros();
                return true;
            case R.id.menu_delall:
                confirmClearAll();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sync window type from spinner and refresh info display.
     */
    public void onWindowChanged() {
        // The spinner position is passed as the window type number without any mapping.
        int wt = windowSpinner.getSelectedItemPosition();
        windowHelper.set_type(wt);
        updateInfo();
    }

    /**
     * Validate the input, show progress and schedule the DFT run.
     */
    public void startDft() {
        // An empty list is rejected before any progress is shown.
        if (dataList.size() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.no_data));
            return;
        }
        // When DeviceUtils.isLocked returns true for the application, more than 32 samples are
        // refused; the add paths check the same bound.
        if (DeviceUtils.isLocked(app) && dataList.size() > 32) {
            String msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), msg);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        Message msg = new Message();
        msg.arg1 = MSG_RUN_DFT;
        // The 10 ms delay returns control to the message loop first, so the progress bar can be
        // drawn before the computation takes over the main thread.
        handler.sendMessageDelayed(msg, 10);
    }

    /**
     * Run the windowed DFT and open the result screen.
     */
    public void showResultTable() {
        // The window is built with as many coefficients as there are samples, so DftCalculator
        // gets one weight per input value.
        ArrayList window = windowHelper.get_window(dataList.size());
        ArrayList fft = new DftCalculator(dataList).dft(window);
        // The progress bar is hidden again before the result activity is started.
        progressBar.setVisibility(View.GONE);
        Bundle b = new Bundle();
        // The unwindowed samples are sent as "input", next to the spectrum and rate under the keys
        // that Activity_dft_result reads.
        b.putParcelableArrayList("input", dataList);
        b.putParcelableArrayList("complex_fft", fft);
        b.putInt("fs", samplingRate);

        Intent begin_intent = new Intent(context, Activity_dft_result.class);
        begin_intent.putExtras(b);
        startActivity(begin_intent);
    }

    /**
     * Ask confirmation and clear all input data.
     */
    public void confirmClearAll() {
        String msg = getString(R.string.are_you_sure_you_want_to_delete_all_data_in_the_table);
        ConfirmDialog d = new ConfirmDialog();
        d.setup(context, this, getString(R.string.MESSAGE), msg, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        d.showDialog();
        d.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int result_code) {
                if (result_code == ConfirmDialog.resultYes) {
                    // The list is cleared in place, so the adapter still refers to the same, now
                    // empty, list.
                    dataList.clear();
                    updateInfo();
                }
            }
        });
    }

    /**
     * Remove one item from the list and refresh the adapter.
     */
    public void removeItem(int index) {
        // The index comes from the list position of a long tap; the item is removed only after the
        // user confirms.
        dataList.remove(index);
        updateInfo();
    }

    /**
     * Confirm and remove one list item.
     */
    public void confirmRemoveItem(final int index) {
        MyComplex im = (MyComplex) (dataList.get(index));
        String msg = getString(R.string.ask_delete_item) + "\r\n\r\n";
        msg += getString(R.string.item) + " " + index + " : " + im.toString();

        ConfirmDialog d = new ConfirmDialog();
        d.setup(context, this, getString(R.string.MESSAGE), msg, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        d.showDialog();
        d.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int result_code) {
                if (result_code == ConfirmDialog.resultYes) {
                    removeItem(index);
                }
            }
        });
    }

    /**
     * Validate and apply sample rate value.
     */
    public void setSamplingRate(int sampleRate) {
        String msg;
        // Zero or negative rates are refused with a message, and the previous rate stays.
        if (sampleRate <= 0) {
            msg = getString(R.string.invalid_sampling_frequency);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), msg);
            return;

        } else {
            samplingRate = sampleRate;
            updateInfo();
        }
    }

    /**
     * Ask how many zero rows to append; the default reaches the next power of two.
     */
    public void addPaddingZeros() {
        // The suggested count pads up to the next power of two, with 2 as the smallest target. For
        // example, 6 samples give a target of 8 and a default of 2; 8 samples give 0; 0, 1 or 2
        // samples give 2, 1 or 0.
        int data_sz = dataList.size();
        int next_sz = 2;
        if (data_sz > 2) {
            while (next_sz < data_sz) {
                next_sz *= 2;
            }
        }
        next_sz = next_sz - data_sz;

        String s = getString(R.string.add_padding_zero_rows);
        final IntInputDialog d = new IntInputDialog();
        d.setup(context, this, s, next_sz);
        d.showDialog();
        d.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int result_code) {
                if (result_code == IntInputDialog.resultOk) {
                    // The user may change the suggested count before it is appended.
                    int num = d.readValue();
                    appendZeros(num);
                }
            }
        });
    }

    /**
     * Append n zero-valued complex samples with LITE limit guard.
     */
    public void appendZeros(int num) {
        // A count of zero returns without a refresh; a negative count skips the loop but still
        // calls updateInfo.
        if (num == 0) return;
        for (int i = 0; i < num; i++) {
            // The limit is checked before each append, so a request that would pass 32 samples
            // adds rows only up to 32, then shows a toast and stops.
            if ((DeviceUtils.isLocked(app) && dataList.size() >= 32)) {
                String msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

                break;
            }
            MyComplex im = new MyComplex(0.0, 0.0);
            dataList.add(im);
        }
        updateInfo();
    }

    /**
     * Update one list item value.
     */
    public void updateValue(int index, double value) {
        MyComplex im = (MyComplex) (dataList.get(index));
        // The slot gets a new value with a zero imaginary part, so editing drops any imaginary
        // component the entry had.
        MyComplex im_replace = new MyComplex(value, 0);
        dataList.set(index, im_replace);
        updateInfo();
    }

    /**
     * Edit one input value by index.
     */
    public void editItem(final int ii) {
        MyComplex im = (MyComplex) (dataList.get(ii));
        final DoubleInputDialog d = new DoubleInputDialog();
        String str = getString(R.string.edit) + " x(" + ii + ")";
        // Only the real part is offered for editing.
        d.setup(context, this, str, im.getReal());
        d.show();
        d.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int result_code) {
                if (result_code == DoubleInputDialog.RESULT_OK) {
                    updateValue(ii, d.getValue());
                }
            }
        });
    }

    /**
     * Edit sampling frequency.
     */
    public void editSamplingRate() {
        final IntInputDialog d = new IntInputDialog();
        String str = getString(R.string.sampling_frequency) + " / " + "Hz";
        // The dialog opens with the current rate, and the entered value goes through
        // setSamplingRate's positive check.
        d.setup(context, this, str, samplingRate);
        d.showDialog();
        d.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int result_code) {
                if (result_code == IntInputDialog.resultOk) {
                    setSamplingRate(d.readValue());
                }
            }
        });
    }

    /**
     * Programmatically open the window spinner.
     */
    public void openWindowSpinner() {
        // The window button simply opens the hidden spinner; the choice then arrives through the
        // spinner's item-selected listener in onCreate.
        windowSpinner.performClick();
    }

    /**
     * Add default sample rows.
     */
    public void loadSampleData() {
        // Six real values used when no extras are supplied; six samples make the padding dialog
        // suggest two zeros.
        dataList.add(new MyComplex(1, 0));
        dataList.add(new MyComplex(0.707, 0));
        dataList.add(new MyComplex(0.5, 0));
        dataList.add(new MyComplex(0.3, 0));
        dataList.add(new MyComplex(0.2, 0));
        dataList.add(new MyComplex(0.1, 0));
    }

    /**
     * Open input-creation dialog and append entered real value.
     */
    public void showAddDialog() {
        // The limit is checked before the dialog opens, so a limited list holding 32 samples
        // cannot grow by this route.
        if (DeviceUtils.isLocked(app) && dataList.size() >= 32) {
            String msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), msg);
            return;
        }

        final DoubleInputDialog d = new DoubleInputDialog();
        d.setup(context, this, getString(R.string.add_a_new_number), 0.0);
        d.show();
        d.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int result_code) {
                if (result_code == DoubleInputDialog.RESULT_OK) {
                    addValue(d.getValue());
                }
            }
        });
    }

    /**
     * Add new real value as a complex input row.
     */
    public void addValue(double value) {
        // Entered numbers are stored as real values with zero imaginary part and appended at the
        // end of the list.
        MyComplex c = new MyComplex(value, 0);
        dataList.add(c);
        updateInfo();
    }

}
