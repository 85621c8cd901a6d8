package app.util;

import android.content.Context;

/** Converts density-independent pixels to pixels for the screen's density. */
public abstract class DensityUtil {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
