/*
 * Lets the user edit R1, Rf and a ratio through input dialogs, while a RadioGroup picks the mode
 * passed to RatioCalculator.setMode. onCreateView inflates the layout and wires listeners in
 * initViews. It then creates calc with R1 = 10 kΩ and Rf = 100 kΩ and refreshes the buttons;
 * initViews must run first because updateButtons reads the views. Each accepted dialog value is
 * written to calc, and onTypeSelected then re-applies the mode and redraws, so button texts always
 * come from calc.
 */
package app.ratio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.R;

import app.dialog.DoubleInputDialog;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;

public class RatioCalFragment extends Fragment implements View.OnClickListener {
    Button btnR1, btnRf, btnRatio;
    RadioGroup rgType;
    RatioCalculator calc;
    final String tag = "EECAL";
    double[] ohmUnits = {1, 1000, 1000000};
    double[] faradUnits = {1e-6, 1e-9, 1e-12};
    double[] henryUnits = {1e-3, 1e-6, 1e-9};

    public RatioCalFragment() {
    }

    public void initViews(View v) {
        rgType = v.findViewById(R.id.rg_type);
        btnR1 = v.findViewById(R.id.btn_r1);
        btnRf = v.findViewById(R.id.btn_rf);
        btnRatio = v.findViewById(R.id.btn_ratio);
        btnR1.setOnClickListener(this);
        btnRf.setOnClickListener(this);
        btnRatio.setOnClickListener(this);

        // Changing the radio selection applies the new mode to calc through onTypeSelected,
        // which also refreshes the buttons.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                onTypeSelected();
            }
        });
    }

    public void onTypeSelected() {
        // rad_r1 maps to 0 and rad_rf to 1. Any other id, including -1 when nothing is checked,
        // maps to 2, the ratio.
        int selId = rgType.getCheckedRadioButtonId();
        int type = 0;
        if (selId == R.id.rad_r1) {
            type = 0;
        } else if (selId == R.id.rad_rf) {
            type = 1;
        } else {
            type = 2;
        }
        calc.setMode(type);
        updateButtons();
    }

    public void calcR1() {
        ResistorInputDialog res = new ResistorInputDialog();
        // The dialog opens prefilled with the current calc value.
        res.setup(getActivity(), getActivity(), "R1", calc.getR1());
        res.show();
        // Only RESULT_OK writes the value; any other result leaves calc unchanged.
        res.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int id) {
                if (id == ResistorInputDialog.RESULT_OK) {
                    calc.setR1(res.getValue());
                    // This goes through onTypeSelected rather than updateButtons alone, so setMode
                    // runs again with the new value before the buttons are redrawn.
                    onTypeSelected();
                }
            }
        });
    }

    public void calcRatio() {
        DoubleInputDialog di = new DoubleInputDialog();
        // The ratio dialog takes a plain double, unlike the resistor dialogs used for R1 and Rf.
        di.setup(getActivity(), getActivity(), getString(R.string.ratio), calc.getRatio());
        di.show();
        di.setListener(new ResultListener() {
            @Override
            public void onResult(String value, int id) {
                if (id == DoubleInputDialog.RESULT_OK) {
                    calc.setRatio(di.getValue());
                    onTypeSelected();
                }
            }
        });
    }

    public void calcRf() {
        ResistorInputDialog res = new ResistorInputDialog();
        res.setup(getActivity(), getActivity(), "Rf", calc.getRf());
        res.show();
        res.setListener(new ResultListener() {
            @Override
            public void onResult(String text, int id) {
                if (id == ResistorInputDialog.RESULT_OK) {
                    calc.setRf(res.getValue());
                    onTypeSelected();
                }
            }
        });
    }

    public void updateButtons() {
        // The order must match the type values 0, 1 and 2, so btns[type] is the button for the
        // selected quantity.
        Button[] btns = {btnR1, btnRf, btnRatio};
        for (Button b : btns) {
            // Everything is re-enabled first, so after a mode change only the newly selected
            // button ends up disabled.
            b.setEnabled(true);
        }

        btnR1.setText(calc.getR1Text());
        btnRf.setText(calc.getRfText());
        // The ratio text needs the activity as a Context, unlike the resistor texts.
        btnRatio.setText(calc.getRatioText(getActivity()));

        int selId = rgType.getCheckedRadioButtonId();
        int type = 0;
        if (selId == R.id.rad_r1) {
            type = 0;
        } else if (selId == R.id.rad_rf) {
            type = 1;
        } else {
            type = 2;
        }
        // the value being solved for is not editable
        btns[type].setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        // The checks are independent, and a click matches at most one button.
        if (view == btnR1) {
            calcR1();
        }

        if (view == btnRf) {
            calcRf();
        }

        if (view == btnRatio) {
            calcRatio();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the XML root's layout parameters are not resolved against container.
        View v = inflater.inflate(R.layout.frag_ratio_cal, null);
        initViews(v);
        double r1 = 10000;
        double rf = 100000;
        calc = new RatioCalculator(r1, rf);
        updateButtons();
        return v;
    }
}
