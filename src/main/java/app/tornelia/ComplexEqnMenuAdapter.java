/*
 * Adapts a list of complex-equation menu entries to a ListView and reuses each row's views through
 * a ViewHolder kept in the view tag. Each row shows the entry's title and icon and maps two of its
 * flags onto badges: selected drives the new badge and enabled drives the pro badge. The in-app
 * and sim-file badges are fixed.
 */
package app.tornelia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_math_tool.complex_eqn.ComplexEqnMenuItem;

import java.util.ArrayList;

/**
 * Row adapter for the complex-equation list. Every entry in items must be a ComplexEqnMenuItem, since
 * getView casts it without a check.
 */
public class ComplexEqnMenuAdapter extends BaseAdapter {
    ArrayList items;
    private LayoutInflater inflater;
    /**
     * Caches the six child views so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView newBadge;
        TextView inAppBadge;
        TextView proBadge;
        TextView simFileBadge;
    }


    public ComplexEqnMenuAdapter(Context context, ArrayList _items) {
        inflater = LayoutInflater.from(context);
        this.items = _items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // There is no bounds check, so a position outside the list throws
        // IndexOutOfBoundsException from ArrayList.
        return items.get(i);

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_complex_eqn_main, null);
            holder = new ViewHolder();
            holder.title = view.findViewById(R.id.title);
            holder.icon = view.findViewById(R.id.imageView1);
            holder.newBadge = view.findViewById(R.id.tv_new);
            holder.inAppBadge = view.findViewById(R.id.tv_inapp);
            holder.proBadge = view.findViewById(R.id.tv_pro);
            holder.simFileBadge = view.findViewById(R.id.tv_simfile);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }

        ComplexEqnMenuItem data = (ComplexEqnMenuItem) items.get(i);

        holder.title.setText(data.title);
        holder.icon.setImageResource(data.iconRes);
        // Every badge is set on each call, because a recycled row keeps the visibility from the
        // entry it showed before.
        if (data.selected) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the badge's space in the layout, unlike the GONE used for the sim-file
        // badge.
        holder.inAppBadge.setVisibility(View.INVISIBLE);
        if (data.enabled) {
            holder.proBadge.setVisibility(View.VISIBLE);
        } else {
            holder.proBadge.setVisibility(View.GONE);
        }
        holder.simFileBadge.setVisibility(View.GONE);

        return view;
    }
}
