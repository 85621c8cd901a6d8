/*
 * Draws each TroubleshootItem as a row with a title, an icon, and optional new and pro badges.
 * Rows that have already been inflated are reused through a ViewHolder kept in the view's tag. The
 * adapter keeps the list it was given, so changes to that list appear after the adapter is
 * notified.
 */
package com.norritec.group_troubleshoot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

public class TroubleshootAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    List items;

    public TroubleshootAdapter(Context context, List list) {
        this.mInflater = LayoutInflater.from(context);
        items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they stay stable only while the list order does not change.
        return i;
    }

    static class ViewHolder {
        TextView title;
        ImageView imageView1;
        TextView tv_new, tv_new2, tv_pro;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and its child views are looked up once; a recycled row returns the
        // holder that setTag stored.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listadapter_troubleshoot_main, null); //1st time it is null
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.tv_new = (TextView) convertView.findViewById(R.id.tv_new);
            holder.tv_new2 = (TextView) convertView.findViewById(R.id.tv_new2);
            holder.tv_pro = (TextView) convertView.findViewById(R.id.tv_pro);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();


        }
        TroubleshootItem item = (TroubleshootItem) items.get(position);
        holder.title.setText(item.title);
        holder.imageView1.setImageResource(item.iconRes);

        // Each badge's visibility is set on every call because a recycled row keeps the settings
        // of the item it showed before; tv_new2 is always hidden.
        holder.tv_new2.setVisibility(View.GONE);
        if (item.showNew) {
            holder.tv_new.setVisibility(View.VISIBLE);
        } else {
            holder.tv_new.setVisibility(View.GONE);
        }
        if (item.isProOnly()) {
            holder.tv_pro.setVisibility(View.VISIBLE);
        } else {
            holder.tv_pro.setVisibility(View.GONE);
        }
        return convertView;
    }
}
