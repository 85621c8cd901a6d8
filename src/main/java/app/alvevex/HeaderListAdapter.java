/*
 * Supplies a one-row list that labels the suggestion table's columns R1, R2, Δ and Vout, all in
 * bold. getView inflates the header layout once, caches its four TextViews in a HeaderViewHolder
 * stored as the view's tag, and on reuse reads them back from that tag.
 */
package app.alvevex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

public class HeaderListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Myapp app;

    public HeaderListAdapter(Context cxt, Activity activity) {
        inflater = LayoutInflater.from(cxt);
        app = (Myapp) activity.getApplication();
    }

    @Override
    public int getCount() {
        // There is a single row, so the position handed to the other methods is always 0.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return "R1 R2 \u0394 Vout";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        HeaderViewHolder holder = null;
        if (v == null) {
            v = inflater.inflate(R.layout.listadapter_galvarix_reg_header, null);
            holder = new HeaderViewHolder();

            holder.r1Text = v.findViewById(R.id.tvlist_ra);
            holder.r2Text = v.findViewById(R.id.tvlist_rb);
            holder.deltaText = v.findViewById(R.id.tvlist_dc);
            holder.voutText = v.findViewById(R.id.tvlist_freq);


            v.setTag(holder);
        } else {
            holder = (HeaderViewHolder) v.getTag();
        }

        // Texts and bold style are applied to new and recycled views alike, so a reused view shows
        // the same labels.
        holder.r1Text.setText("R1");
        holder.r2Text.setText("R2");
        holder.deltaText.setText("\u0394");
        holder.voutText.setText("Vout");

        holder.r1Text.setTypeface(null, Typeface.BOLD);
        holder.r2Text.setTypeface(null, Typeface.BOLD);
        holder.voutText.setTypeface(null, Typeface.BOLD);
        holder.deltaText.setTypeface(null, Typeface.BOLD);

        return v;
    }

    /**
     * Cached lookups for one inflated header row; each field is named after the column it labels,
     * not the resource id it is read from.
     */
    static class HeaderViewHolder {
        TextView r1Text;
        TextView r2Text;
        TextView voutText;
        TextView deltaText;
    }
}
