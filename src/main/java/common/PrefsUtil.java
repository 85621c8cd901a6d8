package common;

import android.content.Context;
import android.content.SharedPreferences;

/** The file manager's kept choices: sort key index and sort direction. */
public class PrefsUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("filemanager", Context.MODE_PRIVATE);
    }

    public static boolean getShowHidden(Context context) {
        return prefs(context).getBoolean("show_hidden", true);
    }

    public static void setShowHidden(Context context, boolean value) {
        prefs(context).edit().putBoolean("show_hidden", value).apply();
    }

    public static int getSortIndex(Context context) {
        return prefs(context).getInt("sort_index", 0);
    }

    public static void setSortIndex(Context context, int value) {
        prefs(context).edit().putInt("sort_index", value).apply();
    }
}
