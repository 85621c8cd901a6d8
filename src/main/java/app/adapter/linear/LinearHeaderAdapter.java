/*
 * Supplies a single header row for the linear result list. It inflates a header layout whose
 * TextViews use the same ids as the data rows and fills them with the bold labels R1, R2, Δ and
 * Vout. The view is built once and reused through a holder stored in its tag.
 */
package app.adapter.linear;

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

public class LinearHeaderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Obtained by casting the activity's application, so the constructor throws ClassCastException
     * if that application is not a Myapp.
     */
    Myapp app;

    public LinearHeaderAdapter(Context context, Activity activity) {
        inflater = LayoutInflater.from(context);
        app = (Myapp) activity.getApplication();
    }

    @Override
    public int getCount() {
        // Always exactly one row, so getView is only asked for position 0.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the joined labels whatever position is passed.
        return "R1 R2 Δ Vout";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_linear_header, null);
            holder = new HeaderViewHolder();
            holder.raView = (TextView) convertView.findViewById(R.id.tvlist_ra);
            holder.rbView = (TextView) convertView.findViewById(R.id.tvlist_rb);
            holder.dcView = (TextView) convertView.findViewById(R.id.tvlist_dc);
            holder.freqView = (TextView) convertView.findViewById(R.id.tvlist_freq);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        //show the text
        holder.raView.setText("R1");

        holder.rbView.setText("R2");
        holder.dcView.setText("Δ");
        holder.freqView.setText("Vout");
        holder.raView.setTypeface(null, Typeface.BOLD);
        holder.rbView.setTypeface(null, Typeface.BOLD);
        holder.freqView.setTypeface(null, Typeface.BOLD);
        holder.dcView.setTypeface(null, Typeface.BOLD);

        return convertView;
    }

    static class HeaderViewHolder {
        TextView raView;
        TextView rbView;
        TextView freqView;
        TextView dcView;
    }
}
