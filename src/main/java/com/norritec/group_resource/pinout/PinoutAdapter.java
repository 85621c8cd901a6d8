package com.norritec.group_resource.pinout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

/**
 * Row adapter for PinoutItem. It keeps the caller's list, so changes to it show once the list view
 * refreshes.
 */
public class PinoutAdapter extends BaseAdapter {
    private LayoutInflater inflater; //The inflater used to turn XML into actual views
    List items;

    public PinoutAdapter(Context context, List list) {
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
        PinoutViewHolder holder;
        //When convertView is not null, we can reuse it directly, there is no need
        //to re-inflate it. We only inflate a new View when the convertView supplied
        //by ListView is null
        if (convertView == null) {
            //Creates a ViewHolder and store references to the children views
            //Automatically inflate a layout from the parameters
            convertView = inflater.inflate(R.layout.listadapter_pinout, null);
            holder = new PinoutViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.title); //The TextView for the item name
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.newLabel = (TextView) convertView.findViewById(R.id.tv_new);
            convertView.setTag(holder); //Cache the ViewHolder in the tag of the direct view
        } else {
            holder = (PinoutViewHolder) convertView.getTag();
        }

        //Bind the data to the views to show to user
        PinoutItem item = (PinoutItem) items.get(position);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.iconRes);
        // The label is reset on every bind because rows are recycled. INVISIBLE keeps the label's
        // space, so rows line up whether or not an item is new.
        if (item.isNew) {
            holder.newLabel.setVisibility(View.VISIBLE);
        } else {
            holder.newLabel.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class PinoutViewHolder {
        TextView title;
        ImageView icon;
        TextView newLabel;
    }
}
