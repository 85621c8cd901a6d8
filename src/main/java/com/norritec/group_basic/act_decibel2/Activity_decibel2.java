/*
 * Converts between power, dBm and dBW, between voltage, dBV and dBuV, and among a resistance and
 * the dBm and dBuV across it, showing all nine values on buttons. Each button's tag, 1 to 9, is
 * one more than its DecibelValues.formatValue index. onClick sends tags 1–3, 4–6 and 7–9 to
 * convert_1, convert_2 and convert_3, which open input dialogs prefilled from the shared
 * DecibelValues. In the first two groups a confirmed entry is stored and its two siblings derived
 * at once; in the third a second dialog asks which other quantity to recompute.
 */
package com.norritec.group_basic.act_decibel2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import app.dialog.DoubleInputDialog;
import app.dialog.ResistorInputDialog;
import app.dialog.ResultListener;
import app.dialog.TwoButtonDialog;
import app.dialog.VoltageInputDialog;
import app.util.AndroidVersion;
import app.util.EdgeToEdgeHelper;

public class Activity_decibel2 extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    /**
     * Filled by initButtons; slot i holds the button tagged i+1 that shows formatValue index i.
     */
    Button[] buttons = new Button[9];
    /**
     * The single model behind all nine buttons; dialogs read from it and setters write into it
     * before converting.
     */
    DecibelValues values = new DecibelValues();

    /**
     * Power group: tag 1 edits watts, 2 dBm, 3 dBW; only an OK result is applied, so a cancel
     * changes nothing.
     */
    public void convert_1(View v) {
        int index = (int) v.getTag();
        if (index == 1) {
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.setup(context, this, this.getString(R.string.power), values.power);
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String tag, int result) {
                    if (result == DoubleInputDialog.RESULT_OK) {
                        setPower(dialog.getValue());
                    }
                }
            });

        } else if (index == 2) {
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.setup(context, this, "dBm", values.dbm);
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String tag, int result) {
                    if (result == DoubleInputDialog.RESULT_OK) {
                        setDbm(dialog.getValue());
                    }
                }
            });

        } else if (index == 3) {
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.setup(context, this, "dBW", values.dbW);
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String tag, int result) {
                    if (result == DoubleInputDialog.RESULT_OK) {
                        setDbW(dialog.getValue());
                    }
                }
            });
        }
    }

    /**
     * Voltage group: tag 4 uses the voltage dialog, whose OK constant is okCode, while tags 5 and
     * 6 use plain numeric dialogs for dBV and dBuV.
     */
    public void convert_2(View v) {
        int index = (int) v.getTag();
        if (index == 4) {
            final VoltageInputDialog dialog = new VoltageInputDialog();
            dialog.setup(context, this, this.getString(R.string.voltage), values.voltage);
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String tag, int result) {
                    if (result == VoltageInputDialog.okCode) {
                        setVoltage(dialog.getValue());
                    }
                }
            });

        } else if (index == 5) {
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.setup(context, this, "dBV", values.dbV);
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String tag, int result) {
                    if (result == DoubleInputDialog.RESULT_OK) {
                        setDbV(dialog.getValue());
                    }
                }
            });

        } else if (index == 6) {
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.setup(context, this, "dBuV", values.dbuV);
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String tag, int result) {
                    if (result == DoubleInputDialog.RESULT_OK) {
                        setDbuVoltage(dialog.getValue());
                    }
                }
            });
        }
    }

    /**
     * Impedance group: a confirmed entry goes to a solve method that stores it and asks which of
     * the other two values to derive.
     */
    public void convert_3(View v) {
        int index = (int) v.getTag();
        if (index == 7) {
            final ResistorInputDialog dialog = new ResistorInputDialog();
            dialog.setup(context, this, this.getString(R.string.impedance), values.impedance);
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String tag, int result) {
                    if (result == ResistorInputDialog.RESULT_OK) {
                        solveImpedance(dialog.getValue());
                    }
                }
            });
        }
        else if (index == 8) {
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.setup(context, this, "dBm", values.dbmImpedance);
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String tag, int result) {
                    if (result == DoubleInputDialog.RESULT_OK) {
                        solveDbmImpedance(dialog.getValue());
                    }
                }
            });
        }
        else if (index == 9) {
            final DoubleInputDialog dialog = new DoubleInputDialog();
            dialog.setup(context, this, "dBuV", values.dbuVImpedance);
            dialog.show();
            dialog.setListener(new ResultListener() {
                @Override
                public void onResult(String tag, int result) {
                    if (result == DoubleInputDialog.RESULT_OK) {
                        solveDbuvImpedance(dialog.getValue());
                    }
                }
            });
        }
    }

    /**
     * The tag is unboxed to int, so only views carrying an Integer tag may reach here; the three
     * ranges do not overlap, so one helper runs per click.
     */
    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        if (index >= 1 && index <= 3) {
            convert_1(v);
        }
        if (index >= 4 && index <= 6) {
            convert_2(v);
        }
        if (index >= 7 && index <= 9) {
            convert_3(v);
        }
    }

    /**
     * ids must have as many entries as buttons (9) and be in display order; tags start at 1, which
     * the ranges in onClick rely on.
     */
    public void initButtons() {
        int []ids = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for(int i=0; i<buttons.length; i++) {
            buttons[i] = findViewById(ids[i]);
            buttons[i].setTag(i+1);
            buttons[i].setOnClickListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decibel2);

        // Force portrait mode below 7.0
        if (!(AndroidVersion.getVersion(this) >= 7.0))
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initButtons();
        setTitle(getString(R.string.decibel_dBm_dBu_dBV));
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.decibel_dBm_dBu_dBV);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // From the default 0.01 W: 10·log10(0.01 / 0.001) = 10 dBm and 10·log10(0.01) = -20 dBW.
        values.convertDbm(0);
        // From the default 1/√2 ≈ 0.707 V: about -3.01 dBV and about 116.99 dBuV.
        values.convertVoltage(3);
        // From 80 dBuV across 50 Ω: 80 dBuV is 0.01 V, 0.01² / 50 = 2e-6 W, which is about -26.99
        // dBm.
        values.convertPower(1);
        // Must follow initButtons, because refreshAll writes to every button.
        refreshAll();
    }

    /**
     * Each setter stores its field, passes that field's index so the two siblings are recomputed
     * from it, and redraws. No setter touches the impedance group.
     */
    public void setPower(double new_power) {
        values.power = new_power;
        values.convertDbm(0);
        refreshAll();
    }

    public void setDbm(double new_dbm) {
        values.dbm = new_dbm;
        values.convertDbm(1);
        refreshAll();
    }

    public void setDbW(double new_dbw) {
        values.dbW = new_dbw;
        values.convertDbm(2);
        refreshAll();
    }

    public void setVoltage(double new_voltage) {
        values.voltage = new_voltage;
        values.convertVoltage(3);
        refreshAll();
    }

    /**
     * dBuV is index 5 and dBV is index 4 in convertVoltage; each setter passes the index of the
     * field it wrote.
     */
    public void setDbuVoltage(double new_dbuv) {
        values.dbuV = new_dbuv;
        values.convertVoltage(5);
        refreshAll();
    }

    public void setDbV(double new_dbV) {
        values.dbV = new_dbV;
        values.convertVoltage(4);
        refreshAll();
    }

    /**
     * Redraws every caption, so fields changed by a conversion show up whichever method changed
     * them.
     */
    public void refreshAll() {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setText(values.formatValue(context, i));
        }
    }

    /**
     * After dBm across the resistance is entered: the first button recomputes resistance
     * (convertPower(0)), and any other non-cancel result recomputes dBuV (convertPower(2)).
     */
    public void applyPowerMode(int mode) {
        if (mode==TwoButtonDialog.firstCode) {
            values.convertPower(0);
        }
        else {
            values.convertPower(2);
        }
        refreshAll();
    }

    /**
     * After dBuV is entered: the first button recomputes resistance, otherwise dBm
     * (convertPower(1)).
     */
    public void applyDbmMode(int mode) {
        if (mode==TwoButtonDialog.firstCode) {
            values.convertPower(0);
        }
        else {
            values.convertPower(1);
        }
        refreshAll();
    }

    /**
     * After resistance is entered: the first button recomputes dBm, otherwise dBuV.
     */
    public void applyVoltageMode(int mode) {
        if (mode==TwoButtonDialog.firstCode) {
            values.convertPower(1);
        }
        else {
            values.convertPower(2);
        }
        refreshAll();
    }
    /**
     * The value is stored before the choice dialog opens; on cancel nothing is recomputed or
     * redrawn, so the button keeps its old text until the next refreshAll.
     */
    public void solveImpedance(double impedance) {
        values.impedance = impedance;
        final TwoButtonDialog dialog = new TwoButtonDialog();
        dialog.setup(context, this, "Calculate", "dBm", "dBuV");
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int result) {
                // Button order "dBm", "dBuV" matches applyVoltageMode, where firstCode means dBm.
                if (result != TwoButtonDialog.cancelCode) {
                    applyVoltageMode(result);
                }
            }
        });
    }
    public void solveDbmImpedance(double dbmImpedance) {
        values.dbmImpedance = dbmImpedance;
        final TwoButtonDialog dialog = new TwoButtonDialog();
        dialog.setup(context, this, "Calculate", "Resistance", "dBuV");
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result != TwoButtonDialog.cancelCode) {
                    applyPowerMode(result);
                }
            }
        });
    }

    public void solveDbuvImpedance(double dbuvImpedance) {
        values.dbuVImpedance = dbuvImpedance;
        final TwoButtonDialog dialog = new TwoButtonDialog();
        dialog.setup(context, this, "Calculate", "Resistance", "dBm");
        dialog.show();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result != TwoButtonDialog.cancelCode) {
                    applyDbmMode(result);
                }
            }
        });
    }
}
