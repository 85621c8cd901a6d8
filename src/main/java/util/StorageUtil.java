package util;

import android.os.Environment;

import java.io.File;

/**
 * The shared external storage the app keeps its folder on.
 */
public class StorageUtil {
    public static boolean isWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void createFolder(String name) {
        new File(Environment.getExternalStorageDirectory(), name).mkdirs();
    }
}
