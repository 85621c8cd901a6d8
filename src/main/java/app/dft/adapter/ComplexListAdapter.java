/*
 * Renders a list of MyComplex values as list rows, one row per entry, showing the entry's
 * zero-based position next to its text. getView inflates a row once and keeps its child views in a
 * ViewHolder stored in the view's tag. On reuse it rebinds every shown field. The adapter reads
 * the caller's list directly, so changes to that list appear once the list view redraws.
 */
package app.dft.adapter;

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
    private LayoutInflater m_layout_inflater;
    /**
     * This is the same list object the caller passed in; nothing here copies it.
     */
    ArrayList<MyComplex> m_list;
    NumberFormat nf;
    ComplexFormatter fmt;

    public ComplexListAdapter(Context context, ArrayList<MyComplex> listitem_container) {
        m_layout_inflater = LayoutInflater.from(context);
        this.m_list = listitem_container;
        // Uses the default-locale format fixed at exactly three fraction digits, so 1.5 becomes
        // "1.500" in an English locale.
        nf = NumberFormat.getInstance(Locale.getDefault());
        nf.setMinimumFractionDigits(3);
        nf.setMaximumFractionDigits(3);
        fmt = new ComplexFormatter(nf);
    }

    static class ViewHolder {
        TextView tv_num;
        TextView tv_complex;
        LinearLayout ll_header;
    }

    @Override
    public int getCount() {
        return m_list.size();
    }

    @Override
    public Object getItem(int i) {
        // An out-of-range i throws from ArrayList.get instead of returning null.
        return m_list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = m_layout_inflater.inflate(R.layout.listadapter_idft, null);
            holder = new ViewHolder();
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_complex = (TextView) convertView.findViewById(R.id.tv_complex);
            holder.ll_header = (LinearLayout) convertView.findViewById(R.id.ll_header);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyComplex c = m_list.get(i);

        // The header is hidden on every bind because a recycled row keeps whatever visibility it
        // had before.
        holder.ll_header.setVisibility(View.GONE);
        // The position is shown zero-based, so the first row reads "0".
        holder.tv_num.setText(String.format(Locale.getDefault(),"%d",i));
        holder.tv_complex.setText(c.toString(4));

        return convertView;
    }
}
