/*
 * Searches preferred resistor pairs for an adjustable three-pin regulator. Each value of the
 * chosen E series is tried in turn as r1_value; the partner r1 is derived from the target Vout,
 * Vref and Iadj, snapped to the nearest series value, and the pair is kept when the output error
 * is under 1%. onCreateView binds the views and creates the LinearData that holds Vref and Iadj,
 * so it must run before calculate or either dialog, all of which read that object. The results
 * list is shared with the list adapter and the export routine. Saving and preferences go through
 * the host Activity_linear_tab.
 */
package app.adapter.linear;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_regulator_volt_3pin.Activity_linear_tab;
import com.norritec.group_basic.act_regulator_volt_3pin.LinearData;

import java.util.ArrayList;
import java.util.Locale;

import app.calc.DeviceUtils;
import app.dialog.CurrentInputDialog;
import app.dialog.ResultListener;
import app.dialog.VoltageInputDialog;
import app.format.ESeriesCalculator;
import app.format.ExportWriter;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.ESeriesSettings;
import app.util.FileShareUtils;
import app.util.Logger;

public class CompCalcFragment extends Fragment implements View.OnClickListener {

    Myapp app;
    EditText voutInput;
    ListView resultList;
    ListView headerList;
    LinearDataAdapter resultAdapter;
    LinearHeaderAdapter headerAdapter;
    Button calculateButton;
    ImageButton saveButton;
    ImageButton preferenceButton;
    Context context;
    final String logTag = "EECAL";
    final int fragmentType = 1;
    final double[] multipliers = {1.0, 1e3, 1e6};
    final double[] unitScales = {1e-6, 1e-9, 1e-12};
    final int defaultMultiplier = 1;
    Button btnIadj;
    Button btnVref;
    /**
     * Shared by reference with resultAdapter and exportLinearRecords; calculate empties and
     * refills it on every run.
     */
    ArrayList results;
    LinearData data;

    public CompCalcFragment() {
        results = new ArrayList<>();
        data = null;
    }

    /**
     * Rounds value to the closer of two series values: x1 from lowerNeighbour of value, and x2 as
     * the series value just above x1. A tie returns x1. For example, if x1 were 680 and x2 820 for
     * a value of 713.2, the distances 33.2 and 106.8 pick 680.
     */
    public double nearestResistor(double value) {
        ESeriesCalculator eSeriesCalculator = new ESeriesCalculator();
        double x1 = eSeriesCalculator.lowerNeighbour(ESeriesSettings.getInstance().getSeriesOne(), value);
        double x2 = eSeriesCalculator.upperNeighbour(ESeriesSettings.getInstance().getSeriesOne(), x1);
        if (Math.abs(value - x1) > Math.abs(value - x2)) {
            return x2;
        } else {
            return x1;
        }
    }


    /**
     * Looks up every control in the inflated layout and routes its clicks to onClick; this must
     * run before voutInput or any button field is touched.
     */
    public void bindViews(View v) {
        voutInput = (EditText) v.findViewById(R.id.et_vout);
        resultList = (ListView) v.findViewById(R.id.listView1);
        headerList = (ListView) v.findViewById(R.id.lv_header);
        calculateButton = (Button) v.findViewById(R.id.btn_calculate);
        saveButton = (ImageButton) v.findViewById(R.id.ibtn_save);
        btnIadj = (Button) v.findViewById(R.id.btn_iadj);
        btnVref = (Button) v.findViewById(R.id.btn_vref);
        preferenceButton = (ImageButton) v.findViewById(R.id.ibtn_preference);

        saveButton.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        btnIadj.setOnClickListener(this);
        preferenceButton.setOnClickListener(this);
        btnVref.setOnClickListener(this);

    }

    public double readVout() {
        String value = voutInput.getText().toString();
        // The fallback 0 is below the 1.25 V floor in calculate, so an empty entry ends in the
        // warning dialog rather than a search.
        return CommonUtils.parseDoubleOr(value, 0);
    }


    public void setupViews(View view) {
        bindViews(view);
        // Default Vout (3.3)
        voutInput.setText(String.format(Locale.getDefault(), "%.1f",  3.3));
        headerAdapter = new LinearHeaderAdapter(getActivity(), getActivity());
        headerList.setAdapter(headerAdapter);
        resultAdapter = new LinearDataAdapter(getActivity(), results);
        resultList.setAdapter(resultAdapter);
    }


    /**
     * Rebuilds results from scratch. For each r1_value, from 1 upward through the series, it
     * computes the matching r1 and the actual output, and keeps the pair when the error and the
     * Iadj drop both pass. It then hands the list to the adapter.
     */
    public void calculate() {
        results.clear();
        double vout = readVout();
        // Targets under 1.25 V are refused before any search; the check uses the fixed 1.25, not
        // data.vref.
        if (vout < 1.25) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), "Vout must larger than 1.25 v");
            return;
        }
        double vref = data.vref;
        double iadj = data.iadj;
        double r1;
        LinearData temp;

        ESeriesCalculator eSeriesCalculator = new ESeriesCalculator();
        // Upper bound on r1 * iadj, the voltage that Iadj drops across r1; pairs at or above this
        // bound are dropped.
        double powerMax = ((Activity_linear_tab) getActivity()).preferenceData.getMaxIadjVoltage();
        double r1_value = 1;
        do {
            // Solves vout = vref * (r1 / r1_value + 1) + iadj * r1 for r1, then rounds the result
            // to the series. With vout 5, vref 1.25, iadj 50e-6 and r1_value 240: (5 - 1.25) /
            // (1.25 / 240 + 50e-6) = 3.75 / 0.0052583 ≈ 713.2 before rounding.
            r1 = nearestResistor((vout - vref) / (vref / r1_value + iadj));

            // Recomputes the output from the rounded r1, so Error measures the rounding. For
            // example, an actual 5.02 V against a 5 V target gives 100 * 0.02 / 5 = 0.4 %, which
            // is kept.
            double vout_actual = vref * (r1 / r1_value + 1) + iadj * r1;
            double Error = 100 * ((vout_actual - vout) / vout);
            if (Math.abs(Error) < 1.0 && r1 * iadj < powerMax) {
                temp = new LinearData(context,1);
                temp.setResult(r1_value,r1,vout_actual,Error);
                results.add(temp);
            }
            int result_count = results.size();
            // Without unlock the search stops at the tenth kept pair; the same test after the loop
            // then opens showProDialog.
            if (DeviceUtils.isUnlocked(app) == false && result_count == 10) {
                break;
            }

            double next_value = eSeriesCalculator.upperNeighbour(ESeriesSettings.getInstance().getSeriesOne(), r1_value);
            // upperNeighbour returning its own input marks the top of the series and ends the
            // loop; without this check the do-while would never exit.
            if (r1_value == next_value) {
                break;
            }
            r1_value = next_value;
        } while (true);
        int result_count = results.size();
        if (result_count == 0) {
            Toast.makeText(this.getActivity(), "No data available ! ", Toast.LENGTH_SHORT).show();
        }


        if (DeviceUtils.isUnlocked(app) == false && result_count == 10) {
            showProDialog();
        }

        // Runs after every completed search, including one with no results, so the list view
        // always matches the new contents.
        resultAdapter.setItems(results);
        resultAdapter.notifyDataSetChanged();

    }

    /**
     * Seeds the dialog with the current data.iadj; on an OK result, setIadj stores the value and
     * relabels the buttons.
     */
    public void openIadjDialog() {
        // Create and show dialog
        final CurrentInputDialog dialog = new CurrentInputDialog();
        dialog.setup(context, getActivity(), "Iadj", data.iadj);
        dialog.show();
        dialog.setListener(new ResultListener() {
            public void onResult(String text, int id) {
                if (id == CurrentInputDialog.RESULT_OK) {
                    setIadj(dialog.getValue());
                }
            }
        });
    }

    public void openPreference() {
        ((Activity_linear_tab) getActivity()).openPreferences();
    }

    /**
     * Asks the host activity to open its file manager only when there is at least one result; an
     * empty list gets a message instead.
     */
    public void saveResults() {
        int size = results.size();
        if (size == 0) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }
        ((Activity_linear_tab) getActivity()).openFileManager();
    }

    public void openVrefDialog() {
        // Create and show dialog
        final VoltageInputDialog dialog = new VoltageInputDialog();
        dialog.setup(context, getActivity(), "Vref", data.vref);
        dialog.show();
        dialog.setListener(new ResultListener() {
            public void onResult(String text, int id) {
                if (id == CurrentInputDialog.RESULT_OK) {
                    setVref(dialog.getValue());
                }
            }
        });
    }

    /**
     * Writes results under a title carrying Vout to two decimals, such as " Vout = 5.00". The
     * completion dialog appears only when the writer returns 0, but the media scan of
     * file_fullpath runs either way, with the same path in both array slots.
     */
    public void shareResults(String file_fullpath) {
        double vout = readVout();
        String title = "";
        title += getString(R.string.adjustable_voltage_regulator);
        title += " Vout = " + String.format(Locale.getDefault(), "%.2f", vout);
        int ret = ExportWriter.exportLinearRecords(getActivity(), app, results, file_fullpath, title,data);
        if (ret == 0) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
        String[] files = new String[2];
        files[0] = files[1] = file_fullpath;
        FileShareUtils.scanMediaFiles(context, files);
    }

    /**
     * Stores the value that calculate reads next, relabels the buttons (getValueText index 5 is
     * Iadj, 6 is Vref) and asks for the soft keyboard to stay hidden.
     */
    public void setIadj (double value){
        data.iadj = value;
        btnIadj.setText(data.getValueText(5));
        refreshButtons();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    public void setVref(double value)
    {
        data.vref = value;
        btnVref.setText(data.getValueText(6));
        refreshButtons();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Non-cancelable prompt shown when a locked search reaches its 10-result cap; the positive
     * button opens the store page and the negative one just closes the dialog.
     */
    public void showProDialog() {
        StringBuilder sb = new StringBuilder();
        sb.append("Voltage regulator app reaches max 10");
        sb.append(" suggestions.\r\n\r\n");
        sb.append("If you like this app, please purchase the Pro version\r\n");
        sb.append("- no Ads\r\n");
        sb.append("- no limitation\r\n");
        sb.append("- Support 1% preferred values\r\n");
        sb.append("\r\n");
        AlertDialog.Builder adb = new AlertDialog.Builder(this.getActivity())
                .setTitle(getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(sb.toString())
                .setPositiveButton(getString(R.string.GOPRO), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String url = "https://play.google.com/store/apps/details?id=com.example.eecalculatorpro";
                        Uri link = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, link);
                        // startActivity throws ActivityNotFoundException when nothing can open the
                        // link; that case shows an info dialog instead.
                        try {
                            getActivity().startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            DialogHelper.showInfoDialog(getActivity(), getString(R.string.CANNOT_LAUNCH_GOOGLE_PLAY));
                        }
                    }
                })
                .setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false);

        adb.show();
    }
    /**
     * Needs data to be non-null; it reads index 5 for Iadj and 6 for Vref.
     */
    public void refreshButtons() {
        btnIadj.setText(data.getValueText(5));
        btnVref.setText(data.getValueText(6));
    }

    public void onDataChanged() {

    }

    @Override
    public void onClick(View v) {
        // Each test compares by identity with the stored buttons, so only views wired in bindViews
        // trigger an action.
        if (v == calculateButton) {
            calculate();
        }

        if (v == btnIadj) {
            openIadjDialog();
        }

        if (v == saveButton) {
            saveResults();
        }
        if (v == preferenceButton) {
            openPreference();
        }
        if (v==btnVref)
        {
            openVrefDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.e(logTag, "comp : onCreateView()");
        // context and app are cached here; the dialogs, LinearData and the unlock checks read them
        // later.
        context = getActivity();

        app = (Myapp) getActivity().getApplication();

        View view = inflater.inflate(R.layout.frag_linear_comp, null);
        setupViews(view);
        // Created after setupViews but before refreshButtons, which reads it; moving it below that
        // call would hit the null set in the constructor.
        data =  new LinearData(context,1);

        refreshButtons();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e(logTag, "Frag_linear_comp : onDestroyView()");
        // Passes the same type argument 1 that onCreateView gave the constructor.
        data.save(context,1);
    }
}
