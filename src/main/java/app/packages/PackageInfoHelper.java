/*
 * Wraps the PackageManager of a stored Context to look up application info, labels and package
 * info by package name. Each call asks the manager afresh, and NameNotFoundException passes
 * straight through to the caller.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageInfoHelper {
    protected final Context context;

    public PackageInfoHelper(Context context) {
        this.context = context;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        // Fetches ApplicationInfo with flags 0 and passes it to getApplicationLabel, so an unknown
        // package throws before any label is read.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
