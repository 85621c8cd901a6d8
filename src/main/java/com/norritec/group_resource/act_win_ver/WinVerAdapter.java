/*
 * Binds WinVerItem entries to rows inflated from listadapter_win_ver for the ListView in
 * Activity_win_ver. The list is the caller's own instance, so reordering it elsewhere and calling
 * notifyDataSetChanged changes the rows. getView casts each element to WinVerItem, so the raw list
 * must hold only those.
 */
package com.norritec.group_resource.act_win_ver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class WinVerAdapter extends BaseAdapter
{
    ArrayList items;
    private LayoutInflater inflater;

    /**
     * Caches the four row TextViews in the row's tag so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView name;
        TextView releaseDate;
        TextView version;
        TextView requirement;
    }

    public WinVerAdapter(Context context, ArrayList items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to size-1 return null instead of throwing.
        int size = items.size();
        if (position < 0 || position >= size)
            return null;

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_win_ver, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.releaseDate = (TextView) convertView.findViewById(R.id.tv_rel_date);
            holder.version = (TextView) convertView.findViewById(R.id.tv_ver);
            holder.requirement = (TextView) convertView.findViewById(R.id.tv_requirement);


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WinVerItem item = (WinVerItem) items.get(position);
        holder.name.setText(item.name);
        holder.releaseDate.setText(item.releaseDate);
        holder.version.setText(item.version);

        // Visibility is set in both branches because a recycled row keeps whatever the previous
        // item left. INVISIBLE keeps the label's space, so rows with and without a requirement
        // keep the same layout.
        if (item.requirement.length()==0)
            holder.requirement.setVisibility(View.INVISIBLE);
        else
            holder.requirement.setVisibility(View.VISIBLE);



        return convertView;
    }

}
