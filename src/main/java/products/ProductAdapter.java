/*
 * Feeds a list of Product entries to an Android list view as a BaseAdapter. Rows are inflated from
 * listadapter_ic_main and reused through a ViewHolder kept in the view tag. Each row shows a
 * 1-based number, the title, an optional description, an update marker and a pro label.
 */
package products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

public class ProductAdapter extends BaseAdapter {

    /**
     * Every element must be a Product, because getView casts without a check.
     */
    List items;
    private LayoutInflater inflater;

    public ProductAdapter(Context context, List items) {
        inflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so ids follow list order rather than items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; otherwise its holder is taken
        // back from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_ic_main, null);
            holder = new ViewHolder();
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.updateView = (ImageView) convertView.findViewById(R.id.iv_update);
            holder.proView = (TextView) convertView.findViewById(R.id.tv_pro);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Product item = (Product) items.get(position);

        holder.iconView.setVisibility(View.GONE);
        // Numbering is 1-based, so position 0 shows "1.".
        holder.numberView.setText((position + 1) + ".");
        holder.titleView.setText(item.title);
        // An empty description hides the view with GONE, so it takes no space; description must
        // not be null.
        if (item.description.length() == 0) {
            holder.descView.setVisibility(View.GONE);
        } else {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(item.description);
        }

        // Both branches set visibility because a recycled row keeps the previous item's state. The
        // update marker uses INVISIBLE and keeps its space, while the pro label uses GONE.
        if (item.updateAvailable == true) {
            holder.updateView.setVisibility(View.VISIBLE);
        } else {
            holder.updateView.setVisibility(View.INVISIBLE);
        }

        if (item.pro == true) {
            holder.proView.setVisibility(View.VISIBLE);
        } else {
            holder.proView.setVisibility(View.GONE);
        }


        return convertView;
    }

    static class ViewHolder {
        ImageView iconView;
        TextView numberView;
        TextView titleView;
        TextView descView;
        ImageView updateView;
        TextView proView;
    }
}
