/*
 * Lists the harmonics of a sine-signal setting as one text row each, reusing recycled rows through
 * a holder in the view tag. Each row's text is formatted by its harmonic entry against the
 * setting's fundamental frequency.
 */
package app.pelsalix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_basic.act_signal_gen.signal_common.HarmonicsData;
import com.norritec.group_basic.act_signal_gen.wave_sine.SineData;

public class SineHarmonicAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * Read afresh on every call, so changes to its harmonics list appear once the adapter is told
     * the data changed.
     */
    SineData data;

    public SineHarmonicAdapter(Context c, SineData x) {
        this.context = c;
        this.inflater = LayoutInflater.from(c);
        data = x;
    }

    @Override
    public int getCount() {
        return data.harmonics.size();
    }

    @Override
    public Object getItem(int i) {
        return data.harmonics.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when harmonics are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SineHarmonicAdapter.HarmonicViewHolder holder;
        if (view == null) {
            // Only the info text view is looked up, once per inflated row; reused rows take it
            // from the tag.
            view = this.inflater.inflate(R.layout.listadapter_gen_sine_setting, null);
            holder = new SineHarmonicAdapter.HarmonicViewHolder();
            holder.info = (TextView) view.findViewById(R.id.tv_info);
            view.setTag(holder);
        } else {
            holder = (SineHarmonicAdapter.HarmonicViewHolder) view.getTag();
        }
        HarmonicsData harm_data = (HarmonicsData) data.harmonics.get(i);
        holder.info.setText(harm_data.formatWithFrequency(this.context, data.fundamentalFreq));
        return view;
    }

    static class HarmonicViewHolder {
        TextView info;
    }
}
