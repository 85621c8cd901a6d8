/*
 * Searches a standard value series for resistor ratios that give a requested output voltage from a
 * given input, and lists the matches. The user types Vin and Vout and can edit Iref and Vref
 * through dialogs. Calculate validates the voltages, steps a factor through the configured series,
 * picks the nearest standard ra for each step, and keeps combinations whose output lies within one
 * percent and whose current term stays under a limit. Matches are stored as Tl431Data records in a
 * results list shared with the result adapter, and saveResults writes them to a given path. The
 * hosting activity must be Activity_431_tab, since several methods cast to it.
 */
package app.tl431;

import android.content.Context;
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
import com.norritec.group_basic.act_regulator_shunt.Activity_431_tab;
import com.norritec.group_basic.act_regulator_shunt.Tl431Data;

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

public class Tl431CompFragment extends Fragment implements View.OnClickListener {
    EditText vinInput, voutInput;
    Button calculateButton, iadjButton, vrefButton;
    ImageButton saveButton, preferenceButton;

    ListView resultList, headerList;
    HeaderAdapter headerAdapter;
    Tl431ResultAdapter resultsAdapter;
    final String tag = "EECAL";
    Context context;
    Myapp app;

    Tl431Data data;
    final int mode = 1;
    final double[] multipliers = new double[]{1.0, 1000.0, 1000000.0};
    final double[] unitScales = new double[]{1.0e-6, 1.0e-9, 1.0e-12};
    final int selected = 1;

    /**
     * The same list object is passed to the result adapter, so clearing and filling it in place
     * changes what the list shows after notifyDataSetChanged.
     */
    ArrayList results = new ArrayList();

    public Tl431CompFragment() {
    }

    /**
     * find the standard value of the selected series closest to the given value
     */
    public double closestStandard(double value) {
        // Takes the lower neighbour of the value in series one and the upper neighbour of that
        // lower value, then returns whichever is nearer. If they are 4.7 and 5.6, an input of 5.0
        // gives distances 0.3 and 0.6, so 4.7 is returned.
        ESeriesCalculator esc;
        double lower, upper;

        esc = new ESeriesCalculator();
        lower = esc.lowerNeighbour(ESeriesSettings.getInstance().getSeriesOne(), value);
        upper = esc.upperNeighbour(ESeriesSettings.getInstance().getSeriesOne(), lower);
        // The comparison is strictly greater, so a value exactly halfway returns the lower
        // neighbour.
        if (Math.abs(value - lower) > Math.abs(value - upper)) {
            return upper;
        }
        return lower;
    }

    public void bindViews(View view) {
        resultList = (ListView) view.findViewById(R.id.listView1);
        headerList = (ListView) view.findViewById(R.id.lv_header);
        vinInput = (EditText) view.findViewById(R.id.et_vin);
        voutInput = (EditText) view.findViewById(R.id.et_vout);
        saveButton = (ImageButton) view.findViewById(R.id.ibtn_save);
        preferenceButton = (ImageButton) view.findViewById(R.id.ibtn_preference);
        calculateButton = (Button) view.findViewById(R.id.btn_calculate);
        iadjButton = (Button) view.findViewById(R.id.btn_iadj);
        vrefButton = (Button) view.findViewById(R.id.btn_vref);

        saveButton.setOnClickListener(this);
        preferenceButton.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        iadjButton.setOnClickListener(this);
        vrefButton.setOnClickListener(this);
    }

    public double readVin() {
        return CommonUtils.parseDoubleOr(vinInput.getText().toString(), 0.0);
    }

    public double readVout() {
        return CommonUtils.parseDoubleOr(voutInput.getText().toString(), 0.0);
    }

    public void setupViews(View view) {
        bindViews(view);

        // The fields are filled from data, so data must exist before setupViews runs. The default
        // locale decides the decimal separator.
        vinInput.setText(String.format(Locale.getDefault(), "%.1f", data.vin));
        voutInput.setText(String.format(Locale.getDefault(), "%.1f", data.vout));

        headerAdapter = new HeaderAdapter(getActivity(), getActivity());
        headerList.setAdapter(headerAdapter);

        // The adapter shares the results list, so later in-place changes reach it.
        resultsAdapter = new Tl431ResultAdapter(getActivity(), results);
        resultList.setAdapter(resultsAdapter);
    }


    public void OnBtnCalculate_Click(View view) {
        // Old matches are cleared first, so a run rejected by the checks below leaves results
        // empty.
        results.clear();
        double vin = readVin();
        double vout = readVout();
        // Stored before validation, so rejected values are still kept in data and saved when the
        // view is destroyed.
        data.vin = vin;
        data.vout = vout;

        double vref = data.vref;
        // Vout must be at least Vref and no more than both voutMax and Vin. Each failed check
        // shows a dialog and stops.
        if (vout < vref) {
            String s = "Vout must larger than " + data.vref + " v";
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), s);
            return;
        }
        if (vout > data.voutMax) {
            String s = "Vout must smaller than " + data.voutMax + " v";
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), s);
            return;
        }
        if (vout > vin) {
            String s = "Vout must smaller than " + vin + " v";
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), s);
            return;
        }


        // start to calculate
        double ra, vout_temp, err_vout;
        double iref = data.iref;
        double factor = 1.0;

        ESeriesCalculator esc = new ESeriesCalculator();
        // Upper bound for the current term data.iref * factor, read from the host activity's
        // preference data.
        double max_iref = ((Activity_431_tab) getActivity()).preferenceData.getToleranceValue();

        // factor walks upward through series one. Each pass picks ra for that factor and checks
        // the voltage it would produce.
        while (true) {
            double irefDrop = iref * factor;
            // Solves vout = (factor/ra + 1)·vref + iref·factor for ra, then rounds it to the
            // nearest standard value. With vref 2.5, vout 5.0, iref 0 and factor 1.0, ra = 2.5/2.5
            // = 1.0.
            ra = closestStandard(vref * factor / (vout - vref - irefDrop));

            // The output voltage actually produced by the rounded ra, including the current term.
            vout_temp = (factor / ra + 1.0) * vref + irefDrop;

            // Combinations above voutMax are skipped and are not counted toward the limit below.
            if (!(vout_temp > data.voutMax)) {
                // Percentage error relative to the requested Vout. For example, 3.35 against 3.3
                // gives about +1.5%, which fails the 1% test.
                err_vout = (vout_temp - vout) / vout * 100.0;
                if ((Math.abs(err_vout) < 1.0) && ((data.iref * factor) < max_iref)) {
                    // Each match gets its own Tl431Data that copies the inputs, so records do not
                    // share state with data.
                    Tl431Data record = new Tl431Data(context);
                    record.vin = data.vin;
                    record.vout = data.vout;
                    record.vref = data.vref;
                    record.iref = data.iref;
                    record.setParameters(factor, ra, vout_temp, err_vout);
                    record.calculate();
                    results.add(record);
                }

                // Limits amount of computed combinations
                int count = results.size();
                // When the app is not unlocked, the search stops once 10 matches are found.
                if (!DeviceUtils.isUnlocked(app)) {
                    if (count == 10) {
                        break;
                    }
                }
            }

            // The loop ends when upperNeighbour returns the factor unchanged.
            double newFactor = esc.upperNeighbour(ESeriesSettings.getInstance().getSeriesOne(), factor);
            if (factor == newFactor) break;
            factor = newFactor;
        }

        int count = results.size();
        if (count == 0) {
            Toast.makeText(getActivity(), "No data available ! ", Toast.LENGTH_SHORT).show();
        }
        // Exactly 10 results without unlock is the capped case, and it shows the rate dialog.
        if (!DeviceUtils.isUnlocked(app)) {
            if (count == 10) {
                DialogHelper.showRateDialog(context);
            }
        }
        // Hands the same list back and notifies the adapter so the ListView redraws.
        resultsAdapter.setResults(results);
        resultsAdapter.notifyDataSetChanged();
    }

    public void OnBtnSave_Click(View view) {
        // Saving needs at least one result. Otherwise a message is shown and no file browser
        // opens.
        if (results.size() == 0) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }
        ((Activity_431_tab) getActivity()).openFileBrowser();

    }

    public void openIrefDialog() {
        final CurrentInputDialog dialog = new CurrentInputDialog();
        dialog.setup(context, getActivity(), "Iref", data.iref);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String selected_value, int result) {
                if (result == CurrentInputDialog.RESULT_OK) {
                    setIref(dialog.getValue());
                }
            }
        });
    }

    public void openPreferences() {
        ((Activity_431_tab) getActivity()).openPreferenceScreen();
    }

    /**
     * The title is built from the current text fields rather than data, so it reflects what is
     * typed even if Calculate was not run again.
     */
    public void saveResults(String fullpath) {
        double vin = readVin();
        double vout = readVout();

        String title = getString(R.string.adjustable_shunt_regulator) +
                " Vin = " + String.format(Locale.getDefault(), "%.2f", vin) + ", Vout = " + String.format(Locale.getDefault(), "%.2f", vout);
        int iret = ExportWriter.exportTl431Records(getActivity(), app, results, fullpath, title, data);

        // Only a return of 0 shows the completion dialog, while the media scan runs either way.
        if (iret == 0)
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));

        FileShareUtils.scanMediaFiles(context, new String[]{fullpath, fullpath});
    }

    /**
     * No calculation runs here; the new value takes effect on the next Calculate.
     */
    public void setIref(double value) {
        data.iref = value;
        iadjButton.setText(data.getDisplayTextNoRin(4));
        refreshButtons();
        // Hides the soft keyboard after a confirmed value. The dialog listeners call this only on
        // OK, so a cancel leaves the mode unchanged.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void setVref(double value) {
        data.vref = value;
        vrefButton.setText(data.getDisplayTextNoRin(5));
        refreshButtons();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void refreshButtons() {
        iadjButton.setText(data.getDisplayTextNoRin(4));
        vrefButton.setText(data.getDisplayTextNoRin(5));
    }

    public void openVrefDialog() {
        final VoltageInputDialog dialog = new VoltageInputDialog();
        dialog.setup(context, getActivity(), "Vref", data.vref);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String selected_value, int result) {
                if (result == VoltageInputDialog.okCode) {
                    setVref(dialog.getValue());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The branches are not exclusive, but a view matches at most one button, so one action
        // runs per click.
        if (v == calculateButton) {
            OnBtnCalculate_Click(null);
        }

        if (v == iadjButton) {
            openIrefDialog();
        }
        if (v == saveButton) {
            OnBtnSave_Click(null);
        }
        if (v == preferenceButton) {
            openPreferences();
        }
        if (v == vrefButton) {
            openVrefDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(tag, "comp : onCreateView()");
        context = getActivity();
        app = (Myapp) getActivity().getApplication();

        // inti fragment
        View root = inflater.inflate(R.layout.frag_tl431_comp, null);

        // data is created before setupViews, which reads vin and vout from it. The preset 5.0 and
        // 3.3 replace whatever the constructor set.
        data = new Tl431Data(context);
        data.vin = 5.0;
        data.vout = 3.3;

        setupViews(root);
        refreshButtons();
        return root;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug(tag, "Frag_tl431_comp : onDestroyView()");
        // Saves data, including the last Vin and Vout written by Calculate.
        data.savePreferences(context);
    }
}
