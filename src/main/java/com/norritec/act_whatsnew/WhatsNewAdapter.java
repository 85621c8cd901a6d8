/*
 * Feeds a ListView from a list of WhatsNewItem rows. It inflates listadapter_whatsnew only when no
 * recycled view is given and caches the row's three child views in a ViewHolder kept as the view's
 * tag. Each row shows its title, with a section header above it only when the item's section title
 * is non-empty.
 */
package com.norritec.act_whatsnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.List;

public class WhatsNewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List items = new ArrayList();

    /**
     * Keeps a reference to the caller's list rather than a copy. Every element must be a
     * WhatsNewItem, or the cast in getView throws.
     */
    public WhatsNewAdapter(Context C, List w) {
        inflater = LayoutInflater.from(C);
        items = w;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just the positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // holder是保存View中各个组件对象的一个类
        if (convertView == null) {
            /*
             * 因为LayoutInflater.inflate(R.layout.listadapter_whatsnew, null)有缓存的功能，
             * 所以每次调用getView方法的时候，首先判断convertView类的对象是否为null，
             * 为null才开始装载，否则convertView本身就是缓存对象，就不用在装载数据了，因为这里对象是不变的。.
             */
            // LayoutInflater是一个能够将XML实例化View的类
            convertView = inflater.inflate(R.layout.listadapter_whatsnew, null);
            holder = new ViewHolder();
            holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.ll_section);
            holder.sectionNameView = (TextView) convertView.findViewById(R.id.tv_sectionname);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /* 填充数据 */
        WhatsNewItem w = (WhatsNewItem) items.get(position);

        // Visibility is set on every bind, in both branches, because a recycled view may still
        // show the previous row's header.
        if (w.hasSection()) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionNameView.setText(w.sectionTitle);
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
        }
        holder.nameView.setText(w.title);
        return convertView;
    }

    /**
     * 用于保存View中的组件
     */
    static class ViewHolder {
        LinearLayout sectionLayout;
        TextView sectionNameView;
        TextView nameView;
    }
}
