package com.norritec.group_ml.act_linear_regression;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Rows of the point table: "n  x=..  y=..", numbered from 1. */
public class DataPointAdapter extends BaseAdapter {
    final Activity activity;
    ArrayList<DataPoint> items;

    public DataPointAdapter(Context context, Activity activity, ArrayList<DataPoint> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(ArrayList<DataPoint> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) view = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        DataPoint p = items.get(i);
        ((TextView) view).setText((i + 1) + "  x=" + p.getX() + "  y=" + p.getY());
        return view;
    }
}
