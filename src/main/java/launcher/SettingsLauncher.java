package launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norritec.aldador.R;

import app.util.Logger;

import com.norritec.act_about.Activity_about;
import com.norritec.act_tolerance.Activity_tolerance;
import com.norritec.fm.fileManager_activity;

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
        context.startActivity(new Intent(context, Activity_tolerance.class));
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

    public static void openRate(Context context) {
        rateApp(context);
    }

    public static void openMoreApps(Context context) {
        showMoreApps(context);
    }

    public static void openShare(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    public static void shareApp(Context context) {
        openShare(context);
    }

    public static void showAbout(Context context) {
        openAbout(context);
    }

    public static void openAbout(Context context) {
        context.startActivity(new Intent(context, Activity_about.class));
    }

    public static void openFileManager(Context context, Activity activity) {
        activity.startActivity(new Intent(context, fileManager_activity.class));
    }
}
