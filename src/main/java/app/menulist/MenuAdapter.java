/*
 * Supplies MenuItem2 rows to an Android list view, inflating one layout per row and reusing
 * recycled rows through a ViewHolder kept in the view tag. Each getView call shows or hides the
 * section header and the PRO, new, Python and notebook labels from the item's fields and renders
 * the title as HTML. Each label's visibility is set in both branches, so a recycled row does not
 * keep the previous item's labels.
 */
package app.menulist;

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

import formula.model.FormulaItem;

import java.util.ArrayList;

// basic list adapter for MenuItem2
public class MenuAdapter extends BaseAdapter {
    Context context;
    ArrayList items = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * The empty list from the field initializer is replaced here; items must hold MenuItem2
     * objects, since getView casts each one.
     */
    public MenuAdapter(Context context, ArrayList items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The row position serves as the id.
     */
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available, so the child views are looked up
        // once and cached in a ViewHolder stored as the tag; the else branch reads them back
        // without new lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_res_ml, null);
            holder = new ViewHolder();
            holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.ll_section);
            holder.sectionName = (TextView) convertView.findViewById(R.id.tv_sectionname);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.proLabel = (TextView) convertView.findViewById(R.id.tv_pro);
            holder.newLabel = (TextView) convertView.findViewById(R.id.tv_new);
            holder.pyLabel = (TextView) convertView.findViewById(R.id.tv_py);
            holder.ipynbLabel = (TextView) convertView.findViewById(R.id.tv_ipynb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MenuItem2 item = (MenuItem2) items.get(position);
        if (item.bSection == true) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionName.setText(item.strSectionName);
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
        }

        // API 24 and later take a mode flag for Html.fromHtml, older versions use the one-argument
        // form; either way strTitle is parsed as HTML markup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.title.setText(Html.fromHtml(item.strTitle, Html.FROM_HTML_MODE_COMPACT));
        else
            holder.title.setText(Html.fromHtml(item.strTitle));

        holder.title.setGravity(Gravity.CENTER_VERTICAL);

        //--- show/hide label
        if (item.available == FormulaItem.TYPE_FREE) {
            holder.proLabel.setVisibility(View.GONE);
        } else if (item.available == FormulaItem.TYPE_PRO) {
            // Only the TYPE_PRO value shows the label; the free value and any other value hide it.
            holder.proLabel.setVisibility(View.VISIBLE);
            holder.proLabel.setText(" PRO ");
        } else {
            holder.proLabel.setVisibility(View.GONE);
        }

        if (item.bNew == true) {
            holder.newLabel.setVisibility(View.VISIBLE);
        } else {
            holder.newLabel.setVisibility(View.GONE);
        }

        if (item.bPython == true) {
            holder.pyLabel.setVisibility(View.VISIBLE);
        } else {
            holder.pyLabel.setVisibility(View.GONE);
        }

        if (item.bIpynb == true) {
            holder.ipynbLabel.setVisibility(View.VISIBLE);
        } else {
            holder.ipynbLabel.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        LinearLayout sectionLayout;
        TextView sectionName;
        TextView title;
        TextView newLabel;
        TextView proLabel;
        TextView pyLabel;
        TextView ipynbLabel;
    }
}
