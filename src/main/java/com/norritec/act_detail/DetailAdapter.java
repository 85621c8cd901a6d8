/*
 * Builds the rows of the detail list from DetailData entries and reports taps on a row's web icon.
 * getView inflates a row once, caches its child views in a ViewHolder stored in the row's tag, and
 * then sets every view's text and visibility from the entry, so recycled rows carry nothing over.
 * Rows whose entry has a web URL get their position as the icon's tag and this adapter as its
 * click listener; onClick reads that tag back and passes the position to the SelectionListener set
 * by the activity.
 */
package com.norritec.act_detail;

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

import app.dialog.SelectionListener;

public class DetailAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    List items;
    /**
     * Null until setOnSectionClickListener is called; icon taps are dropped while it is null.
     */
    private SelectionListener listener;

    /**
     * Stored in each row's tag so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        LinearLayout sectionLayout;
        TextView sectionName;

        ImageView iconView;
        TextView nameView;
        TextView descView;
        TextView newView;
        ImageView webIconView;
    }

    public DetailAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setOnSectionClickListener(SelectionListener l) {
        listener = l;
    }

    /**
     * Only the reference is replaced; the caller must call notifyDataSetChanged afterwards.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when out of range, whereas getView indexes items directly.
        if ((position < 0) || (position >= getCount())) return null;

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is re-sorted.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_detail, null);
            holder = new ViewHolder();

            holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.ll_section);
            holder.sectionName = (TextView) convertView.findViewById(R.id.tv_sectionname);

            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.newView = (TextView) convertView.findViewById(R.id.tv_new);
            holder.webIconView = (ImageView) convertView.findViewById(R.id.iv_web);

            convertView.setTag(holder);
        } else {
            // A recycled row keeps its holder; every view below gets an explicit visibility so
            // nothing from the previous row remains.
            holder = (ViewHolder) convertView.getTag();
        }

        // bind data
        DetailData detailData = (DetailData) items.get(position);
        if (detailData.isSectionHeader()) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionName.setText(detailData.getSection());
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
        }

        if (detailData.hasIcon()) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(detailData.iconRes);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }

        holder.webIconView.setVisibility(detailData.hasWebUrl() ? View.VISIBLE : View.GONE);
        holder.newView.setVisibility(detailData.isNew() ? View.VISIBLE : View.GONE);

        holder.nameView.setText(detailData.name);
        holder.descView.setText(detailData.desc);
        holder.descView.setVisibility(detailData.hasDesc() ? View.VISIBLE : View.GONE);

        // Only rows with a URL get a tag and listener; on other rows the icon is GONE, so a stale
        // tag from recycling cannot be tapped.
        if (detailData.hasWebUrl()) {
            holder.webIconView.setTag(position);
            holder.webIconView.setOnClickListener(DetailAdapter.this);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes only web icons use this listener, and the tag is the Integer position
        // set in getView.
        ImageView iv = (ImageView) v;
        int position = (Integer) iv.getTag();

        if (listener != null) {
            listener.onSelected(position);
        }
    }
}
