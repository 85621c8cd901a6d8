package app.marking;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.norritec.aldador.R;
import com.norritec.group_smd_marking.marking_brow.SmdMarkData;

/**
 * Lists the rows of the cursor given by setCursor (none while it is null): marking, part number
 * with its maker, and device, package and parameters.
 */
public class MarkingAdapter extends CursorAdapter {
    private final LayoutInflater inflater;
    private Cursor cursor;
    Context context;

    public MarkingAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.context = context;
        this.cursor = c;
        inflater = LayoutInflater.from(context);
    }

    public void setCursor(Cursor newCursor) {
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
        return cursor == null ? 0 : cursor.getCount();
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
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) view = inflater.inflate(R.layout.listadapter_marking, parent, false);
        cursor.moveToPosition(i);
        SmdMarkData item = MarkingDb.readMarking(context, cursor);
        ((TextView) view.findViewById(R.id.tv_marking)).setText(item.marking);
        ((TextView) view.findViewById(R.id.tv_partnum)).setText(item.partNumber + "  " + item.getManufacturer());
        ((TextView) view.findViewById(R.id.tv_desc)).setText(item.device + ", " + item.packageName + ": " + item.description);
        return view;
    }
}
