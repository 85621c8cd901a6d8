/*
 * Shows a raw list of ComplexMatrixMain entries in a ListView, one row per entry with a title, an
 * icon and four badge TextViews. getView inflates listadapter_complex_matrix_main only when no
 * recycled view is given, keeps the looked-up widgets in a ViewHolder stored as the view tag, and
 * then rebinds every widget from the entry at that position. Because rows are recycled, each
 * badge's visibility is set on every call, so nothing from a previous entry carries over.
 */
package complexmatrix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_math_tool.complex_matrix_group.ComplexMatrixMain;

import java.util.ArrayList;

public class ComplexMatrixAdapter extends BaseAdapter {
    ArrayList items;
    private LayoutInflater inflater;

    public ComplexMatrixAdapter(Context context, ArrayList items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Positions outside 0..getCount()-1 throw from ArrayList.get rather than returning null.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow list order.
        return i;
    }

    /*
    这是当ListView在滚动的时候，会不停地自动调用这个方法来生成列表项，
    非常耗费性能和内存，特别是Listview里面的列表项比较多的时候
     即convertView参数用于将之前加载好的布局进行缓存，以便之后可以进行重用
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        //判断converView是否为空
        if (convertView == null) {
            //如果为空，就需要通过LayoutInflater去加载布局
            convertView = inflater.inflate(R.layout.listadapter_complex_matrix_main, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            viewHolder.tv_new = (TextView) convertView.findViewById(R.id.tv_new);
            viewHolder.tv_inapp = (TextView) convertView.findViewById(R.id.tv_inapp);
            viewHolder.tv_pro = (TextView) convertView.findViewById(R.id.tv_pro);
            viewHolder.tv_simfile = (TextView) convertView.findViewById(R.id.tv_simfile);
            //将viewHolder存储在View中（即将控件的引用添加到View中）
            convertView.setTag(viewHolder);
        } else {
            // 如果不为空，则需要重新获取viewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Elements must be ComplexMatrixMain; any other type throws ClassCastException here.
        ComplexMatrixMain cm = (ComplexMatrixMain) items.get(position);
        viewHolder.title.setText(cm.title);
        viewHolder.icon.setImageResource(cm.iconRes);
        // GONE also frees the badge's space; a recycled row that showed it for a selected entry
        // hides it again for an unselected one.
        if (cm.selected) {
            viewHolder.tv_new.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_new.setVisibility(View.GONE);
        }
        // The purchase and SIM-file badges stay hidden for every entry: INVISIBLE still reserves
        // the badge's space in the row, GONE does not.
        viewHolder.tv_inapp.setVisibility(View.INVISIBLE);

        // enabled controls the pro badge the same way selected controls the new badge.
        if (cm.enabled) {
            viewHolder.tv_pro.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_pro.setVisibility(View.GONE);
        }

        viewHolder.tv_simfile.setVisibility(View.GONE);
        return convertView;
    }

    //用于回收缓存的布局
    /*
    在getView方法中，我们每次都需要调用findViewById()方法
    ，而这个方法其实是非常耗时的，在ListView需要显示大量数据的时候，
    这个问题尤为严重。因为每次调用findViewById()
     */
    static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView tv_new; //new icon
        TextView tv_pro; //pro icon
        TextView tv_simfile; //.SIM file indicator
        TextView tv_inapp; // in app item purchased indicator
    }
}
