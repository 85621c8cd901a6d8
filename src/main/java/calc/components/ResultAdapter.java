/*
 * Displays a list of ResultItem objects as four-column rows, one per item, reusing row views
 * through a ViewHolder. Each row shows only the text fields of its item. The view ids match those
 * of HeaderAdapter, so the values line up under their headings.
 */
package calc.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class ResultAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    public ArrayList items;

    public ResultAdapter(Context context, ArrayList items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Returns null outside 0 to size-1, and getView relies on the list asking only for positions
     * below getCount.
     */
    public ResultItem getItemAt(int index) {
        int s = items.size();
        if ((index >= 0) && (index < s)) {
            return (ResultItem) items.get(index);
        }
        return null;
    }
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getCount() {
        return getItemCount();
    }


    @Override
    public Object getItem(int position) {
        return (getItemAt(position));
    }
    @Override
    public long getItemId(int position) {
        return position;
    }


    static class ViewHolder {
        TextView text1View;
        TextView text2View;
        TextView text3View;
        TextView text4View;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated once and their text views cached in the tag, and recycled rows
        // reuse both.
        if (convertView == null) {
            // inflate list view layout
            convertView = inflater.inflate(R.layout.list_res_component, null);

            // setup view_holder
            holder = new ViewHolder();

            holder.text1View = convertView.findViewById(R.id.tvlist_ra);
            holder.text2View = convertView.findViewById(R.id.tvlist_rb);
            holder.text3View = convertView.findViewById(R.id.tvlist_freq);
            holder.text4View = convertView.findViewById(R.id.tvlist_dc);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // text3 goes to the tvlist_freq view and text4 to tvlist_dc, the same slots where the
        // header puts the combined heading and the delta sign.
        ResultItem res = getItemAt(position);
        holder.text1View.setText(res.text1);
        holder.text2View.setText(res.text2);
        holder.text4View.setText(res.text4);
        holder.text3View.setText(res.text3);

        return convertView;
    }

}
