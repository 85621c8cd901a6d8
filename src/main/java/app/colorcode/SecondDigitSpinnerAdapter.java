/*
 * Supplies rows for a second-digit band spinner, each showing digit text and a colour swatch for
 * one position, both taken from the first band object in the list. The closed spinner and its
 * drop-down share bindView, which reuses recycled rows through a holder kept in the view tag.
 */
package app.colorcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_basic.act_ind_color_code.SecondDigitBand;

import java.util.ArrayList;

public class SecondDigitSpinnerAdapter extends ArrayAdapter {
    ArrayList bands;
    final String tag = "EECAL";
    LayoutInflater inflater;
    Context context;

    public SecondDigitSpinnerAdapter(Context context, int resource, ArrayList band_list) {
        // The resource argument is ignored, because the row layout is fixed here.
        super(context, R.layout.spinner_band_detail, band_list);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.bands = band_list;
    }

    /**
     * A new row is inflated with no parent, so its root's XML layout parameters are not applied; a
     * recycled row gets this class's own holder back from its tag.
     */
    public View bindView(int pos, View convertView, ViewGroup parent) {
        DigitViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.spinner_band_detail, null);
            holder = new DigitViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DigitViewHolder) convertView.getTag();
        }
        SecondDigitBand band = (SecondDigitBand) bands.get(0);
        holder.number.setText(band.describeDigit(context, pos));
        holder.icon.setBackgroundResource(band.getColorResource(pos));
        return convertView;
    }

    @Override
    public int getCount() {
        // The count comes from the band's colours rather than the list size, so the list needs at
        // least one band even though only element 0 is read.
        SecondDigitBand band = (SecondDigitBand) bands.get(0);
        return band.getColorCount();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.bindView(position, convertView, parent);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return this.bindView(i, view, viewGroup);
    }

    static class DigitViewHolder {
        TextView number;
        ImageView icon;

        public DigitViewHolder(View view) {
            this.icon = (ImageView) view.findViewById(R.id.iv);
            this.number = (TextView) view.findViewById(R.id.tv_number);
        }
    }
}
