package ratiolist;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

/**
 * Single-row adapter that draws the column titles above a list of R1/R2 pairs: R1, R2, the ratio
 * they give and its error. The items list is kept for the caller; the row is always the titles.
 */
public class HeaderAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    public ArrayList items;

    public HeaderAdapter(Activity activity, ArrayList items) {
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return "R1 R2 Ratio \u0394";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) v = inflater.inflate(R.layout.list_res_component_header, null);
        String[] titles = {"R1", "R2", "Ratio", "\u0394"};
        int[] ids = {R.id.tvlist_ra, R.id.tvlist_rb, R.id.tvlist_freq, R.id.tvlist_dc};
        for (int i = 0; i < ids.length; i++) {
            TextView t = v.findViewById(ids[i]);
            t.setText(titles[i]);
            t.setTypeface(null, Typeface.BOLD);
        }
        return v;
    }
}
