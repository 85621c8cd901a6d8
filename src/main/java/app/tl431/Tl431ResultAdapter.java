/*
 * Feeds a list of Tl431Data match records to a ListView, one row per record. For each recycled
 * view, getView inflates a row once and caches its four text views in a ViewHolder tag. It then
 * fills them from the record's value texts at indices 2, 3, 7 and 8. setResults only swaps the
 * list reference, so callers call notifyDataSetChanged afterwards, as the calculation screen does.
 */
package app.tl431;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_basic.act_regulator_shunt.Tl431Data;

import java.util.ArrayList;

public class Tl431ResultAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList results;

    // cache of UI elements for each row
    static class ViewHolder {
        TextView raText;
        TextView rbText;
        TextView frequency;
        TextView dutyCycle;
    }

    public Tl431ResultAdapter(Context context, ArrayList results) {
        super();
        inflater = LayoutInflater.from(context);
        this.results = results;
    }

    public void setResults(ArrayList results) {
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no range check, so an out-of-range position throws from the list.
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // create the row and cache its views
            convertView = inflater.inflate(R.layout.listadapter_tl431, null);
            holder = new ViewHolder();
            holder.raText = convertView.findViewById(R.id.tvlist_ra);
            holder.rbText = convertView.findViewById(R.id.tvlist_rb);
            holder.frequency = convertView.findViewById(R.id.tvlist_freq);
            holder.dutyCycle = convertView.findViewById(R.id.tvlist_dc);
            convertView.setTag(holder);
        } else {
            // reuse the cached views
            holder = (ViewHolder) convertView.getTag();
        }

        // Every element must be a Tl431Data, or this cast throws.
        Tl431Data data = (Tl431Data) results.get(position);
        holder.raText.setText(data.getValueText(2));
        holder.rbText.setText(data.getValueText(3));
        // The dutyCycle view receives value text 8, and the frequency view receives text 7.
        holder.dutyCycle.setText(data.getValueText(8));
        holder.frequency.setText(data.getValueText(7));
        return convertView;
    }
}
