package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.annotation.NonNull;

import com.norritec.aldador.R;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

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
            ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(R.id.main), (v, insets) -> {
                Insets displayCutout = insets.getInsets(
                        WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                v.setPadding(displayCutout.left, 0, displayCutout.right, displayCutout.bottom);
                Insets topStatusBarInset = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                activity.findViewById(R.id.appbar).setPadding(0, topStatusBarInset.top, 0, 0);
                return WindowInsetsCompat.CONSUMED;
            });

            Window window = activity.getWindow();

            // 1. Make status bar transparent
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));

            // 2. Make navigation bar transparent
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            // 3. Set appearance of status bar icons based on theme
            WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightStatusBars(!DarkModeHelper.isDarkMode(activity));

            int currentApiVersion = Build.VERSION.SDK_INT;
            // Then use the dark primary color for the status bar in dark mode
            if (DarkModeHelper.isDarkMode(activity)) {
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            }
            // Clear the system UI visibility flags
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
            WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightNavigationBars(false);

            if (currentApiVersion >= 29) {
                activity.getWindow().setNavigationBarContrastEnforced(false);
            }
        }

    }
}
