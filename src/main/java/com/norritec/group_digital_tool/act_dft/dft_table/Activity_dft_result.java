/*
 * Shows a computed DFT spectrum as a fixed-width text table and can save it as a CSV file or share
 * a file. onCreate reads the input samples, the complex spectrum and the sampling rate from the
 * launching intent's extras, then showResultTable formats one row per spectrum bin. The options
 * menu either forwards the same three values to the chart screen or starts the file manager
 * activity for a result. onActivityResult then uses the request code to decide whether the
 * returned file name is written by saveResultToFile or handed to shareFile.
 */
package com.norritec.group_digital_tool.act_dft.dft_table;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.act_dft.MyComplex;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.complex.ComplexFormatter;
import app.format.ExportWriter;
import app.format.UnitFormatter;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;
import app.util.FileShareUtils;
import app.util.Logger;

public class Activity_dft_result extends MyLangCompat implements View.OnClickListener {
    /**
     * Both lists hold MyComplex entries; entry i of inputList is paired with bin i of fftList, and
     * both the table and the CSV loop over fftList's size, so inputList needs at least that many
     * entries.
     */
    ArrayList inputList, fftList;
    Context context = this;
    final String logTag = "EECAL";

    TextView resultView;
    String resultText;
    /**
     * Sampling rate in Hz from the "fs" extra; it turns bin index i into the frequency i *
     * sampleRate / N.
     */
    int sampleRate;
    /**
     * Set in onCreate to exactly four fraction digits in the default locale, then wrapped by
     * complexFormatter.
     */
    NumberFormat numberFormat;
    ComplexFormatter complexFormatter;

    // Request codes
    final int REQUEST_OPEN_FILE = 1000;
    /**
     * These two codes tell onActivityResult which picker is returning: save-as or share.
     */
    final int REQUEST_SHARE_FILE = 1001;

    public void initViews() {
        resultView = (TextView) findViewById(R.id.tv_result);
    }

    @Override
    public void onClick(View view) {

    }

    public void prepareData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no intent, for example when it is cancelled, leaves nothing to do.
        if (data == null) return;
        String strFilename = data.getStringExtra("FILENAME");
        // A missing FILENAME extra is mapped to the empty string, so the checks below skip it
        // instead of passing null on.
        if (strFilename == null) strFilename = "";
        
        if (requestCode == REQUEST_OPEN_FILE) {
            if (strFilename.equals("") == false) {
                saveResultToFile(strFilename);
            }
        } else if (requestCode == REQUEST_SHARE_FILE) {
            if (strFilename.equals("") == false) {
                shareFile(strFilename);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.log(logTag, "Activity_dft_result : onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dft_result);
        // Below version 7.0 the screen is locked to portrait; otherwise the orientation is left to
        // the system.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setTitle(getString(R.string.result));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.result);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();
        numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(4);
        numberFormat.setMaximumFractionDigits(4);
        complexFormatter = new ComplexFormatter(numberFormat);

        // Read bundle data
        Bundle b = getIntent().getExtras();
        // showResultTable below reads both lists, so this screen expects to be started with the
        // "input", "complex_fft" and "fs" extras set by the table screen.
        if (b != null) {
            inputList = b.getParcelableArrayList("input");
            fftList = b.getParcelableArrayList("complex_fft");
            sampleRate = b.getInt("fs");
        }
        showResultTable();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_dft_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled menu id returns true; any other id goes to the superclass.
        if (id == R.id.menu_chart) {
            openChart();
        } else if (id == R.id.menu_save) {
            launchSaveFilePicker();
        } else if (id == R.id.menu_sharefile) {
            launchShareFilePicker();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Open frequency chart.
     */
    public void openChart() {
        Bundle b = new Bundle();
        // Hands the same lists and rate to the chart activity.
        b.putParcelableArrayList("input", inputList);
        b.putParcelableArrayList("cplx_fft", fftList);
        b.putInt("fs", sampleRate);

        Intent begin_intent = new Intent(context, Activity_dft_chart.class);
        begin_intent.putExtras(b);
        startActivity(begin_intent);
    }

    /**
     * Launch file manager for save-as mode.
     */
    public void launchSaveFilePicker() {
        Intent sub_intent = new Intent(context, fileManager_activity.class);
        Bundle b = new Bundle();
        b.putInt("TYPE", 1);
        b.putString("FILTER", "CSV");
        b.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        b.putInt("FLAG", 1);
        sub_intent.putExtras(b);
        // The picker's answer comes back in onActivityResult under REQUEST_OPEN_FILE, which leads
        // to saveResultToFile.
        startActivityForResult(sub_intent, REQUEST_OPEN_FILE);
    }

    /**
     * Write FFT result to a .csv file.
     */
    public void saveResultToFile(String strFilename) {
        String s;
        // The separator comes from FileShareUtils instead of a fixed comma, so the number cells
        // formatted below in the default locale stay in their own cells.
        final String sep = FileShareUtils.getListSeparator();
        String title_n = getString(R.string.input);
        String title_output = getString(R.string.output);
        String title_frequency = getString(R.string.frequency);
        String title_magnitude = getString(R.string.magnitude);

        StringBuilder sb = new StringBuilder();
        s = getString(R.string.discrete_fourier_transform) + "\r\n";
        sb.append(s);
        // The output title is followed by two separators because the output takes two columns, Re
        // and Im, which the next sub-header line labels.
        s = "n" + sep + title_n + sep + title_output + sep + sep + title_frequency + sep + title_magnitude + "\r\n";
        sb.append(s);
        s = sep + sep + "Re" + sep + "Im" + sep + "\r\n";
        sb.append(s);
        // Each row holds index, input real part, output Re, output Im, frequency and magnitude,
        // each followed by the separator and ended with CRLF.
        for (int i = 0; i < fftList.size(); i++) {
            sb.append(String.valueOf(i) + sep);
            double input_real = ((MyComplex) (inputList.get(i))).getReal();
            sb.append(String.format(Locale.getDefault(), "%.4f", input_real) + sep);
            sb.append(String.format(Locale.getDefault(), "%.4f", ((MyComplex) (fftList.get(i))).getReal()) + sep + String.format(Locale.getDefault(), "%.4f", ((MyComplex) (fftList.get(i))).getImag()) + sep);
            // Multiplying by 1.0 first makes the arithmetic double, so the division does not
            // truncate; with sampleRate 16000 and 8 bins, i = 3 gives 6000.0000.
            double frequency = i * 1.0 * sampleRate / fftList.size();
            sb.append(String.format(Locale.getDefault(), "%.4f", frequency) + sep);
            sb.append(String.format(Locale.getDefault(), "%.4f", ((MyComplex) (fftList.get(i))).magnitude()) + sep);
            s = "\r\n";
            sb.append(s);
            Logger.log(logTag, "SaveFile_Handler: .");
        }

        // A zero return code is the only case that shows the completion dialog; any other code
        // shows nothing here.
        int rc = ExportWriter.exportTextFile(context, strFilename, sb.toString());
        if (rc == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.SAVE_COMPLETED));
        }
    }

    /**
     * Launch file manager to pick a file to share.
     */
    public void launchShareFilePicker() {
        Intent sub_intent = new Intent(context, fileManager_activity.class);
        Bundle b = new Bundle();
        b.putInt("TYPE", 2);
        b.putString("FILTER", "*.*");
        b.putString("TITLE", getString(R.string.SELECT_A_FILE));
        b.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        b.putInt("FLAG", 1);
        sub_intent.putExtras(b);
        // The chosen file name comes back in onActivityResult under REQUEST_SHARE_FILE, which
        // leads to shareFile.
        startActivityForResult(sub_intent, REQUEST_SHARE_FILE);
    }

    /**
     * Show FFT result in tabular format.
     */
    public void showResultTable() {
        prepareData();
        String result;
        StringBuilder sb = new StringBuilder();
        String title_n = getString(R.string.input);
        String title_output = getString(R.string.output);
        String title_frequency = getString(R.string.frequency);
        String title_magnitude = getString(R.string.magnitude);
        // Each header is padded with spaces to a fixed column width (10, 18 and 14 characters),
        // matching the padding used for the data cells below, so the columns line up in the text
        // view.
        sb.append(title_n + FileShareUtils.repeatChar(' ', 10 - title_n.length()));
        sb.append(title_output + FileShareUtils.repeatChar(' ', 18 - title_output.length()));
        sb.append(title_frequency + FileShareUtils.repeatChar(' ', 14 - title_frequency.length()));
        sb.append(title_magnitude + "\r\n");
        for (int i = 0; i < fftList.size(); i++) {
            double input_real = ((MyComplex) (inputList.get(i))).getReal();
            result = String.format(Locale.getDefault(), "%.4f", input_real);
            sb.append(result);
            sb.append(FileShareUtils.repeatChar(' ', 10 - result.length()));

            // The complex bin is rendered with four decimals by MyComplex itself and padded to the
            // 18-character output column.
            result = (((MyComplex) (fftList.get(i))).toString(4));
            sb.append(result);
            sb.append(FileShareUtils.repeatChar(' ', 18 - result.length()));

            double frequency = i * 1.0 * sampleRate / fftList.size();
            // On screen the frequency goes through UnitFormatter, while the CSV writes the plain
            // number with four decimals.
            result = UnitFormatter.formatFrequency(frequency);
            sb.append(result);
            sb.append(FileShareUtils.repeatChar(' ', 14 - result.length()));
            result = String.format(Locale.getDefault(), "%.4f", ((MyComplex) (fftList.get(i))).magnitude());
            sb.append(result + "\r\n");
        }
        resultView.setText(sb.toString());
        // The same text is kept in resultText besides being shown.
        resultText = sb.toString();
    }

    /**
     * Share the selected file.
     */
    public void shareFile(String strFilename) {
        // Receives the file name chosen in the share picker.
        FileShareUtils.shareFile(context, strFilename);
    }

}
