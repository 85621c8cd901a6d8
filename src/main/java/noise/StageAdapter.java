package noise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.group_basic.act_cascade_noise_figure.NoiseStage;

import java.util.List;

/** Rows of the stage list: the gain and the noise figure of each stage. */
public class StageAdapter extends BaseAdapter {
    private final Context context;
    private final List stages;

    public StageAdapter(Context context, List stages) {
        this.context = context;
        this.stages = stages;
    }

    @Override
    public int getCount() {
        return stages.size();
    }

    @Override
    public Object getItem(int position) {
        return stages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        NoiseStage stage = (NoiseStage) stages.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(stage.gainLabel(position));
        ((TextView) row.findViewById(android.R.id.text2)).setText(stage.noiseLabel(position));
        return row;
    }
}
