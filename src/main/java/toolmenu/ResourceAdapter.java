package toolmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_ai.resource.ResourceEntry;

import java.util.List;

/**
 * Rows of the AI tools list: the tool's name and what it does. setItems hands it the filtered,
 * sorted list whose positions the screen's clicks index.
 */
public class ResourceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<ResourceEntry> items;

    public ResourceAdapter(Context context, List<ResourceEntry> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setItems(List<ResourceEntry> items) {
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
            view = inflater.inflate(R.layout.listadapter_ai_resource, null);
        }
        ResourceEntry entry = items.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(entry.getName());
        // the second constructor argument holds the tool's description, the third its address
        TextView description = view.findViewById(R.id.tv_description);
        description.setText(entry.getPath().trim());
        description.setVisibility(entry.getPath().trim().isEmpty() ? View.GONE : View.VISIBLE);
        return view;
    }
}
