package com.norritec.group_basic.act_res_color_code;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

/**
 * Spinner rows of one band: a colour swatch and its meaning. The list holds the band's one item;
 * the rows are its colours.
 */
abstract class BandAdapter extends ArrayAdapter {
    private final LayoutInflater inflater;

    BandAdapter(Context context, int resource, ArrayList list) {
        super(context, resource, list);
        inflater = LayoutInflater.from(context);
    }

    abstract int colour(int position);

    abstract String label(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.spinner_band_detail, parent, false);
        ((ImageView) row.findViewById(R.id.iv)).setBackgroundResource(colour(position));
        ((TextView) row.findViewById(R.id.tv_number)).setText(label(position));
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
