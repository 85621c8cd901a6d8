package com.norritec.group_ml.act_neural_network.act_predict_nn;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ml.Dataset;

/**
 * One row per network input: the input column's name and the value to predict from.
 */
public class PredictDataAdapter extends BaseAdapter {
    Context context;
    Dataset dataset;
    PredictData data;

    public PredictDataAdapter(Context context, Activity activity, Dataset dataset, PredictData data) {
        this.context = context;
        this.dataset = dataset;
        this.data = data;
    }

    @Override
    public int getCount() {
        return dataset == null || data == null ? 0 : dataset.getInputCount();
    }

    @Override
    public Object getItem(int position) {
        return data.getInputAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView tv = view instanceof TextView ? (TextView) view : new TextView(context);
        tv.setText(dataset.getColumnName(position) + " = " + data.formatInput(position));
        return tv;
    }
}
