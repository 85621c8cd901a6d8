package util;

import app.calc.Result;

/**
 * Where the code hides names in encoded literals. This build decodes nothing: every call hands
 * its input back unchanged.
 */
public class StringCodec {
    public static String decode(String text) {
        return text;
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static void decodeInto(String text, String key, Result result) {
        result.setText(text);
    }
}
