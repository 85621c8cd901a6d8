/*
 * Supplies the rows of a ListView from a list of SpiceItem and reuses row views through a
 * ViewHolder kept in each view's tag. getView binds the title and icon and shows the new, update
 * and pro badges from the item's flags. It also shows a section header above any item that has a
 * section name set.
 */
package com.norritec.group_resource.act_spice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

public class SpiceAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * The caller's list itself is kept, not a copy, so getCount and getView always see its current
     * contents.
     */
    List<SpiceItem> items;

    public SpiceAdapter(Context context, List<SpiceItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        int size = items.size();

        // A position outside the list returns null instead of throwing.
        if (i < 0 || i >= size) {
            return null;
        }

        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView newBadge;
        ImageView updateIcon;
        TextView proBadge;
        LinearLayout sectionLayout;
        TextView sectionName;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null view means no recycled row is available. The row is then inflated, and its child
        // views are looked up once and cached in the tag; recycled rows later skip these lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_spice_main, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.icon = (ImageView) view.findViewById(R.id.imageView1);
            holder.newBadge = (TextView) view.findViewById(R.id.tv_new);
            holder.updateIcon = (ImageView) view.findViewById(R.id.iv_update);
            holder.proBadge = (TextView) view.findViewById(R.id.tv_pro);
            holder.sectionLayout = (LinearLayout) view.findViewById(R.id.ll_section);
            holder.sectionName = (TextView) view.findViewById(R.id.tv_sectionname);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        SpiceItem item = items.get(i);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.iconRes);

        // Each badge is hidden and the icon is shown before the flags are applied, because a
        // recycled view still shows the state of the row it last displayed.
        holder.icon.setVisibility(View.VISIBLE);
        holder.newBadge.setVisibility(View.GONE);
        holder.proBadge.setVisibility(View.GONE);
        holder.updateIcon.setVisibility(View.GONE);
        if (item.isNew) {
            holder.newBadge.setVisibility(View.VISIBLE);
        }
        if (item.hasUpdate) {
            holder.updateIcon.setVisibility(View.VISIBLE);
        }
        if (item.isPro) {
            holder.proBadge.setVisibility(View.VISIBLE);
        }

        // The section header is hidden first in the same way, so only rows with a section set show
        // it.
        holder.sectionLayout.setVisibility(View.GONE);
        holder.sectionName.setVisibility(View.GONE);
        if (item.isSectionSet() == true) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionName.setVisibility(View.VISIBLE);
            holder.sectionName.setText(item.sectionName);
        }
        return view;
    }
}
