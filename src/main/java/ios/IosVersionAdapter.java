package ios;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

/** Lists IosVersion rows: name and release year. */
public class IosVersionAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList items;

    public IosVersionAdapter(Context context, ArrayList items) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_ios_ver, parent, false);
        }
        IosVersion version = (IosVersion) items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(version.name);
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(version.released);
        return convertView;
    }
}
