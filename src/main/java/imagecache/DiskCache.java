/*
 * Picks the directory for cached images. It uses a TTImages_cache folder on external storage when
 * that storage is mounted, and otherwise the app's internal cache directory. It creates the
 * directory if it is missing.
 */
package imagecache;

import android.content.Context;

import java.io.File;

public class DiskCache {
    private File cacheDir;

    public DiskCache(Context context) {
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))

        {
            cacheDir = new File
                    (android.os.Environment.getExternalStorageDirectory(), "TTImages_cache");
        } else

            cacheDir = context.getCacheDir();
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

}
