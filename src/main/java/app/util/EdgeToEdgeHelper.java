package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.annotation.NonNull;

import com.norritec.aldador.R;

import f0.i1_2;
import f0.w1_2;
import f0.x0_2;

import x.b_2;

/**
 * Centralized helper for setting up edge-to-edge display
 */
public abstract class EdgeToEdgeHelper {

    /**
     * Sets up edge-to-edge display with appropriate insets handling
     *
     * @param activity The activity to setup edge-to-edge for
     */
    public static void setupEdgeToEdge(@NonNull Activity activity) {
        // Check if root view exists before setting up edge-to-edge
        if (activity.findViewById(R.id.main) != null) {
            // Pad the root view and the app bar by the system insets
            x0_2.C0(activity.findViewById(R.id.main), (v, insets) -> {
                b_2 displayCutout = insets.f(
                        w1_2.l_2.f() | w1_2.l_2.a());
                v.setPadding(displayCutout.a, 0, displayCutout.c, displayCutout.d);
                b_2 topStatusBarInset = insets.f(w1_2.l_2.e());
                activity.findViewById(R.id.appbar).setPadding(0, topStatusBarInset.b, 0, 0);
                return w1_2.b;
            });

            Window window = activity.getWindow();

            // 1. Make status bar transparent
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));

            // 2. Make navigation bar transparent
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            // 3. Set appearance of status bar icons based on theme
            i1_2.a(activity.getWindow(), activity.getWindow().getDecorView()).b(!DarkModeHelper.isDarkMode(activity));

            int currentApiVersion = Build.VERSION.SDK_INT;
            // Then use the dark primary color for the status bar
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            // Clear the system UI visibility flags
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
            i1_2.a(activity.getWindow(), activity.getWindow().getDecorView()).c(false);

            if (currentApiVersion >= 29) {
                activity.getWindow().setNavigationBarContrastEnforced(false);
            }
        }

    }
}
