package com.norritec.group_digital_tool.act_min_boolean_fn_ex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

/**
 * Rows of the truth-table editor: the input bits, then the output bits (0, 1 or d).
 */
public class TableRowAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<TableRowData> rows;

    public TableRowAdapter(Context context, ArrayList<TableRowData> rows, TrueTable table) {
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
            view = LayoutInflater.from(context).inflate(R.layout.listadapter_truetable_row, parent, false);
        }
        TableRowData row = rows.get(position);
        ((TextView) view.findViewById(R.id.tv_inputs)).setText(new String(row.inputBits).replace("", " ").trim());
        ((TextView) view.findViewById(R.id.tv_outputs)).setText(new String(row.outputBits).replace("", " ").trim());
        return view;
    }
}
