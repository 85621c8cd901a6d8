/*
 * Adapts the tones list inside a MultToneData to a list view, with one row per tone showing its
 * description text. The adapter holds the MultToneData reference, not a copy of the list, so the
 * count and the rows follow whatever that list holds when the view asks.
 */
package beltevel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_basic.act_signal_gen.wave_multtone.MultToneData;
import com.norritec.group_basic.act_signal_gen.wave_multtone.ToneData;

public class ToneListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    MultToneData toneData;
    Context context;

    public ToneListAdapter(Context context, MultToneData tone) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.toneData = tone;
    }


    @Override
    public int getCount() {
        return toneData.tones.size();
    }

    @Override
    public Object getItem(int position) {
        return toneData.tones.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift when tones are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToneViewHolder toneViewHolder;
        // A row is inflated and its TextView cached in a ToneViewHolder tag only when no view is
        // offered for reuse; otherwise the cached holder is taken from the tag, which avoids a
        // findViewById per row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_gen_multtone_setting, null);
            toneViewHolder = new ToneViewHolder();

            toneViewHolder.infoText = (TextView) convertView.findViewById(R.id.tv_info);
            convertView.setTag(toneViewHolder);
        } else {
            toneViewHolder = (ToneViewHolder) convertView.getTag();
        }

        ToneData tone = (ToneData) toneData.tones.get(position);
        toneViewHolder.infoText.setText(tone.getDescription(context));
        return convertView;
    }


    static class ToneViewHolder {
        TextView infoText;
    }

}
