package prefs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.aldador.R;

/**
 * The rows of the settings list: title and current value of each option; the vector row shows a
 * checkbox (tag "2") that the screen's OnCheckBox_Click handles.
 */
public class PreferenceAdapter extends BaseAdapter {
    private final Context context;
    private final PreferenceData data;

    public PreferenceAdapter(Context context, PreferenceData data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return data.getOptionTitle(context, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.listadapter_preference, parent, false);
        ((TextView) v.findViewById(R.id.tv_title)).setText(data.getOptionTitle(context, position));
        ((TextView) v.findViewById(R.id.tv_value)).setText(data.getOptionValue(context, position));
        CheckBox cb = v.findViewById(R.id.cb);
        cb.setVisibility(data.isVectorItem(position) ? View.VISIBLE : View.GONE);
        cb.setChecked(data.isOptionChecked(position));
        return v;
    }
}
