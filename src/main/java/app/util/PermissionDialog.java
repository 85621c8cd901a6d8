/*
 * Asks the user to open this app's system settings page or to decline.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.norritec.aldador.R;

public abstract class PermissionDialog {
    //show dialog which ask for permission to go setting or not_now
    public static void showPermissionDialog(final Context context, final Activity activity, int res_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage(context.getString(res_id));
        // The dialog is cancelled first, then the app-details settings screen for this package is
        // started from the given activity.
        builder.setPositiveButton(context.getString(R.string.SETTING), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                // NEW_TASK lets the settings screen open in its own task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);

            }
        });
        // Declining only closes the dialog; nothing is recorded.
        builder.setNegativeButton(context.getResources().getString(R.string.NOT_NOW), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        // With cancelling disabled, the user must choose one of the two buttons.
        builder.setCancelable(false);
        builder.create().show();
    }
}
