package com.norritec.group_ml.act_neural_network;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.group_ml.act_neural_network.neural_network.DatasetRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The data set's rows with the trained network's answer to each: "[0.0, 1.0] -> 0.012".
 */
public class DatasetAdapter extends BaseAdapter {
    Context context;
    ArrayList<DatasetRow> items;

    public DatasetAdapter(Context context, Activity activity, ArrayList<DatasetRow> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView tv = view instanceof TextView ? (TextView) view : new TextView(context);
        DatasetRow row = items.get(position);
        StringBuilder out = new StringBuilder();
        for (double o : row.getOutput()) out.append(String.format(Locale.US, " %.3f", o));
        tv.setText(Arrays.toString(row.getInput()) + " ->" + out);
        return tv;
    }
}
