package com.norritec.group_resource.ltspice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

/**
 * Row adapter over LtspiceEgData. It keeps the caller's list, not a copy.
 */
public class LtspiceEgAdapter extends BaseAdapter {
    private LayoutInflater inflater; //The inflater used to turn XML into actual views
    ArrayList items;

    public LtspiceEgAdapter(Context context, ArrayList list) {
        //Cache the LayoutInflate to avoid looking it up for every row created
        inflater = LayoutInflater.from(context);
        items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        int isize = items.size();
        // Out-of-range positions give null instead of throwing; getView does no such check.
        return ((position >= 0 && position < isize)) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LtspiceViewHolder holder;
        //When convertView is not null, we can reuse it directly
        if (convertView == null) {
            //Creates a ViewHolder and store references to the children views
            //Automatically inflate a layout from the parameters
            convertView = inflater.inflate(R.layout.listadapter_ltspice_eg, null);
            holder = new LtspiceViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.title); //The TextView for the item name
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.newLabel = (TextView) convertView.findViewById(R.id.tv_new);
            holder.proLabel = (TextView) convertView.findViewById(R.id.tv_pro);
            convertView.setTag(holder); //Cache the ViewHolder in the tag of the direct view
        } else {
            holder = (LtspiceViewHolder) convertView.getTag();
        }

        //Bind the data to the views to show to user

        LtspiceEgData item = (LtspiceEgData) items.get(position);
        // Rows are numbered from 1, so position 0 shows "1. 555 monostable".
        holder.title.setText((position + 1) + ". " + item.title);
        holder.icon.setImageResource(item.iconRes);
        // The icon is cleared and hidden right after being set, so no row shows an icon whatever
        // iconRes holds.
        holder.icon.setImageBitmap(null);
        holder.icon.setVisibility(View.GONE);

        // Both labels are set on every bind because a recycled row keeps the previous row's
        // visibility.
        if (item.isNew) {
            holder.newLabel.setVisibility(View.VISIBLE);
        } else {
            holder.newLabel.setVisibility(View.GONE);
        }
        if (item.isPro) {
            holder.proLabel.setVisibility(View.VISIBLE);
        } else {
            holder.proLabel.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class LtspiceViewHolder {
        TextView title;
        ImageView icon;
        TextView newLabel, proLabel;
    }
}
