/*
 * Calculator screen for a regulator with inputs Vin, Vout, Vz, R1, R2 and Iout. Each input button
 * opens a value dialog preset with the current value. On OK, the matching setter writes one field
 * of regData, recalculates, and refreshValues redraws every button and the result text. The reset
 * button follows the same recalculate-and-redraw path after restoring defaults.
 */
package app.alvevex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.CurrentInputDialog;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import app.dialog.VoltageInputDialog;
import app.util.Logger;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_regulator_galvarix.GalvarixRegData;

/**
 * Calculator tab that edits one GalvarixRegData. Each change recalculates and redraws, and the values
 * are persisted when the view is destroyed.
 */
public class SeriesRegCalcFragment extends Fragment implements View.OnClickListener {

    /**
     * This is the single model that every setter writes to and refreshValues reads. It is null
     * until onCreateView builds it, so no setter or refresh may run before that.
     */
    GalvarixRegData regData;
    Context context = null;
    final String tag = "EECAL";
    /**
     * Key for both loading (the GalvarixRegData constructor) and saveToPrefs, so the two must agree.
     */
    final int sectionId = 2;

    TextView resultView;
    Button vinButton;
    Button voutButton;
    Button vzButton;
    Button r1Button;
    Button r2Button;
    Button ioutButton;
    ImageButton resetButton;
    Myapp app;


    /**
     * Must run before refreshValues, which writes to every view looked up here. The Vout button is
     * disabled so it never opens its dialog, but refreshValues still sets its text on each redraw.
     */
    public void bindViews(View v) {
        resultView = v.findViewById(R.id.tv_result);
        r1Button = v.findViewById(R.id.btn_r1);
        r2Button = v.findViewById(R.id.btn_r2);
        ioutButton = v.findViewById(R.id.btn_iout);
        vinButton = v.findViewById(R.id.btn_vin);
        voutButton = v.findViewById(R.id.btn_vout);
        vzButton = v.findViewById(R.id.btn_vz);
        resetButton = v.findViewById(R.id.btn_reset);

        r1Button.setOnClickListener(this);
        r2Button.setOnClickListener(this);
        ioutButton.setOnClickListener(this);
        vinButton.setOnClickListener(this);
        voutButton.setOnClickListener(this);
        vzButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        voutButton.setEnabled(false);
    }

    /**
     * The dialog starts at the current Iout. On any result, OK or not, the soft keyboard is forced
     * hidden; only an OK result passes the dialog's value on to setIout.
     */
    public void showCurrentInput() {
        final CurrentInputDialog dlg = new CurrentInputDialog();
        String prompt=""+getString(R.string.output_current) + ", Iout";
        dlg.setup(context, getActivity(), prompt, regData.outputCurrent);
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String val, int request) {
                if (request == ResistorInputDialog.RESULT_OK) {
                    setIout(dlg.getValue());
                }
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    /**
     * This follows the same pattern as showCurrentInput, using a resistor dialog preset to R1 that
     * feeds setR1. The R2, Vi, Vo and Vz methods below differ only in dialog type, prompt, preset
     * field and setter.
     */
    public void showR1Input() {
        final ResistorInputDialog dlg = new ResistorInputDialog();
        dlg.setup(context, getActivity(), "R1", regData.resistorR1);
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String val, int request) {
                if (request == ResistorInputDialog.RESULT_OK) {
                    setR1(dlg.getValue());
                }
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    public void showR2Input() {
        final ResistorInputDialog dlg = new ResistorInputDialog();
        dlg.setup(context, getActivity(), "R2", regData.resistorR2);
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String val, int request) {
                if (request == ResistorInputDialog.RESULT_OK) {
                    setR2(dlg.getValue());
                }
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    public void showViInput() {
        final VoltageInputDialog dlg = new VoltageInputDialog();
        dlg.setup(context, getActivity(), "Vi", regData.inputVoltage);
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String val, int request) {
                if (request == ResistorInputDialog.RESULT_OK) {
                    setVin(dlg.getValue());
                }
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    public void showVoInput() {
        final VoltageInputDialog dlg = new VoltageInputDialog();
        dlg.setup(context, getActivity(), "Vo", regData.outputVoltage);
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String val, int request) {
                if (request == ResistorInputDialog.RESULT_OK) {
                    setVout(dlg.getValue());
                }
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    public void showVzInput() {
        final VoltageInputDialog dlg = new VoltageInputDialog();
        // The prompt joins the localized zener text with the symbol, giving "<text>, Vz".
        String prompt = ""+getString(R.string.zener_voltage) + ", Vz";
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

    /**
     * Each setter stores one input, calls calculate, then calls refreshValues. The order matters
     * because refreshValues shows whatever calculate left in regData.
     */
    public void setIout(double val) {
        regData.outputCurrent = val;
        regData.calculate();
        refreshValues();
    }

    public void setR1(double val) {
        regData.resistorR1 = val;
        regData.calculate();
        refreshValues();
    }

    public void setR2(double val) {
        regData.resistorR2 = val;
        regData.calculate();
        refreshValues();
    }

    public void setVin(double val) {
        regData.inputVoltage = val;
        regData.calculate();
        refreshValues();
    }

    public void setVout(double val) {
        regData.outputVoltage = val;
        regData.calculate();
        refreshValues();
    }

    public void setVz(double val) {
        regData.zenerVoltage = val;
        regData.calculate();
        refreshValues();
    }


    /**
     * getLabeledValue index map: 0 Vin, 1 Vout, 2 Vz, 3 R1, 4 R2, 5 Iout. SeriesRegCompFragment
     * uses 2 for Vz, and SuggestionListAdapter uses 1, 3 and 4 with getFormattedValue.
     */
    public void refreshValues() {
        r1Button.setText(regData.getLabeledValue(3));
        r2Button.setText(regData.getLabeledValue(4));
        ioutButton.setText(regData.getLabeledValue(5));
        vinButton.setText(regData.getLabeledValue(0));
        voutButton.setText(regData.getLabeledValue(1));
        vzButton.setText(regData.getLabeledValue(2));

        resultView.setText(regData.getDescription(context));
    }

    @Override
    public void onClick(View v) {
        // Views are matched against the fields set in bindViews; a click from any other view does
        // nothing.
        if (v.equals(r1Button)) {
            showR1Input();
        } else if (v.equals(r2Button)) {
            showR2Input();
        } else if (v.equals(ioutButton)) {
            showCurrentInput();
        } else if (v.equals(vinButton)) {
            showViInput();
        } else if (v.equals(voutButton)) {
            showVoInput();
        } else if (v.equals(vzButton)) {
            showVzInput();
        } else if (v.equals(resetButton)) {
            // Reset restores defaults, recomputes and redraws but does not save; values reach
            // preferences only in onDestroyView.
            regData.resetDefaults(context);
            regData.calculate();
            refreshValues();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.e(tag, "cal_ex2 : onCreateView()");
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        View root = inflater.inflate(R.layout.frag_reg_galvarix_frag_cal, null);
        // The hosting activity is used as context and must be set before GalvarixRegData is built.
        context = getActivity();
        app = (Myapp) getActivity().getApplication();
        bindViews(root);
        // The model is built after bindViews and calculated before the first refreshValues, so the
        // buttons show derived values at once.
        regData = new GalvarixRegData(context, sectionId);
        regData.calculate();
        refreshValues();
        return root;
    }

    /**
     * Saves the current values when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e(tag, "Frag_linear_cal_ex2 : onDestroyView()");

        regData.saveToPrefs(context, sectionId);
    }
}
