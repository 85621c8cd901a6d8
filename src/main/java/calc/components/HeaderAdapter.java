/*
 * Builds the single bold header row above the component result list, naming the columns for
 * resistors, inductors or capacitors. The chosen radio button id decides the symbols, and for R
 * and L the parallel flag picks between a // form and a + form for the combined column. The header
 * uses the same view ids as ResultAdapter rows, so its column order matches theirs.
 */
package calc.components;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class HeaderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    public ArrayList items;
    boolean parallel;
    int selectedRadioId;

    public HeaderAdapter(Context context, boolean parallel, ArrayList items, int selectedId) {
        inflater = LayoutInflater.from(context);
        this.parallel = parallel;
        this.items = items;
        this.selectedRadioId = selectedId;
    }

    /**
     * Returns null for an index outside the list instead of throwing.
     */
    public Variable getItemAt(int index) {
        int s = items.size();
        if ((index >= 0) && (index < s)) {
            return (Variable) items.get(index);
        }
        return null;
    }

    /**
     * Always one row, whatever the size of items, because the adapter only shows the header.
     */
    public int getItemCount()
    {
        return 1;
    }

    /**
     * The id is read only in getView, so the new labels show once the row is drawn again.
     */
    public void setSelectedRadioId(int id) {
        selectedRadioId  =id;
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
        TextView firstView;
        TextView secondView;
        TextView resultView;
        TextView deltaView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /* build header */
        ViewHolder holder;
        // Recycled header views already hold their ViewHolder in the tag, so the view lookups
        // happen once per inflated view.
        if (convertView == null) {
            // inflate list view layout
            convertView = inflater.inflate(R.layout.list_res_component_header, null);

            // setup view_holder
            holder = new ViewHolder();

            holder.firstView = convertView.findViewById(R.id.tvlist_ra);
            holder.secondView = convertView.findViewById(R.id.tvlist_rb);
            holder.deltaView = convertView.findViewById(R.id.tvlist_dc);
            holder.resultView = convertView.findViewById(R.id.tvlist_freq);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //build title name
        if (selectedRadioId == R.id.rad_R) {
            holder.firstView.setText("R1");
            holder.secondView.setText("R2");
            holder.deltaView.setText("Δ");
            if (parallel) {
                holder.resultView .setText("R1 // R2");
            } else {
                holder.resultView.setText("R1 + R2");
            }
        } else if (selectedRadioId == R.id.rad_L) {
            holder.firstView.setText("L1");
            holder.secondView.setText("L2");
            holder.deltaView.setText("Δ");
            if (parallel) {
                holder.resultView.setText("L1 // L2");
            } else {
                holder.resultView.setText("L1 + L2");
            }
        } else {
            holder.firstView.setText("C1");
            holder.secondView.setText("C2");
            holder.deltaView.setText("Δ");
            holder.resultView.setText("C eq");
        }

        // bold header
        holder.firstView.setTypeface(null, Typeface.BOLD);
        holder.secondView.setTypeface(null, Typeface.BOLD);
        holder.resultView.setTypeface(null, Typeface.BOLD);
        holder.deltaView.setTypeface(null, Typeface.BOLD);

        return convertView;
    }
}
