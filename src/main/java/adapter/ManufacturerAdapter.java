package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

import manufacturer.Manufacturer;

/**
 * Lists manufacturers: name, products and website.
 */
public class ManufacturerAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<Manufacturer> items;

    public ManufacturerAdapter(Context context, ArrayList<Manufacturer> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) view = inflater.inflate(R.layout.listadapter_mfg, parent, false);
        Manufacturer m = items.get(i);
        ((TextView) view.findViewById(R.id.tv_name)).setText(m.getName());
        ((TextView) view.findViewById(R.id.tv_product)).setText(m.getProduct());
        ((TextView) view.findViewById(R.id.tv_website)).setText(m.getWebsite());
        return view;
    }
}
