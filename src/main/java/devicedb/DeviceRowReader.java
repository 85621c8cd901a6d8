/*
 * Copies one row of a combined vendor/device cursor into a DeviceRecord by fixed column position.
 * Vendor fields come from columns 0–3 and device fields from 4–6, so the query behind the cursor
 * must list its columns in that order.
 */
package devicedb;

import android.content.Context;
import android.database.Cursor;

public abstract class DeviceRowReader
{

    /**
     * Reads the row at the given position: vendor columns first, then device columns.
     */
    public static DeviceRecord readDevice(Context context, Cursor cursor, int pos)
    {
        // The adapters check for a null cursor before calling, so this null return is not
        // dereferenced there.
        if (cursor == null) return null;

        cursor.moveToPosition(pos);
        DeviceRecord s = new DeviceRecord();
        s.vendor.vendorTableId  = cursor.getLong(0);
        s.vendor.vendorIdText = cursor.getString(1);
        s.vendor.vendorName= cursor.getString(2);
        s.vendor.vendorFlag= cursor.getInt(3);

        s.rowId = cursor.getLong(4);
        s.deviceId = cursor.getString(5);
        s.deviceName = cursor.getString(6);
        return s;
    }
}
