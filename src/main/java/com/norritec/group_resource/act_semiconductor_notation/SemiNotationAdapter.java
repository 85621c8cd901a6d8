/*
 * Adapts the notation list into rows showing an icon and title, caching child views in a
 * ViewHolder set as each row's tag so recycled rows skip the lookups.
 */
package com.norritec.group_resource.act_semiconductor_notation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

public class SemiNotationAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List items;

    public SemiNotationAdapter(Context c, List item) {
        inflater = LayoutInflater.from(c);
        items = item;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        int sz = items.size();
        // Positions outside 0 to size-1 give null rather than an exception.
        if (i >= 0 && i < sz) {
            return items.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        View vi = view;
        // Inflate and cache only when no recycled view is passed in; otherwise reuse the holder
        // from its tag.
        if (view == null) {
            vi = inflater.inflate(R.layout.listadapter_semi_notation, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) vi.findViewById(R.id.title);
            holder.iconView = (ImageView) vi.findViewById(R.id.imageView1);
            holder.newView = (TextView) vi.findViewById(R.id.tv_new);
            holder.newView2 = (TextView) vi.findViewById(R.id.tv_new2);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        final NotationItem d = (NotationItem) items.get(i);
        holder.titleView.setText(d.title);
        holder.iconView.setImageResource(d.iconRes);
        // The second badge is hidden on every row.
        holder.newView2.setVisibility(View.GONE);
        // GONE removes the badge's space, unlike INVISIBLE; it is reset on each call because a
        // recycled row may still show the badge from an earlier item.
        if (d.isNew == true) {
            holder.newView.setVisibility(View.VISIBLE);
        } else {
            holder.newView.setVisibility(View.GONE);
        }
        return vi;
    }

    static class ViewHolder {
        TextView titleView;
        ImageView iconView;
        TextView newView;
        TextView newView2;
    }
}
