/*
 * Binds SpecItem entries to ListView rows, showing each entry's 1-based number, its name and an
 * optional new label. Rows are recycled through a ViewHolder stored in the row's tag, so getView
 * inflates only when no reusable view is offered and otherwise rebinds every field. Each row's web
 * icon is tagged with its position, which the activity reads back to pick the entry to open.
 */
package com.norritec.group_resource.spec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

public class SpecAdapter extends BaseAdapter {
    /**
     * The same list instance the caller passed in. It is a raw type, so getView casts each element
     * back to SpecItem.
     */
    List items;
    private LayoutInflater inflater;

    public SpecAdapter(Context activity, List<SpecItem> miscItemList) {
        inflater = LayoutInflater.from(activity);
        items = miscItemList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        int size = items.size();


        // Out-of-range positions, including negative ones, return null instead of throwing.
        if (position >= 0 && position < size) {
            return items.get(position);
        } else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    static class ViewHolder {
        TextView num;
        TextView title;
        ImageView image;
        ImageView web;
        TextView newLabel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available; the new holder is attached to the
        // row with setTag for later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_spec, null);
            holder = new ViewHolder();
            holder.num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.newLabel = (TextView) convertView.findViewById(R.id.tv_new);
            holder.web = (ImageView) convertView.findViewById(R.id.iv_web);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SpecItem item = (SpecItem) items.get(position);

        // Numbering is 1-based: position 0 shows "1.".
        holder.num.setText((position + 1) + ".");
        holder.title.setText(item.name);
        // Every field is reset on each bind because a recycled row keeps the state of the entry it
        // showed before. The image is cleared and hidden, and the new label is set in both
        // branches.
        holder.image.setImageBitmap(null);
        holder.image.setVisibility(View.GONE);

        if (item.isNew) {
            holder.newLabel.setVisibility(View.VISIBLE);
        } else {
            holder.newLabel.setVisibility(View.GONE);
        }
        // Rewritten on each bind so a recycled icon reports its current position, which
        // onWebIconClick uses as the specs index.
        holder.web.setTag(position);
        return convertView;
    }

}
