/*
 * Turns the shared entry list into numbered rows, reusing recycled row views through a ViewHolder
 * stored in each view's tag, so child lookups run once per inflated row.
 */
package com.norritec.group_resource.act_sbc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

public class SbcAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List items;

    public SbcAdapter(Context c, List item) {
        inflater = LayoutInflater.from(c);
        items = item;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Out-of-range positions, negative ones included, return null instead of throwing.
        int sz = items.size();
        if (i >= 0 && i < sz) {
            return items.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift if the list is reordered.
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View vi = view;
        // A null view means no recycled row is available, so one is inflated and its children
        // cached; otherwise the cached holder is reused.
        if (view == null) {
            vi = inflater.inflate(R.layout.listadapter_sbc, null);
            holder = new ViewHolder();
            holder.numberView = (TextView) vi.findViewById(R.id.tv_num);
            holder.titleView = (TextView) vi.findViewById(R.id.title);
            holder.imageView = (ImageView) vi.findViewById(R.id.imageView1);
            holder.newView = (TextView) vi.findViewById(R.id.tv_new);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        //set data to UI
        final SBCData d = (SBCData) items.get(i);
        // One-based numbering: position 0 reads "1." and position 4 reads "5.".
        holder.numberView.setText((i + 1) + ".");
        holder.titleView.setText(d.title);
        // Cleared and hidden on every row, so entry drawables never appear.
        holder.imageView.setImageBitmap(null);
        holder.imageView.setVisibility(View.GONE);
        // INVISIBLE keeps the badge's space so titles stay aligned; both states are set because a
        // recycled row may carry an earlier entry's badge.
        if (d.isNew == true) {
            holder.newView.setVisibility(View.VISIBLE);
        } else {
            holder.newView.setVisibility(View.INVISIBLE);
        }
        return vi;
    }

    static class ViewHolder {
        TextView numberView;
        TextView titleView;
        ImageView imageView;
        TextView  newView;
    }
}
