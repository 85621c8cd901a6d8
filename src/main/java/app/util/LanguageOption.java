/*
 * Defines the list of languages the user can pick and resolves the Locale the app should use. The
 * position of each entry in getLanguageList is the index that PreferenceData stores, so reordering
 * or inserting entries changes what existing saved indices mean. getCurrentLocale reads that
 * index: 0 means follow the system language held by the application object, and any other value
 * picks the entry at that position directly.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageOption {
    public String name;
    public String code;
    /**
     * Non-empty only for the two zh entries ("tw" and "cn"), where it becomes the Locale's
     * country.
     */
    public String region; //only set for zh

    /**
     * Starts false; nothing in this class changes or reads it.
     */
    public boolean selected;


    public LanguageOption(String name, String code, String region) {
        this.name = name;
        this.code = code;
        this.region = region;
        selected = false;
    }

    /**
     * Builds a new list of 25 entries (indices 0 to 24) on each call. Entry 0 is the system option
     * with an empty code.
     */
    public static ArrayList getLanguageList(Context context) {
        ArrayList<LanguageOption> languageList = new ArrayList<>();
        languageList.add(new LanguageOption(context.getString(R.string.LANG_SYSTEM), "", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_EN), "en", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_DE), "de", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_FR), "fr", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_IT), "it", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_ES), "es", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_PT), "pt", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_TW), "zh", "tw"));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_CN), "zh", "cn"));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_JA), "ja", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_KO), "ko", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_RU), "ru", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_TH), "th", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_VI), "vi", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_MS), "ms", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_HI), "hi", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_IN), "in", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_TR), "tr", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_HU), "hu", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_DA), "da", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_FI), "fi", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_NL), "nl", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_NO), "no", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_PL), "pl", ""));
        languageList.add(new LanguageOption(context.getString(R.string.LANG_SV), "sv", ""));
        return languageList;
    }

    public static Locale getCurrentLocale(Context context, Activity activity) {
        ArrayList<LanguageOption> language_list = getLanguageList(context);
        Myapp app = (Myapp) activity.getApplication();
        PreferenceData pref = new PreferenceData(context);

        // A stored index outside 0 to 24 makes language_list.get throw in the explicit-choice
        // branch below.
        int language_index = pref.getLocaleIdx();
        Locale l = null;
        if (language_index == 0) { //auto
            String system_lang = app.systemLocale.getLanguage();

            int index = -1;
            int counter = 0;
            // The loop does not stop at the first match, so the last matching entry wins. For "zh"
            // that is the cn entry, but the zh branch below ignores the entry's region anyway.
            for (LanguageOption lang : language_list) {
                if (system_lang.compareToIgnoreCase(lang.code) == 0) {
                    index = counter;
                }
                counter++;
            }

            // A system language that is not in the list falls back to English. For example, system
            // "fr_CA" matches index 3 and gives Locale("fr"), while an unlisted language gives
            // Locale("en").
            if (index == -1) {
                l = new Locale("en");
            } else {
                LanguageOption option = language_list.get(index);
                if (option.code.compareToIgnoreCase("zh") == 0) { //zh
                    String system_country = app.systemLocale.getCountry();
                    // Only Hong Kong, Macau and Taiwan map to the tw region; every other zh
                    // country, or none at all, maps to cn.
                    if ((system_country.compareToIgnoreCase("HK") == 0) || (system_country.compareToIgnoreCase("MO") == 0) || (system_country.compareToIgnoreCase("TW") == 0)) {
                        l = new Locale("zh", "tw");
                    } else {
                        l = new Locale("zh", "cn");
                    }
                } else {
                    l = new Locale(option.code);
                }
            }
        } else {
            LanguageOption option = language_list.get(language_index);
            if (option.code.compareToIgnoreCase("zh") == 0) {
                // An explicit zh choice uses the entry's stored region and does not look at the
                // system country.
                l = new Locale("zh", option.region);
            } else {
                l = new Locale(option.code);
            }
        }

        return l;
    }
}
