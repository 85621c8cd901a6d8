package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's diagonal in inches: screens under 7 inches (phones) keep portrait.
 */
public class AndroidVersion {
    public static double getVersion(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(w * w + h * h);
    }
}
