package app.packages;

import android.content.Context;

import com.google.android.gms.common.util.i_2;

/**
 * Answers whether the app runs as an instant app, caching one result keyed to the last application
 * context seen.
 */
abstract public class InstantAppDetector {
    private static Context appContext;

    private static Boolean cachedInstantApp;

    /**
     * Synchronized because the cache is two static fields that must be read and written together.
     */
    public synchronized static boolean isInstantApp(Context context) {
        Context appContext = context.getApplicationContext();

        // return the value from the cache if it belongs to the same application context
        if (InstantAppDetector.appContext != null && cachedInstantApp != null &&
                InstantAppDetector.appContext == appContext) {
            return cachedInstantApp;
        }

        // find out if the context is an instant app
        cachedInstantApp = null;
        if (i_2.c()) {
            cachedInstantApp = appContext.getPackageManager().isInstantApp();
        } else {
            try {
                // otherwise probe for the instant apps runtime class
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = true;
            } catch (ClassNotFoundException e) {
                cachedInstantApp = false;
            }
        }

        // finally, save and return the value
        InstantAppDetector.appContext = appContext;
        return cachedInstantApp;
    }
}
