/*
 * Binds MenuItem2 entries to listadapter_cal_adv rows, showing each item's title, icon and NEW
 * badge. Rows are recycled with a ViewHolder stored in the view tag. The badge is set in both
 * branches, so a recycled row reflects the current item.
 */
package app.menu2;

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
    ArrayList items;
    private LayoutInflater inflater;

    public MenuAdapter(Context context, ArrayList items) {

        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds check here: an out-of-range position throws from ArrayList.get.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuAdapter.ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_cal_adv, null);
            holder = new MenuAdapter.ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.newBadge = (TextView) convertView.findViewById(R.id.tv_new);
            convertView.setTag(holder);
        } else {
            holder = (MenuAdapter.ViewHolder) convertView.getTag();
        }

        // Each element is cast to MenuItem2, so the list must hold only that type.
        MenuItem2 item = (MenuItem2) items.get(position);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.iconResId);

        // Show "NEW" badge if flagged
        if (item.isNew) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView newBadge;
    }
}
