/*
 * Supplies a ListView with one row per polynomial root from a caller-owned list of Complex values.
 * Each row shows a 1-based label and the value formatted to three decimals. Rows reuse recycled
 * views through a ViewHolder stored in the view tag.
 */
package app.roots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.math3.complex.Complex;

/**
 * RootListAdapter class
 * providing data for listview
 */
public class RootListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList items;

    public RootListAdapter(Context con, ArrayList objects) {
        inflater = LayoutInflater.from(con);
        this.items = objects;
    }

    /**
     * An imaginary part below 0.00001 in magnitude is shown as a real number only. Otherwise the
     * sign is printed separately from the magnitude. For example, (1, -2) with three digits gives
     * "1.000 - 2.000 i".
     */
    public String format(Complex c, int n_digit) {
        String tmp = "%." + n_digit + "f";
        String format_complex = "%." + n_digit + "f %s %." + n_digit + "f i";

        if (Math.abs(c.getImaginary()) < 0.00001) {
            return String.format(Locale.getDefault(), tmp, c.getReal());
        } else {
            String sign = "-";
            if (c.getImaginary() >= 0) sign = "+";
            return String.format(Locale.getDefault(), format_complex, c.getReal(), sign, c.getImaginary() >= 0 ? c.getImaginary() : -c.getImaginary());
        }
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

        // The row id is simply the position, so ids are not stable if the list changes order.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // Inflation and findViewById run only for new rows. A recycled view gets its holder back
        // from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_root_expansion, null);

            holder = new ViewHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_value = (TextView) view.findViewById(R.id.tv_coe);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        Complex v;
        v = (Complex) items.get(position);

        // Labels start at r1 for position 0.
        holder.tv_name.setText("r" + (position + 1));
        holder.tv_value.setText(format(v, 3));
        return view;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_value;
    }
}
