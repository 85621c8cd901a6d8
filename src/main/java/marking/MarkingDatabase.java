package marking;

import android.content.Context;

import database.DatabaseCopier;

/**
 * The bundled database marking_v1.0.db in the app's databases folder.
 */
public class MarkingDatabase {
    public static final String DB_NAME = "marking_v1.0.db";

    public static void init(Context context) {
        context.getDatabasePath(DB_NAME).getParentFile().mkdirs();
    }

    public static boolean needsCopy(Context context) {
        return DatabaseCopier.isMissing(context, DB_NAME);
    }
}
