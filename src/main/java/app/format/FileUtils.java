/*
 * Reads a whole file into a String, decoding its bytes as US-ASCII in chunks of up to 512 chars;
 * readFile passes its own builder to the private reader, which catches every exception.
 */
package app.format;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public abstract class FileUtils {

    public static String readFile(String path) {
        StringBuilder b = new StringBuilder();
        readFileInto(path, b);
        return b.toString();
    }

    /**
     * Any failure, such as a missing file, leaves b with whatever was appended before it, so
     * readFile returns an empty or partial string instead of throwing.
     */
    private static void readFileInto(String path, StringBuilder b) {
        try {
            File file = new File(path);
            try (FileInputStream fis = new FileInputStream(file)) {
            InputStreamReader isr = new InputStreamReader(fis, "US-ASCII");
            BufferedReader bis = new BufferedReader(isr, 8192);
            char[] buf = new char[512];
            while (true) {
                int n = bis.read(buf, 0, 512);
                if (n == -1) {
                    break;
                }
                String s = String.valueOf(buf, 0, n);
                b.append(s);
            }
            bis.close();
            isr.close();
            fis.close();
            }
        } catch (Exception ignore) {
        }
    }

}
