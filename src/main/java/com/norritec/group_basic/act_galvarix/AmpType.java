/*
 * Describes one spinner choice: a localized title plus drawable ids for its circuit and equation
 * images. getAll builds four entries in a fixed order. The activity compares spinner positions
 * with instrumentationIndex, so that value must equal the instrumentation entry's position, which
 * is 3.
 */
package com.norritec.group_basic.act_galvarix;

import android.content.Context;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class AmpType {
    public static int instrumentationIndex = 3;
    String title;
    int circuitImage;
    int eqnImage;

    public AmpType(String title, int circuitImage, int eqnImage) {
        this.title = title;
        this.circuitImage = circuitImage;
        this.eqnImage = eqnImage;
    }

    /**
     * Returns a new list on each call and resolves the titles through the given context; the order
     * here fixes each spinner position and each ampModel mode number.
     */
    public static ArrayList getAll(Context context) {
        ArrayList items = new ArrayList();
        items.add(new AmpType(context.getString(R.string.inverting_amplifier), R.drawable.img_inv_amp, R.drawable.img_inverting_eqn));
        items.add(new AmpType(context.getString(R.string.non_inverting_amplifier), R.drawable.img_non_inv_amp, R.drawable.img_non_inverting_eqn));
        items.add(new AmpType(context.getString(R.string.differential_amplifier), R.drawable.img_diff_amp, R.drawable.img_diff_amp_eqn));
        items.add(new AmpType(context.getString(R.string.instrumentaton_amplifier), R.drawable.img_instrumentation_amp, R.drawable.img_instru_amp_eqn));
        return items;
    }

}
