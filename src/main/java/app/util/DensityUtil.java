package app.util;

import android.app.Activity;

/**
 * Screen density of an activity's display, the factor from dp to pixels.
 */
public class DensityUtil {
    public static float getDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    public static float getScale(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }
}
