package menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

import app.menu.ToolItem;

/**
 * Rows of a tool list: each ToolItem's icon and title.
 */
public class GroupAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList items;

    public GroupAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.listadapter_group, parent, false);
        }
        ToolItem item = (ToolItem) items.get(position);
        ((ImageView) view.findViewById(R.id.iv)).setImageResource(item.iconRes);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.title);
        return view;
    }
}
