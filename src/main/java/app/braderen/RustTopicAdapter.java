/*
 * Feeds a list of RustTopic objects to a ListView. For each row it inflates or reuses a row layout
 * and fills the title, icon and pro badge from the topic at that position.
 */
package app.braderen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class RustTopicAdapter extends BaseAdapter {
    ArrayList items;
    private LayoutInflater inflater;


    /**
     * Caches the row's child views in the view tag so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView proBadge;
    }


    public RustTopicAdapter(Context context, ArrayList _items) {
        inflater = LayoutInflater.from(context);
        this.items = _items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Out-of-range positions give null here, while getView indexes items without such a check.
        if (i < 0 || i >= items.size()) return null;
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_rust, null);
            holder = new ViewHolder();
            holder.title = view.findViewById(R.id.title);
            holder.icon = view.findViewById(R.id.imageView1);
            holder.proBadge = view.findViewById(R.id.tv_pro);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }

        RustTopic data = (RustTopic) items.get(i);

        holder.title.setText(data.title);
        holder.icon.setImageResource(data.icon);

        // Both branches set the visibility because a recycled row may still show the badge from
        // its previous topic.
        if (data.isPro()) {
            holder.proBadge.setVisibility(View.VISIBLE);
        } else {
            holder.proBadge.setVisibility(View.GONE);
        }


        return view;
    }
}
