/*
 * Turns the list of SyncCounterMainData into list rows, each with a 1-based number, the title, and
 * badge visibility. Recycled row views are reused through a ViewHolder stored as the view's tag,
 * so findViewById runs only when a row is first inflated. The constructor keeps the caller's list
 * reference, so later changes to it appear once the list view refreshes.
 */
package com.norritec.group_resource.act_sync_counter_res;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

public class SyncCounterAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List items;

    public SyncCounterAdapter(Context context, List lang_items) {
        inflater = LayoutInflater.from(context);
        items = lang_items;
    }

    @Override
    public int getCount() {
        return items.size();
    }          //number of record

    @Override
    public Object getItem(int position) {
        // Returns null outside 0..size-1 instead of throwing, while getView indexes the list
        // directly.
        int length = items.size();
        if ((position >= 0) && (position < length)) return items.get(position);
        else return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the ID, so IDs shift if entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SyncCounterAdapter.ViewHolder holder;

        // inflate a new row when there is no view to reuse
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_sync_counter, null);
            holder = new SyncCounterAdapter.ViewHolder();
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.newBadge = (TextView) convertView.findViewById(R.id.tv_new);
            holder.newBadge2 = (TextView) convertView.findViewById(R.id.tv_new2);
            holder.proBadge = (TextView) convertView.findViewById(R.id.tv_pro);

            convertView.setTag(holder);
        } else {
            holder = (SyncCounterAdapter.ViewHolder) convertView.getTag();
        }

        SyncCounterMainData lang_item = (SyncCounterMainData) items.get(position);
        // Numbers rows from 1, so position 0 shows "1.".
        holder.numberView.setText(""+(position + 1) + ".");
        holder.titleView.setText(lang_item.title);

        // if lang_item is new, show the new badge
        if (lang_item.isNew) {
            holder.newBadge2.setVisibility((View.VISIBLE));
            holder.newBadge.setVisibility((View.GONE));
        } else {
            holder.newBadge2.setVisibility((View.GONE));
            holder.newBadge.setVisibility((View.GONE));
        }

        // Set in both branches for the same recycling reason, so a free row never shows a pro
        // badge left by an earlier row.
        if (lang_item.isPro) {
            holder.proBadge.setVisibility(View.VISIBLE);
        } else {
            holder.proBadge.setVisibility(View.GONE);
        }


        return convertView;
    }

    // view holder for each row
    static class ViewHolder {

        TextView numberView;
        TextView titleView;
        TextView newBadge;
        TextView newBadge2;
        TextView proBadge;

    }
}
