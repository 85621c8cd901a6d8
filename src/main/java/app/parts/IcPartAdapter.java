package app.parts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

/** Lists the ProductEntry rows of one IC category: number, vendor and part numbers. */
public class IcPartAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<ProductEntry> items;

    public IcPartAdapter(Context context, List<ProductEntry> items) {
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
            view = inflater.inflate(R.layout.listadapter_ic_main, parent, false);
            view.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            view.findViewById(R.id.iv_update).setVisibility(View.GONE);
            view.findViewById(R.id.tv_pro).setVisibility(View.GONE);
        }
        ProductEntry entry = items.get(position);
        ((TextView) view.findViewById(R.id.tv_num)).setText((position + 1) + ".");
        ((TextView) view.findViewById(R.id.tv_title)).setText(entry.vendor);
        TextView desc = view.findViewById(R.id.tv_desc);
        desc.setText(entry.partNumber);
        desc.setVisibility(entry.partNumber.length() == 0 ? View.GONE : View.VISIBLE);
        return view;
    }
}
