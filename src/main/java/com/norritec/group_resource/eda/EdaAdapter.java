/*
 * Binds a list of EdaItem objects one-to-one to list rows, showing each entry's numbered title,
 * its description and its link text, with the icon view hidden on every row. Rows are recycled
 * through a ViewHolder stored on the view's tag. getItem returns null for an out-of-range
 * position, but getView indexes the list directly.
 */
package com.norritec.group_resource.eda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

public class EdaAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself rather than a copy, so changes the caller makes to that list
     * show up on the next redraw.
     */
    List items;

    public EdaAdapter(Context c, List sections) {
        inflater = LayoutInflater.from(c);
        this.items = sections;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {

        // Range check: for a list of 16, positions 0 to 15 return an entry, while -1 or 16 return
        // null instead of throwing.
        int n = this.items.size();
        if (position >= 0 && position < n)
            return this.items.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row looks up its child views once and keeps them in the holder; a recycled row
        // reuses the holder from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_eda, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.linkView = (TextView) convertView.findViewById(R.id.tv_link);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EdaItem dj = (EdaItem) items.get(position);
        // Numbering starts at 1, so position 0 with title "KiCad" shows "1. KiCad".
        holder.titleView.setText( (position+1)+ ". "+ dj.title);
        holder.iconView.setImageResource(dj.imageRes);
        // The icon is hidden on every row, so the image resource set on the line above is never
        // visible.
        holder.iconView.setVisibility(View.GONE);
        holder.descView.setText(dj.desc);
        holder.linkView.setText(dj.link);

        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
        TextView descView;
        TextView linkView;
        ImageView iconView;
    }
}
