/*
 * Holds three user preferences: a language index, a theme index and a vector-graphics flag. The
 * constructor loads them from the private "pref" shared preferences, and save writes them back.
 * The language index is mapped to a Locale that is applied to the resources, and to a short code
 * for other callers. Titles and value strings for the three preference rows are supplied by
 * position. As a Parcelable, it writes and reads the three values as ints in the same order.
 */
package com.norritec.act_preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.Logger;

import com.norritec.aldador.Myapp;
import com.norritec.aldador.R;

import java.util.Locale;

import prefs.PreferenceHelper;

public class PreferenceData implements Parcelable {
    /**
     * Defaults after load are false for useVector, 0 (follow the system locale) for localeIdx and
     * -1 for darkThemeIdx when nothing is stored.
     */
    boolean useVector;
    int localeIdx;
    public int darkThemeIdx;
    public static String TAG = "EECAL";

    public PreferenceData(Context context) {
        load(context);
    }

    public static Locale getCurrentLocale(Context context) {
        // From API 24 the first entry of the configuration's LocaleList is used; older versions
        // read the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            Configuration config = context.getResources().getConfiguration();
            config.getLocales();

            LocaleList localeList = context.getResources().getConfiguration().getLocales();
            return localeList.get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }

    public void applyLocale(Context context, Myapp app) {
        // The language and country arrays are parallel and are indexed by localeIdx in the same
        // order as the names in getOptionValue; for example, index 7 gives zh with TW and index 8
        // gives zh with CN.
        final String[] language = {"", "en", "de", "fr", "it", "es", "pt", "zh", "zh", "ja", "ko", "ru", "th",
                "vi", "ms", "hi", "in", "tr", "hu","da","fi","nl","no","pl","sv"};
        final String[] country = {"", "US", "DE", "FR", "IT", "ES", "PT", "TW", "CN", "", "", "RU", "TH",
                "VI", "MS", "hi" , "in", "tr", "hu","","","","","",""};
        Locale locale;
        if (localeIdx == 0) {
            locale = app.systemLocale;
        } else {
            // A stored localeIdx outside 0 to 24 would throw ArrayIndexOutOfBoundsException here.
            locale = new Locale( language[localeIdx], country[localeIdx]);
        }
        // Changes both the JVM default locale and the resources' configuration, so strings loaded
        // afterwards use the new language.
        Locale.setDefault(locale);


        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;

        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public void load(Context context)
    {
        SharedPreferences pref;
        pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        localeIdx = pref.getInt("locale_idx", 0);
        useVector = pref.getBoolean("bUseVector", false);
        darkThemeIdx = pref.getInt("dark_theme_idx", -1);
    }

    public void save(Context context) {
        // needsSave returns true unconditionally, so every call writes all three values; commit
        // writes them synchronously.
        if (needsSave(context)) {
            Logger.log(TAG, "Save_Preference: changed -> save");
            SharedPreferences.Editor ed;
            SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            ed = pref.edit();
            ed.putInt("locale_idx", localeIdx);
            ed.putBoolean("bUseVector", useVector);
            ed.putInt("dark_theme_idx", darkThemeIdx);
            ed.commit();
        }
    }

    public boolean needsSave(Context context) {
        return true;
    }

    /**
     * Index 2 is the vector row, the only row that has a checked state.
     */
    public boolean isVectorItem(int index) {
        return index == 2;
    }

    public boolean isOptionChecked(int index) {
        if (index != 2) return false;
        return useVector;
    }

    public void toggleUseVector() {
        useVector = !useVector;
    }

    public boolean isUseVector() {
        return useVector;
    }

    public String getOptionValue(Context context, int index) {
        String[] lang = {
                context.getString(R.string.LANG_SYSTEM),
                context.getString(R.string.LANG_EN),
                context.getString(R.string.LANG_DE),
                context.getString(R.string.LANG_FR),
                context.getString(R.string.LANG_IT),
                context.getString(R.string.LANG_ES),
                context.getString(R.string.LANG_PT),
                context.getString(R.string.LANG_TW),
                context.getString(R.string.LANG_CN),
                context.getString(R.string.LANG_JA),
                context.getString(R.string.LANG_KO),
                context.getString(R.string.LANG_RU),
                context.getString(R.string.LANG_TH),
                context.getString(R.string.LANG_VI),
                context.getString(R.string.LANG_MS),
                context.getString(R.string.LANG_HI),
                context.getString(R.string.LANG_IN),
                context.getString(R.string.LANG_TR),
                context.getString(R.string.LANG_HU),
                context.getString(R.string.LANG_DA),
                context.getString(R.string.LANG_FI),
                context.getString(R.string.LANG_NL),
                context.getString(R.string.LANG_NO),
                context.getString(R.string.LANG_PL),
                context.getString(R.string.LANG_SV)
        };

        // Row 0 shows the language name for the stored localeIdx and row 1 the theme name. Row 2
        // gets an empty string, since its state is shown by a checkbox.
        switch (index) {
            case 0:
                return lang[localeIdx];
            case 1:
                return PreferenceHelper.getThemeName(context,darkThemeIdx);
            case 2:
                return "";
            default:
                return "";
        }
    }

    public String getOptionTitle(Context context, int index) {
        switch (index) {
            case 0:
                return context.getString(R.string.language);
            case 1:
                return context.getString(R.string.theme);
            case 2:
                return context.getString(R.string.use_vector_graphics);
            default:
                return "";
        }
    }

    public int getLocaleIdx() {
        return localeIdx;
    }

    /**
     * Reads the stored index through a fresh PreferenceData. For index 0 it uses the app's system
     * locale: Chinese gives "tw" when the region is TW or HK and "cn" otherwise, and any other
     * language gives its lowercase language code. Indices 1 to 24 give the lowercased table entry,
     * for example 3 gives "fr"; anything else gives "en".
     */
    public static String getLocaleCode(Context context, Activity act) {
        final String[] names = {
                "", "EN", "DE", "FR", "IT", "ES", "PT", "TW", "CN",
                "JA", "KO", "RU", "TH", "VI", "MS", "hi", "in", "tr", "hu","da","fi","nl","no","pl","sv"
        };
        Locale locale;

        PreferenceData prefdata = new PreferenceData(context);
        int idx = prefdata.localeIdx;
        if (idx == 0) {
            Myapp app = (Myapp) act.getApplication();
            locale = app.systemLocale;

            Logger.log(TAG, "get_locale_country: country=");

            String country = locale.getLanguage();
            String language = locale.getCountry();
            String my_lang = null;

            if (0 == country.compareToIgnoreCase("zh")) {
                if (0 == language.compareToIgnoreCase("tw") || (0 == language.compareToIgnoreCase("hk"))) {
                    my_lang = "tw";
                } else {
                    my_lang = "cn";
                }
            } else {

                my_lang = country.toLowerCase();
            }
            return my_lang;
        } else if (0 <= idx && idx <= 24) {
            String s = names[idx];
            return s.toLowerCase();
        }
        return "en";
    }

    public static final Creator<PreferenceData> CREATOR = new Creator<PreferenceData>() {
        @Override
        public PreferenceData createFromParcel(Parcel in) {
            return new PreferenceData(in);
        }

        @Override
        public PreferenceData[] newArray(int size) {
            return new PreferenceData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as 1 or 0; the Parcel constructor must read the three ints in
        // this exact order.
        dest.writeInt(useVector ? 1 : 0);
        dest.writeInt(localeIdx);
        dest.writeInt(darkThemeIdx);
    }


    /**
     * Restoring from a Parcel does not read shared preferences, unlike the Context constructor.
     */
    public PreferenceData(Parcel in) {
        useVector = 1 == in.readInt();
        this.localeIdx = in.readInt();
        darkThemeIdx = in.readInt();
    }
}
