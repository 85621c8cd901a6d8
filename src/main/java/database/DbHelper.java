package database;

import android.content.Context;
import android.database.Cursor;

import com.norritec.group_ttl_cmos.TTLData;

/**
 * Reads the current row of a summary table of ttl.db / cmos.db (PARTNUM, DESC, PDF).
 */
public class DbHelper {
    public static TTLData fromCursor(Context context, Cursor cursor) {
        TTLData data = new TTLData();
        data.part_num = text(cursor, "PARTNUM");
        data.description = text(cursor, "DESC");
        data.pdf_url = text(cursor, "PDF");
        return data;
    }

    static String text(Cursor cursor, String column) {
        String s = cursor.getString(cursor.getColumnIndexOrThrow(column));
        return s == null ? "" : s;
    }
}
