/*
 * Searches preferred resistor pairs for a regulator referenced to Vz. The target Vout comes from a
 * text field and Vz from a dialog. calculate walks R1 up the E series from 1, pairs each R1 with
 * the nearest preferred R2, and keeps pairs whose computed output is within 1% of the target.
 * Results go into a list shared with SuggestionListAdapter, shown under a fixed header row.
 * Without unlock the search stops at 10 results and opens an upgrade dialog. regData here only
 * carries Vz, which is saved when the view is destroyed.
 */
package app.alvevex;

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

import app.calc.DeviceUtils;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import app.dialog.VoltageInputDialog;
import app.format.ESeriesCalculator;
import app.format.ExportWriter;
import app.format.UnitFormatter;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.ESeriesSettings;
import app.util.FileShareUtils;
import app.util.Logger;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_regulator_galvarix.Activity_reg_galvarix_tab;
import com.norritec.group_basic.act_regulator_galvarix.GalvarixRegData;

import java.util.ArrayList;
import java.util.Locale;

public class SeriesRegCompFragment extends Fragment implements View.OnClickListener {

    Context context;
    Myapp app;

    HeaderListAdapter headerAdapter;
    SuggestionListAdapter suggestionAdapter;

    EditText voutEdit;
    ListView listView;
    ListView headerList;
    ImageButton saveButton;
    Button calcButton;
    Button zenerButton;

    final String tag = "EECAL";
    final int sectionId = 1;

    final double scaleUp[] = {1, 1000, 1e6};
    final double scaleDown[] = {1e-6, 1e-9, 1e-12};
    /**
     * Section key given to GalvarixRegData on load and on save, so this screen's Vz is stored
     * apart from the calculator tab's section 2.
     */
    final int regType = 1;

    /**
     * Holds GalvarixRegData items. The same instance is handed to suggestionAdapter, so clear() in
     * calculate also empties the adapter's list.
     */
    ArrayList suggestions = new ArrayList();
    /**
     * On this screen only zenerVoltage is read or written; other fields stay unused.
     */
    GalvarixRegData regData = null;

    /**
     * From E series preferred value
     * find the lower nearest neighbour first, upper nearest neighbour second
     * and find which one is closet to number
     *
     * @param num input number
     * @return nearest value
     */
    public double nearestPreferred(double num) {
        double ratio, lower, upper;
        ESeriesCalculator p = new ESeriesCalculator();

        // upper is the neighbour above lower, not above num. Only a strictly larger distance to
        // lower selects upper, so ties keep lower. For example, with neighbours 3.3 and 3.9, num
        // 3.5 gives distances 0.2 and 0.4 and returns 3.3.
        lower = p.lowerNeighbour(ESeriesSettings.getInstance().getSeriesOne(), num);
        upper = p.upperNeighbour(ESeriesSettings.getInstance().getSeriesOne(), lower);

        ratio = lower;

        if (Math.abs(num - lower) > Math.abs(num - upper)) {
            ratio = upper;
        }
        return ratio;
    }

    public void bindViews(View root) {
        voutEdit = root.findViewById(R.id.et_vout);
        listView = root.findViewById(R.id.listView1);
        headerList = root.findViewById(R.id.lv_header);
        zenerButton = root.findViewById(R.id.btn_vz);
        calcButton = root.findViewById(R.id.btn_calculate);
        saveButton = root.findViewById(R.id.ibtn_save);

        zenerButton.setOnClickListener(this);
        calcButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * Return Vout from edittext
     *
     * @return Vout
     */
    public double readVout() {
        double vout;
        String input = voutEdit.getText().toString();
        // Text that does not parse becomes 0.0. calculate then rejects it, because 0 is below any
        // positive Vz.
        vout = CommonUtils.parseDoubleOr(input, 0.0);
        return vout;
    }

    public void setupViews(View root) {
        bindViews(root);

        // This is the default target on first open, formatted to one decimal with the device
        // locale.
        double vo = 3.3;
        voutEdit.setText(String.format(Locale.getDefault(), "%.1f", vo));


        // The header list holds one fixed row of column titles above the results.
        headerAdapter = new HeaderListAdapter(getActivity(), getActivity());
        headerList.setAdapter(headerAdapter);

        suggestionAdapter = new SuggestionListAdapter(getActivity(), suggestions);
        listView.setAdapter(suggestionAdapter);

    }

    /**
     * Find R1/R2 pairs that give Vout within 1%
     */
    public void calculate() {
        double ratio, r1, r2, vo, zener, vi, delta;


        // The list is cleared first, so it is already empty when the Vo check below returns early.
        suggestions.clear();
        vo = readVout();

        zener = regData.zenerVoltage;

        if (vo < zener) {
            String title = getString(R.string.app_name);
            String msg = "Vo must larger than Vz";
            DialogHelper.showMessageDialog(getActivity(), title, msg);
            return;
        }

        ESeriesCalculator p = new ESeriesCalculator();
        r1 = 1;
        while (true) {
            // find ratio=R1/R2
            //
            //         Vo    R1
            //		   -- =  --  + 1
            //         Vz    R2
            //
            ratio = (vo / zener) - 1;
            // Worked example: Vo 5 and Vz 1.25 give ratio 3. With R1 10, R2 should be 3.333; if
            // 3.3 is the nearest preferred value, ratio becomes 3.0303, vi 5.038 and delta +0.76%,
            // so the pair is kept.
            r2 = r1 / ratio;
            r2 = nearestPreferred(r2);
            // r2 has been snapped to a preferred value, so the ratio is recomputed from it. vi is
            // then the output this exact pair gives, and delta is its error from the target in
            // percent.
            ratio = r1 / r2;
            vi = zener * (ratio + 1);
            delta = (vi - vo) / vo * 100;

            // The limit is strict: a delta of exactly 1% is dropped. Each kept pair becomes a new
            // GalvarixRegData built with regType and filled through setValues.
            if (Math.abs(delta) < 1) {
                GalvarixRegData d = new GalvarixRegData(context, regType);
                d.setValues(r1, r2, vi, delta);
                suggestions.add(d);
            }

            int cnt = suggestions.size();
            // The count is checked after each add, so a locked build stops on the step that
            // reaches 10.
            if (DeviceUtils.isUnlocked(app) == false && cnt == 10) break;
            double prev = r1;
            r1 = p.upperNeighbour(ESeriesSettings.getInstance().getSeriesOne(), r1);
            // When upperNeighbour returns the same value the walk ends. For an unlocked build this
            // is the only way out of the loop.
            if (prev == r1) break;

        }

        int cnt = suggestions.size();
        if (cnt == 0) {
            Toast.makeText(getActivity(), getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
        }

        // if ran out of 10 items then show go pro dialog
        if (DeviceUtils.isUnlocked(app) == false && cnt == 10) {
            showProDialog();
        }


        // Assigns the same list object again, then notifyDataSetChanged makes the ListView redraw
        // from it.
        suggestionAdapter.setItems(suggestions);

        suggestionAdapter.notifyDataSetChanged();
    }

    public void saveResults() {
        // An empty list shows a message instead of opening the file browser. The cast requires the
        // host activity to be Activity_reg_galvarix_tab.
        if (suggestions.size() == 0) {
            String title = getString(R.string.app_name);
            String msg = getString(R.string.NO_DATA_TO_SAVE);
            DialogHelper.showMessageDialog(getActivity(), title, msg);
        } else {
            ((Activity_reg_galvarix_tab) getActivity()).openFileBrowser();
        }
    }

    public void showZenerInput() {
        final VoltageInputDialog dlg = new VoltageInputDialog();
        String prompt = "" + getString(R.string.zener_voltage) + " , Vz";
        dlg.setup(context, getActivity(), prompt, regData.zenerVoltage);
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String val, int request) {
                if (request == ResistorInputDialog.RESULT_OK) {
                    setVz(dlg.getValue());
                }
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    public void shareResult(String fullname) {
        double vout = readVout();
        String format = "%.2f";
        // Vout is read from the text field at export time; it is not stored with the results.
        String header = "Vout = " + String.format(Locale.getDefault(), format, vout) + "\n" +
                "" + getString(R.string.zener_voltage) + " Vz = " + UnitFormatter.formatVoltage(regData.zenerVoltage, true, 3);

        int res = ExportWriter.exportGalvarixRecords(getActivity(), app, suggestions, fullname, header);
        // Only a 0 return shows the completion message, while the media scan below runs either
        // way.
        if (res == 0) {

            String title = getString(R.string.app_name);
            String msg = getString(R.string.SAVE_COMPLETED);
            DialogHelper.showMessageDialog(getActivity(), title, msg);
        }
        String[] pathToScan = {fullname, fullname};
        FileShareUtils.scanMediaFiles(context, pathToScan);
    }

    /**
     * Only the button text is updated; existing suggestions stay as they are until calculate runs
     * again.
     */
    public void setVz(double vz) {
        regData.zenerVoltage = vz;
        refreshVz();
    }

    public void showProDialog() {
        String msg = "Voltage regulator app reaches max 10" + " suggestions.\r\n\r\n" +
                "If you like this app, please purchase the Pro version\r\n" +
                "- no Ads\r\n" +
                "- no limitation\r\n" +
                "- Support 1% preferred values\r\n"
                + "\r\n";
        // The dialog cannot be cancelled by touching outside it, so the user must choose a button.
        // If no app can open the link, an info dialog is shown instead.
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(msg)
                .setPositiveButton(getString(R.string.GOPRO),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.eecalculatorpro");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    getActivity().startActivity(intent);
                                } catch (ActivityNotFoundException anfe) {
                                    String msg = getString(R.string.CANNOT_LAUNCH_GOOGLE_PLAY);
                                    DialogHelper.showInfoDialog(getActivity(), msg);
                                }
                            }
                        })
                .setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false).show();


    }


    public void refreshVz() {
        zenerButton.setText(regData.getLabeledValue(2));
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-if, and a click matches at most one of the three
        // buttons.
        if (v == calcButton) {
            calculate();
        }
        if (v == saveButton) {
            saveResults();
        }
        if (v == zenerButton) {
            showZenerInput();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.e(tag, "comp : onCreateView()");
        View root;
        context = getActivity();

        app = (Myapp) getActivity().getApplication();
        root = inflater.inflate(R.layout.frag_reg_galvarix_frag_comp, null);
        setupViews(root);

        // Built after setupViews, so refreshVz can write to zenerButton. The constructor loads the
        // Vz saved under regType.
        regData = new GalvarixRegData(context, regType);
        refreshVz();
        return root;
    }

    /**
     * Saves the current values when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e(tag, "Frag_linear_comp : onDestroyView()");
        // Saved under regType, the same key used when regData was built in onCreateView.
        regData.saveToPrefs(context, regType);
    }
}
