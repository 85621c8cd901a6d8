/*
 * Presents a list of groups as one flat list, with each group's items following one another and
 * the first item of every group showing a header with the group's name. The row count is the total
 * of all groups' item lists. For a given row position, both getItem and getView call Group.locate
 * and read its group index and offset to find the item. The shared pos field is overwritten on
 * each of those calls, so it only ever holds the latest lookup.
 */
package com.norritec.group_resource.datasheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.group.Group;
import app.group.GroupIndex;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class DatasheetAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Raw list whose elements are cast to Group; every call below assumes that each element really
     * is a Group.
     */
    ArrayList sections; //| list of groups
    GroupIndex pos = new GroupIndex();

    public DatasheetAdapter(Context c, ArrayList sections) {
        inflater = LayoutInflater.from(c);
        this.sections = sections;
    }

    @Override
    public int getCount() {
        // Adds up the item counts of all groups, so groups holding 3 and 2 items give 5 rows; an
        // empty sections list gives 0.
        int count = 0;
        for (int i = 0; i < sections.size(); i++)
            count += ((Group) (sections.get(i))).getItems().size();

        return count;
    }

    @Override
    public Object getItem(int position) {
        pos = null;
        // The group index selects the Group from sections, and the offset selects the item inside
        // that group's item list.
        pos = Group.locate(sections, position);
        return ((Group) sections.get(pos.group)).getItems().get(pos.offset);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Each new row looks up its child views once and stores them in a ViewHolder on the view's
        // tag; recycled rows read the holder back instead of calling findViewById again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_datasheet, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.moreapp_title);
            holder.descView = (TextView) convertView.findViewById(R.id.moreapp_desc_tv);
            holder.numberView = (TextView) convertView.findViewById(R.id.imageView1);
            holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.ll_section);
            holder.dataLayout = (LinearLayout) convertView.findViewById(R.id.ll_data);
            holder.sectionNameView = (TextView) convertView.findViewById(R.id.tv_sectionname);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        pos = null;
        pos = Group.locate(sections, position);
        DatasheetItem item = (DatasheetItem) ((Group) sections.get(pos.group)).getItems().
                get(pos.offset);

        // Offset 0 marks the first item of a group, so only that row shows the section header;
        // other rows hide it. Recycled views can carry either state, so both branches set
        // visibility every time.
        if (pos.offset == 0) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.dataLayout.setVisibility(View.VISIBLE);
            // An empty title hides the title view rather than leaving a blank line; a null title
            // would throw here.
            if (item.title.length() != 0) {
                holder.titleView.setText(item.title);
                holder.titleView.setVisibility(View.VISIBLE);
            } else
                holder.titleView.setVisibility(View.GONE);
            holder.descView.setText(item.desc);
            holder.sectionNameView.setText(((Group) sections.get(pos.group)).getName());
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
            holder.dataLayout.setVisibility(View.VISIBLE);
            if (item.title.length() != 0) {
                holder.titleView.setText(item.title);
                holder.titleView.setVisibility(View.VISIBLE);
            } else
                holder.titleView.setVisibility(View.GONE);
            holder.descView.setText(item.desc);
        }


        // Numbering follows the flat position across all groups and does not restart per group, so
        // position 4 shows "5.".
        holder.numberView.setText((position + 1) + ".");
        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
        TextView descView;
        TextView numberView;
        LinearLayout sectionLayout;
        LinearLayout dataLayout;
        TextView sectionNameView;
    }
}
