/*
 * Feeds a list view with only those resource entries whose matched flag is set, mapping each
 * visible position to the Nth matched entry. Each row shows the entry's title, description, icon
 * and status markers. Rows are reused through a ViewHolder kept as the view tag, so findViewById
 * runs only when a row is first inflated.
 */
package app.resource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_resource.ResourceItem;

import java.util.List;

public class ResourceAdapter extends BaseAdapter {

    /**
     * Raw list whose elements are cast to ResourceItem while iterating, so it is expected to hold
     * only that type.
     */
    List items;


    private LayoutInflater inflater;


    static class ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView descView;
        TextView previewView;
        TextView proView;
        TextView newView;
        ImageView updateView;

        TextView ultraView;
    }

    public ResourceAdapter(Context context, List v) {
        inflater = LayoutInflater.from(context);
        this.items = v;
    }

    /**
     * Walks the whole list and counts only matched entries; with flags false, true, true, position
     * 1 returns the third entry. A position past the last matched entry returns null.
     */
    private ResourceItem getVisibleItem(int position) {
        int visibleIndex = 0;
        for (ResourceItem ri : (List<ResourceItem>) items) {
            if (ri.matched) {
                if (visibleIndex == position) {
                    return ri;
                }
                visibleIndex++;
            }
        }
        return null;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged itself.
     */
    public void setItems(List newItems) {
        items = newItems;
    }


    @Override
    public int getCount() {
        return ResourceItem.countMatched(items);
    }

    @Override
    public Object getItem(int i) {
        return getVisibleItem(i);
    }

    @Override
    public long getItemId(int i) {
        // The visible position doubles as the id, so an entry's id changes when matched flags
        // earlier in the list change.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_resource, null);
            holder = new ViewHolder();

            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.descView = (TextView) view.findViewById(R.id.tv_desc);
            holder.iconView = (ImageView) view.findViewById(R.id.imageView1);

            holder.previewView = (TextView) view.findViewById(R.id.tv_preview);
            holder.proView = (TextView) view.findViewById(R.id.tv_pro);
            holder.newView = (TextView) view.findViewById(R.id.tv_new);

            holder.updateView = (ImageView) view.findViewById(R.id.iv_update);


            holder.proView = (TextView) view.findViewById(R.id.tv_pro);
            holder.ultraView = (TextView) view.findViewById(R.id.tv_ultra);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null item leaves the recycled row showing whatever it last displayed.
        ResourceItem item = (ResourceItem) getItem(i);
        if (item != null) {
            holder.titleView.setText(item.title);
            // An empty description hides the field instead of leaving a blank line in the row.
            if (item.description.length() == 0) {
                holder.descView.setVisibility(View.GONE);
            } else {
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText(item.description);
            }
            holder.iconView.setImageResource(item.iconRes);

            // Each status marker is shown or hidden on every bind, so a recycled row never keeps a
            // marker from its previous item.
            holder.previewView.setVisibility(item.requiresUpgrade ? View.VISIBLE : View.GONE);
            holder.proView.setVisibility(item.offline ? View.VISIBLE : View.GONE);
            holder.ultraView.setVisibility(item.spiceOnly ? View.VISIBLE : View.GONE);

            holder.newView.setVisibility(item.external ? View.VISIBLE : View.GONE);
            if (item.premium) {
                holder.updateView.setVisibility(View.VISIBLE);
            } else {
                holder.updateView.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
