package pb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.group.Group;
import app.group.GroupIndex;

import com.norritec.aldador.R;

import java.util.ArrayList;

/**
 * Shows the apps of all groups as one list; the first app of a group carries the group's header.
 */
public class AppListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList groups;

    public AppListAdapter(Context context, ArrayList groups) {
        inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public int getCount() {
        int n = 0;
        for (Object g : groups) n += ((Group) g).getItems().size();
        return n;
    }

    @Override
    public Object getItem(int position) {
        GroupIndex gi = Group.locate(groups, position);
        return ((Group) groups.get(gi.group)).getItems().get(gi.offset);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : inflater.inflate(R.layout.listadapter_moreapp, parent, false);
        GroupIndex gi = Group.locate(groups, position);
        Group group = (Group) groups.get(gi.group);
        AppItem item = (AppItem) group.getItems().get(gi.offset);
        TextView section = v.findViewById(R.id.tv_sectionname);
        section.setVisibility(gi.offset == 0 ? View.VISIBLE : View.GONE);
        section.setText(group.getName());
        ((ImageView) v.findViewById(R.id.iv_icon)).setImageResource(item.icon);
        ((TextView) v.findViewById(R.id.tv_name)).setText(item.name);
        ((TextView) v.findViewById(R.id.tv_desc)).setText(item.desc);
        return v;
    }
}
