package symbols;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.List;

/** Lists SymbolItem rows: the symbol's image beside its label. */
public class SymbolAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List items;

    public SymbolAdapter(Context context, List items) {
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
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_symbol, parent, false);
        }
        SymbolItem item = (SymbolItem) items.get(i);
        ((ImageView) view.findViewById(R.id.imageView1)).setImageResource(item.image);
        ((TextView) view.findViewById(R.id.title)).setText(item.label);
        return view;
    }
}
