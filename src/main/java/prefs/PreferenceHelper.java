package prefs;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.norritec.aldador.R;

/**
 * The theme choice kept in the preferences: 0 follows the system (as does the unset -1), 1 is
 * light and 2 dark.
 */
public class PreferenceHelper {
    public static void applyTheme(int idx) {
        int mode = idx == 1 ? AppCompatDelegate.MODE_NIGHT_NO
                : idx == 2 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public static String getThemeName(Context context, int idx) {
        int[] names = {R.string.theme_system, R.string.theme_light, R.string.theme_dark};
        return context.getString(names[idx == 1 || idx == 2 ? idx : 0]);
    }
}
