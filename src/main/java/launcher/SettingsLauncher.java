package launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util.Logger;

import com.norritec.act_about.Activity_about;

/**
 * The actions that the app's menus share: the settings screen, rating the app and the maker's
 * other apps in the store.
 */
public class SettingsLauncher {
    private static void view(Context context, String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Logger.e("EECAL", "no app for " + uri);
        }
    }

    public static void openSettings(Context context) {
        // context.startActivity(new Intent(context, Activity_tolerance.class)); // not yet built
    }

    public static void openAbout(Context context) {
        context.startActivity(new Intent(context, Activity_about.class));
    }

    public static void launch(Context context) {
        openSettings(context);
    }

    public static void rateApp(Context context) {
        view(context, "market://details?id=" + context.getPackageName());
    }

    public static void showMoreApps(Context context) {
        view(context, "market://search?q=pub:Norritec");
    }
}
