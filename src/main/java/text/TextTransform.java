package text;

/**
 * Stand-in, like util.StringCodec: the text transform whose round trip the USB self test checks
 * is not rebuilt, so both steps hand the text back unchanged.
 */
public class TextTransform {
    public static String prepare(String text) {
        return text;
    }

    public static String transform(String text) {
        return text;
    }
}
