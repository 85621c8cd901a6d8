package prefs;

import android.content.Context;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.aldador.Myapp;

/**
 * Applies the saved preferences (the language and theme chosen in the settings screen).
 */
public class PreferenceInit {
    public static void init(Context context) {
        PreferenceData data = new PreferenceData(context);
        data.applyLocale(context, (Myapp) context.getApplicationContext());
        PreferenceHelper.applyTheme(data.darkThemeIdx);
    }
}
