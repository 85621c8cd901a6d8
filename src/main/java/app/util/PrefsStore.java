/*
 * Reads and writes app settings in the private "pref" file, which is the same file
 * LocalePreferences writes to. Each write uses commit, so it is on disk when the call returns. The
 * component tolerances are stored as ESeries ordinals, with defaults of e24 for capacitors and
 * inductors and e96 for resistors.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;

public abstract class PrefsStore {
    public static boolean isRated(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("RateApp", false);
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sharedPref.getInt(key, defaultValue);
    }

    public static int getLaunchCount(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Defaults to 1, not 0, when no count has been stored.
        return sharedPref.getInt("LaunchCount", 1);
    }

    public static void setRated(Context context, boolean value) {
        context.getSharedPreferences("pref", Context.MODE_PRIVATE)
                .edit().putBoolean("RateApp", value).commit();
    }

    public static void setLaunchCount(Context context, int count) {
        context.getSharedPreferences("pref", Context.MODE_PRIVATE)
                .edit().putInt("LaunchCount", count).commit();
    }

    // Full reset
    public static void clearPrefs(Context context) {
        // Removes every key in the file, including the rating flag, the launch count, the
        // tolerances and the saved language.
        context.getSharedPreferences("pref", Context.MODE_PRIVATE)
                .edit().clear().commit();
    }

    public static int getCapTolerance(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Stored as an ordinal, so reordering the ESeries constants would change what previously
        // saved values mean.
        return sharedPref.getInt("CAP_TOL_V1", ESeriesSettings.ESeries.e24.ordinal());
    }

    public static int getIndTolerance(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sharedPref.getInt("IND_TOL_V1", ESeriesSettings.ESeries.e24.ordinal());
    }

    public static int getResTolerance(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sharedPref.getInt("RES_TOL_V1", ESeriesSettings.ESeries.e96.ordinal());
    }

    // all stored preferences, sorted by key, one "key : value" per line
    public static String dumpPrefs(Context context) {
        StringBuilder sb = new StringBuilder();
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);

        // The TreeMap copy sorts entries by key, so the output order is stable, for example
        // "LaunchCount : 3" before "RateApp : true".
        Map<String, ?> allEntries = new TreeMap<>(sharedPref.getAll());
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            String s = entry.getKey() + " : " + entry.getValue().toString();
            sb.append(s + "\r\n");
        }
        return sb.toString();
    }

    public static void setCapTolerance(Context context, ESeriesSettings.ESeries tolerance) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The same ordinal that is stored is also logged, which makes the saved value easy to
        // match in the log.
        editor.putInt("CAP_TOL_V1", tolerance.ordinal());
        editor.commit();
        Logger.info("EECAL", "setCapTol: " + tolerance.ordinal());
    }


    public static void setIndTolerance(Context context, ESeriesSettings.ESeries tolerance) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("IND_TOL_V1", tolerance.ordinal());
        editor.commit();
        Logger.info("EECAL", "setIndTol: " + tolerance.ordinal());
    }

    public static void setResTolerance(Context context, ESeriesSettings.ESeries tolerance) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("RES_TOL_V1", tolerance.ordinal());
        editor.commit();
        Logger.info("EECAL", "setResTol: " + tolerance.ordinal());
    }

    public static void putIntPref(Context context, String key, int value) {
        context.getSharedPreferences("pref", Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }
}
