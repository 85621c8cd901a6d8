package huffman.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_digital_tool.act_huffman.byTable.HcData;

import java.util.ArrayList;

/**
 * Rows of the Huffman table screen: one character and its frequency each.
 */
public class HcTableAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<HcData> rows;

    public HcTableAdapter(Context context, ArrayList<HcData> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listadapter_huffman_row, parent, false);
        }
        HcData row = rows.get(position);
        ((TextView) view.findViewById(R.id.tv_char)).setText(String.valueOf(row.character));
        ((TextView) view.findViewById(R.id.tv_freq)).setText(String.valueOf(row.frequency));
        return view;
    }
}
