/*
 * Binds TelvanexItem entries to rows showing a name, a product id, a subtitle and an owned or
 * locked icon. The constructor loads both icons once by reflection on the TutorialData instance,
 * and getView reuses them for every row. Rows are recycled through a ViewHolder kept in the view's
 * tag, so each call resets the texts and the subtitle's visibility.
 */
package app.telvanex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

import app.calc.Result;
import app.calc.TutorialData;

import app.util.CipherUtils;

/**
 * Lists telvanex items with an owned or locked icon; the subtitle line shows only for items not
 * owned.
 */
public class TelvanexAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    ArrayList<TelvanexItem> items;

    Bitmap ownedIcon;
    Bitmap lockedIcon;

    public TelvanexAdapter(Context context, ArrayList<TelvanexItem> items) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        try {
            TutorialData data = TutorialData.getInstance();
            Class<?> cls;
            cls = data.getClass();
            Result res = new Result();
            // The method name does not appear in this code. fetchName writes it into res, and
            // getDeclaredMethod then looks it up with one String parameter.
            CipherUtils.fetchName("934=DXZ172UQnR", "324AC", res);
            Method my_method = cls.getDeclaredMethod(res.getText(), String.class);
            // The same method is called twice with different string arguments to get the locked
            // and the owned bitmap.
            lockedIcon = (Bitmap) my_method.invoke(data, "337zjECn2Zd691ZSmW");
            ownedIcon = (Bitmap) my_method.invoke(data, "147ykEAo2Xe313WKoT");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers read entries from the list they passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView titleView;
        TextView descView;
        TextView desc2View;
        ImageView iconView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            //no view and create view
            convertView = inflater.inflate(R.layout.listadapter_telvanex, null);
            holder = new ViewHolder();

            //find ui pointers
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.desc2View = (TextView) convertView.findViewById(R.id.tv_desc2);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv);

            convertView.setTag(holder);
        } else {
            //there is view and re-use
            holder = (ViewHolder) convertView.getTag();
        }


        TelvanexItem item = (TelvanexItem) items.get(position);

        holder.titleView.setText(item.name);
        holder.descView.setText(item.productId);
        // For items not owned, an empty subtitle shows as "---".
        if (item.detail.subtitle.length() != 0) {
            holder.desc2View.setText(item.detail.subtitle);
        } else {
            holder.desc2View.setText("---");
        }

        // Ownership is read from item.detail, not TelvanexItem.owned; applyPurchase updates
        // detail.owned.
        if (item.detail.owned) {
            //owned
            holder.iconView.setImageBitmap(ownedIcon);
            // Owned rows clear and hide the subtitle; the else branch makes it visible again for
            // recycled rows.
            holder.desc2View.setText("");
            holder.desc2View.setVisibility(View.GONE);
        } else {
            //not owned
            holder.iconView.setImageBitmap(lockedIcon);
            holder.desc2View.setVisibility(View.VISIBLE);
        }


        return convertView;
    }
}
