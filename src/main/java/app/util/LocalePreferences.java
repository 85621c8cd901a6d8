/*
 * Applies a chosen language and region to the process default locale and to this context's
 * resources, then saves both values. They go under "lang" and "region" in the same private "pref"
 * file that PrefsStore uses, so PrefsStore.clearPrefs also erases them.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

//manage all language here
public class LocalePreferences {
    final String logTag = "EECAL";

    private SharedPreferences prefs;
    private Context context;

    public LocalePreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public void saveLanguage(String language, String country) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lang", language);
        editor.putString("region", country);
        // commit writes synchronously, so the values are on disk when this returns.
        editor.commit();
    }

    public void applyLocale(String language, String country) {

        Locale locale = new Locale(language, country);
        // The JVM default changes for the whole process, but the resource update below only
        // touches the Resources of the context given to the constructor.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        res.updateConfiguration(config, res.getDisplayMetrics());
        // Saving happens after the locale is applied, so the stored values always match what was
        // last applied through this method.
        saveLanguage(language, country);
    }


}
