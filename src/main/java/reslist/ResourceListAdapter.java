package reslist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_resource.act_res_detail.ResourceItem;

import java.util.List;

/**
 * Rows of a Resource topic list (Activity_res_detail): the topic's title, and its badge label when
 * the topic shows one.
 */
public class ResourceListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<ResourceItem> items;

    public ResourceListAdapter(Activity activity, List<ResourceItem> items) {
        this.inflater = LayoutInflater.from(activity);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_res_detail, parent, false);
        }
        ResourceItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        convertView.findViewById(R.id.tv_pro).setVisibility(item.badgeVisible ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
