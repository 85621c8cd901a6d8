package prefs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import app.dialog.ResultListener;

import com.norritec.aldador.R;

/**
 * Single-choice dialog of the three themes (0 system, 1 light, 2 dark, as PreferenceHelper names
 * them); OK gives okResult and leaves the choice in getSelectedIndex, Cancel gives cancelResult.
 */
public class ThemeDialog {
    public static int okResult = 0;
    public static int cancelResult = 1;

    private AlertDialog.Builder builder;
    private ResultListener listener;
    private int selectedIndex;

    public void setup(Context context, Activity activity, String title, int selectedIndex) {
        this.selectedIndex = selectedIndex == 1 || selectedIndex == 2 ? selectedIndex : 0;
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) names[i] = PreferenceHelper.getThemeName(context, i);
        builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(names, this.selectedIndex, (d, which) -> this.selectedIndex = which)
                .setPositiveButton(context.getString(R.string.OK), (d, w) -> answer(okResult))
                .setNegativeButton(context.getString(R.string.CANCEL), (d, w) -> answer(cancelResult))
                .setCancelable(false);
    }

    private void answer(int code) {
        if (listener != null) listener.onResult("", code);
    }

    public void show() {
        builder.show();
    }

    public void setOnResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
