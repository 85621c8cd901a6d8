/*
 * Shows LangItem entries as rows with a title, an icon and small labels. getView inflates a row
 * once, keeps its child views in a ViewHolder tag and on reuse only rebinds them. It sets every
 * label's visibility on each call, so a recycled row never keeps another item's labels. The in-app
 * label is always hidden, and the new and pro labels follow the item's flags.
 */
package app.lang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class LangOctaveAdapter extends BaseAdapter {
    private LayoutInflater m_layout_inflater;
    ArrayList<LangItem> m_list;


    public LangOctaveAdapter(Context context, ArrayList<LangItem> list) {
        m_layout_inflater = LayoutInflater.from(context); //store layout pointer
        m_list = list;
    }


    @Override
    public int getCount() {
        return m_list.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Negative positions and positions past the end yield null instead of an exception; with
        // an empty list, every position does.
        int len = m_list.size();
        if ((arg0 < 0) || (arg0 >= len))
            return null;
        return m_list.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            //no view and create view
            convertView = m_layout_inflater.inflate(R.layout.listadapter_lang_octave, null);
            holder = new ViewHolder();

            //find ui pointers
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.proView = (TextView) convertView.findViewById(R.id.tv_pro);
            holder.newView = (TextView) convertView.findViewById(R.id.tv_new);
            holder.inAppView = (TextView) convertView.findViewById(R.id.tv_inapp);


            convertView.setTag(holder);
        } else {
            //there is view and re-use
            holder = (ViewHolder) convertView.getTag();
        }


        //get data and feed data
        LangItem data = m_list.get(position);
        // getView calls m_list.get without a bounds check, so it relies on the list view passing
        // valid positions.
        holder.titleView.setText(data.title);
        holder.iconView.setImageResource(data.iconRes);

        holder.inAppView.setVisibility(View.GONE);
        // Both outcomes set a visibility because the holder may still carry a previous row's
        // state.
        holder.newView.setVisibility(data.isNewItem() ? View.VISIBLE : View.GONE);
        holder.proView.setVisibility(data.isPro() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        // tag for view
        TextView titleView; //title
        TextView proView; //pro label
        TextView newView; //new label
        TextView inAppView; //in app
        ImageView iconView; //icon
    }
}
