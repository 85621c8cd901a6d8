package database;

import android.content.Context;

import database.DatabaseCopier;

/**
 * The bundled database ttl.db in the app's databases folder.
 */
public class TtlDatabase {
    public static final String DB_NAME = "ttl.db";

    public static void init(Context context) {
        context.getDatabasePath(DB_NAME).getParentFile().mkdirs();
    }

    public static boolean needsCopy(Context context) {
        return DatabaseCopier.isMissing(context, DB_NAME);
    }
}
