package servicemanual;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

/**
 * Lists ServiceManualItem rows, with a section header above each item that starts a section. The
 * web icon carries the row position as its tag (read by the screen's onWebIconClick).
 */
public class ServiceManualAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<ServiceManualItem> items;

    public ServiceManualAdapter(Context context, List<ServiceManualItem> items) {
        this.inflater = LayoutInflater.from(context);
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
            view = inflater.inflate(R.layout.listadapter_service_manual, parent, false);
        }
        ServiceManualItem item = items.get(position);
        view.findViewById(R.id.ll_section).setVisibility(item.section.length() == 0 ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_sectionname)).setText(item.section);
        ((TextView) view.findViewById(R.id.title)).setText(item.name);
        TextView desc = view.findViewById(R.id.tv_desc);
        desc.setText(item.desc);
        desc.setVisibility(item.desc.length() == 0 ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.iv_web).setTag(position);
        return view;
    }
}
