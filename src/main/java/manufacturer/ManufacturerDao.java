package manufacturer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import database.DatabaseCounter;
import database.DbOpenHelper;

/**
 * Reads and writes table mfg of semi_mfg.sqlite, which the start screen copies into the
 * databases folder. The list given is cleared and refilled in table order.
 */
public class ManufacturerDao {
    static SQLiteDatabase open(Context context) {
        return new DbOpenHelper(context, DatabaseCounter.DB_NAME, null, 1).getWritableDatabase();
    }

    public static void loadAll(Context context, ArrayList<Manufacturer> items) {
        search(context, items, null);
    }

    /** where: an SQL condition on NAME / DESC / WEBSITE, or null for every row. */
    public static void search(Context context, ArrayList<Manufacturer> items, String where) {
        items.clear();
        SQLiteDatabase db = open(context);
        String sql = "SELECT ID, NAME, DESC, WEBSITE FROM mfg" + (where == null ? "" : " WHERE " + where);
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                items.add(new Manufacturer(c.getInt(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        }
        db.close();
    }

    public static void update(Context context, Manufacturer mfg) {
        SQLiteDatabase db = open(context);
        db.update("mfg", values(mfg), "ID = ?", new String[]{String.valueOf(mfg.getId())});
        db.close();
    }

    public static void insert(Context context, Manufacturer mfg) {
        SQLiteDatabase db = open(context);
        db.insert("mfg", null, values(mfg));
        db.close();
    }

    static ContentValues values(Manufacturer mfg) {
        ContentValues v = new ContentValues();
        v.put("NAME", mfg.getName());
        v.put("DESC", mfg.getProduct());
        v.put("WEBSITE", mfg.getWebsite());
        return v;
    }
}
