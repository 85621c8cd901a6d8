/*
 * Binds FilterTool objects to list rows that show a name and a description. The adapter keeps the
 * caller's list by reference and recycles rows through a ViewHolder stored in each view's tag.
 */
package com.norritec.group_resource.act_filter_sw;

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
public class FilterToolAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List items;

    static class ViewHolder {
        ImageView icon;
        TextView title;
        TextView description;
    }

    public FilterToolAdapter(Context context, List list) {
        inflater = LayoutInflater.from(context);
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, including negative ones, give null instead of an exception.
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
        // A new row is inflated and its three views are looked up once; later reuse of the row
        // reads them back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_filter_sw, null);
            viewHolder = new ViewHolder();

            viewHolder.icon = convertView.findViewById(R.id.imageView1);
            viewHolder.title = convertView.findViewById(R.id.tv_title);
            viewHolder.description = convertView.findViewById(R.id.tv_desc);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //--- Set Data ---
        FilterTool fs_item = (FilterTool) items.get(position);
        viewHolder.title.setText(fs_item.name);
        viewHolder.description.setText(fs_item.description);

        // The icon view is hidden on every row, since FilterTool has no image field; GONE also
        // frees the space the icon would take.
        viewHolder.icon.setVisibility(View.GONE);

        return convertView;
    }
}
