package app.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StringUtils {

    public static String unescapeShift(String text, int checkcode, boolean convertUnicodeFirst) {
        if (text == null) {
            return null;
        }

        if (convertUnicodeFirst) {
            StringBuffer sb = new StringBuffer();
            // Matches a literal backslash-u followed by exactly four hex digits; all other text is
            // copied through by appendReplacement and appendTail.
            Pattern p = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
            Matcher m = p.matcher(text);
            while (m.find()) {
                try {
                    int cp = Integer.parseInt(m.group(1), 16);
                    // quoteReplacement stops a decoded '$' or backslash from being read as a group
                    // reference.
                    m.appendReplacement(sb, Matcher.quoteReplacement(Character.toString((char) cp)));
                } catch (NumberFormatException nfe) {
                    m.appendReplacement(sb, m.group(0));
                }
            }
            m.appendTail(sb);
            text = sb.toString();
        }

        StringBuilder res = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Each char is lowered by checkcode, wrapping as a 16-bit char, e.g. 'd' with
            // checkcode 3 gives 'a'.
            res.append((char) (text.charAt(i) - checkcode));
        }
        return res.toString();
    }

    public static String padCenter(String s, int total_width) {
        int len = s.length();
        if (len < total_width) {
            int diff = total_width - len;
            // Odd padding puts the extra space on the right, e.g. "abc" at width 6 gives lpad 1
            // and rpad 2.
            int lpad = (int) (diff / 2.0);
            int rpad = diff - lpad;
            String res = repeat(" ", lpad) + s + repeat(" ", rpad);
            return res;
        } else {
            return s;
        }
    }

    /**
     * An n of zero or less yields an empty string.
     */
    public static String repeat(String x, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(x);
        }
        return sb.toString();
    }

    public static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            BigInteger bi = new BigInteger(1, messageDigest);
            String md5 = bi.toString(16);
            // BigInteger drops leading zero nibbles; padding restores the fixed width of 32 hex
            // digits.
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
            return md5;
        } catch (NoSuchAlgorithmException e) {
            Logger.error("EECAL", e.getLocalizedMessage());
            // Returns null when no MD5 provider exists, so callers must handle null.
            return null;
        }
    }

    public static String reverse(String text) {
        StringBuilder sb = new StringBuilder(text);
        String reverse = new String(sb.reverse());
        return reverse;
    }

    /**
     * Reverses UTF-16 code units one by one, so a surrogate pair ends up in swapped order, whereas
     * reverse keeps such pairs together.
     */
    public static String reverseChars(String input) {
        char[] charArray = new char[input.length()];
        for (int i = 0; i < input.length(); i++) {
            charArray[input.length() - 1 - i] = input.charAt(i);
        }
        return new String(charArray);
    }
}
