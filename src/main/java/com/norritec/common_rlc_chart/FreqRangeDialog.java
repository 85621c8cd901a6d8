/*
 * Shows a modal dialog for editing a copy of FreqRangeSettings: start and stop frequency with unit
 * prefixes, point count, x scale and y scale. init clones the settings and binds the views. show
 * fills the fields from the copy and wires the buttons. OK reads the fields back into the copy and
 * then notifies the ResultListener, which fetches the copy with getSettings; Cancel notifies
 * without reading, so the copy is dropped.
 */
package com.norritec.common_rlc_chart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norritec.aldador.R;

import java.util.Locale;

import app.dialog.ResultListener;
import app.freq.FrequencyRange;
import plot.PlotMode;
import app.util.CommonUtils;
import app.util.Logger;

/**
 * Inflates dialog_freq_range_plot2.xml to set frequency range, points,
 * X-axis scale (linear/log), and Y-axis scale (linear/log/dB).
 */
public class FreqRangeDialog
{
    AlertDialog.Builder builder;
    View dialogView;
    Activity activity;
    Context context;
    String title;
    private ResultListener resultListener;
    int pendingCode = 0;
    public static String TAG = "EECAL";
    /**
     * Result codes passed to the listener's onResult: OK is 0 and Cancel is 1.
     */
    public static int resultCodeOk = 0;
    public static int resultCodeCancel = 1;

    EditText etStartFreq, etStopFreq;
    Spinner spinnerStartUnit, spinnerStopUnit, spinnerPoints;
    FreqRangeSettings settings;
    RadioGroup rgType, rgYScale;

    /**
     * Picks the largest unit index whose threshold the value reaches and scales the value down, so
     * 2.5E6 becomes index 2 and "2.500", with the decimal separator of the default locale. Values
     * under 1E3 stay at index 0 in Hz. The indices match the scale table in readInputs.
     */
    private void setValueWithUnit(double value, Spinner spinner, EditText editText)
    {
        int n = 0;

        if (value >= 1E12)
        {
            n = 4;
            value /= 1E12;
        }
        else if (value >= 1E9)
        {
            n = 3;
            value /= 1E9;
        }
        else if (value >= 1E6)
        {
            n = 2;
            value /= 1E6;
        }
        else if (value >= 1E3)
        {
            n = 1;
            value /= 1E3;
        }

        spinner.setSelection(n);
        String s = "" + String.format(Locale.getDefault(), "%.3f", value);
        editText.setText(s);
    }

    public void init(Context c, Activity a, String title, FreqRangeSettings settings)
    {
        this.context = c;
        this.activity = a;
        this.title = title;
        // Edits go to a clone, so the caller's settings change only if it takes getSettings after
        // OK. init must run before show, which uses the builder and views bound here.
        this.settings = settings.my_clone();

        builder = new AlertDialog.Builder(c);
        builder.setTitle(title);

        LayoutInflater inflater = a.getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_freq_range_plot2, null);
        builder.setView(dialogView);

        etStartFreq = (EditText) dialogView.findViewById(R.id.et_input1);
        etStopFreq = (EditText) dialogView.findViewById(R.id.et_input2);
        spinnerStartUnit = (Spinner) dialogView.findViewById(R.id.spinner_freq1);
        spinnerStopUnit = (Spinner) dialogView.findViewById(R.id.spinner_freq2);
        spinnerPoints = (Spinner) dialogView.findViewById(R.id.spinner_points);
        rgType = dialogView.findViewById(R.id.rg_type);
        rgYScale = dialogView.findViewById(R.id.rg_yscale);
    }

    public void show()
    {
        fillFields();

        // Builder button listeners close the dialog on their own; the handlers attached after show
        // take over both buttons.
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Override at setOnClickListener to avoid auto-close
            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        // Not cancelable, so back presses and outside taps do nothing, and a result arrives only
        // through the two buttons.
        dialog.setCancelable(false);
        dialog.show();
        // getButton returns the buttons only after show. setResultListener must be called before
        // the user taps either button, because both handlers call resultListener.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The fields are read before the listener fires, so getSettings already returns
                // the edited copy inside onResult.
                readInputs();
                dialog.dismiss();
                resultListener.onResult("", resultCodeOk);
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                resultListener.onResult("", resultCodeCancel);
            }
        });
    }

    public void fillFields()
    {
        setValueWithUnit(settings.range.fL, spinnerStartUnit, etStartFreq);
        setValueWithUnit(settings.range.fH, spinnerStopUnit, etStopFreq);
        // FrequencyRange maps the point count to its spinner row.
        int pos = FrequencyRange.value_to_spinner_pos(context, settings.range.n_points);
        spinnerPoints.setSelection(pos);

        if (settings.range.bLogScale)
            rgType.check(R.id.rad_log);
        else
            rgType.check(R.id.rad_linear);

        // There is no default case: a plotType other than these three leaves the y radio group as
        // the layout set it.
        switch (settings.plotType)
        {
            case PLOT_LINEAR:
                rgYScale.check(R.id.rad_ylinear);
                break;
            case PLOT_LOG:
                rgYScale.check(R.id.rad_ylog);
                break;
            case PLOT_DB:
                rgYScale.check(R.id.rad_y_db);
                break;
        }
    }

    /**
     * Gets the current FreqRangeSettings (valid after OK is clicked)
     *
     * @return FreqRangeSettings object
     */
    public FreqRangeSettings getSettings() { return settings; }

    public void readInputs()
    {
        // frequency strings to Hz
        int pos1, pos2;
        double start, stop;
        double scale[] = {1, 1000, 1E6, 1E9, 1E12};
        pos1 = spinnerStartUnit.getSelectedItemPosition();
        pos2 = spinnerStopUnit.getSelectedItemPosition();

        String start_str = etStartFreq.getText().toString().trim();
        String stop_str = etStopFreq.getText().toString().trim();
        // Unparseable text falls back to 1 before scaling; "2.5" with unit index 1 gives 2500 Hz.
        start = CommonUtils.parseDoubleOr(start_str, 1) * scale[pos1];
        stop = CommonUtils.parseDoubleOr(stop_str, 1) * scale[pos2];

        // points to integer
        int pos = spinnerPoints.getSelectedItemPosition();
        int pt = FrequencyRange.spinner_pos_to_value(context, pos);

        boolean isLog = (rgType.getCheckedRadioButtonId() == R.id.rad_log);
        settings.range.set(start, stop, pt, isLog);
        Logger.log(TAG, "get_value: f1=" + start + ", f2=" + stop + ", pts=" + pt);

        // If no y radio button is checked, none of the tests match, and plotType keeps its earlier
        // value.
        int id = rgYScale.getCheckedRadioButtonId();
        if (id == R.id.rad_ylog) settings.plotType = PlotMode.PLOT_LOG;
        if (id == R.id.rad_ylinear) settings.plotType = PlotMode.PLOT_LINEAR;
        if (id == R.id.rad_y_db) settings.plotType = PlotMode.PLOT_DB;
    }

    /**
     * Sets the callback listener for dialog result
     *
     * @param listener The callback to notify when dialog completes
     */
    public void setResultListener(ResultListener listener)
    {
        this.resultListener = listener;
    }
}
