/*
 * Adapts a list of LicenseItem objects to a ListView, showing only each item's name in one
 * TextView per row. Rows are recycled: a new row is inflated only when the list passes none, and
 * its TextView is cached in a ViewHolder stored as the row's tag.
 */
package com.norritec.act_opensource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

public class LicenseAdapter extends BaseAdapter {
    List items;
    private LayoutInflater inflater;

    public LicenseAdapter(Context context, List arrayList) {
        inflater = LayoutInflater.from(context);
        // Keeps a reference to the caller's list, so later changes to it show up once the adapter
        // is notified.
        this.items = arrayList;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int object) {
        int iCount = items.size();
        // Out-of-range positions return null instead of throwing.
        if (object >= 0 && object < iCount) {
            return items.get(object);
        }
        return null;
    }

    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    static class ViewHolder {
        TextView title;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already holds a ViewHolder in its tag, so the findViewById lookup happens
        // only once per inflated row.
        if (view == null) {
            view = this.inflater.inflate(R.layout.listadapter_opensource, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Unlike getItem, this indexes directly and relies on the ListView passing only positions
        // below getCount.
        LicenseItem item = (LicenseItem) items.get(position);
        holder.title.setText(item.name);

        return view;
    }
}
