/*
 * Shows a raw list of AndroidVersion rows in a ListView. getCount and getItem expose the list,
 * kept by reference rather than copied. getView inflates listadapter_android_ver only when no
 * recycled view is given, keeps its three TextViews in a holder stored as the view tag, then
 * writes the name, version and API level text.
 */
package androidversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class AndroidVersionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList items;

    public AndroidVersionAdapter(Context ctx, ArrayList items) {
        inflater = LayoutInflater.from(ctx);
        this.items = items;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Out-of-range positions give null instead of throwing; with 25 rows, getItem(25) and
        // getItem(-1) both return null.
        final int count = items.size();
        if (i < 0 || i >= count) {
            return null;
        }
        return items.get(i);
    }


    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to a row only while the list order
        // is unchanged.
        return i;
    }

    /*
    这是当ListView在滚动的时候，会不停地自动调用这个方法来生成列表项，
    非常耗费性能和内存，特别是Listview里面的列表项比较多的时候
     即convertView参数用于将之前加载好的布局进行缓存，以便之后可以进行重用
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AndroidVersionHolder holder;
        //判断converView是否为空
        if (view == null) {
            //如果为空，就需要通过LayoutInflater去加载布局
            view = inflater.inflate(R.layout.listadapter_android_ver, null);
            holder = new AndroidVersionHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_ver = (TextView) view.findViewById(R.id.tv_ver);
            holder.tv_api = (TextView) view.findViewById(R.id.tv_api);
            //将viewHolder存储在View中（即将控件的引用添加到View中）
            view.setTag(holder);
        } else {
            // 如果不为空，则需要重新获取viewHolder
            holder = (AndroidVersionHolder) view.getTag();
        }
        // Here the position must lie in 0..getCount()-1; unlike getItem, items.get throws for
        // anything else.
        AndroidVersion info = (AndroidVersion) items.get(i);
        holder.tv_name.setText(info.name);
        holder.tv_ver.setText(info.version);
        holder.tv_api.setText(info.apilevel);
        //将数据一一添加到自定义的布局中
        return view;
    }

    //用于回收缓存的布局
    /*
    在getView方法中，我们每次都需要调用findViewById()方法
    ，而这个方法其实是非常耗时的，在ListView需要显示大量数据的时候，
    这个问题尤为严重。因为每次调用findViewById()
     */
    static class AndroidVersionHolder {
        TextView tv_name;
        TextView tv_ver;
        TextView tv_api;
    }
}
