/*
 * Shows one group of an HmmModel as a list of name/value rows. The group index is fixed when the
 * adapter is built. The row count, names and values are read from the model on every call, so a
 * refresh shows the model's current contents. Each row layout is inflated once and then reused
 * through a ViewHolder kept in the view's tag.
 */
package hmm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

public class HmmDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    HmmModel model;
    int groupIndex;

    public HmmDetailAdapter(Context context, HmmModel m,int group_index) {
        this.inflater = LayoutInflater.from(context);
        this.model = m;
        this.groupIndex = group_index;
    }

    @Override
    public int getCount() {
        return model.getListViewCount(groupIndex);
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // A reused row already carries its holder in the tag, so the views are looked up by id
            // only when a new row is inflated.
            view = this.inflater.inflate(R.layout.listadapter_hmm_edit_detail, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.valueView = (TextView) view.findViewById(R.id.tv_value);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameView.setText(model.getListViewName(groupIndex,i));
        holder.valueView.setText(model.getListViewValue(groupIndex,i));
        return view;
    }

    static class ViewHolder {
        TextView nameView,valueView;
    }
}
