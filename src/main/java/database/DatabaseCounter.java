package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Counts the rows of a table in the manufacturers' database, all of them or those matching an SQL
 * condition; 0 when the file or table is missing.
 */
public class DatabaseCounter {
    public static final String DB_NAME = "semi_mfg.sqlite";

    public static int count(Context context, String table) {
        return count(context, table, null, false);
    }

    public static int count(Context context, String table, String where, boolean filtered) {
        File f = context.getDatabasePath(DB_NAME);
        if (!f.exists()) return 0;
        String sql = "SELECT COUNT(*) FROM " + table + (filtered ? " WHERE " + where : "");
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
