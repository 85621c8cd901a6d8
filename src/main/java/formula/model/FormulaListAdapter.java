/*
 * Binds a list of FormulaItem objects to list rows, each showing an optional section header, an
 * HTML title and PRO and NEW marks. getView inflates a row only when none is recycled, caches its
 * child views in a FormulaViewHolder stored as the view tag, and reuses that holder later. The
 * list is held by reference, so the caller's later changes to it reach getCount and getView.
 */
package formula.model;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class FormulaListAdapter extends BaseAdapter {
    Context context;
    ArrayList items;
    private LayoutInflater inflater;

    public FormulaListAdapter(Context _c, ArrayList _items) {
        items = new ArrayList();
        context = _c;
        inflater = LayoutInflater.from(_c);
        // Replaces the empty list with the caller's own list, which is kept, not copied.
        items = _items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // The list is raw, so its elements are untyped here; getView casts each one to FormulaItem
        // and throws ClassCastException for anything else.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        FormulaViewHolder holder;
        // A null view means nothing can be recycled, so the row is inflated and its children are
        // looked up once; otherwise the holder from the tag avoids repeated findViewById calls.
        if (v == null) {
            v = inflater.inflate(R.layout.listadapter_ee_formula, null);

            holder = new FormulaViewHolder();
            holder.sectionLayout = v.findViewById(R.id.ll_section);
            holder.sectionNameText = v.findViewById(R.id.tv_sectionname);
            holder.titleText = v.findViewById(R.id.tv_title);
            holder.proText = v.findViewById(R.id.tv_pro);
            holder.newText = v.findViewById(R.id.tv_new);
            v.setTag(holder);
        } else {

            holder = (FormulaViewHolder) v.getTag();
        }

        FormulaItem item = (FormulaItem) items.get(position);

        // Every mark sets its visibility in both branches because a recycled row still carries the
        // previous item's state.
        if (item.hasSection) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionNameText.setText(item.sectionName);
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
        }

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N), so
        // older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.titleText.setText(Html.fromHtml(item.titleHtml, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.titleText.setText(Html.fromHtml(item.titleHtml));
        }
        holder.titleText.setGravity(Gravity.CENTER_VERTICAL);

        //----------------- set PRO mark ----------------------------------------------------------
        if (item.type == FormulaItem.TYPE_FREE) {
            holder.proText.setVisibility(View.GONE);
        } else if (item.type == FormulaItem.TYPE_PRO) {
            // Any type value other than TYPE_FREE or TYPE_PRO falls to the last branch and hides
            // the mark.
            holder.proText.setVisibility(View.VISIBLE);
            holder.proText.setText(" PRO ");
        } else {
            holder.proText.setVisibility(View.GONE);
        }

        //----------------- set NEW mark ----------------------------------------------------------
        if (item.isNewFormula == true) {
            holder.newText.setVisibility(View.VISIBLE);
        } else {
            holder.newText.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Caches one row's child views so a recycled row is rebound without new lookups.
     */
    static class FormulaViewHolder {
        LinearLayout sectionLayout;
        TextView sectionNameText;
        TextView titleText;             //html/text
        TextView proText;               //pro formula
        TextView newText;               //new formula
    }
}
