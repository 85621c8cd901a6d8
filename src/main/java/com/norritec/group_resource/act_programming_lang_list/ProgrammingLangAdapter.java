/*
 * Feeds ProgrammingLang rows to a ListView and reuses recycled row views through a ViewHolder kept
 * in each view's tag. setLanguages can swap the list reference, and the caller must then call
 * notifyDataSetChanged for the rows to redraw.
 */
package com.norritec.group_resource.act_programming_lang_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class ProgrammingLangAdapter extends BaseAdapter {
    ArrayList languages;
    private LayoutInflater inflater;

    public ProgrammingLangAdapter(Context context, ArrayList languages)
    {
        this.inflater = LayoutInflater.from(context);
        this.languages = languages;
    }
    /**
     * Replaces the reference only; nothing redraws until notifyDataSetChanged is called.
     */
    public void setLanguages( ArrayList languages)
    {
        this.languages = languages;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        int n = languages.size();

        // An out-of-range position yields null instead of throwing.
        if (position < 0 || position >= n)
            return null;
        else
            return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow the current sort order.
        return position;
    }

    static class ViewHolder
    {
        TextView nameView;
        TextView infoView;
        TextView proView;
        ImageView webIcon;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A null view means no recycled row is available. A new row is then inflated, and its
        // child views are looked up once and cached in its tag.
        if( view== null)
        {
            view = inflater.inflate( R.layout.listadapter_programming_lang_list, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.infoView = (TextView) view.findViewById(R.id.tv_info);
            holder.proView = (TextView) view.findViewById(R.id.tv_pro);
            holder.webIcon = (ImageView) view.findViewById(R.id.iv_web);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        ProgrammingLang item = (ProgrammingLang) languages.get(position);
        holder.nameView.setText(item.name);
        // Both branches set the visibility, so a recycled row never keeps the previous item's
        // state.
        if (item.isFavorite())
            holder.proView.setVisibility(View.VISIBLE);
        else
            holder.proView.setVisibility(View.GONE);

        holder.infoView.setText(item.getInfo());
        
        // Store position in web icon tag
        holder.webIcon.setTag(position);

        return view;
    }
}
