/*
 * Adapts a list of circuit elements for a ListView, each row showing a type label, a short text
 * and an icon picked by the element type. Rows are reused through a ViewHolder kept in the row
 * view's tag.
 */
package nodal.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

import app.circuit2.CircuitElement;

public class NodeListAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater = null;
    /**
     * Raw list; getView casts every entry to CircuitElement.
     */
    ArrayList items;

    public NodeListAdapter(Context c, ArrayList d) {
        context = c;
        inflater = LayoutInflater.from(context);
        items = d;
    }


    /**
     * Only swaps the reference; notifyDataSetChanged is not called here, so the list redraws only
     * when the caller triggers it.
     */
    public void setItems(ArrayList d) {
        items = d;
    }

    static class ViewHolder {
        ImageView iv;
        TextView tv_type;
        TextView tv_title;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as id, so ids follow list order rather than the elements.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its child views cached in a holder; recycled rows take the
        // holder from the tag and skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_nodal_analysis, null);
            holder = new ViewHolder();
            holder.iv = convertView.findViewById(R.id.iv);
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        CircuitElement e = (CircuitElement) items.get(i);

        holder.tv_type.setText(e.getListViewItemType(context));
        holder.tv_title.setText(e.getListViewItemString(false, 4));

        // icons are listed in the order of the element type enum
        int ordinal = e.getType().ordinal();
        // For example ordinal 2 selects icon_node_res; an ordinal of 7 or more would throw
        // ArrayIndexOutOfBoundsException.
        holder.iv.setImageResource(new int[]{
                R.drawable.icon_node_vs,
                R.drawable.icon_node_is,
                R.drawable.icon_node_res,
                R.drawable.icon_node_vcvs,
                R.drawable.icon_node_vccs,
                R.drawable.icon_node_ccvs,
                R.drawable.icon_node_cccs
        }[ordinal]);

        return convertView;
    }
}
