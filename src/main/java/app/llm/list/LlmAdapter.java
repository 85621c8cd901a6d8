/*
 * Binds a list of LlmItem entries to listadapter_llm rows for a ListView. Rows are recycled
 * through a ViewHolder kept in the view tag, so getView sets every badge and icon on each call
 * rather than only switching them on. The list is held by reference, so changes to it appear once
 * the adapter is notified.
 */
package app.llm.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_ai.llm.LlmItem;

import java.util.List;

public class LlmAdapter extends BaseAdapter {
    List items;
    private LayoutInflater inflater;

    public LlmAdapter(Context context, List items) {

        inflater = LayoutInflater.from(context);
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for an index outside the list instead of throwing; getView reads items directly
     * without this check.
     */
    @Override
    public Object getItem(int i) {
        int count = items.size();
        if (i < 0 || i >= count) {
            return null;
        }
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row inflates the layout and caches its children; a recycled row reuses the cached
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_llm, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.preview = (TextView) convertView.findViewById(R.id.tv_preview);
            holder.pro = (TextView) convertView.findViewById(R.id.tv_pro);
            holder.newBadge = (TextView) convertView.findViewById(R.id.tv_new);
            holder.updateIcon = (ImageView) convertView.findViewById(R.id.iv_update);
            holder.pro = (TextView) convertView.findViewById(R.id.tv_pro);
            holder.ultra = (TextView) convertView.findViewById(R.id.tv_ultra);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LlmItem item = (LlmItem) items.get(position);
        // Numbers titles from 1: position 0 shows "1. " followed by the name.
        holder.title.setText((position + 1) + ". " + item.name);


        holder.icon.setImageResource(item.iconResId);

        // An icon id of 0 sets the image to GONE, so it takes no space in the row.
        if (item.iconResId == 0) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
        }
        if (item.isPreview) {
            holder.preview.setVisibility(View.VISIBLE);
        } else {
            holder.preview.setVisibility(View.GONE);
        }
        if (item.showPro) {
            holder.pro.setVisibility(View.VISIBLE);
        } else {
            holder.pro.setVisibility(View.GONE);
        }

        // Show "NEW" badge if flagged


        holder.newBadge.setVisibility(View.GONE);
        // Cleared just before this test, so a recycled row never keeps a badge from its previous
        // item.
        if (item.isNew) {
            holder.newBadge.setVisibility(View.VISIBLE);
        }


        // When hidden, the update icon also gets a transparent image, so a recycled view shows no
        // stale icon.
        if (item.hasUpdate) {
            holder.updateIcon.setImageResource(R.drawable.icon_update);
            holder.updateIcon.setVisibility(View.VISIBLE);
        } else {
            holder.updateIcon.setImageResource(R.drawable.icon_transparent);
            holder.updateIcon.setVisibility(View.GONE);
        }

        // Both tier tags are reset here, so the pro tag's final visibility follows isProModel and
        // overrides the showPro result above; the ultra tag follows isUltraModel.
        holder.pro.setVisibility(View.GONE);
        holder.ultra.setVisibility(View.GONE);

        if (item.isProModel()) {
            holder.pro.setVisibility(View.VISIBLE);
        }

        if (item.isUltraModel()) {
            holder.ultra.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView preview;
        TextView pro;
        TextView newBadge;
        ImageView updateIcon;
        TextView ultra;
    }
}
