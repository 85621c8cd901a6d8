package common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DarkModeHelper;

import com.norritec.aldador.R;
import com.norritec.fm.FileItem;

import java.util.ArrayList;

/**
 * Rows of the file manager: icon, name, and size (files) or item count (folders) with the date;
 * selected rows get the selection colour.
 */
public class FileListAdapter extends BaseAdapter {
    private final Context context;
    private final Activity activity;
    private final ArrayList entries;
    private String path = "";

    public FileListAdapter(Context context, Activity activity, ArrayList entries) {
        this.context = context;
        this.activity = activity;
        this.entries = entries;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.listadapter_fm, parent, false);
        FileItem item = (FileItem) entries.get(position);
        ((ImageView) v.findViewById(R.id.iv_icon)).setImageResource(item.isDirectory ? R.drawable.ic_folder : R.drawable.ic_file);
        ((TextView) v.findViewById(R.id.tv_name)).setText(item.name);
        String info = item.isDirectory ? item.childCount + " " + context.getString(R.string.items) : item.getSizeText();
        ((TextView) v.findViewById(R.id.tv_desc)).setText(info + "  " + item.getDateText());
        boolean dark = DarkModeHelper.isDarkMode(activity);
        int color = dark ? (item.selected ? R.color.ROW_DARK_SELECTED : R.color.ROW_DARK)
                : (item.selected ? R.color.ROW_LIGHT_SELECTED : R.color.ROW_LIGHT);
        v.setBackgroundColor(ContextCompat.getColor(context, color));
        return v;
    }
}
