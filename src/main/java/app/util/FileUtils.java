/*
 * Thin wrappers over java.io.File and external-storage state for checking, creating and deleting
 * files and directories. createSdDir joins its relative path to the external storage root with a
 * slash, while the other methods take the path as given.
 */
package app.util;

import android.os.Environment;

import java.io.File;

public abstract class FileUtils {

    public static boolean deleteFile(String fileName) {
        // A missing file returns false before any delete is attempted.
        if (!fileExists(fileName)) return false;
        File f = new File(fileName);
        return f.delete();
    }

    public static boolean fileExists(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }

    public static boolean createSdDir(String strPath) {
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/" + strPath);
        String dirString = dir.toString();
        if (!dir.exists()) {
            // mkdirs also creates missing parents; the result is false only when creation fails,
            // and an existing directory returns true.
            return dir.mkdirs();
        } else {
            return true;
        }
    }

    public static boolean createDir(String strPath) {
        File dir = new File((strPath));
        String dirString = dir.toString();
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return false;
            }
            // Logged only when a new folder was actually created.
            Logger.info("CSDCard", "Create a folder " + strPath);
        }
        return true;
    }

    public static void deleteRecursive(String strFilename) {
        File f = new File(strFilename);
        if (f.isDirectory()) {
            String[] list = f.list();
            int i;
            for (i = 0; i < list.length; i++) {
                // Only direct children are deleted through deleteFile; a child directory is
                // removed only if it is empty, and the directory itself is kept.
                deleteFile(strFilename + "/" + list[i]);
            }
        } else {
            Logger.debug("EECAL", "deleteDir: ");
        }
    }

    public static boolean isSdCardMounted() {
        boolean bResult;
        String status = Environment.getExternalStorageState();

        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            bResult = true;
        } else {
            bResult = false;
        }
        return bResult;
    }
}
