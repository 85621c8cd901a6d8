/*
 * Feeds a list of ListItem objects to an AdapterView, one row per item, showing the label and a
 * New or Pro badge. getView inflates a row only when no recycled view is given and caches its
 * subviews in a ViewHolder stored as the view's tag. It then rebinds every field from the item at
 * that position.
 */
package app.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class ItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * A raw list; getView casts each element to ListItem, so any other element type fails with
     * ClassCastException.
     */
    ArrayList items;

    public ItemAdapter(Context c, ArrayList items) {
        inflater = LayoutInflater.from(c);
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;

        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_osc_main, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.image = (ImageView) view.findViewById(R.id.imageView1);
            viewHolder.newTag = (TextView) view.findViewById(R.id.tv_new);
            viewHolder.proTag = (TextView) view.findViewById(R.id.tv_pro);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final ListItem bean = (ListItem) items.get(position);
        viewHolder.title.setText(bean.label);
        // The image is hidden on every row.
        viewHolder.image.setVisibility(View.GONE);

        // show "New" or "Pro" badge when needed; both can simultaneously be visible
        if (bean.isNew) {
            viewHolder.newTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newTag.setVisibility(View.GONE);
        }

        // Both badges are set on every call because a recycled row may still show the badges of
        // the item it last displayed.
        if (bean.pro) {
            viewHolder.proTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.proTag.setVisibility(View.GONE);
        }

        return view;
    }

    static class ViewHolder {
        ImageView image;
        TextView title;
        TextView newTag;    // tiny "New" badge
        TextView proTag;    // tiny "Pro" badge
    }
}
