/*
 * Shows a list of MyComplex values in an Android list, one row per value with its zero-based index
 * beside it. The adapter reads straight from the list passed in, so getCount and getView reflect
 * whatever that list holds when the view asks. Rows are inflated once and reused, with a
 * ViewHolder stored in each row's tag so the child views are looked up only once.
 */
package complexdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.act_dft.MyComplex;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.complex.ComplexFormatter;

public class ComplexListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList items;
    NumberFormat numberFormat;
    ComplexFormatter formatter;



    public ComplexListAdapter(Context ctx, ArrayList list) {
        inflater = LayoutInflater.from(ctx);
        items = list;


        numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(3);
        numberFormat.setMaximumFractionDigits(3);

        formatter = new ComplexFormatter( numberFormat );
    }


    @Override
    public int getCount() { return items.size();    }

    @Override
    public Object getItem(int i) { return items.get(i);    }

    @Override
    public long getItemId(int i) {        return i;    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // child views found; otherwise the holder cached in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_dft, null);
            holder = new ViewHolder();

            holder.numberView   = (TextView) convertView.findViewById(R.id.tv_num);
            holder.complexView  = (TextView) convertView.findViewById(R.id.tv_complex);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.ll_header);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyComplex c = (MyComplex) items.get(position);

        // Set on every bind because a reused row may come from any earlier position.
        holder.headerLayout.setVisibility(View.GONE);
        // The index is the list position, so the first value shows as 0.
        holder.numberView.setText(String.format(Locale.getDefault(), "%d", position));
        holder.complexView.setText(c.toString(4));

        return convertView;
    }

    static class ViewHolder {
        TextView numberView;
        TextView complexView;
        LinearLayout headerLayout;
    }
}
