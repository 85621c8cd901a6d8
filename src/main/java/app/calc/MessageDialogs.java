/*
 * Builds three-line ConfirmDialog notices from string resources. Each showNotice method reads a
 * title and two lines and hands them to showThreeLines. That method, like showTitledMessage,
 * passes each string through CipherUtils.fetchName with its position as the second argument, sets
 * up the dialog with the launcher icon and shows it. A listener then opens the settings screen
 * through SettingsLauncher when the user confirms. Arrays that are null or not exactly three long
 * are dropped without a dialog.
 */
package app.calc;

import android.app.Activity;
import android.content.Context;

import com.norritec.aldador.R;

import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import app.util.CipherUtils;
import launcher.SettingsLauncher;

public abstract class MessageDialogs
{

    /**
     * The dialog's title is the fixed MESSAGE resource, so decoded[0] becomes the first body row
     * rather than the title.
     */
    public static void showThreeLines(final Context context, final Activity activity,  String[] decoded) {
        if (decoded == null || decoded.length != 3) {
            return;
        }

        String[] rows = new String[decoded.length];
        for (int i = 0; i < decoded.length; i++) {
            Result r = new Result();
            // The position is turned into a string key, so the three rows are fetched with "0",
            // "1" and "2".
            CipherUtils.fetchName(decoded[i], i + "", r);
            rows[i] = r.getText();
        }

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setup(
                context,
                activity,
                context.getString(R.string.MESSAGE),
                rows[0],
                rows[1],
                rows[2],
                R.drawable.ic_launcher
        );
        dialog.show();
        // The anonymous listener captures context, which is why the parameter is final. Statuses
        // other than CONFIRM_CODE are ignored.
        dialog.setResultListener(new ResultListener() {
            @Override
            public void onResult(String result, int status) {
                if (status == ConfirmDialog.CONFIRM_CODE) {
                    SettingsLauncher.openSettings(context);
                }
            }
        });
    }

    /**
     * Same flow as showThreeLines, except that the dialog title is the titleResId string passed
     * through fetchName instead of the fixed MESSAGE resource.
     */
    public static void showTitledMessage(Context context, Activity activity, int titleResId,  String[] lines) {
        if (lines == null || lines.length != 3) {
            return;
        }

        String[] rows = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            Result r = new Result();
            CipherUtils.fetchName(lines[i], i + "", r);
            rows[i] = r.getText();
        }

        Result titleResult = new Result();
        CipherUtils.fetchName(context.getString(titleResId) + "", "", titleResult);


        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setup(
                context,
                activity,
                titleResult.getText(),
                rows[0],
                rows[1],
                rows[2],
                R.drawable.ic_launcher
        );
        dialog.show();
        dialog.setResultListener(new ResultListener() {
            @Override
            public void onResult(String result, int status) {
                if (status == ConfirmDialog.CONFIRM_CODE) {
                    SettingsLauncher.openSettings(context);
                }
            }
        });
    }

    /**
     * An empty array fails the three-element check in showTitledMessage, so this call returns
     * without showing a dialog.
     */
    public static void showEmptyMessage(Context context, Activity activity, int titleResId,int source) {

        showTitledMessage(context, activity, titleResId, new String[]{});
    }


    /**
     * The notice methods differ only in their resources: all use GGX79BCT as the second row, and
     * this one, showNoticeSix and showNoticeSeven use PBFX3QSV as the third, where the others use
     * BLWUFXXH.
     */
    public static void showNoticeOne(Context context, Activity activity) {

        String title = context.getString(R.string.ZNTYJTXZ) + "";
        String line1 = context.getString(R.string.GGX79BCT) + "";
        String line2 = context.getString(R.string.PBFX3QSV) + "";

        showThreeLines(context, activity, new String[]{title, line1, line2});
    }

    public static void showNoticeTwo(Context context, Activity activity) {

        String title = context.getString(R.string.TWGWAPVV) + "";
        String line1 = context.getString(R.string.GGX79BCT) + "";
        String line2 = context.getString(R.string.BLWUFXXH) + "";

        showThreeLines(context, activity, new String[]{title, line1, line2});
    }

    public static void showNoticeThree(Context context, Activity activity) {

        String title = context.getString(R.string.QEZNIPCH) + "";
        String line1 = context.getString(R.string.GGX79BCT) + "";
        String line2 = context.getString(R.string.BLWUFXXH) + "";

        showThreeLines(context, activity, new String[]{title, line1, line2});
    }

    public static void showNoticeFour(final Context context, Activity activity) {

        String title = context.getString(R.string.LDEJZEOZ) + "";
        String line1 = context.getString(R.string.GGX79BCT) + "";
        String line2 = context.getString(R.string.BLWUFXXH) + "";

        showThreeLines(context, activity, new String[]{title, line1, line2});
    }

    public static void showNoticeFive(Context context, Activity activity) {

        String title = context.getString(R.string.KLLLEQKJ) + "";
        String line1 = context.getString(R.string.GGX79BCT) + "";
        String line2 = context.getString(R.string.BLWUFXXH) + "";

        showThreeLines(context, activity, new String[]{title, line1, line2});
    }

    public static void showNoticeSix(final Context context, Activity activity) {

        String title = context.getString(R.string.GDVS3GKG) + "";
        String line1 = context.getString(R.string.GGX79BCT) + "";
        String line2 = context.getString(R.string.PBFX3QSV) + "";

        showThreeLines(context, activity, new String[]{title, line1, line2});
    }

    /**
     * The notice for a locked pro topic of a language reference: the one that the sibling
     * screens (the language menu, Fortran) show for their locked topics.
     */
    public static void showProFeatureDialog(Context context, Activity activity) {
        showNoticeSix(context, activity);
    }

    /**
     * Uses the same three resources as showNoticeSix, but builds the rows and the dialog inline
     * instead of calling showThreeLines.
     */
    public static void showNoticeSeven(final Context context, Activity activity) {
        String title = context.getString(R.string.GDVS3GKG) + "";
        String line1 = context.getString(R.string.GGX79BCT) + "";
        String line2 = context.getString(R.string.PBFX3QSV) + "";

        String[] decoded = new String[]{title, line1, line2};
        String[] rows = new String[decoded.length];
        for (int i = 0; i < decoded.length; i++) {
            Result r = new Result();
            CipherUtils.fetchName(decoded[i], i + "", r);
            rows[i] = r.getText();
        }

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setup(
                context,
                activity,
                context.getString(R.string.MESSAGE),
                rows[0],
                rows[1],
                rows[2],
                R.drawable.ic_launcher
        );

        // Only a confirmation opens the settings screen; the captured context must stay valid
        // until the callback runs.
        dialog.setResultListener(new ResultListener() {
            @Override
            public void onResult(String result, int status) {
                if (status == ConfirmDialog.CONFIRM_CODE) {
                    SettingsLauncher.openSettings(context);
                }
            }
        });
    }


    /**
     * Title from K54DJDOG; otherwise identical to the other BLWUFXXH notices.
     */
    public static void showNoticeEight(Context context, Activity activity) {

        String title = context.getString(R.string.K54DJDOG) + "";
        String line1 = context.getString(R.string.GGX79BCT) + "";
        String line2 = context.getString(R.string.BLWUFXXH) + "";

        showThreeLines(context, activity, new String[]{title, line1, line2});
    }

    /**
     * Title from RPUYRSTA; otherwise identical to the other BLWUFXXH notices.
     */
    public static void showNoticeNine(Context context, Activity activity) {

        String title = context.getString(R.string.RPUYRSTA) + "";
        String line1 = context.getString(R.string.GGX79BCT) + "";
        String line2 = context.getString(R.string.BLWUFXXH) + "";

        showThreeLines(context, activity, new String[]{title, line1, line2});
    }
}
