/*
 * Shows the rows of a database cursor as list items, each with a part number, a description and a
 * PDF icon that appears only when the row has a PDF link. getView moves its own cursor to the
 * requested position and converts that row with DbHelper.fromCursor. newView and bindView are left
 * empty because getView builds and fills each row itself.
 */
package app.ttl;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import database.DbHelper;
import com.norritec.aldador.R;
import com.norritec.group_ttl_cmos.TTLData;

public class TtlCursorAdapter extends CursorAdapter{

    private LayoutInflater inflater;
    /**
     * Separate from the cursor held by CursorAdapter; getCount and getView read only this field.
     */
    private Cursor cursor;
    Context context;



    static class ViewHolder {
        TextView partNumView;
        TextView descView;
        ImageView pdfView;
    }

    public TtlCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.context = context;
        this.cursor=c;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Replaces only the field, without closing the previous cursor or notifying observers.
     */
    public void setCursor(Cursor newCursor)
    {
        cursor = newCursor;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return null;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

    }
    @Override
    public int getCount() {


        // A null cursor gives an empty list.
        return cursor==null?0:cursor.getCount();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_ttl, null);
            holder = new ViewHolder();

            holder.partNumView = (TextView) view.findViewById(R.id.tv_partnum);
            holder.pdfView = (ImageView) view.findViewById(R.id.iv_pdf);
            holder.descView = (TextView) view.findViewById(R.id.tv_desc);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // With no cursor, the freshly inflated or recycled row is returned without any data.
        if(cursor==null) return view;

        // Moves the cursor before reading, so the converted row belongs to position i.
        cursor.moveToPosition(i);
        TTLData item= DbHelper.fromCursor(context,cursor);

        // An empty pdf_url hides the icon; otherwise it is made visible again, since a recycled
        // row may have hidden it.
        if(item.pdf_url.length()==0)
        {
            holder.pdfView.setVisibility(View.GONE);
        }
        else
        {
            holder.pdfView.setVisibility(View.VISIBLE);
            holder.pdfView.setImageResource(R.drawable.icon_pdf);
        }
        holder.partNumView.setText(item.part_num);
        holder.descView.setText(item.description);
        return view;
    }
}
