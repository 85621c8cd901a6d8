/*
 * Converts an engineering-notation string such as "4.7K" or "10MEG" into a double by removing an
 * uppercase magnitude suffix and multiplying the remaining number by that suffix's factor.
 */
package circuit;

import app.util.CommonUtils;

public class EngValue {
    public String text;
    public double scale;

    public EngValue(String value) {
        text = value;
        scale = 1.0f;
    }

    public void stripSuffix(String suffix) {
        double m = 1.0f;
        if (suffix.compareTo("T") == 0) {
            m = 1e12;
        }
        if (suffix.compareTo("G") == 0) {
            m = 1e9;
        }
        if (suffix.compareTo("MEG") == 0) {
            m = 1e6;
        }
        if (suffix.compareTo("K") == 0) {
            m = 1e3;
        }
        if (suffix.compareTo("M") == 0) {
            m = 1f / 1e3;
        }
        if (suffix.compareTo("U") == 0) {
            m = 1e-6;
        }
        if (suffix.compareTo("N") == 0) {
            m = 1e-9;
        }
        if (suffix.compareTo("P") == 0) {
            m = 1e-12;
        }
        if (suffix.compareTo("F") == 0) {
            m = 1e-15;
        }

        // Any occurrence of the suffix counts, and everything from it onward is dropped; scale is
        // replaced rather than multiplied, so the last matching suffix wins.
        int i = text.lastIndexOf(suffix);
        if (i != -1) { // we find this suffix
            text = text.substring(0, i);
            scale = m;
        }
    }

    public double parseValue() {
        // "MEG" goes first so that its "M" is not taken as milli
        stripSuffix("MEG");
        // Matching is case-sensitive and every later suffix is still tried: "10UF" is cut at U to
        // "10" with scale 1e-6, giving 1e-5, and F then finds nothing.
        stripSuffix("T");
        stripSuffix("G");
        stripSuffix("K");
        stripSuffix("M");
        stripSuffix("U");
        stripSuffix("N");
        stripSuffix("P");
        stripSuffix("F");

        double v = CommonUtils.parseDoubleOr(text, 0.0f);
        return v * scale;
    }
}
