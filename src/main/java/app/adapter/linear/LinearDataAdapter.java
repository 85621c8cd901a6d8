/*
 * Binds a list of LinearData rows to a four-column list row, keeping a view holder in each row's
 * tag so that recycled rows skip the findViewById lookups. The adapter keeps the caller's list
 * reference rather than its own list. setItems swaps that reference without notifying the list
 * view, so the caller must trigger a refresh itself.
 */
package app.adapter.linear;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_basic.act_regulator_volt_3pin.LinearData;

import java.util.ArrayList;

public class LinearDataAdapter extends BaseAdapter {
    /**
     * Raw list that must hold only LinearData, because getView casts each element and any other
     * type throws ClassCastException when its row is shown.
     */
    ArrayList items;
    private LayoutInflater inflater;

    public LinearDataAdapter(Context context, ArrayList arrayList) {
                inflater = LayoutInflater.from(context);
        items = arrayList;

    }

    public void setItems(ArrayList arrayList) {
                this.items = arrayList;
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
                // The position doubles as the ID, so an ID names a slot and not a particular
                // LinearData object across setItems calls.
                return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LinearViewHolder holder;
        // Only a freshly inflated row needs its holder built; a recycled row already carries one
        // in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_linear, null);
            holder = new LinearViewHolder();
            holder.raView = (TextView) convertView.findViewById(R.id.tvlist_ra);
            holder.rbView = (TextView) convertView.findViewById(R.id.tvlist_rb);
            holder.freqView = (TextView) convertView.findViewById(R.id.tvlist_freq);
            holder.dcView = (TextView) convertView.findViewById(R.id.tvlist_dc);
            convertView.setTag(holder);
        } else holder = (LinearViewHolder) convertView.getTag();

        // Column mapping: value index 1 fills the ra view, 2 fills rb, 0 fills freq, and the delta
        // string fills dc.
        LinearData dataObj = (LinearData) items.get(position);
        //show the text
        holder.raView.setText(dataObj.getValueString(1));
        holder.rbView.setText(dataObj.getValueString(2));
        holder.dcView.setText(dataObj.getDeltaString());
        holder.freqView.setText(dataObj.getValueString(0));

        return convertView;
    }

    static class LinearViewHolder {
        TextView raView;
        TextView rbView;
        TextView freqView;
        TextView dcView;
    }
}
