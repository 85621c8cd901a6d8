/*
 * Holds a code and a pair of long values, derives a day count from them, and turns that count into
 * an encoded string. Call setup before isValid or generate: until then length is 0, so isValid
 * returns false and generate encodes the string "0".
 */
package app.util;

import java.util.Random;

public class CodeGenerator {
    private String code;
    private long startValue;
    private long endValue;
    private int length;
    private String prefix;

    /**
     * Seeded once from the clock when the object is built, so each later generate call draws
     * further along the same sequence.
     */
    Random random;


    public CodeGenerator(String prefix) {
        this.prefix = prefix;
        code = "";
        length = 0;

        random = new Random(System.currentTimeMillis());
    }

    public String getCode() {
        return code;
    }

    public String generate() {
        // The day count is written in decimal and its characters are reversed before encoding. For
        // example, 12 becomes "12", then "21".
        String str = length + "";
        String s = CipherUtils.encodeShifted(random, StringUtils.reverseChars(str));
        return s;
    }

    /**
     * Accepts only a day count from 1 to 13; zero, negative and larger counts are rejected.
     */
    public boolean isValid() {
        if (length <= 0) return false;
        if (length >= 14) return false;
        return true;
    }


    public CodeGenerator setup( String code, long startValue, long endValue) {
        this.code = code;
        this.startValue = startValue;
        this.endValue = endValue;
        // endValue is passed first and startValue second; the result is stored as the day count
        // used by isValid and generate.
        length = DateUtils.daysBetween(endValue, startValue);
        return this;
    }

}
