/*
 * Runs one SELECT on the device table of "usb.db" and turns each result row into a DeviceRecord.
 * The caller supplies raw SQL fragments, such as the where clause from
 * DeviceFilter.buildWhereClause, an ordering suffix, a further fragment and a row limit. These are
 * joined with spaces in that order. On an exception the message is logged and the method returns
 * the rows read before the failure, or an empty list.
 */
package devicedb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Locale;

import app.util.Logger;
import database.DbOpenHelper;

public abstract class DeviceDatabase
{
    /**
     * Column names looked up with getColumnIndex for each row read below.
     */
    public static String id = "ID";
    public static String vendor_table_id = "VENDOR_TABLE_ID";
    public static String vendor_id = "VENDOR_ID";
    public static String device_id = "DEVICE_ID";
    public static String device_name = "DEVICE_NAME";

    public static ArrayList<DeviceRecord> queryDevices(Context c, String vendor_where_clause, String rawquery_suffix, String branch,String row_limit)
    {

        ArrayList<DeviceRecord> list = new ArrayList<DeviceRecord>();

        // Opens the database through DbOpenHelper at version 1; both the helper and the database
        // are closed after the query.
        DbOpenHelper helper = new DbOpenHelper(c, "usb.db", null, 1);
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "";
        if (db != null)
        {
            String order_suffix;
            // An empty suffix falls back to ordering by ID, while a non-empty one replaces it
            // entirely, so ordering then depends on the caller's fragment; a null suffix throws
            // here, before the try block.
            if (rawquery_suffix.length() == 0)
            {
                order_suffix = String.format(Locale.getDefault(), " order by "+ id);
            } else
            {
                order_suffix = rawquery_suffix;
            }

            try
            {
                // The fragments are pasted into the statement as text with no binding, so quoting
                // inside them is up to the code that built them.
                sql = "SELECT * FROM device " + vendor_where_clause + "  " + order_suffix + "  " + branch + "  "+row_limit+" ";
                Cursor cc = db.rawQuery(sql, null);

                // moveToFirst returns false on an empty result, so the loop is skipped and an
                // empty list is returned.
                if (cc.moveToFirst())
                {
                    do
                    {
                        DeviceRecord dr = new DeviceRecord();
                        dr.rowId = cc.getLong(cc.getColumnIndex(id));
                        dr.vendorTableId = cc.getLong(cc.getColumnIndex(vendor_table_id));
                        dr.vendorId = cc.getString(cc.getColumnIndex(vendor_id));
                        dr.deviceId = cc.getString(cc.getColumnIndex(device_id));
                        dr.deviceName = cc.getString(cc.getColumnIndex(device_name));
                        list.add(dr);
                    } while (cc.moveToNext());
                }
                cc.close();
            } catch (Exception e)
            {
                Logger.debug("EECAL", e.getMessage());
            }
            helper.close();
            db.close();
        }
        return list;
    }


}
