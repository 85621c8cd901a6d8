/*
 * Shows a list of SoftwareCategory entries as numbered rows, each with a title, an update marker
 * and a pro label. Row layouts are inflated once and reused through a ViewHolder stored in the
 * view's tag. A reused row keeps the visibility settings from its last use, so every visibility is
 * set again each time a row is bound. The icon and description views are hidden on every bind.
 */
package melvinex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class SoftwareAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so changes made to it show up the next time the list
     * is refreshed.
     */
    ArrayList<SoftwareCategory> categories;
    private LayoutInflater inflater;

    public SoftwareAdapter(Context c, ArrayList<SoftwareCategory> list) {
        this.inflater = LayoutInflater.from(c);
        this.categories = list;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return this.categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.listadapter_free_software, null);
            holder = new ViewHolder();
            holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.updateView = (ImageView) convertView.findViewById(R.id.iv_update);
            holder.proView = (TextView) convertView.findViewById(R.id.tv_pro);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SoftwareCategory category = categories.get(i);
        holder.iconView.setVisibility(View.GONE);
        holder.descView.setVisibility(View.GONE);
        // Numbering starts at one: position 0 shows "1.".
        holder.numView.setText((i + 1) + ".");
        holder.titleView.setText(category.title);
        if (category.hasUpdate) {
            holder.updateView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space so that titles stay aligned. The pro label below
            // uses GONE and gives its space up.
            holder.updateView.setVisibility(View.INVISIBLE);
        }

        if (category.isPro) {
            holder.proView.setVisibility(View.VISIBLE);
        } else {
            holder.proView.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView numView, titleView, descView, proView;
        ImageView iconView, updateView;
    }
}
