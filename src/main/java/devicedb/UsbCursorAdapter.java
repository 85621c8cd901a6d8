/*
 * Supplies list rows for USB ids from a cursor held in its own field. getCount and getView use
 * only that field, and setCursor swaps it without notifying the list. getView inflates the USB row
 * layout once per new view, caches its five TextViews in a ViewHolder tag, and fills them from a
 * DeviceRecord read by DeviceRowReader. The base bindView and newView are bypassed, and both item
 * and id equal the position.
 */
package devicedb;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;

public class UsbCursorAdapter extends CursorAdapter
{
    Context context;
    /**
     * Kept apart from the superclass's cursor; counts and row reads depend only on this reference.
     */
    private Cursor cursor = null;
    private LayoutInflater inflater = null;

    public UsbCursorAdapter(Context context, Cursor c, boolean autoRequery)
    {
        super(context, c,autoRequery);
        this.context = context;
        this.cursor = c;
        this.inflater = LayoutInflater.from(context);
    }

    public void setCursor(Cursor c)
    {
        cursor = c;
    }



    /**
     * Never reached, because getView is overridden and does its own inflating and binding.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup)
    {
        return null;
    }

    @Override
    public int getCount()
    {
        // Zero rows with a null cursor keeps the list empty instead of failing.
        if (cursor == null) return 0;
        return (cursor.getCount());
    }

    /**
     * The position itself stands in for the item.
     */
    @Override
    public Object getItem(int i)
    {
        return i;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent)
    {
        ViewHolder holder;

        if (view == null)
        {
            // Inflated without a parent; later calls with a recycled view take the cached holder
            // from its tag instead.
            view = inflater.inflate(R.layout.cursoradapter_usb_id, null);

            holder = new ViewHolder();
            holder.numView = (TextView) view.findViewById(R.id.tv_num);
            holder.vendorIdView = (TextView) view.findViewById(R.id.tv_vendor_id);
            holder.vendorNameView = (TextView) view.findViewById(R.id.tv_vendor_name);
            holder.deviceIdView = (TextView) view.findViewById(R.id.tv_device_id);
            holder.deviceNameView = (TextView) view.findViewById(R.id.tv_device_name);

            view.setTag(holder);
        } else
        {
            holder = (ViewHolder) view.getTag();
        }

        // With no cursor the view is returned unfilled, possibly still showing text from an
        // earlier row.
        if (cursor == null) return view;

        DeviceRecord dr = DeviceRowReader.readDevice(context, cursor, pos);
        // Numbering is 1-based: position 4 shows "#5".
        holder.numView.setText("#" + (pos + 1));
        holder.vendorIdView.setText(dr.vendor.vendorIdText);
        holder.vendorNameView.setText(dr.vendor.vendorName);
        holder.deviceIdView.setText(dr.deviceId);
        holder.deviceNameView.setText(dr.deviceName);

        return view;
    }

    static class ViewHolder
    {
        TextView numView;
        TextView vendorIdView;
        TextView vendorNameView;
        TextView deviceIdView;
        TextView deviceNameView;
    }
}
