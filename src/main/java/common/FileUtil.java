package common;

import android.os.Environment;

import com.norritec.fm.FileItem;

import java.io.File;
import java.util.ArrayList;

/**
 * File operations of the file manager: folder listing by extension filter, rename, existence and
 * storage checks.
 */
public class FileUtil {
    /**
     * Replaces the contents of entries with the folders and files of path. Folders are always
     * listed; files only when filter is "*.*" or names their extension (comma-separated, no dot).
     * Names in exclude are left out. An unreadable folder gives an empty list.
     */
    public static void listFiles(String path, String filter, ArrayList exclude, ArrayList entries) {
        entries.clear();
        File[] files = new File(path).listFiles();
        if (files == null) return;
        String[] exts = filter.split(",");
        for (File f : files) {
            if (exclude.contains(f.getName())) continue;
            FileItem item = new FileItem();
            if (f.isDirectory()) {
                String[] children = f.list();
                item.setDirectory(f.getName(), f.lastModified(), children == null ? 0 : children.length);
            } else {
                if (!matches(f.getName(), exts)) continue;
                item.setFile(f.getName(), f.lastModified(), f.length());
            }
            entries.add(item);
        }
    }

    private static boolean matches(String name, String[] exts) {
        int dot = name.lastIndexOf('.');
        String ext = dot == -1 ? "" : name.substring(dot + 1);
        for (String e : exts) {
            e = e.trim();
            if (e.equals("*.*") || e.equals("*") || e.equalsIgnoreCase(ext)) return true;
        }
        return false;
    }

    /** 0 when renamed, -2 when the new name already exists, -1 when the rename failed. */
    public static int rename(String from, String to) {
        File dst = new File(to);
        if (dst.exists()) return -2;
        return new File(from).renameTo(dst) ? 0 : -1;
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean isDirectory(String path) {
        return new File(path).isDirectory();
    }

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
