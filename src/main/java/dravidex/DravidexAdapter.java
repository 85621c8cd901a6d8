/*
 * Shows a coefficient array as list rows, each with a coefficient name and its value passed to
 * RealArrays.formatDouble with 3 as the second argument. The adapter holds the array reference,
 * not a copy. setCoefficients swaps that reference, so later getCount and getView calls read the
 * new array.
 */
package dravidex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import app.math.RealArrays;

public class DravidexAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    double[] coefficients;

    public DravidexAdapter(Context context, double[] data) {
        super();
        inflater = LayoutInflater.from(context);
        coefficients = data;
    }

    public void setCoefficients(double[] arr) {
        this.coefficients = arr;
    }

    @Override
    public int getCount() {
        return coefficients.length;
    }

    @Override
    public Object getItem(int position) {
        return coefficients[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DravidexViewHolder holder;
        // A new row inflates the layout once and caches both TextViews in the tag; reused rows
        // only rebind text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_dravidex, null);
            holder = new DravidexViewHolder();

            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.coeText = (TextView) convertView.findViewById(R.id.tv_coe);

            convertView.setTag(holder);
        } else {
            holder = (DravidexViewHolder) convertView.getTag();
        }
        int n = coefficients.length;
        // Names count down from the first element: with 4 coefficients, position 0 shows "a3" and
        // position 3 shows "a0".
        holder.nameText.setText("a" + (n - 1 - position));
        holder.coeText.setText(RealArrays.formatDouble(coefficients[position], 3));
        return convertView;
    }


    static class DravidexViewHolder {
        TextView nameText;
        TextView coeText;
    }
}
