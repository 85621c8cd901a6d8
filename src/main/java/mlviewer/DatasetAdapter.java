package mlviewer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Locale;

import app.ml.Dataset;

/**
 * The columns of one data-set row, inputs then outputs: "A = 1".
 */
public class DatasetAdapter extends BaseAdapter {
    Context context;
    Dataset dataset;
    int position;

    public DatasetAdapter(Context context, Activity activity, Dataset dataset, int position) {
        this.context = context;
        this.dataset = dataset;
        this.position = position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        return dataset == null ? 0 : dataset.getInputCount() + dataset.getOutputCount();
    }

    @Override
    public Object getItem(int column) {
        return dataset.getValue(position, column);
    }

    @Override
    public long getItemId(int column) {
        return column;
    }

    @Override
    public View getView(int column, View view, ViewGroup parent) {
        TextView tv = view instanceof TextView ? (TextView) view : new TextView(context);
        tv.setText(dataset.getColumnName(column) + " = " + String.format(Locale.getDefault(), "%.4g", dataset.getValue(position, column)));
        return tv;
    }
}
