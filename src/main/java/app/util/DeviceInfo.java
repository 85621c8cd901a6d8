/*
 * Gathers facts about the device and the app for display or reporting. getLocale finds the locale
 * in use, and buildErrorJson reuses it. getDebugInfo returns a CRLF-separated text block that
 * includes signing-certificate digests. buildErrorJson returns a JSON report that also carries an
 * error code, a timestamp, two global settings flags and an MD5 checksum of its contents. Both
 * report methods repeat the same installer and version lookups, so a change to one should be
 * mirrored in the other.
 */
package app.util;

import android.app.LocaleManager;
import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;

import com.norritec.aldador.R;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeviceInfo {

    /**
     * Prefers the per-app locale where the platform supports one and falls back to the first
     * locale of the resource configuration.
     */
    public static Locale getLocale(Context context) {
        // On API 33 and up, an empty per-app list or any exception from the locale service falls
        // through to the configuration path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                LocaleManager localeManager = (LocaleManager) context.getSystemService(Context.LOCALE_SERVICE);
                LocaleList appLocales = localeManager.getApplicationLocales();

                if (appLocales != null && !appLocales.isEmpty()) {
                    return appLocales.get(0);
                }
            } catch (Exception ignored) {
            }
        }
        Configuration config = context.getResources().getConfiguration();
        // API 24 and up exposes a locale list; older versions have only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        } else {
            return config.locale;
        }
    }

    public static String getDebugInfo(Context context) {
        StringBuilder sb = new StringBuilder();

        // A failed lookup leaves this empty, while a lookup that finds no installer yields null
        // and is turned into the text "null", so the two cases stay distinct in the output.
        String packageName = "";
        try {
            // API 30 and up reads the installer from the install source info; older versions use
            // the package manager call directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                InstallSourceInfo info = context.getPackageManager().getInstallSourceInfo(context.getPackageName());
                packageName = info.getInstallingPackageName();
            } else {
                packageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageName == null) {
            packageName = "null";
        }

        // Stays empty if the app's own package cannot be found.
        String app_ver = "";
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            app_ver = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("get version", e.getMessage());
        }

        // Each signature is hashed with SHA-256 and written as uppercase hex pairs joined by
        // colons, for example bytes 0x0A, 0xFF give "0A:FF". Several signatures are appended one
        // after another with no separator between them. Any failure leaves whatever was built so
        // far.
        StringBuilder sb_sign = new StringBuilder();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                byte[] digest = md.digest(signature.toByteArray());

                for (int i = 0; i < digest.length; i++) {
                    sb_sign.append(String.format("%02X", digest[i]));
                    if (i < digest.length - 1) {
                        sb_sign.append(":");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String android_ver = Build.VERSION.RELEASE;
        String sdk_int = "" + Build.VERSION.SDK_INT;

        // One "Label:value" pair per line, each ending in CRLF; the signature text is trimmed
        // before it is added.
        sb.append("App name:" + context.getString(R.string.app_name) + "\r\n").append("App version:" + app_ver + "\r\n")
            .append("Android:" + android_ver + "\r\n").append("API level:" + sdk_int + "\r\n")
            .append("Product:" + Build.PRODUCT + "\r\n")
            .append("Fingerprint:" + Build.FINGERPRINT + "\r\n")
            .append("Hardware:" + Build.HARDWARE + "\r\n")
            .append("Manufacturer:" + Build.MANUFACTURER + "\r\n")
            .append("Model:" + Build.MODEL + "\r\n").append("Brand:" + Build.BRAND + "\r\n")
            .append("Device:" + Build.DEVICE + "\r\n").append("Installer:" + packageName + "\r\n")
            .append("Release Signature:" + sb_sign.toString().trim() + "\r\n");

        return sb.toString();
    }


    /**
     * The report has two top-level keys, "Info " and "Checksum ", and the error key is "Error code
     * ". The trailing spaces in these keys are part of the names, so any reader must match them
     * exactly.
     */
    public static String buildErrorJson(Context context, int errorcode) {

        String packageName = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                InstallSourceInfo info = context.getPackageManager().getInstallSourceInfo(context.getPackageName());
                packageName = info.getInstallingPackageName();
            } else {
                packageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageName == null) {
            packageName = "null";
        }

        String android_ver = Build.VERSION.RELEASE;
        String sdk_int = "" + Build.VERSION.SDK_INT;


        String app_ver = "";
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            app_ver = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("get version", e.getMessage());
        }

        JSONObject root = new JSONObject();
        try {
            JSONObject inner = new JSONObject();
            inner.put("App name", context.getString(R.string.app_name));
            inner.put("App version", app_ver);
            // Millisecond timestamp with a numeric zone offset, in the device's default time zone.
            SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Date now = new Date(System.currentTimeMillis());
            String formattedDate = iso8601Format.format(now);

            inner.put("Date", formattedDate);
            inner.put("Error code ", errorcode);
            inner.put("Product", Build.PRODUCT);
            inner.put("Fingerprint", Build.FINGERPRINT);
            inner.put("Hardware", Build.HARDWARE);
            inner.put("Manufacturer", Build.MANUFACTURER);
            inner.put("Model", Build.MODEL);
            inner.put("Brand", Build.BRAND);
            inner.put("Device", Build.DEVICE);
            inner.put("Installer", packageName);
            inner.put("Android", android_ver);
            inner.put("API level", sdk_int);
            // Stored as "tag,display language,display country", for example "en_US,English,United
            // States" in an English locale.
            Locale l = getLocale(context);
            StringBuilder locale_detail = new StringBuilder();
            locale_detail.append(l.toString() + ",");
            locale_detail.append(l.getDisplayLanguage() + ",");
            locale_detail.append(l.getDisplayCountry());
            inner.put("Locale", locale_detail.toString());

            // Both settings are read as 0 when they are not set, and are stored under the short
            // keys "AE" and "DE".
            int ae = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
            int dev = Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
            inner.put("AE", ae);
            inner.put("DE", dev);
            root.put("Info ", inner);
            // The hash covers the text of the inner object as it stands here, so a key put into
            // inner after this line would not be covered by it.
            String md5 = StringUtils.md5(inner.toString());
            root.put("Checksum ", md5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

}
