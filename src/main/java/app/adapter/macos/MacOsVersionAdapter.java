/*
 * Shows MacOsVersion entries in a list, one row per entry, and reuses inflated rows through a
 * holder kept in the view tag. Each row turns four fields into two visible lines. The name line
 * reads the name plus the codename in parentheses, and the processor line adds the RAM requirement
 * after " ,". The codename and RAM views are hidden.
 */
package app.adapter.macos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class MacOsVersionAdapter extends BaseAdapter {
    ArrayList items;
    private LayoutInflater inflater;

    public MacOsVersionAdapter(Context context, ArrayList arrayList) {
                inflater = LayoutInflater.from(context);
        items = arrayList;
    }

    @Override
    public int getCount() {
                int c = items.size();
        return c;
    }

    @Override
    public Object getItem(int position) {
        int n = items.size();
        // Out-of-range positions give null here rather than an exception; getView has no such
        // check and reads items.get directly.
        if (position < 0 || position >= n) return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MacOsViewHolder holder;
        if (convertView == null) {

            //show this layout
            convertView = inflater.inflate(R.layout.listadapter_macos_ver, null);
            holder = new MacOsViewHolder();

            //get the views id
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.codenameView = (TextView) convertView.findViewById(R.id.tv_codename);
            holder.processorView = (TextView) convertView.findViewById(R.id.tv_processorSupport);
            holder.ramView = (TextView) convertView.findViewById(R.id.tv_RAMrequirment);
            convertView.setTag(holder);
        } else {
            holder = (MacOsViewHolder) convertView.getTag();
        }

        //get object data
        MacOsVersion macOsObj = (MacOsVersion) items.get(position);
        //show the text
        holder.nameView.setText(macOsObj.name + " (" + macOsObj.codename + ")");
        // Visibility is reset on every bind, so both hidden views stay hidden on recycled rows
        // too.
        holder.codenameView.setVisibility(View.GONE);
        // With processorSupport "64-bit Intel" and ramRequirement "2GB" the text is "64-bit Intel
        // ,2GB".
        holder.processorView.setText(macOsObj.processorSupport + " ," + macOsObj.ramRequirement);
        holder.ramView.setVisibility(View.GONE);

        return convertView;
    }

    static class MacOsViewHolder {
        TextView nameView;
        TextView codenameView;
        TextView processorView;
        TextView ramView;
    }
}
