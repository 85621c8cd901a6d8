/*
 * Binds a list of ListItem objects to an Android ListView. For each recycled view, getView
 * inflates a row layout once and caches its child views in a ViewHolder stored as the view tag. On
 * every call it then binds the item's title, image and badge flags to those views. Every element
 * must be a ListItem, because getView casts it.
 */
package app.listing;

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
 * Display all the items in the listview.
 */
public class ListItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The list is held by reference, so changes made to it appear after the ListView is told that
     * the data changed.
     */
    List items;

    // cache of UI elements for each row
    static class ViewHolder {
        TextView title, preview, pro, newBadge, ultra;
        ImageView image;
        ImageView updateIcon;
    }

    public ListItemAdapter(Context _context, List _items) {
        super();
        inflater = LayoutInflater.from(_context);
        items = _items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing, while getView indexes the list
        // directly.
        if ((position < 0) || (position >= items.size())) return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // create the row and cache its views
            convertView = inflater.inflate(R.layout.listadapter_ai_main, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.preview = (TextView) convertView.findViewById(R.id.tv_preview);
            holder.pro = (TextView) convertView.findViewById(R.id.tv_pro);
            holder.newBadge = (TextView) convertView.findViewById(R.id.tv_new);
            holder.updateIcon = (ImageView) convertView.findViewById(R.id.iv_update);
            holder.pro = (TextView) convertView.findViewById(R.id.tv_pro);
            holder.ultra = (TextView) convertView.findViewById(R.id.tv_ultra);
            convertView.setTag(holder);
        } else {
            // reuse the cached views
            holder = (ViewHolder) convertView.getTag();
        }

        ListItem item = (ListItem) items.get(position);
        holder.title.setText(item.title);
        holder.image.setImageResource(item.imageRes);

        // A zero resource id means no image, so the view is hidden instead of leaving an empty
        // slot.
        if (item.imageRes == 0)
            holder.image.setVisibility(View.GONE);
        else
            holder.image.setVisibility(View.VISIBLE);

        if (item.hasPreview) holder.preview.setVisibility(View.VISIBLE);
        else holder.preview.setVisibility(View.GONE);

        if (item.isPro) holder.pro.setVisibility(View.VISIBLE);
        else holder.pro.setVisibility(View.GONE);

        // Each visibility is set in both directions because a recycled row keeps the state of the
        // item it showed before.
        holder.newBadge.setVisibility(View.GONE);
        if (item.isNew) {
            holder.newBadge.setVisibility(View.VISIBLE);
        }

        // The update slot always shows an image, and items without an update get the transparent
        // drawable.
        if (item.hasUpdate)
            holder.updateIcon.setImageResource(R.drawable.icon_update);
        else
            holder.updateIcon.setImageResource(R.drawable.icon_transparent);

        // The pro badge is reset here and decided again from isPro(), so this block sets its final
        // state. The ultra badge is handled the same way.
        holder.pro.setVisibility(View.GONE);
        holder.ultra.setVisibility(View.GONE);
        if (item.isPro()) holder.pro.setVisibility(View.VISIBLE);
        if (item.isUltra()) holder.ultra.setVisibility(View.VISIBLE);

        return convertView;
    }

}
