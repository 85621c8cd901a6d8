package app.marking;

import android.content.Context;
import android.database.Cursor;

import com.norritec.group_smd_marking.marking_brow.SmdMarkData;

/**
 * Reads the current row of the summary table of marking_v1.0.db
 * (MARKING, PARTNUM, MFG, DEVICE, PACKAGE, PARA).
 */
public class MarkingDb {
    public static SmdMarkData readMarking(Context context, Cursor cursor) {
        SmdMarkData data = new SmdMarkData();
        data.marking = text(cursor, "MARKING");
        data.partNumber = text(cursor, "PARTNUM");
        data.manufacturerCode = text(cursor, "MFG");
        data.device = text(cursor, "DEVICE");
        data.packageName = text(cursor, "PACKAGE");
        data.description = text(cursor, "PARA");
        return data;
    }

    static String text(Cursor cursor, String column) {
        String s = cursor.getString(cursor.getColumnIndexOrThrow(column));
        return s == null ? "" : s;
    }
}
