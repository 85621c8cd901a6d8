package com.norritec.act_digital_circuit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

/**
 * Rows of the digital-tools menu: icon, title and a "Pro" mark on premium entries.
 */
public class ItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<DigitalMainData> items;

    public ItemAdapter(Context context, ArrayList<DigitalMainData> items) {
        inflater = LayoutInflater.from(context);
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
        if (view == null) view = inflater.inflate(R.layout.listadapter_rust, null);
        DigitalMainData item = items.get(position);
        ((TextView) view.findViewById(R.id.title)).setText(item.title);
        ((ImageView) view.findViewById(R.id.imageView1)).setImageResource(item.iconId);
        view.findViewById(R.id.tv_pro).setVisibility(item.premium ? View.VISIBLE : View.GONE);
        return view;
    }
}
