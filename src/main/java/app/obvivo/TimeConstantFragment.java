/*
 * Android fragment that computes the RC time constant from a resistance and a capacitance, each
 * entered as a number plus a unit spinner. It links two seek bars through the charging curve 1 -
 * e^(-t/RC): one holds elapsed time in multiples of RC and the other holds the charge percentage,
 * and each updates the other. onCreateView inflates the layout and calls setupViews, which first
 * looks up the views in bindViews and then sets defaults and wires the listeners. One shared click
 * listener routes the clear, calculate and step buttons. The step buttons read the value in base
 * units, ask UnitFormatter for a neighbouring value, and write it back with a fitting unit through
 * setValueWithUnit.
 */
package app.obvivo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norritec.aldador.R;

import java.util.Locale;

import app.format.UnitFormatter;
import app.util.CommonUtils;

public class TimeConstantFragment  extends Fragment  {
    EditText resistanceText, capacitanceText;
    Spinner resistanceUnitSpinner, capacitanceUnitSpinner;
    TextView resultText, timeConstantText, chargingText;
    SeekBar timeSeekBar, chargeSeekBar;

    Button clearButton, calculateButton;
    Button resistanceDecButton, resistanceIncButton, capacitanceDecButton, capacitanceIncButton;

    /**
     * Indexed by spinner position. Resistance positions 0, 1 and 2 multiply by 1, 1000 and 1e6;
     * capacitance positions 0, 1 and 2 multiply by 1e-6, 1e-9 and 1e-12. setValueWithUnit selects
     * positions in this same order, so the spinner entries must match it.
     */
    double[] resistanceScales = {1.0, 1000.0, 1e6};
    double[] capacitanceScales = {1e-6, 1e-9, 1e-12};

    // ---------------------------------------------------------------------------------------------
    // button listener
    // ---------------------------------------------------------------------------------------------
    View.OnClickListener buttonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Button b = (Button) v;
            // Each check runs independently, but a button equals at most one field, so one handler
            // runs; the handlers get null because none of them reads the view argument.
            if (b.equals(clearButton)) OnBtnClear_Click(null);
            if (b.equals(calculateButton)) OnBtnCalculate_Click(null);

            if (b.equals(resistanceDecButton)) onResistanceDecClick(null);
            if (b.equals(resistanceIncButton)) onResistanceIncClick(null);
            if (b.equals(capacitanceDecButton)) onCapacitanceDecClick(null);
            if (b.equals(capacitanceIncButton)) onCapacitanceIncClick(null);
        }
    };

    /**
     * Indexes the two-element text and spinner arrays built in setValueWithUnit.
     */
    final int resistanceUnitIndex = 0;
    final int capacitanceUnitIndex = 1;


    //----------------------------------------------------------------------------------------------
    // In base unit
    //----------------------------------------------------------------------------------------------
    public double getCapacitance() {
        // The text is parsed with 0 passed as the fallback, then scaled to farads by the selected
        // spinner position.
        double res = CommonUtils.parseDoubleOr(capacitanceText.getText().toString(), 0);
        int idx = capacitanceUnitSpinner.getSelectedItemPosition();
        return res * capacitanceScales[idx];
    }

    //----------------------------------------------------------------------------------------------
    // In base unit
    //----------------------------------------------------------------------------------------------
    public double getResistance() {
        double res = CommonUtils.parseDoubleOr(resistanceText.getText().toString(), 0);
        int idx = resistanceUnitSpinner.getSelectedItemPosition();
        return res * resistanceScales[idx];
    }

    /**
     * Returns the time at factor multiples of RC as text. The empty string for a zero R or C is
     * what lets the seek bar listeners leave off the "= value" suffix.
     */
    public String formatTimeAt(double factor) {
        double r = getResistance();
        double c = getCapacitance();
        if (r == 0 || c == 0) return "";
        return formatTime(r * c * factor);
    }


    public void bindViews(View v) {
        resistanceText = (EditText) v.findViewById(R.id.et_R);
        capacitanceText = (EditText) v.findViewById(R.id.et_C2);
        resistanceUnitSpinner = (Spinner) v.findViewById(R.id.spinner_R);
        capacitanceUnitSpinner = (Spinner) v.findViewById(R.id.spinner_C);

        resultText = (TextView) v.findViewById(R.id.tv_result);
        timeSeekBar = (SeekBar) v.findViewById(R.id.seekBar_time);
        chargeSeekBar = (SeekBar) v.findViewById(R.id.seekBar_pc);
        timeConstantText = (TextView) v.findViewById(R.id.tv_timeconstant);
        chargingText = (TextView) v.findViewById(R.id.tv_charging);

        clearButton = (Button) v.findViewById(R.id.btn_clear);
        calculateButton = (Button) v.findViewById(R.id.btn_calculate);

        resistanceDecButton = (Button) v.findViewById(R.id.btn_R_dec);
        resistanceIncButton = (Button) v.findViewById(R.id.btn_R_inc);
        capacitanceDecButton = (Button) v.findViewById(R.id.btn_C_dec);
        capacitanceIncButton = (Button) v.findViewById(R.id.btn_C_inc);
    }

    public void setupViews(View v) {
        bindViews(v);

        // The time bar uses hundredths of RC, so 0 to 500 covers 0.00 to 5.00 RC. The charge bar
        // uses hundredths of a percent, and 9932 is 99.32 %, the charge reached at 5 RC (1 - e^-5
        // ≈ 0.99326).
        timeSeekBar.setMax(500);
        // No listener is attached yet, so this only sets a starting position that differs from the
        // reset done at the end of setupViews.
        timeSeekBar.setProgress(10);
        chargeSeekBar.setMax(9932);
        chargeSeekBar.setProgress(10);

        // Defaults are 10 at position 1 and 0.1 at position 0, i.e. 10000 × 1e-7, giving RC = 1e-3
        // s, which formatTime shows as 1.000 ms.
        resistanceText.setText("10");
        resistanceUnitSpinner.setSelection(1);
        capacitanceText.setText("0.1");
        capacitanceUnitSpinner.setSelection(0);

        timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is in hundredths of RC, so i = 100 gives 1.00 RC.
                double v = i / 100.0;
                String msg = String.format(Locale.getDefault(), getString(R.string.time) + " t = %.2f RC", v);
                String timeValue = formatTimeAt(v);
                if (timeValue.length() != 0) msg = msg + " = " + timeValue;
                timeConstantText.setText(msg);

                // Charge fraction is 1 - e^-v; at v = 1 this is 63.21 %.
                double percent = 100 * (1 - Math.pow(Math.E, -v));
                msg = String.format(Locale.getDefault(), getString(R.string.charging) + " %.2f %%", percent);
                // Adding 0.005 rounds to hundredths before truncation: 63.212 becomes 6321. This
                // call triggers the charge bar listener, which computes v back as about 0.99994
                // and sets the time bar to 100. That equals the current progress, so no further
                // callback fires and the two bars stop updating each other.
                chargeSeekBar.setProgress((int) ((percent + 0.005) * 100));
                chargingText.setText(msg);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        chargeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // i is in hundredths of a percent, so i / 100.0 is the percentage shown.
                String msg = String.format(Locale.getDefault(), getString(R.string.charging) + " %.2f %%", i / 100.0);
                chargingText.setText(msg);
                // Inverts the charging curve, with the second division turning a percentage into a
                // fraction. For example, i = 5000 gives 50 % and v = ln 2 ≈ 0.69 RC; the maximum
                // 9932 gives v ≈ 4.99.
                double v = -Math.log(1 - (i / 100.0) / 100);
                msg = String.format(Locale.getDefault(), getString(R.string.time) + " t = %.2f RC", v);
                String timeValue = formatTimeAt(v);
                if (timeValue.length() != 0) msg = msg + " = " + timeValue;
                timeConstantText.setText(msg);

                // Setting the time bar triggers its listener, which may move the charge bar again;
                // the exchange ends once the rounded value equals the current progress.
                timeSeekBar.setProgress((int) ((v + 0.005) * 100));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        clearButton.setOnClickListener(buttonListener);
        calculateButton.setOnClickListener(buttonListener);
        resistanceDecButton.setOnClickListener(buttonListener);
        resistanceIncButton.setOnClickListener(buttonListener);
        capacitanceDecButton.setOnClickListener(buttonListener);
        capacitanceIncButton.setOnClickListener(buttonListener);

        // Listeners are now attached and the bars sit at 10. Resetting to 0 therefore fires
        // onProgressChanged and fills both labels, and the time listener itself moves the charge
        // bar to 0, so the next call changes nothing.
        timeSeekBar.setProgress(0);
        chargeSeekBar.setProgress(0);
    }

    //----------------------------------------------------------------------------------------------
//  Calculate RC constant
//----------------------------------------------------------------------------------------------
    public void OnBtnCalculate_Click(View view) {
        String msg = "";
        double r = getResistance();
        double c = getCapacitance();

        // If either value is zero (including unparseable text), the method returns and the
        // previous result text stays.
        if (r == 0 || c == 0) return;
        msg = getString(R.string.time_constant) + " \u03C4 = ";
        msg += formatTime(r * c);
        resultText.setText(msg);

        //update the time for the current charging percentage
        double percent = chargeSeekBar.getProgress();
        // Charge bar progress is hundredths of a percent, so it is divided by 100 twice to get the
        // fraction.
        double v = -Math.log(1 - (percent / 100 / 100));
        msg = String.format(Locale.getDefault(), getString(R.string.time) + " t = %.2f RC", v);
        String timeValue = formatTimeAt(v);
        if (timeValue.length() != 0) msg = msg + " = " + timeValue;
        timeConstantText.setText(msg);
    }

    //----------------------------------------------------------------------------------------------
    // button listener for 'clear' button
    //----------------------------------------------------------------------------------------------
    public void OnBtnClear_Click(View view) {
        // Only the inputs and the result are cleared; the seek bars and their labels keep their
        // current text.
        resistanceText.setText("");
        capacitanceText.setText("");
        resultText.setText("");
    }

    public void onCapacitanceDecClick(View view) {
        double r = getCapacitance();
        // The value is read in farads and the neighbour found by UnitFormatter is written back
        // with a unit chosen by setValueWithUnit.
        double v = UnitFormatter.upperNeighbourSeriesA(r);
        setValueWithUnit(capacitanceUnitIndex, v);
    }

    public void onCapacitanceIncClick(View view) {
        double r = getCapacitance();
        double v = UnitFormatter.lowerNeighbourSeriesA(r);
        setValueWithUnit(capacitanceUnitIndex, v);
    }
    public void onResistanceDecClick(View view) {
        double r = getResistance();
        double v = UnitFormatter.upperNeighbourSeriesD(r);
        setValueWithUnit(resistanceUnitIndex, v);
    }

    public void onResistanceIncClick(View view) {
        double r = getResistance();
        double v = UnitFormatter.lowerNeighbourSeriesD(r);
        setValueWithUnit(resistanceUnitIndex, v);
    }

    public void setValueWithUnit(int idx, double v) {
        EditText [] input_text ={resistanceText, capacitanceText};
        Spinner [] unit_spinner ={resistanceUnitSpinner, capacitanceUnitSpinner};

        // Only index 0 (resistance) and index 1 (capacitance) are handled; any other index does
        // nothing.
        if(idx<0 || idx>capacitanceUnitIndex) return;

        if(idx== resistanceUnitIndex) {
            // Picks the unit that keeps the shown number below 1000, with two decimals in the
            // device locale. For example, 4700 becomes "4.70" at spinner position 1.
            if (v < 1000) {
                String s = String.format(Locale.getDefault(), "%.2f", v);
                input_text[idx].setText(s);
                unit_spinner[idx].setSelection(0);
            } else if (v < 1000000) {
                String s = String.format(Locale.getDefault(), "%.2f", v / 1000);
                input_text[idx].setText(s);
                unit_spinner[idx].setSelection(1);
            } else {
                String s = String.format(Locale.getDefault(), "%.2f", v / 1000000);
                input_text[idx].setText(s);
                unit_spinner[idx].setSelection(2);
            }
        }else if(idx== capacitanceUnitIndex) {
            // For example, 4.7e-8 is not below 1e-9 but is below 1e-6, so it is shown as 47.00 at
            // spinner position 1.
            if (v < 1e-9) {
                String s = String.format(Locale.getDefault(), "%.2f", v * 1e12);
                input_text[idx].setText(s);
                unit_spinner[idx].setSelection(2);
            } else if (v < 1e-6) {
                String s = String.format(Locale.getDefault(), "%.2f", v * 1e9);
                input_text[idx].setText(s);
                unit_spinner[idx].setSelection(1);
            } else {
                String s = String.format(Locale.getDefault(), "%.2f", v * 1e6);
                input_text[idx].setText(s);
                unit_spinner[idx].setSelection(0);
            }
        }
    }

    public String formatTime(double t) {
        // Picks the unit by magnitude. For example, 1e-3 s is not below 1e-3, so it falls to the
        // ms branch as "1.000 ms"; anything of 1 or more is shown in seconds.
        if (t < 1e-6) return String.format(Locale.getDefault(), "%.3f ns", t * 1e9);
        if (t < 1e-3) return String.format(Locale.getDefault(), "%.3f us", t * 1e6);
        if (t < 1) return String.format(Locale.getDefault(), "%.3f ms", t * 1e3);
        return String.format(Locale.getDefault(), "%.3f s", t);
    }
    //----------------------------------------------------------------------------------------------
    // createView
    //----------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View MyView = inflater.inflate(R.layout.frag_obvivo_time_timeconstant, null);
        // Views must be bound and wired before the view is returned, since the listeners and
        // getters use the fields set in bindViews.
        setupViews(MyView);
        return MyView;
    }
}
