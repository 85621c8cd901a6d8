/*
 * Fits a straight line to an editable table of x,y points, plots the points with the fitted line,
 * and shows R2 and a prediction for a chosen x. Every add, edit, delete, clear or CSV load changes
 * dataPoints, notifies the adapter, then refits through refreshRegression and refreshes the
 * labels. CSV import is a chain of steps: openImport starts a document picker, and
 * onActivityResult keeps the Uri and sets resumeImport. onResume then opens ImportCsvDialog, and
 * loadCsv copies the file with FileCopyTask. CsvLoadHandler finally calls onCsvLoaded, which
 * parses the copy into a new point list.
 */
package com.norritec.group_ml.act_linear_regression;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.calc.DeviceUtils;
import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import app.util.DialogHelper;
import chart.CombinedChartHelper;
import filecopy.FileCopyTask;
import util.UriUtils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.LinePropery;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class Activity_linear_regression extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    TextView tvPredict, tvR2;
    Button btnPredict, btnRegression, btnAdd, btnClear;
    ListView listView;
    ProgressBar progressBar;
    ArrayList<DataPoint> dataPoints;
    DataPointAdapter adapter;
    LinearRegression regression;
    Myapp app;
    CsvData csvData;
    Uri csvUri;
    String csvPath = "";
    /**
     * Created in onCreate with the no-argument Handler constructor, so it is bound to the main
     * thread's looper, and FileCopyTask's completion message is handled on the UI thread.
     */
    CsvLoadHandler handler;
    /**
     * Set to 1 by onActivityResult when a CSV was picked, and read and reset to 0 by onResume,
     * which then opens the import dialog.
     */
    int resumeImport;
    /**
     * inputX is the last x asked for, kept to pre-fill the predict dialog. predictedY is
     * recomputed from it whenever the labels are refreshed.
     */
    double inputX = 0, predictedY = 0;


    public void initViews() {
        tvPredict = (TextView) findViewById(R.id.tv_predict);
        tvR2 = (TextView) findViewById(R.id.tv_r2);

        //button
        btnPredict = (Button) findViewById(R.id.btn_predict);
        btnPredict.setOnClickListener(this);
        // fit
        btnRegression = (Button) findViewById(R.id.btn_linear_regression);
        btnRegression.setOnClickListener(this);
        // add
        btnAdd = (Button) findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);

        // clear
        btnClear = (Button) findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(this);
        // listview
        listView = (ListView) findViewById(R.id.lv);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        // The refit button starts hidden. Each data change already refits through
        // refreshRegression, so the onClick branch for it only runs if the button is made visible.
        btnRegression.setVisibility(View.GONE);

    }

    public void addPoint(double x, double y) {
        DataPoint pt = new DataPoint(x, y);
        dataPoints.add(pt);
        adapter.notifyDataSetChanged();
        // Scrolls to the new last row; getCount is read after notifyDataSetChanged, so with 12
        // rows it selects index 12.
        listView.setSelection(adapter.getCount() - 1);
        refreshRegression();
        updateLabels();
    }

    public void confirmDelete(int idx) {
        final int position = idx;
        DataPoint dp = dataPoints.get(idx);
        String msg = getString(R.string.ask_delete_item) + "\r\n\r\n";
        // The index is shown 1-based, so deleting row 0 shows "1 x=... y=...". The position is
        // captured as final for the listener, and the point is removed only on RESULT_YES.
        msg += (idx + 1) + " x=" + dp.getX() + " y=" + dp.getY();
        ConfirmDialog msgdlg = new ConfirmDialog();
        msgdlg.init(context, this, getString(R.string.MESSAGE), msg, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        msgdlg.show();
        msgdlg.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int res) {
                if (res == ConfirmDialog.RESULT_YES) {
                    removePoint(position);
                }
            }
        });
    }

    /**
     * Static, holding the activity only through a WeakReference, so a pending message does not
     * keep a finished activity alive. If the activity has been collected, the message is dropped.
     */
    private static class CsvLoadHandler extends Handler {
        private final WeakReference<Activity_linear_regression> activityRef;

        public CsvLoadHandler(Activity_linear_regression act) {
            activityRef = new WeakReference<>(act);

        }


        @Override
        public void handleMessage(Message msg) {
            final Activity_linear_regression activity = activityRef.get();

            if (msg == null || activity == null) return;
            activity.onCsvLoaded(msg);
        }
    }

    /**
     * Runs after FileCopyTask reports back. On MSG_ERROR it shows a message and leaves the current
     * points untouched.
     */
    public void onCsvLoaded(Message msg) {
        Log.d("EECAL", "async_copy_csv_finish: ");

        if (msg.arg1 == FileCopyTask.MSG_ERROR) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_load_csv));
            return;
        }

        // Parses the copied file at csvPath using the options saved in csvData by loadCsv. This
        // yields a new list object, so it is handed to the adapter through setItems, because the
        // adapter was built with the previous list.
        dataPoints = DataPoint.fromCsv(csvPath, csvData);
        adapter.setItems(dataPoints);
        adapter.notifyDataSetChanged();
        refreshRegression();
        updateLabels();
    }

    public void clearData() {
        dataPoints.clear();
        adapter.notifyDataSetChanged();
        refreshRegression();
        updateLabels();
    }

    /**
     * idx comes from the long-click position, so it matches dataPoints as long as the adapter
     * shows that list in order.
     */
    public void removePoint(int idx) {
        dataPoints.remove(idx);
        adapter.notifyDataSetChanged();
        refreshRegression();
        updateLabels();
    }

    /**
     * Changes the existing DataPoint in place, so the set call stores the same object again.
     */
    public void updatePoint(int idx, double x, double y) {
        DataPoint dp = dataPoints.get(idx);
        dp.x = x;
        dp.y = y;
        dataPoints.set(idx, dp);
        adapter.notifyDataSetChanged();
        refreshRegression();
        updateLabels();
    }


    /**
     * The dialog starts from the previous csvData settings. Only OK_BUTTON starts the load, and
     * the edited settings come from dlg.getCsvData.
     */
    public void importCsv() {
        ImportCsvDialog dlg = new ImportCsvDialog();
        dlg.init(context, this, this.getString(R.string.import_csv), csvData);
        dlg.show();
        dlg.setListener(new ResultListener() {

            @Override
            public void onResult(String str, int res) {
                if (res == ImportCsvDialog.OK_BUTTON) {
                    loadCsv(dlg.getCsvData());

                }
            }
        });
    }

    /**
     * Pre-fills the dialog with the point's current x and y. On OK the row is updated at the index
     * captured when the dialog opened.
     */
    public void editPoint(int idx) {
        final int position = idx;
        DataPoint dp = dataPoints.get(idx);
        EditPointDialog dlg = new EditPointDialog();
        dlg.init(context, this, this.getString(R.string.edit), dp.x, dp.y);
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int res) {
                if (res == EditPointDialog.OK_BUTTON) {
                    updatePoint(position, dlg.getX(), dlg.getY());
                }
            }
        });
    }

    /**
     * csvData is saved before the Uri check, so the dialog settings are kept even when no file is
     * loaded.
     */
    public void loadCsv(CsvData csvData) {
        this.csvData = csvData;
        Log.d("EECAL", "load_csv_async: " + this.csvData.getRowCount());

        // Without a picked Uri there is nothing to copy, and the points stay unchanged.
        if (csvUri == null) return;
        String filename = UriUtils.getFileName(context, csvUri);
        // endsWith is case-sensitive: "data" becomes "data.csv", and "data.CSV" becomes
        // "data.CSV.csv".
        if (!filename.endsWith(".csv")) filename += ".csv";
        csvPath = app.getFilesPath() + "/" + filename;

        // The copy runs as a task that receives the progress bar and the handler. Its finish
        // message reaches onCsvLoaded through CsvLoadHandler, which then reads csvPath.
        FileCopyTask task = new FileCopyTask(context, this, progressBar, handler, csvUri, csvPath);
        task.execute("");
    }

    public void showAddDialog() {
        EditPointDialog dlg = new EditPointDialog();
        dlg.init(context, this, this.getString(R.string.add), 0, 0);
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int res) {
                if (res == EditPointDialog.OK_BUTTON) {
                    addPoint(dlg.getX(), dlg.getY());
                }
            }
        });
    }

    /**
     * A non-empty list always gets a new LinearRegression built and fitted from the current
     * points. An empty list instead clears the previous instance, so this branch relies on an
     * earlier non-empty call having created it; onCreate does this with the sample points.
     */
    public void refreshRegression() {
        if (dataPoints.size() != 0) {
            regression = new LinearRegression(dataPoints);
            regression.fit();
        } else {
            regression.clear();
        }
        drawChart(regression);
        updateLabels();
    }

    public void drawChart(LinearRegression reg) {
        ArrayList<Entry> data = new ArrayList<>();
        // Two series are built: the raw points from reg.points, and the fitted line from the
        // parallel arrays fitX and fitY, which are read at the same index. Values are narrowed to
        // float for the chart entries.
        for (int i = 0; i < reg.points.size(); i++) {
            data.add(new Entry((float) reg.points.get(i).x, (float) reg.points.get(i).y));
        }
        ArrayList<Entry> data_reg = new ArrayList<>();
        for (int i = 0; i < reg.fitX.length; i++) {
            data_reg.add(new Entry((float) reg.fitX[i], (float) reg.fitY[i]));
        }


        LinePropery lp = new LinePropery();
        lp.title = "";
        lp.drawCircles = false;
        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);

        lp.xLabel = "X";
        lp.yLabel = "Y";
        lp.xAxis = new Aaxis_Prop("X", "", 0);
        lp.yAxis = new Aaxis_Prop("Y", "", 1);


        CombinedChart combinedChart = findViewById(R.id.combineChart);
        TextView tv_title = findViewById(R.id.tv_chart_title);
        TextView tv_yunit = findViewById(R.id.tv_y_unit);
        TextView tv_xunit = findViewById(R.id.tv_x_unit);
        LinearLayout ll_chart = findViewById(R.id.ll_chart);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all);
        LinearLayout ll_reading = findViewById(R.id.ll_reading);
        TextView tv_x_axis = findViewById(R.id.tv_reading_x), tv_y_auxis = findViewById(R.id.tv_reading_y);

        // A new helper is built over the chart views on every redraw, and it draws the scatter
        // data together with the regression series in one combined chart.
        CombinedChartHelper chartHelper = new CombinedChartHelper(combinedChart, tv_title, tv_yunit, tv_xunit, ll_chart, ll_chart_all, ll_reading, tv_x_axis, tv_y_auxis);
        chartHelper.draw(context, this, data, lp, data_reg);
    }

    public void confirmClearAll() {
        String msg = getString(R.string.are_you_sure_you_want_to_delete_all_data_in_the_table) + "\r\n\r\n";
        ConfirmDialog msgdlg = new ConfirmDialog();
        msgdlg.init(context, this, getString(R.string.MESSAGE), msg, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_launcher);
        msgdlg.show();
        msgdlg.setListener(new ResultListener() {
            @Override
            public void onResult(String str, int res) {
                if (res == ConfirmDialog.RESULT_YES) {
                    clearData();
                }
            }
        });
    }

    /**
     * With no points there is no fit to evaluate, so a message is shown and predict is never
     * reached. Otherwise the dialog is pre-filled with the last inputX.
     */
    public void showPredictDialog() {
        if (dataPoints.size() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.no_data));
            return;
        }

        LinearRegressionDialog dlg = new LinearRegressionDialog();
        dlg.init(context, this, this.getString(R.string.input_x), inputX);
        dlg.show();
        dlg.setDialogListener(new ResultListener() {
            @Override
            public void onResult(String str, int res) {
                if (res == LinearRegressionDialog.CODE_OK) {
                    predict(dlg.getResult());
                }
            }
        });
    }

    public void openImport() {
        // When DeviceUtils.isLocked reports true for the application, import is refused with the
        // lite_limitation message.
        if (DeviceUtils.isLocked(app)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.lite_limitation));
            return;
        }
        // Above API 19 ACTION_OPEN_DOCUMENT is used, and onActivityResult then takes a persistable
        // permission on the result. Older versions use ACTION_GET_CONTENT. Both use request code
        // 1000.
        if (Build.VERSION.SDK_INT > 19) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("text/csv");
            startActivityForResult(intent, 1000);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("text/csv");
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Stores x and evaluates the fit. updateLabels then recomputes predictedY for the same x
     * through regression.predict.
     */
    public void predict(double x) {
        inputX = x;
        predictedY = regression.evaluate(x);
        updateLabels();
    }

    @SuppressLint("SetTextI18n")
    public void updateLabels() {
        if (dataPoints.size() == 0) {
        tvR2.setText(getString(R.string.linear_regression)+" R2:---");
        tvPredict.setText(getString(R.string.prediction)+" x=--- y=---");
        } else {
            // Recomputed on each refresh, so the prediction line follows the newest fit. With
            // inputX 2 and a predicted value of 5.5, the text ends in "X=2.000  Y=5.500",
            // formatted in the default locale.
            predictedY = regression.predict(inputX);
            tvR2.setText(getString(R.string.linear_regression)+" R2="+regression.getR2());
            tvPredict.setText(getString(R.string.prediction)+" "+String.format(Locale.getDefault(), "X=%.3f  Y=%.3f", inputX, predictedY));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1000) {
            // Any result other than RESULT_OK returns before the intent is read, so a cancelled
            // picker never reaches the getData calls below.
            if (resultCode != RESULT_OK) {
                return;
            }
            if (Build.VERSION.SDK_INT > 19) {

                // Keeps only the read and write grant bits from the returned intent's flags, which
                // is the mask takePersistableUriPermission accepts.
                final int takeFlags = intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(intent.getData(), takeFlags);
            }

            Log.d("EECAL", "onActivityResult: uri=" + intent.getData().toString());
            csvUri = intent.getData();
            // The import dialog is not opened here. onResume, which runs after this callback when
            // the activity returns to the foreground, sees the flag and opens it.
            resumeImport = 1;
        }
    }


    @Override
    public void onClick(View view) {
        // Separate checks, but a view matches at most one of the four buttons.
        if (view == btnPredict) {
            showPredictDialog();
        }

        if (view == btnRegression) {
            refreshRegression();
        }

        if (view == btnAdd) {
            showAddDialog();
        }
        if (view == btnClear) {
            confirmClearAll();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linear_regression);

        app = (Myapp) getApplication();
        initViews();
        setTitle(getString(R.string.linear_regression));

        // The table starts with sample points instead of being empty, so the first
        // refreshRegression call below creates and fits a regression.
        dataPoints = DataPoint.createSamples(12);

        adapter = new DataPointAdapter(context, this, dataPoints);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editPoint(i);
            }
        });

        // Returning true consumes the long press, so the same touch does not also trigger the edit
        // click.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                confirmDelete(i);
                return true;
            }
        });

        csvData = new CsvData();
        // Runs after initViews, because drawChart and updateLabels look up and write the chart and
        // label views.
        refreshRegression();
        updateLabels();
        resumeImport = 0;

        // Needed only once an import reaches loadCsv, which gives it to FileCopyTask.
        handler = new CsvLoadHandler(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_linear_regression, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_import_csv) {
            openImport();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is reset before the dialog opens, so later resumes do not show it again. A
        // missing Uri skips the import.
        if (resumeImport == 1) {
            resumeImport = 0;
            if (csvUri != null) {
                importCsv();
            }
        }
    }

}
