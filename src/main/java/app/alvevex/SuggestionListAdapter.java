/*
 * Adapts the list of suggested pairs to rows with four columns: R1, R2, delta and Vout. It keeps a
 * reference to the caller's list rather than a copy, so the caller's changes appear after
 * notifyDataSetChanged; setItems swaps in another list the same way. Rows are recycled through a
 * SuggestionViewHolder kept in each view's tag.
 */
package app.alvevex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_basic.act_regulator_galvarix.GalvarixRegData;

import java.util.ArrayList;

/**
 * Every item must be an GalvarixRegData, because getView casts without checking.
 */
public class SuggestionListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList items;

    public SuggestionListAdapter(Context cxt, ArrayList it) {
        inflater = LayoutInflater.from(cxt);
        items = it;
    }

    public void setItems(ArrayList it) {
        items = it;
    }

    @Override
    public int getCount() {
        // The count comes straight from the current list, so the list must not be null.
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

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        SuggestionViewHolder holder = null;
        if (v == null) {
            v = inflater.inflate(R.layout.listadapter_galvarix_reg, null);
            holder = new SuggestionViewHolder();

            holder.r1Text = v.findViewById(R.id.tvlist_ra);
            holder.r2Text = v.findViewById(R.id.tvlist_rb);
            holder.voutText = v.findViewById(R.id.tvlist_freq);
            holder.deltaText = v.findViewById(R.id.tvlist_dc);
            v.setTag(holder);
        } else {
            holder = (SuggestionViewHolder) v.getTag();
        }

        // Indices 3, 4 and 1 select R1, R2 and the computed Vout; the delta column comes from
        // formatTolerance.
        GalvarixRegData data = (GalvarixRegData) items.get(position);
        holder.r1Text.setText(data.getFormattedValue(3));
        holder.r2Text.setText(data.getFormattedValue(4));
        holder.deltaText.setText(data.formatTolerance());
        holder.voutText.setText(data.getFormattedValue(1));
        return v;
    }

    static class SuggestionViewHolder {
        TextView r1Text;
        TextView r2Text;
        TextView voutText;
        TextView deltaText;
    }
}
