package com.norritec.group_ml.act_neural_network;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.group_ml.act_neural_network.neural_network.NNStatus;

import java.util.ArrayList;

/**
 * The training log: one row per reported epoch with its error.
 */
public class StatusAdapter extends BaseAdapter {
    Context context;
    ArrayList<NNStatus> items;

    public StatusAdapter(Context context, Activity activity, ArrayList<NNStatus> items) {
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
        tv.setText(items.get(position).formatStatus(context));
        return tv;
    }
}
