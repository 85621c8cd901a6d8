package arduinoref;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

/**
 * Rows of Arduino functions; the first entry of each category also shows the category's name.
 */
public class ArduinoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<ArduinoItem> items;

    public ArduinoAdapter(Context context, ArrayList<ArduinoItem> items) {
        inflater = LayoutInflater.from(context);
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
            view = inflater.inflate(R.layout.listadapter_arduino, null);
        }
        ArduinoItem item = items.get(position);
        TextView group = view.findViewById(R.id.tv_group);
        group.setText(item.group.name.trim());
        group.setVisibility(item.group.start == position ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.title);
        return view;
    }
}
