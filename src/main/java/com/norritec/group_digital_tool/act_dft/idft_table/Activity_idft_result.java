/*
 * Shows the result of an inverse DFT as a fixed-width text table of input samples, output samples
 * and output magnitudes. showResults builds it once from the two lists passed in the starting
 * intent. The menu saves both lists as CSV, shares a file, or opens Activity_idft_chart. Save and
 * share first open fileManager_activity to get a path. onActivityResult then tells the two apart
 * by request code and runs saveCsv or shareFile with the returned path.
 */
package com.norritec.group_digital_tool.act_dft.idft_table;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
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

import app.format.ExportWriter;
import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.ESeriesSettings;
import app.util.FileShareUtils;
import app.complex.ComplexFormatter;

public class Activity_idft_result extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    TextView tv_result;
    NumberFormat nf;
    ComplexFormatter cplx_formatter;
    /**
     * Both are filled in onCreate from the intent. showResults and saveCsv walk outputList by
     * index and read inputList at the same index, so inputList needs at least as many items.
     */
    ArrayList<MyComplex> inputList, outputList;
    /**
     * These two request codes let onActivityResult route the file manager's reply to either save
     * or share.
     */
    final int saveRequestCode = 1000;
    final int shareRequestCode = 1001;
    String csv_string;


    public void bindViews() {
        tv_result = findViewById(R.id.tv_result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filepath = (data == null) ? null : data.getStringExtra("FILENAME");
        filepath = (filepath == null) ? "" : filepath;

        switch (requestCode) {
            case saveRequestCode:
                if (filepath.equals("") == false) //user cancels select file action
                {
                    saveCsv(filepath);
                }
                break;
            case shareRequestCode:
                if (filepath.equals("") == false) //user cancels select file action
                {
                    shareFile(filepath);
                }
                break;
        }
    }

    public void pickSaveFile() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");
        bundle.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        bundle.putInt("FLAG", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, saveRequestCode);
    }

    public void pickShareFile() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 2);
        bundle.putString("FILTER", "*.*");
        bundle.putString("TITLE", getString(R.string.SELECT_A_FILE));
        bundle.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, this));
        bundle.putInt("FLAG", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, shareRequestCode);
    }

    /**
     * Writes two header rows, first the labels and then the Re/Im pairs. Then it writes one row
     * per output index with the input's and output's real and imaginary parts at four decimals.
     * Every value, including the last in a row, is followed by the list separator, and rows end
     * with CRLF. The completion dialog appears only when ExportWriter returns 0.
     */
    public void saveCsv(String file_path) {
        String ch = FileShareUtils.getListSeparator();
        String header1, header2;
        header1 = getString(R.string.input);
        header2 = getString(R.string.output);
        getString(R.string.magnitude);
        getString(R.string.frequency);
        StringBuilder csv_string = new StringBuilder(header1 + ch + ch + header2 + ch + ch + "\r\n");
        csv_string.append("Re" + ch + "Im" + ch + "Re" + ch + "Im" + ch + "\r\n");
        for (int i = 0; i < outputList.size(); i++) {
            // Formatted with the default locale, so the decimal mark follows the device; for
            // example, 0.5 becomes "0,5000" under a German locale.
            csv_string.append(String.format(Locale.getDefault(), "%.4f", inputList.get(i).getReal()) + ch);
            csv_string.append(String.format(Locale.getDefault(), "%.4f", inputList.get(i).getImag()) + ch);

            csv_string.append(String.format(Locale.getDefault(), "%.4f", outputList.get(i).getReal()) + ch);
            csv_string.append(String.format(Locale.getDefault(), "%.4f", outputList.get(i).getImag()) + ch);
            csv_string.append("\r\n");
        }
        int ret = ExportWriter.exportTextFile(context, file_path, csv_string.toString());
        if (ret == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
    }

    public void shareFile(String filepath) {
        FileShareUtils.shareFile(context, filepath);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Sends the lists under "input" and "cplx_fft", the keys that Activity_idft_chart.onCreate
     * reads.
     */
    public void openChart() {
        //------- Pass data to next activity
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("input", inputList);
        bundle.putParcelableArrayList("cplx_fft", outputList);

        Intent intent = new Intent(context, Activity_idft_chart.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idft_result);

        // 1 = portrait
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(1);
        }

        setTitle(getString(R.string.result));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.result);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
        bindViews();
        // Fixes formatting at exactly four fraction digits, so 2.5 becomes "2.5000", and hands
        // this format to the ComplexFormatter.
        nf = NumberFormat.getInstance(Locale.getDefault());
        nf.setMinimumFractionDigits(4);
        nf.setMaximumFractionDigits(4);
        cplx_formatter = new ComplexFormatter(nf);
        // Get Data from pass pass data
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            inputList = bundle.getParcelableArrayList("input");
            // Output samples are read under "complex_fft". showResults runs right after this and
            // reads both lists.
            outputList = bundle.getParcelableArrayList("complex_fft");
        }
        showResults();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dft_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_save:
                pickSaveFile();
                return true;
            case R.id.menu_sharefile:
                pickShareFile();
                return true;
            case R.id.menu_chart:
                openChart();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first two columns are padded with spaces to 18 characters; for example, a five-letter
     * label gets 13 spaces. Columns line up while their text stays within 18 characters. The
     * magnitude column comes last and is not padded.
     */
    public void showResults() {
        StringBuilder s = new StringBuilder();
        String label_input = getString(R.string.input);
        String label_output = getString(R.string.output);
        String label_mag = getString(R.string.magnitude);
        String s_input = label_input + FileShareUtils.repeatChar(' ', 18 - label_input.length());
        String s_output = label_output + FileShareUtils.repeatChar(' ', 18 - label_output.length());
        String s_mag = label_mag;
        s.append(s_input + s_output + s_mag + "\r\n");

        for (int i = 0; i < outputList.size(); i++) {
            //*********************** Input samples data
            s_input = inputList.get(i).toString(4);
            s.append(s_input + FileShareUtils.repeatChar(' ', 18 - s_input.length()));

            //************************ Complex output data
            String s_cplx_fft = outputList.get(i).toString(4);
            s.append(s_cplx_fft + FileShareUtils.repeatChar(' ', 18 - s_cplx_fft.length()));


            //************************* magnitude
            String s_mag_str = String.format(Locale.getDefault(), "%.4f", outputList.get(i).magnitude());
            s.append(s_mag_str + "\r\n");

        }
        tv_result.setText(s.toString());
        csv_string = s.toString();
    }
}
