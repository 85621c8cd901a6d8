/*
 * Converts between an SMD resistor's value and its printed marking, in a direction chosen by a
 * radio group. The Calculate button reads that direction and the position of the marking spinner,
 * and picks one of four routines: value to EIA-96, value to 3 or 4 digits, EIA-96 to value, or
 * 3/4-digit code to value. MarkingConverter does the conversion. Results go into two text views,
 * and failures are reported by a Toast. The radio handlers switch which input layout is visible,
 * and a table button opens an HTML page.
 */
package com.norritec.group_basic.smd_res;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norritec.activity.MarkingConverter;
import com.norritec.activity.MarkingResult;
import com.norritec.group_resource.Activity_html;
import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;
import app.format.UnitFormatter;
import app.util.CommonUtils;

public class Activity_smd_res extends MyLangCompat {


    /**
     * Kept as a field so Toasts, intents and the banner handler can use the activity as a Context.
     */
    Context context = this;
    //UI
    RadioGroup modeGroup;
    EditText resistanceInput;
    EditText markingInput;
    Spinner resistorUnitSpinner;
    Spinner markingUnitSpinner;
    TextView markingResultText;
    TextView valueResultText;
    LinearLayout markingLayout;
    LinearLayout valueLayout;

    // unit multiplier
    double[] resistorMultipliers = {1.0, 1e3, 1e6};
    double[] smallUnitScales = {1e-6, 1e-9, 1e-12};
    double[] milliUnitScales = {1e-3, 1e-6, 1e-9};

    final int firstIndex = 0;
    final int secondIndex = 1;
    final int thirdIndex = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smd_res);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bindViews();
        setTitle("SMD Resistor value");
        // Pre-fills the marking input with an example, and the mode-dependent layout is set up
        // before the result fields are cleared.
        markingInput.setText("473");
        updateInputVisibility();
        markingResultText.setText("");
        valueResultText.setText("");
    }

    /**
     * Must run before any handler, since all of them read the view fields assigned here; the
     * banner is also hidden here when the application disables it.
     */
    public void bindViews() {
        modeGroup = (RadioGroup) findViewById(R.id.rg);
        resistanceInput = (EditText) findViewById(R.id.et_R);
        markingInput = (EditText) findViewById(R.id.et_marking);
        resistorUnitSpinner = (Spinner) findViewById(R.id.spinner_R);
        markingUnitSpinner = (Spinner) findViewById(R.id.spinner_marking);
        markingResultText = (TextView) findViewById(R.id.tv_res_marking);
        valueResultText = (TextView) findViewById(R.id.tv_res_value);
        markingLayout = (LinearLayout) findViewById(R.id.ll_marking);
        valueLayout =  (LinearLayout) findViewById(R.id.ll_value);

        //Hide banner ?
        Myapp myapp = (Myapp) getApplication();
        if (myapp.isBannerEnabled() == false) {
            LinearLayout llBanner = (LinearLayout) findViewById(R.id.ll_banner);
            llBanner.setVisibility(View.GONE);
        }


    }


    public double getResistanceValue() {
        // A value the parser rejects becomes 0.0 through the fallback argument, not an exception.
        double value = CommonUtils.parseDoubleOr(resistanceInput.getText().toString(), 0.0);
        int unitIndex = resistorUnitSpinner.getSelectedItemPosition();
        // The spinner position must be 0 to 2 to index resistorMultipliers; any other position
        // throws.
        return value * resistorMultipliers[unitIndex];
    }

    public void OnBtnCalculate_Click(View view) {
        boolean isValueToMarkingMode = (modeGroup.getCheckedRadioButtonId() == R.id.rad_value2marking);
        // Spinner position 2 (thirdIndex) selects the EIA-96 routines in both directions;
        // positions 0 and 1 choose between 3- and 4-digit codes.
        boolean isMilliUnit = (markingUnitSpinner.getSelectedItemPosition() == thirdIndex);
        double resistanceValue = getResistanceValue();
        // Upper-cased once here, so the marking routines get an upper-case string.
        String markingText = markingInput.getText().toString().toUpperCase();

        if(isValueToMarkingMode) {
            if (isMilliUnit) {
                showEia96Marking(resistanceValue);
            } else {
                showMarkingFromValue(resistanceValue);
            }
        }

        // This test is the negation of the one above, so exactly one direction runs per click.
        if(!isValueToMarkingMode) {
            if (isMilliUnit) {
                showValueFromMarking(markingText);
            } else {
                showValueFromCode(markingText);
            }
        }
    }

    public void showEia96Marking(double resistanceValue) {
        MarkingConverter converter = new MarkingConverter();
        String marking = converter.toEia96Marking(resistanceValue);
        // An empty result from the converter means the value has no EIA-96 code; both result views
        // are cleared so an older result is not left showing.
        if (marking.length() == 0) {
            markingResultText.setText("");
            valueResultText.setText("");
            Toast.makeText(context, "Invalid value for " + "EIA-96", Toast.LENGTH_SHORT).show();
        } else {
            markingResultText.setText(marking);
            valueResultText.setText(UnitFormatter.formatResistanceOptional(resistanceValue, true, 3));
        }
    }

    public void showValueFromMarking(String markingText) {
        MarkingConverter converter = new MarkingConverter();
        Double resistance = converter.parseEia96Marking(context, markingText);
        // A null result means the marking could not be parsed; the result views keep their
        // previous contents and only the Toast reports the error.
        if (resistance != null) {
            String valueText = UnitFormatter.formatResistanceOptional(resistance, true, 3);
            markingResultText.setText(markingText);
            valueResultText.setText(valueText);
        } else {
            Toast.makeText(context, "Error in marking !", Toast.LENGTH_SHORT).show();
        }
    }

    public void showMarkingFromValue(double resistanceValue) {
        int digits = 3;
        int markingDigitsIndex = markingUnitSpinner.getSelectedItemPosition();
        // Position 0 gives 3 digits and 1 gives 4; any other position returns with no output, and
        // the caller already sends position 2 to the EIA-96 routine.
        switch (markingDigitsIndex) {
            case 0:
                digits = 3;
                break;
            case 1:
                digits = 4;
                break;
            default:
                return;
        }
        MarkingConverter converter = new MarkingConverter();
        String marking = (digits == 3) ? converter.toThreeDigitMarking(resistanceValue) : converter.toFourDigitMarking(resistanceValue);
        // An empty marking means the value cannot be written with the chosen digit count; the
        // views are cleared and the Toast names that count.
        if (marking.length() == 0) {
            markingResultText.setText("");
            valueResultText.setText("");
            Toast.makeText(context, "Invalid value for " + digits + " digits marking", Toast.LENGTH_SHORT).show();
        } else {
            markingResultText.setText(marking);
            valueResultText.setText(UnitFormatter.formatResistanceOptional(resistanceValue, true, 3));
        }
    }

    public void showValueFromCode(String markingText) {
        int markingDigitsIndex = markingUnitSpinner.getSelectedItemPosition();
        boolean isInvalidLength = true;
        String cleanMarking = markingText.trim();

        // The expected length is 3 or 4 characters by spinner position; other positions return
        // silently. The flag is checked only when the marking has no R.
        switch (markingDigitsIndex) {
            case 0:
                isInvalidLength = (cleanMarking.length() != 3);
                break;
            case 1:
                isInvalidLength = (cleanMarking.length() != 4);
                break;
            default:
                return;
        }

        String upperMarking = cleanMarking.toUpperCase();
        int rIndex = upperMarking.indexOf("R");
        // A marking that contains R skips the length check and MarkingConverter and is read
        // directly as a decimal number.
        if (rIndex != -1) {
            // "R" marks the decimal point, e.g. 4R7 = 4.7
            char separator = cleanMarking.charAt(rIndex);
            // Every occurrence of the separator character becomes a decimal point, so 4R7 becomes
            // 4.7.
            String decimalText = cleanMarking.replace(separator, '.');
            if(rIndex == 0) {
                // A leading R would leave a bare fraction, so a zero is added: R47 becomes .47,
                // then 0.47.
                decimalText =  "0" + decimalText;
            }
            // Text that still is not a number, such as one holding two R's, gives the 0.0
            // fallback, which is then shown as the value.
            double resistanceValue = CommonUtils.parseDoubleOr(decimalText, 0.0);
            String valueText = UnitFormatter.formatResistanceOptional(resistanceValue, true, 3);
            markingResultText.setText(cleanMarking);
            valueResultText.setText(valueText);
        } else if (!isInvalidLength) {
            MarkingConverter converter = new MarkingConverter();
            MarkingResult result = converter.parseMarking(cleanMarking);
            // A null result means the converter could not read the code at all.
            if (result == null) {
                Toast.makeText(context, "Invalid marking input !", Toast.LENGTH_SHORT).show();
                return;
            }
            int markingType = result.getType();
            // STANDARD and NON_STANDARD both show a value when it is non-null; NON_STANDARD also
            // gets a Toast. A null value leaves the views unchanged with no message.
            if (markingType == MarkingResult.STANDARD || markingType == MarkingResult.NON_STANDARD) {
                Double resistance = result.getValue();
                if (resistance != null) {
                    markingResultText.setText(cleanMarking);
                    valueResultText.setText(UnitFormatter.formatResistanceOptional(resistance, true, 3));
                    if (result.getType() == MarkingResult.NON_STANDARD) {
                        Toast.makeText(context, "Non-standard preferred number !", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (result.isNonStandard()) {
                markingResultText.setText("");
                valueResultText.setText("");
                Toast.makeText(context, "Non-standard preferred number !", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when the marking has no R and its length does not match the selected digit
            // count.
            Toast.makeText(context, "Invalid marking input !", Toast.LENGTH_SHORT).show();
        }

    }

    public void OnRadResToMarking_Click(View view) {
        updateInputVisibility();
    }

    public void OnRadMarkingToRes_Click(View view) {
        updateInputVisibility();
    }

    public void updateInputVisibility() {
        // Only the marking-to-value button shows the marking input; any other state, including no
        // checked button, shows the value input.
        if (modeGroup.getCheckedRadioButtonId() == R.id.rad_marking2value)
        {
            markingLayout.setVisibility(View.VISIBLE);
            valueLayout.setVisibility(View.GONE);
        } else
        {
            markingLayout.setVisibility(View.GONE);
            valueLayout.setVisibility(View.VISIBLE);
        }
    }

    public void OnBtnTable_Click(View view) {
        String filename = "smd_marking.htm";

        // The page title and the asset file name reach Activity_html as extras under the keys
        // TITLE and ASSET_HTML.
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", "SMD resistor marking");
        bundle.putString("ASSET_HTML", filename);
        Intent intent = new Intent(context, Activity_html.class).putExtras(bundle);
        startActivity(intent);
    }
    /**
     * The public (View) signature is the form Android needs for an onClick handler named in a
     * layout.
     */
    public void onBanner_click(View view) {
        Myapp myapp = (Myapp) getApplication();
        myapp.showAds(context);
    }
}
