package app.tl431;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

/**
 * Single-row adapter that draws the column titles above the TL431 result list, in the columns of
 * Tl431ResultAdapter: R1, R2, Vout and its error.
 */
public class HeaderAdapter extends BaseAdapter {
    private final LayoutInflater inflater;

    public HeaderAdapter(Context cxt, Activity activity) {
        inflater = LayoutInflater.from(cxt);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return "R1 R2 Vout \u0394";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = inflater.inflate(R.layout.listadapter_tl431, null);
        }
        String[] titles = {"R1", "R2", "Vout", "\u0394"};
        int[] ids = {R.id.tvlist_ra, R.id.tvlist_rb, R.id.tvlist_freq, R.id.tvlist_dc};
        for (int i = 0; i < ids.length; i++) {
            TextView t = v.findViewById(ids[i]);
            t.setText(titles[i]);
            t.setTypeface(null, Typeface.BOLD);
        }
        return v;
    }
}
