/*
 * Turns each LinuxDistro in the list into a row with a name and a description text view, reusing
 * recycled row views through a ViewHolder stored as the view's tag. It keeps the caller's list
 * reference, so reorderings of that list show after notifyDataSetChanged.
 */
package com.norritec.group_resource.act_linux;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class LinuxDistroAdapter extends BaseAdapter {
    ArrayList items;
    private LayoutInflater inflater;

    public LinuxDistroAdapter(Context context, ArrayList items) {
        inflater = LayoutInflater.from(context);
        this.items=items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        int count= items.size();
        // Out-of-range positions give null rather than an IndexOutOfBoundsException.
        if (i>=0 && i<count) return items.get(i);
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so the id of a given distribution changes whenever the
        // list is re-sorted.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        LinuxDistro
         distro=(LinuxDistro) items.get(i);

        if (view == null) {
            // A row is inflated only when no recycled view is passed in; its holder goes into the
            // tag so the findViewById lookups run once per view, not once per bind.
            view = inflater.inflate(R.layout.listadapter_linux_distro, null);
            vh = new ViewHolder();
            vh.nameView = (TextView) view.findViewById(R.id.tv_name);
            vh.descView=view.findViewById(R.id.tv_desc);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.nameView.setText(distro.name);
        vh.descView.setText(distro.description);
        return view;
    }

    static class ViewHolder {
        TextView nameView;
        TextView descView;
    }
}
