/*
 * Feeds a list view with one row per network parameter object, showing its name and its matrix
 * formatted as complex numbers. Rows are recycled through a ViewHolder kept in each row view's
 * tag, so the child views are looked up only when a row is first inflated.
 */
package app.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.math.ComplexFormat;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class TwoPortListAdapter extends BaseAdapter {
    /**
     * Raw list; getView casts each element to NetworkPara, so any other element type fails with a
     * ClassCastException when its row is displayed.
     */
    ArrayList items;
    private LayoutInflater inflater;
    Context context;

    public TwoPortListAdapter(Context mcontext, ArrayList item_list) {
        inflater = LayoutInflater.from(mcontext);
        items = item_list;
        context = mcontext;
    }

    /**
     * Only replaces the reference; nothing here tells the list view to redraw, so the caller has
     * to trigger the refresh.
     */
    public void setItems(ArrayList item_list) {
        items = item_list;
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
        // Ids are positions, so the same item gets a different id after the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent ignores the layout parameters declared on the layout's
            // root.
            convertView = inflater.inflate(R.layout.listadapter_two_port_network, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.info = (TextView) convertView.findViewById(R.id.tv_info);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // display
        NetworkPara data;
        data = (NetworkPara) items.get(position);
        viewHolder.title.setText(data.getName(context));
        viewHolder.info.setText(ComplexFormat.formatComplexMatrix(data.getArray(),4,false));

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView info;
    }

}
