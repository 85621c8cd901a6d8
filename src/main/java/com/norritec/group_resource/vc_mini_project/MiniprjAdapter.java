/*
 * Feeds MiniprjData entries to a ListView, showing each as a 1-based number followed by its title.
 * Rows are recycled, and each keeps a ViewHolder in its tag so its text views are looked up only
 * once.
 */
package com.norritec.group_resource.vc_mini_project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class MiniprjAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList items;

    public MiniprjAdapter(Context c, ArrayList l) {
        inflater = LayoutInflater.from(c);       //Get Instance of layoutinflater from context
        items = l;
    }

    /**
     * Replaces the list reference, not its contents; the ListView redraws only after
     * notifyDataSetChanged, which loadProjects calls.
     */
    public void setItems(ArrayList data) {
        items = data;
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
        // The id is just the position, so it is not tied to a particular entry.
        return position;
    }

    static class ViewHolder {
        TextView nameView;
        TextView numView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its two text views are found once; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_miniproject, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.numView = convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MiniprjData ee = (MiniprjData) items.get(position);
        // Position 0 is shown as "1. ".
        int num = position + 1;
        holder.numView.setText(num + ". ");
        holder.nameView.setText(ee.title);
        return convertView;
    }


}
