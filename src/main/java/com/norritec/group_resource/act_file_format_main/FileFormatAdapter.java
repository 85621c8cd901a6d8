/*
 * Binds a list of FileFormatItem objects to list rows, each showing a title, an icon and a "new"
 * badge. The list is kept by reference, so getCount and getView read whatever the owner's list
 * holds at call time. Rows are recycled through a ViewHolder stored in each view's tag.
 */
package com.norritec.group_resource.act_file_format_main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

@SuppressWarnings("rawtypes")
public class FileFormatAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List items;

    static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView badge;
    }

    public FileFormatAdapter(Context context, List list) {
        inflater = LayoutInflater.from(context);
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0..size-1 return null instead of throwing.
        int count = items.size();
        if (position >= 0 && position < count)
            return items.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a fresh row is inflated and has its views looked up; a recycled row reuses the
        // holder saved in its tag and skips the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_file_format, null);
            viewHolder = new ViewHolder();
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.icon = convertView.findViewById(R.id.imageView1);
            viewHolder.badge = convertView.findViewById(R.id.tv_new);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //--- Set Data ---
        FileFormatItem item = (FileFormatItem) items.get(position);
        viewHolder.title.setText(item.title);
        viewHolder.icon.setImageResource(item.iconId);
        // Both branches set the visibility because a recycled row may still show the badge from an
        // earlier item.
        if (item.is_new) {
            viewHolder.badge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badge.setVisibility(View.GONE);
        }

        return convertView;
    }
}
