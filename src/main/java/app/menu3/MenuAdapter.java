/*
 * Feeds a list of MenuItem2 entries to an Android list view, inflating one row layout per item.
 * Each row shows or hides its preview, pro, ultra, new and update markers according to the item's
 * flags. Rows are recycled: a new view stores its looked-up children in a ViewHolder tag, and
 * later calls reuse that tag instead of searching the layout again.
 */
package app.menu3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<MenuItem2> items;

    public MenuAdapter(Context context, ArrayList<MenuItem2> items) {
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list itself rather than a copy, so getCount and getView read whatever
        // that list holds at call time.
        this.items = items;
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
        // The position serves as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh view needs inflation and child lookups; a recycled view already carries its
        // ViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_diagonal_main, null);

            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView1);

            // Badges and update icon
            holder.previewBadge = (TextView) convertView.findViewById(R.id.tv_preview);
            holder.proBadge = (TextView) convertView.findViewById(R.id.tv_pro);
            holder.newBadge = (TextView) convertView.findViewById(R.id.tv_new);
            holder.updateIcon= (ImageView) convertView.findViewById(R.id.iv_update);
            holder.proBadge = (TextView) convertView.findViewById(R.id.tv_pro);
            holder.ultraBadge = (TextView) convertView.findViewById(R.id.tv_ultra);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MenuItem2 item = items.get(position);

        // Set main content
        holder.title.setText(item.title);
        holder.image.setImageResource(item.imageResource);

        // Each flag sets visibility both ways, because a recycled row may still show badges left
        // over from the item it displayed before.
        if (item.preview) {
            holder.previewBadge.setVisibility(View.VISIBLE);
        } else {
            holder.previewBadge.setVisibility(View.GONE);
        }

        if (item.pro) {
            holder.proBadge.setVisibility(View.VISIBLE);
        } else {
            holder.proBadge.setVisibility(View.GONE);
        }

        if (item.isUltra) {
            holder.ultraBadge.setVisibility(View.VISIBLE);
        } else {
            holder.ultraBadge.setVisibility(View.GONE);
        }

        if (item.isNew) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }

        if (item.hasUpdate) {
            holder.updateIcon.setVisibility(View.VISIBLE);
        } else {
            holder.updateIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches a row's child views so that getView skips findViewById when the row is reused.
     */
    static class ViewHolder {
        TextView title;
        ImageView image;
        TextView previewBadge;
        TextView proBadge;
        TextView newBadge;
        ImageView updateIcon;
        TextView ultraBadge;
    }
}
