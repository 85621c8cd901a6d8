package launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norritec.aldador.R;

import app.util.ESeriesSettings;
import app.util.Logger;
import app.util.PrefsStore;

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
        PrefsStore.setRated(context, true);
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
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 0);
        bundle.putString("FILTER", "*.*");
        bundle.putString("DEF_FILE_OR_PATH", ESeriesSettings.getInstance().getShareDirectory(context, activity));
        bundle.putInt("FLAG", 1);
        activity.startActivity(new Intent(context, fileManager_activity.class).putExtras(bundle));
    }
}
