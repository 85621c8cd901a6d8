/*
 * Finds pairs of standard-series resistors whose ratio R1/R2 lies within 1 % of a ratio between 0
 * and 1 typed by the user, lists them and saves them to a CSV file. OnBtnCalculate_Click steps R1
 * through the series set in ESeriesSettings, computes the ideal R2, snaps it with nearestStandard
 * and adds passing pairs through addResultRow to the results list behind ResultAdapter. Saving is
 * split between OnBtnSave_Click, which launches the file manager with request code 1, and
 * onActivityResult, which calls saveToFile with the returned name. A successful save stores the
 * filename in the shared ESeriesSettings instance as the next default, and onDestroy resets it.
 */
package com.norritec.group_basic.ratio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.fm.fileManager_activity;

import app.calc.DeviceUtils;
import app.format.ESeriesCalculator;
import app.format.ExportWriter;
import launcher.SettingsLauncher;
import calc.components.ResultItem;
import ratiolist.HeaderAdapter;
import calc.components.ResultAdapter;
import app.util.AndroidVersion;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.ESeriesSettings;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class Activity_r1r2 extends MyLangCompat {
    Context context = this;
    double[] multipliers = {1, 1000, 1000 * 1000};
    double[] inverseMultipliers = {1e-6, 1e-9, 1e-12};
    EditText ratioInput;
    final int mode = 1;

    /**
     * Rows shown by mainList; onCreate hands this same list to ResultAdapter, so changes here need
     * notifyDataSetChanged to reach the screen.
     */
    ArrayList<ResultItem> results = new ArrayList<>();
    ArrayList headers = new ArrayList<>();
    ListView mainList;
    ListView headerList;
    ResultAdapter resultAdapter;
    HeaderAdapter headerAdapter;
    TextView ratioLabel;

    Myapp app;

    /**
     * Clears earlier rows and searches again for the ratio in the input box. Without an unlocked
     * device state the search stops at 10 rows; otherwise it ends when the series has no higher
     * R1.
     */
    public void OnBtnCalculate_Click(View v) {
        clearResults();
        double ratio = readRatio();

        // readRatio turns empty or unparsable text into 0, so such input also gets this message;
        // exactly 1 passes and is handled next.
        if (ratio <= 0 || ratio > 1) {
            DialogHelper.showMessageDialog(this, getString(R.string.app_name), getString(R.string.INPUT_0_1_RANGE_ERR));
            return;
        }

        // Edge case: ratio == 1  → R1 = R2, equality
        if (ratio == 1.0) {
            // Both resistors are set to 1000, so actual is 1 and the error expression (1/1 - 1) *
            // 100 gives 0.
            double resistor1 = 1000.0;
            double resistor2 = 1000.0;
            double vratioPercentErr = (1.0 / ratio - 1) * 100.0;
            double actual = 1.0;
            addResultRow(resistor1, resistor2, vratioPercentErr, actual);
            // This branch returns before the shared notify at the end, so it refreshes the list
            // itself.
            resultAdapter.notifyDataSetChanged();
            return;
        }

        ESeriesCalculator calc = new ESeriesCalculator();

        // Step R1 through the standard series
        double resistor1 = 1.0;

        while (true) {
            // R2 = R1 / ratio, snapped to the nearest standard value
            double r2Raw = resistor1 / ratio;
            // Because ratio is at most 1, the ideal R2 is never below R1. Example: ratio 0.5 and
            // R1 = 100 give r2Raw 200; if that snapped to 220, actual would be 100/220 ≈ 0.4545
            // and the error about -9.1 %, so the pair would be skipped.
            double resistor2 = nearestStandard(r2Raw);
            double actual = resistor1 / resistor2;
            double vratioPercentErr = (actual - ratio) / ratio * 100.0;

            // Only pairs within ±1 % are listed; a negative error means R1/R2 came out below the
            // requested ratio.
            if (Math.abs(vratioPercentErr) < 1.0)
                addResultRow(resistor1, resistor2, vratioPercentErr, actual);

            // Loop control
            int n = resultCount();
            // Rows are added one at a time, so n hits exactly 10 before it could exceed it; the ==
            // test is enough for the locked limit.
            if ((!DeviceUtils.isUnlocked(app)) && n == 10) break;

            // R1 moves up the same series that nearestStandard uses for R2.
            double next = calc.upperNeighbour(ESeriesSettings.getInstance().getSeriesOne(), resistor1);

            // If upperNeighbour returns its input there is nothing higher to try; for an unlocked
            // device this is the only exit from the loop.
            if (resistor1 == next) break;

            resistor1 = next;
        }

        int n = resultCount();
        // Zero rows means no R1 in the series produced an R2 within 1 %.
        if (n == 0) {
            Toast.makeText(context, "No data available ! ", Toast.LENGTH_SHORT).show();
        }
        // Same test as the loop break, so this dialog appears only when the list was cut at 10
        // rows.
        if ((!DeviceUtils.isUnlocked(app)) && n == 10) {
            DialogHelper.showLimitReached(context);
        }
        resultAdapter.notifyDataSetChanged();
    }

    public void OnBtnClear_Click(View v) {
        ratioInput.setText("");
        clearResults();
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Writes the reciprocal at six decimals, e.g. 0.5 becomes 2.000000; a zero or unreadable input
     * is written back as 0 rather than Infinity.
     */
    public void OnBtnReciprocal_Click(View v) {
        double ratio = readRatio();
        double new_ratio = ratio;
        if (ratio != 0)
            new_ratio = 1 / readRatio();
        ratioInput.setText(String.format(Locale.getDefault(), "%f", new_ratio));
    }

    /**
     * Only picks the target file; saveToFile writes the rows after onActivityResult gets the name
     * back.
     */
    public void OnBtnSave_Click(View view) {
        if (resultCount() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }

        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "csv");

        String svd_filename = ESeriesSettings.getInstance().getSavedFilename();
        // With no saved name the file manager gets the default path and FLAG 1; otherwise it gets
        // the name from the last successful save and FLAG 0.
        if (svd_filename.length() == 0) {
            bundle.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getDefaultFilePath(context, this));
            bundle.putInt("FLAG", 1);
        } else {
            bundle.putString("DEF_FILE_OR_PATH", svd_filename);
            bundle.putInt("FLAG", 0);
        }

        ((Myapp) getApplication()).adsData.fillBundle(bundle);
        intent.putExtras(bundle);
        // Request code 1 is what onActivityResult tests before saving.
        startActivityForResult(intent, 1);
    }

    /**
     * Each column keeps its number alongside the text shown. Example: actual 0.45454 shows as
     * 0.4545 and an error of -9.09 as -9.1 %.
     */
    public void addResultRow(double r1, double r2, double ratioPercentErr, double actual) {
        ResultItem row = new ResultItem();
        row.setValue1(r1, formatOhms(r1));
        row.setValue2(r2, formatOhms(r2));
        row.setValue3(actual, String.format(Locale.getDefault(), "%.4f", actual));
        row.setValue4(ratioPercentErr, String.format(Locale.getDefault(), "%+.1f %%", ratioPercentErr));
        addResult(row);
    }

    /**
     * Looks up lowerNeighbour of value and the series step above it, then returns whichever is
     * nearer; ties keep the lower value because the comparison is strict. Example: neighbours 180
     * and 220 make 200 return 180 and 210 return 220.
     */
    public double nearestStandard(double value) {
        ESeriesCalculator calc = new ESeriesCalculator();
        double below = calc.lowerNeighbour(ESeriesSettings.getInstance().getSeriesOne(), value);
        double above = calc.upperNeighbour(ESeriesSettings.getInstance().getSeriesOne(), below);
        return (Math.abs(value - below) > Math.abs(value - above)) ? above : below;
    }

    /* ---------------- Helpers ---------------- */
    public double readRatio() {
        // Returns 0.0 for text that does not parse, which the calculate handler rejects and the
        // reciprocal handler leaves unchanged.
        return CommonUtils.parseDoubleOr(ratioInput.getText().toString(), 0.0);
    }

    /**
     * The unit comes from the raw value (below 1000 Ω, below 1 MΩ, else MΩ) and the decimal count
     * from the scaled value. Example: 2200 shows as 2.2 kΩ for E24 and 2.20 kΩ otherwise; because
     * the unit is chosen before rounding, 999.6 outside E24 prints as 1000 Ω.
     */
    public String formatOhms(double value) {
        if (ESeriesSettings.getInstance().getSeriesOne() == ESeriesSettings.ESeries.e24) {
            // E24: one decimal below 10, none above
            if (value < 1000) {
                if (value < 10)
                    return String.format(Locale.getDefault(), "%.1f Ω", value);
                else
                    return String.format(Locale.getDefault(), "%.0f Ω", value);
            } else if (value < 1e6) {
                double k = value / 1e3;
                if (k < 10)
                    return String.format(Locale.getDefault(), "%.1f kΩ", k);
                else
                    return String.format(Locale.getDefault(), "%.0f kΩ", k);
            } else {
                double M = value / 1e6;
                if (M < 10)
                    return String.format(Locale.getDefault(), "%.1f MΩ", M);
                else
                    return String.format(Locale.getDefault(), "%.0f MΩ", M);
            }
        } else {
            // Other series: two decimals below 10, one below 100, none above
            if (value < 1000) {
                if (value < 10)
                    return String.format(Locale.getDefault(), "%.2f Ω", value);
                else if (value < 100)
                    return String.format(Locale.getDefault(), "%.1f Ω", value);
                else
                    return String.format(Locale.getDefault(), "%.0f Ω", value);
            } else if (value < 1e6) {
                double k = value / 1e3;
                if (k < 10)
                    return String.format(Locale.getDefault(), "%.2f kΩ", k);
                else if (k < 100)
                    return String.format(Locale.getDefault(), "%.1f kΩ", k);
                else
                    return String.format(Locale.getDefault(), "%.0f kΩ", k);
            } else {
                double M = value / 1e6;
                if (M < 10)
                    return String.format(Locale.getDefault(), "%.2f MΩ", M);
                else if (M < 100)
                    return String.format(Locale.getDefault(), "%.1f MΩ", M);
                else
                    return String.format(Locale.getDefault(), "%.0f MΩ", M);
            }
        }
    }

    /* ---------------- Views ---------------- */
    public void initViews() {
        this.ratioInput = findViewById(R.id.et_Ratio);

        this.mainList = findViewById(R.id.lv_main);
        this.headerList = findViewById(R.id.lv_header);
        // The banner row is hidden when the application says banners are off.
        if (!((Myapp) this.getApplication()).isBannerEnabled()) {
            LinearLayout ll_banner= findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
        this.ratioLabel = findViewById(R.id.tv_ratio);
        this.ratioLabel.setText(R.string.ratio_R1_R2);
    }

    /* ---------------- Lifecycle ---------------- */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled file manager returns no Intent, so nothing is written.
        if (data == null) return;
        // A missing FILENAME extra is turned into an empty string, which the test below treats as
        // no file chosen.
        String filename = data.getStringExtra("FILENAME");
        if (filename == null)
            filename = "";

        // Only the request code and a non-empty name decide whether the file is written;
        // resultCode is not looked at.
        if ((requestCode == 1) && (!filename.equals("")))
        {
            saveToFile(filename);
        }
    }

    public void onBanner_click(View view) {
        Myapp app2 = (Myapp) this.getApplication();
        app2.showAds(this.context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratio_r1r2);
        // Below version 7.0, as AndroidVersion reports it, the screen is fixed to portrait.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Assigned before any click can arrive, because OnBtnCalculate_Click and saveToFile pass
        // it on.
        this.app = (Myapp) Activity_r1r2.this.getApplication();
        initViews();

        setTitle(getString(R.string.ratio_R1_R2));
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.ratio_R1_R2);

        EdgeToEdgeHelper.setupEdgeToEdge(this);


        // Prefills the input with 0.5 written as 0.500000.
        ratioInput.setText(String.format(Locale.getDefault(), "%f", 0.5));

        headerAdapter = new HeaderAdapter(this, headers);
        headerList.setAdapter(headerAdapter);
        // ResultAdapter works on the results list itself, so later edits to it only need
        // notifyDataSetChanged.
        resultAdapter = new ResultAdapter(this, results);
        mainList.setAdapter(resultAdapter);
        clearResults();
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        results.clear();
        // Resetting the shared saved name lets the next save start from the default path again.
        ESeriesSettings.getInstance().setSavedFilename("");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Recognized items return true after launching their action; other ids fall through to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.menu_setting:
                SettingsLauncher.openSettings(context);
                break;
            case R.id.menu_share:
                SettingsLauncher.shareApp(context);
                break;
            case R.id.menu_about:
                SettingsLauncher.showAbout(context);
                break;
            case R.id.menu_rate:
                SettingsLauncher.rateApp(context);
                break;
            case R.id.menu_moreapp:
                SettingsLauncher.showMoreApps(context);
                break;
            case R.id.menu_filemanager:
                SettingsLauncher.openFileManager(context, this);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Exports the rows titled with the ratio now in the input box, which can differ from the ratio
     * behind the rows if the field was changed after calculating.
     */
    public void saveToFile(String filename) {
        double ratio = readRatio();
        String title = getString(R.string.ratio) + " = R1 / R2 = " + String.format(Locale.getDefault(),"%f", ratio);
        int result = ExportWriter.exportFlaggedRecords(context, app, results, filename, title, false);
        // A result of 0 is taken as success; only then is the filename kept as the next default
        // and the confirmation shown.
        if (result == 0) {
            ESeriesSettings.getInstance().setSavedFilename(filename);
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
        Logger.d("Savefile", filename);
        File file_obj = new File(filename);
        // The scan broadcast is sent whatever the export returned.
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri contentUri = Uri.fromFile(file_obj);
        mediaScanIntent.setData(contentUri);
        // Requests a media scan so the new file shows up to other apps.
        this.sendBroadcast(mediaScanIntent);
    }

    public void addResult(ResultItem rec) { results.add(rec); }

    public void clearResults() { results.clear(); }

    /**
     * Feeds the 10-row limit and the empty-list message in OnBtnCalculate_Click and the no-data
     * check in OnBtnSave_Click.
     */
    public int resultCount() { return results.size(); }
}
