/*
 * Gets an activity class name from CipherUtils.fetchName and starts it with an explicit Intent,
 * ignoring every failure silently.
 */
package app.calc;

import android.content.Context;
import android.content.Intent;

import app.util.CipherUtils;

public abstract class ActivityStarter {
    public static void openActivity(Context context) {
        Result rec = new Result();
        CipherUtils.fetchName("358s4Dh5tpixU8GE0Adzs6hw2LibAOgqJqQb27G475XQqU", "2", rec);
        try {
            Class<?> target = Class.forName(rec.getText());
            context.startActivity(new Intent(context, target));
        } catch (Exception e) {
        }
    }
}
