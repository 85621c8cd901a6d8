/*
 * Provides a calculator screen where R1, R2, Iref and Vref are edited through input dialogs and
 * the derived values are shown on buttons. onCreateView inflates the layout, binds the buttons,
 * creates a Tl431Data with the context and calculates it. Each setter then writes one field into
 * that shared object, recalculates, and refreshes all button labels. Reset restores the defaults,
 * and onDestroyView saves the current data. Because data is created in onCreateView, the setters
 * and click handlers depend on the view having been created first.
 */
package app.tl431;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import com.norritec.group_basic.act_regulator_shunt.Tl431Data;

import app.util.Logger;

import app.dialog.CurrentInputDialog;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import app.dialog.VoltageInputDialog;

public class Tl431CalFragment extends Fragment implements View.OnClickListener {
    /**
     * This is the output button, which is disabled in bindViews so it only displays the computed
     * value.
     */
    Button voutButton;
    Button r1Button, r2Button, resetButton, iadjButton, vrefButton;
    Myapp app;
    final String tag = "EECAL";
    /**
     * Set to the hosting activity in onCreateView and null before that.
     */
    Context context = null;
    /**
     * A shared model that every dialog result writes into and every button label reads from.
     */
    Tl431Data data;

    public Tl431CalFragment() {
    }

    /**
     * Must run before any setter or refreshButtons, because they dereference these buttons.
     */
    public void bindViews(View view) {
        resetButton = view.findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(this);
        voutButton = view.findViewById(R.id.btn_vout);

        r1Button = view.findViewById(R.id.btn_r1);
        r2Button = view.findViewById(R.id.btn_r2);
        iadjButton = view.findViewById(R.id.btn_iadj);
        vrefButton = view.findViewById(R.id.btn_vref);

        voutButton.setOnClickListener(this);
        r1Button.setOnClickListener(this);
        r2Button.setOnClickListener(this);
        iadjButton.setOnClickListener(this);
        vrefButton.setOnClickListener(this);

        // The output button gets a listener but stays disabled, so it shows the value without
        // opening a dialog.
        voutButton.setEnabled(false);
    }

    /**
     * Opens a current dialog prefilled with data.iref. The listener is attached after show, and on
     * confirm the chosen value goes through setIref.
     */
    public void openIrefDialog() {
        final CurrentInputDialog dialog = new CurrentInputDialog();
        dialog.setup(context, getActivity(), "Iref", data.iref);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String selected_value, int result) {
                // Runs on every result, including a cancel, so the soft keyboard is hidden however
                // the dialog closes.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (result == CurrentInputDialog.RESULT_OK) {
                    setIref(dialog.getValue());
                }
            }
        });
    }

    public void openR1Dialog() {
        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.setup(context, getActivity(), "R1", data.r1);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String selected_value, int result) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (result == ResistorInputDialog.RESULT_OK) {
                    setR1(dialog.getValue());
                }
            }
        });
    }

    public void openR2Dialog() {
        final ResistorInputDialog dialog = new ResistorInputDialog();
        dialog.setup(context, getActivity(), "R2", data.r2);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String selected_value, int result) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (result == ResistorInputDialog.RESULT_OK) {
                    setR2(dialog.getValue());
                }
            }
        });
    }

    public void openVrefDialog() {
        final VoltageInputDialog dialog = new VoltageInputDialog();
        dialog.setup(context, getActivity(), "Vref", data.vref);
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String selected_value, int result) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // This dialog class reports success through okCode rather than RESULT_OK.
                if (result == VoltageInputDialog.okCode) {
                    setVref(dialog.getValue());
                }
            }
        });
    }

    /**
     * The label set here is replaced by refreshButtons after calculate, so the final text comes
     * from getDisplayTextNoRin.
     */
    public void setIref(double value) {
        data.iref = value;
        iadjButton.setText(data.getDisplayText(4));
        // Calculation must come before the refresh so the labels show values derived from the new
        // input.
        data.calculate();
        refreshButtons();
    }

    public void setR1(double value) {
        data.r1 = value;
        r1Button.setText(data.getDisplayText(2));
        data.calculate();
        refreshButtons();
    }

    public void setR2(double value) {
        data.r2 = value;
        r2Button.setText(data.getDisplayText(3));
        data.calculate();
        refreshButtons();
    }

    public void setVref(double value) {
        data.vref = value;
        iadjButton.setText(data.getDisplayText(5));
        data.calculate();
        refreshButtons();
    }

    /**
     * Relabels every value button from the current data: index 1 is the output, 2 is R1, 3 is R2,
     * 4 is Iref and 5 is Vref.
     */
    public void refreshButtons() {
        r1Button.setText(data.getDisplayTextNoRin(2));
        r2Button.setText(data.getDisplayTextNoRin(3));
        vrefButton.setText(data.getDisplayTextNoRin(5));
        iadjButton.setText(data.getDisplayTextNoRin(4));
        voutButton.setText(data.getDisplayTextNoRin(1));
    }

    @Override
    public void onClick(View v) {
        // Each branch returns, so exactly one action runs per click. Clicks on any other view do
        // nothing.
        if (v == r1Button) {
            openR1Dialog();
            return;
        }

        if (v == r2Button) {
            openR2Dialog();
            return;
        }

        if (v == iadjButton) {
            openIrefDialog();
            return;
        }

        if (v == vrefButton) {
            openVrefDialog();
            return;
        }

        if (v == resetButton) {
            // Reset follows the same calculate-then-refresh order as the setters.
            data.resetDefaults(context);
            data.calculate();
            refreshButtons();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(tag, "cal : onCreateView()");
        // inti fragment
        View root = inflater.inflate(R.layout.frag_tl431_cal, null);
        context = getActivity();

        app = (Myapp) getActivity().getApplication();

        // Get reference to widgets
        bindViews(root);
        // Created after bindViews and before refreshButtons, which reads it.
        data = new Tl431Data(context);
        data.calculate();
        refreshButtons();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug(tag, "Frag_linear_cal_ex2 : onDestroyView()");
        // Persists the current values through the context when the view is torn down.
        data.savePreferences(context);
    }
}
