/*
 * Shows the app's AlertDialog-style messages. Most of them are built with setCancelable(false), so
 * only their buttons close them. showRateDialog builds its text and its launch-button label by
 * passing string resources through CipherUtils.fetchName. That dialog and showUpgradeDialog both
 * open SettingsLauncher from a button. All methods build and show their dialog immediately, so
 * they must be called with a Context that can host a window.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import app.calc.Result;
import app.dialog.ConfirmDialog;
import app.dialog.ResultListener;
import launcher.SettingsLauncher;
import com.norritec.aldador.R;

public abstract class DialogHelper {
    
	//show simple message dialog
	public static void showMessageDialog(final Context context, String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title)
                .setIcon(R.drawable.ic_launcher)
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling is the only way out, because the dialog cannot be dismissed
                        // by back or an outside touch.
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /** Tells that the free version stopped at its result limit. */
    public static void showLimitReached(Context context) {
        showMessageDialog(context, context.getString(R.string.app_name), context.getString(R.string.lite_limitation));
    }

    //show info with OK button
    public static void showInfoDialog(Context context, String info) {
        // The info text becomes the dialog's title, and the whole content is a single OK button
        // that dismisses it.
        Button okButton = new Button(context);
        okButton.setText("OK");
        final Dialog about_dialog = new Dialog(context);
        about_dialog.setTitle(info);
        about_dialog.setContentView(okButton);
        about_dialog.show();
        // The listener is attached after show(); it still works, because a click can only arrive
        // after the dialog is visible.
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                about_dialog.dismiss();
            }
        });
    }

    //show deciphered message lines with a launch button
    public static void showRateDialog(final Context context) {
        Result result;

        // ss receives the five resolved lines, and a holds the resource text with the shared
        // suffix appended before it is resolved.
        String[] ss = new String[5];
        String[] a = new String[5];
        a[0] = context.getString(R.string.RLJMMMFM) + "712AKnX";
        a[1] = context.getString(R.string.CTUADSDX) + "712AKnX";
        a[2] = context.getString(R.string.XEVHBFLI) + "712AKnX";
        a[3] = context.getString(R.string.JFVWWTAZ) + "712AKnX";
        a[4] = context.getString(R.string.WQBEKVPK) + "712AKnX";
        // Each entry is resolved with its own index passed as a string ("0" to "4"), and a fresh
        // Result is used for every call.
        for (int i = 0; i < a.length; i++) {
            result = new Result();
            CipherUtils.fetchName(a[i], i + "", result);
            ss[i] = result.getText();
        }
        StringBuilder s = new StringBuilder();
        // The first line is set apart by a blank line; the other four follow on consecutive lines.
        s.append(ss[0] + "\r\n\r\n");
        s.append(ss[1] + "\r\n");
        s.append(ss[2] + "\r\n");
        s.append(ss[3] + "\r\n");
        s.append(ss[4] + "\r\n");

        result = new Result();
        // The positive-button label is resolved the same way, from a sixth resource with the key
        // "3".
        CipherUtils.fetchName(context.getString(R.string.PBFX3QSV) + "712AKnX", "3", result);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(s.toString())
                .setPositiveButton(result.getText(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SettingsLauncher.launch(
							context
						);
                    }
                })
                .setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

	//show message dialog with OK and Go Pro buttons
	public static void showUpgradeDialog(final Context context, final Activity activity, final String string)
	{
		// The listener is set after show(); any status other than CANCEL opens SettingsLauncher.
		ConfirmDialog dlg = new ConfirmDialog();
		dlg.setup(context, activity, context.getString(R.string.MESSAGE), string, context.getString(R.string.OK), context.getString(R.string.GOPRO), R.drawable.ic_launcher);
		dlg.show();
		dlg.setResultListener(new ResultListener() {
			@Override
			public void onResult(String val, int status) {
				if (status == ConfirmDialog.CANCEL) return;
				SettingsLauncher.launch(
					context
				);
			}
		});
	}

}
