package com.norritec.group_resource.act_kmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;

import app.calc.DeviceUtils;

/**
 * Uses the caller's list directly. Changes to it show after notifyDataSetChanged.
 */
public class KmapAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    ArrayList items = new ArrayList();
    Myapp app;

    /**
     * Constructor : ArrayList contains all KmapData entries
     *
     * @param app     : application object
     * @param context : app context
     * @param items   : ArrayList containing all KmapData entries
     */
    public KmapAdapter(Myapp app, Context context, ArrayList items) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.app = app;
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
        // The row id is just the position, so it changes if the list is reordered.
        return position;
    }

    /**
     * Get and set values to display for one view in listview
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. The holder is kept in the tag
        // so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_kmap, null);
            holder = new ViewHolder();
            /* get id and define fields in holder */
            holder.numberView = convertView.findViewById(R.id.tv_num);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.previewView = convertView.findViewById(R.id.tv_preview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /* get value from KmapData class and update display value */
        KmapData item = (KmapData) items.get(position);
        // Numbering is 1-based: position 0 shows "1. ".
        holder.numberView.setText((position + 1) + ". ");
        holder.titleView.setText(item.title);

        /* display Preview sign when needed */
        if (DeviceUtils.isUnlocked(app) || DeviceUtils.isEnabled()) {
            holder.previewView.setVisibility(View.GONE);
        } else {
            if (item.preview) {
                holder.previewView.setVisibility(View.VISIBLE);
            } else {
                holder.previewView.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    /**
     * Holder class containing view fields
     */
    static class ViewHolder {
        TextView numberView;
        TextView titleView;
        TextView previewView;
    }
}
