package com.norritec.group_basic.act_res_color_code;

import android.content.Context;
import android.content.SharedPreferences;

import app.format.UnitFormatter;

/**
 * The bands of a 3- to 6-band resistor, as spinner positions: band 1 to 3 digits, band 4 the
 * multiplier, band 5 the tolerance, band 6 the temperature coefficient. 3- and 4-band resistors
 * use bands 1, 2 and 4 (and 5); a 3-band one is ±20 %. The positions are kept in the preferences.
 */
public class ResistorBand {
    private static final String PREFS = "pref";
    private final int[] bands = new int[6];
    private int bandCount;

    public ResistorBand(Context context, int bandCount) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int[] defaults = {4, 7, 0, 2, 6, 1}; // 4.7 kΩ ±5 %, 100 ppm/K
        for (int i = 0; i < bands.length; i++) {
            bands[i] = prefs.getInt("res_band" + (i + 1), defaults[i]);
        }
        this.bandCount = bandCount;
    }

    public void save(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (int i = 0; i < bands.length; i++) {
            editor.putInt("res_band" + (i + 1), bands[i]);
        }
        editor.apply();
    }

    public double getResistance() {
        double digits = bandCount >= 5 ? bands[0] * 100 + bands[1] * 10 + bands[2] : bands[0] * 10 + bands[1];
        return digits * BandItem4.MULTIPLIERS[bands[3]];
    }

    public String getValueText() {
        String text = UnitFormatter.formatResistanceOptional(getResistance(), true, 3) + " "
                + (bandCount == 3 ? "±20%" : BandItem5.TOLERANCES[bands[4]]);
        if (bandCount == 6) {
            text += " " + ColorCodeHelper.getTempCoeffText(bands[5]);
        }
        return text;
    }

    public int getBandCount() {
        return bandCount;
    }

    public void setBandCount(int bandCount) {
        this.bandCount = bandCount;
    }

    public int getBand1() {
        return bands[0];
    }

    public void setBand1(int band) {
        bands[0] = band;
    }

    public int getBand2() {
        return bands[1];
    }

    public void setBand2(int band) {
        bands[1] = band;
    }

    public int getBand3() {
        return bands[2];
    }

    public void setBand3(int band) {
        bands[2] = band;
    }

    public int getBand4() {
        return bands[3];
    }

    public void setBand4(int band) {
        bands[3] = band;
    }

    public int getBand5() {
        return bands[4];
    }

    public void setBand5(int band) {
        bands[4] = band;
    }

    public int getBand6() {
        return bands[5];
    }

    public void setBand6(int band) {
        bands[5] = band;
    }
}
