/*
 * Supplies rows for an Android list from a caller-owned list of ListItem objects, showing each
 * item's label in one text view. The adapter keeps the list by reference, so changes the caller
 * makes to it appear on the next redraw.
 */
package app.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class AboutAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Raw list: getView casts every element to ListItem, so any other element type fails only when
     * its row is displayed.
     */
    ArrayList items;

    public AboutAdapter(Context context, ArrayList items) {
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
        return position;
    }

    static class ViewHolder {
        TextView titleView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AboutAdapter.ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so only a new row is inflated
        // and searched for its text view.
        if (convertView == null) {
            // inflate list item layout
            convertView = inflater.inflate(R.layout.listadapter_about, null);

            // setup view_holder
            holder = new AboutAdapter.ViewHolder();

            holder.titleView = convertView.findViewById(R.id.tv_title);


            convertView.setTag(holder);
        } else {
            holder = (AboutAdapter.ViewHolder) convertView.getTag();
        }
        ListItem obj = (ListItem) items.get(position);
        holder.titleView.setText(obj.label);

        return convertView;
    }
}
