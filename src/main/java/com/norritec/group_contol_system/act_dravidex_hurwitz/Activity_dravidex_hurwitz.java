/*
 * Lets the user edit a characteristic polynomial D(s) and runs a Dravidex stability check on it.
 * The coefficients array is the shared state: onCreate fills it, the order dialog replaces it
 * through resetPolynomial, and list taps edit single entries through editCoefficient. Every change
 * is pushed to coefficientAdapter and redrawn by updateHtmlDisplay. calculateDravidex writes the
 * table and the verdict into two TextViews, and exportResult reads those TextViews back, so an
 * export carries whatever the last calculation showed.
 */
package com.norritec.group_contol_system.act_dravidex_hurwitz;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.text.SimpleDateFormat;

import app.util.AndroidVersion;
import app.util.DialogHelper;
import app.util.EdgeToEdgeHelper;
import app.util.FileShareUtils;
import app.util.Logger;

import app.format.ExportWriter;

import app.math.Polynomial;
import app.math.RealArrays;

import app.dialog.DoubleInputDialog;
import app.dialog.IntInputDialog;
import app.dialog.ResultListener;

import dravidex.DravidexAdapter;
import dravidex.DravidexSolver;

/**
 * Screen for entering a characteristic polynomial and checking its stability with a Dravidex table.
 * coefficients is stored highest power first: index 0 is the leading coefficient.
 */
public class Activity_dravidex_hurwitz extends AppCompatActivity implements View.OnClickListener {
    /**
     * Kept so the anonymous dialog listeners and helpers can get the Activity as a Context.
     */
    Context context = this;
    TextView htmlView, outputView, dravidexTableView;
    Button calcButton;
    DravidexAdapter coefficientAdapter;
    ListView coefficientList;
    ImageButton exportButton;

    /**
     * Replaced by a new array in onCreate and in resetPolynomial, so the adapter must be handed
     * each new array.
     */
    double[] coefficients = {1, 3, 3, 2, 1};
    Myapp app;

    /**
     * Log tag used by calculateDravidex.
     */
    final String tag = "EECAL";

    /**
     * Must run before updateHtmlDisplay, which writes into htmlView.
     */
    public void initViews() {
        htmlView = (TextView) findViewById(R.id.tv_html);
        outputView = (TextView) findViewById(R.id.tv_output);
        dravidexTableView = (TextView) findViewById(R.id.tv_dravidex_table);

        calcButton = (Button) findViewById(R.id.btn_cal);
        calcButton.setOnClickListener(this);

        coefficientList = (ListView) findViewById(R.id.lv);
        exportButton = (ImageButton) findViewById(R.id.ibtn_export);
        exportButton.setOnClickListener(this);

    }

    /**
     * Builds order + 1 coefficients, all set to 1; for example, order 3 gives {1, 1, 1, 1}. It
     * needs coefficientAdapter, which onCreate creates.
     */
    public void resetPolynomial(int order) {
        coefficients = new double[order + 1];
        for (int i = 0; i < coefficients.length; i++) {
            coefficients[i] = 1;
        }

        // The adapter would otherwise keep showing the old array.
        coefficientAdapter.setCoefficients(coefficients);
        coefficientAdapter.notifyDataSetChanged();

        updateHtmlDisplay();
    }

    /**
     * The label maps the array index to its power; with 5 coefficients, index 0 is s^4 and index 4
     * is s^0.
     */
    public void editCoefficient(int index) {
        double value = coefficients[index];
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.setup(context, this, "The coe of s^" + (coefficients.length - 1 - index), value);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String strInput, int data) {
                if (data == IntInputDialog.resultOk) {
                    // Writes in place into the current array, so the adapter sees the change after
                    // notifyDataSetChanged.
                    coefficients[index] = dialog.getValue();
                    coefficientAdapter.notifyDataSetChanged();
                    updateHtmlDisplay();
                }
            }
        });
    }

    /**
     * Clearing both views first means an early return on a zero coefficient leaves no stale table
     * or verdict on screen.
     */
    public void calculateDravidex() {
        outputView.setText("");
        dravidexTableView.setText("");

        Logger.log(tag, "onBtnCal_click: ");
        // Any zero coefficient stops the calculation and shows a message instead of building the
        // table.
        if (DravidexSolver.hasZero(coefficients)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.coe_cannot_be_zero));
            return;
        }

        DravidexSolver solver = new DravidexSolver(coefficients);
        double[][] result = solver.compute();
        boolean stable = solver.isStable(result);

        // Table values are formatted to 3 decimal places.
        dravidexTableView.setText("Dravidex Table\r\n" + RealArrays.formatMatrix(result, 3));
        outputView.setText(stable ? getString(R.string.dravidex_system_stable) : getString(R.string.dravidex_system_unstable));
    }

    /**
     * The text is built from the current polynomial plus the table and verdict views, so it is
     * empty after those lines if no calculation has run yet.
     */
    public void exportResult() {

        // Reversed the same way as in updateHtmlDisplay before it is handed to Polynomial.
        double[] cleaned = RealArrays.reverseArray(coefficients);
        String content = "D(s) = " + new Polynomial(cleaned).get_string("s") + "\r\n" +
                dravidexTableView.getText().toString() + "\r\n" +
                outputView.getText().toString();
        String out = "";

        out += content;

        String filepath;
        String shortfilename;
        // The file name is "dravidex_" plus a yyyyMMdd_HHmmss timestamp and ".txt", placed under
        // the app's share path.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis());
        String ext = ".txt";
        shortfilename = "/dravidex_" + timestamp + ext;
        filepath = app.getSharePath() + shortfilename;

        int ret = ExportWriter.exportTextFile(context, filepath, out);
        // The file is shared only when the writer returns 0.
        if (ret == 0) {
            FileShareUtils.shareFile(context, filepath);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == calcButton) {
            calculateDravidex();
        }

        if (view == exportButton) {
            exportResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dravidex_hurwitz);
        // Locks the screen to portrait only when AndroidVersion reports a version below 7.0.
        if (!(AndroidVersion.getVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        initViews();
        setTitle(getString(R.string.dravidex_hurwitz));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.dravidex_hurwitz);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Resets to the default fourth-order polynomial s^4 + 3s^3 + 3s^2 + 2s + 1.
        coefficients = new double[]{1, 3, 3, 2, 1};
        coefficientAdapter = new DravidexAdapter(context, coefficients);
        coefficientList.setAdapter(coefficientAdapter);
        // A tap on a row edits the coefficient at that position, which matches the array index.
        coefficientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                editCoefficient(position);
            }
        });

        // Runs after initViews and after the array is set, because it needs both htmlView and
        // coefficients.
        updateHtmlDisplay();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_dravidex_hurwitz, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add:
                showOrderDialog();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Offers 3 as the default order, which resetPolynomial turns into 4 coefficients.
     */
    public void showOrderDialog() {
        IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, getString(R.string.dravidex_order_of_polynomial), 3);
        dialog.showDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String strInput, int data) {
                if (data == IntInputDialog.resultOk) {
                    resetPolynomial(dialog.readValue());
                }
            }
        });
    }

    public void updateHtmlDisplay() {
        // Reverse the coefficient order for display
        double[] cleaned = RealArrays.reverseArray(coefficients);

        Polynomial poly = new Polynomial(cleaned);

        String htmlText = poly.getHtml("s");

        // On API 24 and up it uses the flag-taking Html.fromHtml overload; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlView.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT));
        } else {
            htmlView.setText(Html.fromHtml(htmlText));
        }
    }
}
