/*
 * Writes a bitmap to a file as PNG at quality 100; I/O failures are printed and swallowed, so
 * callers get no error signal.
 */
package app.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BitmapSaver {
    public static void saveAsPng(Bitmap b, String filename) {
        try {
            FileOutputStream fos = new FileOutputStream(filename);
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
