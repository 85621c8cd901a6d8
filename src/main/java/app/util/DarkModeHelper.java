/*
 * Reads the activity's night-mode configuration bits to report a dark or light theme, and in dark
 * theme inverts a color's RGB while keeping its alpha.
 */
package app.util;

import android.app.Activity;
import android.content.res.Configuration;

public abstract class DarkModeHelper {

    public static boolean isDarkMode(Activity act) {
        int currentNightMode = act.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                Logger.debug("quad_app", "DarkHelper : light mode");
                return false;
            case Configuration.UI_MODE_NIGHT_YES:
                Logger.debug("quad_app", "DarkHelper : dark mode");
                return true;
            // An undefined night mode counts as light, so isLightMode returns true and invertColor
            // leaves colors unchanged.
            default:
                return false;
        }
    }

    public static boolean isLightMode(Activity act) {
        return !isDarkMode(act);
    }

    /**
     * Invert the RGB part of a color in dark theme, keeping alpha.
     *
     * @return inverted color
     */
    public static int invertColor(Activity act, int color) {
        int new_color;
        if (isLightMode(act)) return color;

        int b = color & 0x00FFFFFF;
        // Subtracting from 0xFFFFFF inverts each channel, e.g. 0xFF336699 becomes 0xFFCC9966.
        b = 0x00FFFFFF - b;
        int a = color & 0xFF000000;
        new_color = b | a;
        Logger.debug("quad_app", "light color : " + String.format("%08X", color));
        Logger.debug("quad_app", "dark color : " + String.format("%08X", new_color));
        return new_color;
    }
}
