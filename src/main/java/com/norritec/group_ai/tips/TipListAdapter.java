/*
 * Feeds the tip list to a ListView. Each row shows a title, plus a section header and a pro label
 * when the item has them. Row views are recycled, and their child views are cached in a ViewHolder
 * stored in the view's tag.
 */
package com.norritec.group_ai.tips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class TipListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * This is the caller's list itself, not a copy, so changes the activity makes show up on the
     * next redraw.
     */
    ArrayList tips;

    public TipListAdapter(Context context, ArrayList items)
    {
        inflater = LayoutInflater.from(context);
        tips = items;
    }


    static class ViewHolder {
        TextView nameView, proView, sectionNameView;
        LinearLayout sectionLayout;
    }

    public int getCount()
    {
        int count = tips.size();
        return count;
    }

    public Object getItem(int position)
    {
        return tips.get(position);
    }

    public long getItemId(int position)
    {
        // The row id is simply the position, so ids are stable only while the list order stays the
        // same.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when none is being recycled, so the findViewById lookups run
        // once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_chatgpt_tip, null);
            holder = new ViewHolder();


            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.proView = (TextView) convertView.findViewById(R.id.tv_pro);
            holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.ll_section);
            holder.sectionNameView = (TextView) convertView.findViewById(R.id.tv_sectionname);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TipItem item = (TipItem)tips.get(position);

        holder.nameView.setText(item.title);

        // Visibility is set in both branches because a recycled row keeps its previous state. For
        // example, a row that showed the "Programming" header and is reused for "Explain code"
        // must hide that header.
        if (item.hasSection) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionNameView.setText(item.sectionName);
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
        }

        // The pro label follows the same reset rule, so a recycled row never keeps another item's
        // label.
        if (item.isPro()) {
            holder.proView.setVisibility(View.VISIBLE);
        } else {
            holder.proView.setVisibility(View.GONE);
        }


        return convertView;
    }
}
