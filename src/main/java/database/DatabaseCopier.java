package database;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util.Logger;

/**
 * Copies a database bundled as a raw resource into the app's databases folder.
 */
public class DatabaseCopier {
    public static boolean isMissing(Context context, String name) {
        return !context.getDatabasePath(name).exists();
    }

    public static void copy(Context context, int rawId, String name) {
        File out = context.getDatabasePath(name);
        out.getParentFile().mkdirs();
        byte[] buffer = new byte[4096];
        int size;
        try (InputStream is = context.getResources().openRawResource(rawId);
             FileOutputStream fos = new FileOutputStream(out)) {
            while ((size = is.read(buffer)) > 0) {
                fos.write(buffer, 0, size);
            }
        } catch (IOException e) {
            Logger.e("EECAL", "copy " + name + ": " + e.getMessage());
            out.delete();
        }
    }
}
