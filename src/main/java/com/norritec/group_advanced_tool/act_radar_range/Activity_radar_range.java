/*
 * Screen for the radar range equation with five inputs: transmit power, frequency, antenna gain,
 * target cross section and minimum detectable signal. Each input has a button tagged with its
 * index 0 to 4, and onBtn_click uses that tag to open the matching dialog. On OK the dialog writes
 * the value into RadarCalculator, then refreshItems redraws the five name/value pairs and
 * updateResult recomputes the range. Gain and minimum signal are edited in dB and dBm, while the
 * calculator converts them on get and set.
 */
package com.norritec.group_advanced_tool.act_radar_range;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.Locale;

import app.dialog.DoubleInputDialog;
import app.dialog.FrequencyDialog;
import app.dialog.ResultListener;
import app.dialog.WattDbmInputDialog;
import units.UnitConversions;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;
import app.util.Logger;

public class Activity_radar_range extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";

    RadarCalculator radarModel;

    TextView resultText;

    /**
     * Both arrays have five slots, matching tags 0 to 4 and the index cases in RadarCalculator's
     * getItemLabel and getItemName.
     */
    Button[] buttons = new Button[5];
    TextView[] valueViews = new TextView[5];

    public void initViews() {

        resultText = findViewById(R.id.tv_result);

        int[] btn_id = {
                R.id.btn_item0, R.id.btn_item1, R.id.btn_item2, R.id.btn_item3, R.id.btn_item4
        };
        int[] value_id = {
                R.id.tv_item0, R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item4
        };

        //按鈕
        for (int i = 0; i < 5; i++) {
            buttons[i] = findViewById(btn_id[i]);
            // The index is stored as the tag, and onBtn_click casts it back to int to choose the
            // dialog.
            buttons[i].setTag(i);
            buttons[i].setOnClickListener(this);
            valueViews[i] = findViewById(value_id[i]);
        }
    }

    /**
     * Formats with the default locale, so the decimal mark follows the device setting.
     */
    public void updateResult() {
        double d = radarModel.computeMaxRange();
        resultText.setText(getString(R.string.range) + ":" + String.format(Locale.getDefault(),"%.3f m", d));
    }

    public void showCrossSectionDialog() {
        String title = getString(R.string.cross_section_target) + " (m\u00b2)";
        DoubleInputDialog d = new DoubleInputDialog();
        // Cross section is edited directly in square metres, with no conversion.
        d.setup(context, this, title, radarModel.getCrossSection());
        d.show();
        d.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int id) {
                if (id == DoubleInputDialog.RESULT_OK) {
                    radarModel.setCrossSection(d.getValue());
                    refreshItems();
                    updateResult();
                }
            }
        });

    }

    public void showFrequencyDialog() {
        FrequencyDialog d = new FrequencyDialog();
        d.setup(context, this, getString(R.string.frequency), radarModel.getFrequency());
        d.show();
        d.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int id) {
                if (id == FrequencyDialog.RESULT_OK) {
                    radarModel.setFrequency(d.getValue());
                    refreshItems();
                    updateResult();
                }
            }
        });
    }

    public void showGainDialog() {
        String title = getString(R.string.antenna_gain) + " (dB)";
        DoubleInputDialog d = new DoubleInputDialog();
        // The getter returns dB, and setAntennaGainDb converts the entry back to a linear factor.
        d.setup(context, this, title, radarModel.getAntennaGainDb());
        d.show();
        d.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int id) {
                if (id == DoubleInputDialog.RESULT_OK) {
                    radarModel.setAntennaGainDb(d.getValue());
                    refreshItems();
                    updateResult();
                }
            }
        });
    }

    public void onBtn_click(View v) {
        Button btn = (Button) v;
        // Tags outside 0 to 4 match no case, and the click does nothing.
        int i_tag = (int) btn.getTag();

        switch (i_tag) {
            case 0: {
                showPowerDialog();
            }
            break;
            case 1: {
                showFrequencyDialog();
            }
            break;
            case 2: {
                showGainDialog();
            }
            break;

            case 3: {
                showCrossSectionDialog();
            }
            break;
            case 4: {
                showMinDetectDialog();
            }
            break;
        }


    }

    @Override
    public void onClick(View v) {
        onBtn_click(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar_range);
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        setTitle(getString(R.string.radar));
        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setTitle(R.string.radar);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        initViews();

        // The model is created after initViews, because updateResult and refreshItems both need
        // the views and the model.
        radarModel = new RadarCalculator();
        updateResult();
        refreshItems();
        // Logs each starting value next to the result of a round trip through a conversion pair, W
        // to dBm to W and linear to dB to linear, so the log shows whether each pair returns its
        // input.
        double power1 = 36.0;
        double power2 = UnitConversions.dbmToWatts(UnitConversions.wattsToDbm(power1));
        double gain1 = 45.5;
        double gain2 = UnitConversions.dbToLinear(UnitConversions.linearToDb(gain1));
        Logger.log(logTag,"onCreate: power1=" + power1);
        Logger.log(logTag, "onCreate: power2=" + power2 );
        Logger.log(logTag,"onCreate: gain1=" + gain1 );
        Logger.log(logTag,"onCreate: gain2=" + gain2 );

    }

    public void showMinDetectDialog() {
        String title = getString(R.string.min_detect_signal) + " (dBm)";
        DoubleInputDialog d = new DoubleInputDialog();
        // Edited in dBm; setMinDetectSignal converts the entry back to watts for the range
        // formula.
        d.setup(context, this, title, radarModel.getMinDetectSignal());
        d.show();
        d.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int id) {
                if (id == DoubleInputDialog.RESULT_OK) {
                    radarModel.setMinDetectSignal(d.getValue());
                    refreshItems();
                    updateResult();
                }
            }
        });

    }

    public void showPowerDialog() {
        String title = getString(R.string.transmitting_power);
        WattDbmInputDialog d = new WattDbmInputDialog();
        // The stored power is passed unconverted, together with the useDbm flag.
        d.setup(context, this, title, radarModel.getTransmitPower(),radarModel.useDbm);
        d.show();
        d.setListener(new ResultListener() {
            @Override
            public void onResult(String s, int id) {
                // This dialog signals success with okCode rather than RESULT_OK.
                if (id == WattDbmInputDialog.okCode) {
                    radarModel.setTransmitPower(d.getValue());
                    // The value returned by isWattUnit is stored as useDbm, which decides which
                    // branch formatPower in RadarCalculator takes for the power label.
                    radarModel.setUseDbm(d.isWattUnit());
                    refreshItems();
                    updateResult();
                }
            }
        });
    }

    /**
     * Each row gets the item's name in its text view and its symbol plus formatted value on its
     * button.
     */
    public void refreshItems(){
        for (int i = 0; i < valueViews.length; i++) {
            valueViews[i].setText(radarModel.getItemName(context, i));
            buttons[i].setText(radarModel.getItemLabel(context, i));
        }
    }
}
