/*
 * Parses an integer string in one of four bases with BigInteger and returns it in all four,
 * ordered binary, octal, decimal, hex, so the value's size has no fixed limit. Digits that are
 * invalid for the chosen base make BigInteger throw NumberFormatException, which passes on to the
 * caller.
 */
package app.math.base;

import java.math.BigInteger;

public abstract class NumberBaseConverter {
    public static String[] convertBase(String input, int base) {
        // base: 0=Binary,1=Octal,2=Decimal,3=Hex

        if (input.length() == 0) return new String[]{"0", "0", "0", "0"};

        switch (base) {
            case 0:
                return parseBinary(input);
            case 1:
                return parseOctal(input);
            case 2:
                return parseDecimal(input);
            case 3:
                return parseHex(input);
            // Any base code outside 0 to 3 is treated as hex.
            default:
                return parseHex(input);
        }
    }

    private static String[] parseBinary(String input) {
        String ans[] = new String[4];
        BigInteger big = new BigInteger(input, 2);
        ans[0] = big.toString(2);
        ans[1] = big.toString(8);
        ans[2] = big.toString(10);
        ans[3] = big.toString(16);
        return ans;
    }

    private static String[] parseDecimal(String input) {
        String ans[] = new String[4];
        BigInteger big = new BigInteger(input, 10);
        ans[0] = big.toString(2);
        ans[1] = big.toString(8);
        ans[2] = big.toString(10);
        ans[3] = big.toString(16);
        return ans;
    }

    private static String[] parseHex(String input) {
        String ans[] = new String[4];
        // The hex slot echoes the uppercased input instead of rendering the value again, so "00ff"
        // gives "00FF" while the other slots come from 255 as "11111111", "377" and "255"; the
        // other parsers give lowercase hex such as "ff".
        input = input.toUpperCase();
        BigInteger big = new BigInteger(input, 16);

        ans[0] = big.toString(2);
        ans[1] = big.toString(8);
        ans[2] = big.toString(10);
        ans[3] = input;
        return ans;
    }

    private static String[] parseOctal(String input) {
        String ans[] = new String[4];

        BigInteger big = new BigInteger(input, 8);

        ans[0] = big.toString(2);
        ans[1] = big.toString(8);
        ans[2] = big.toString(10);
        ans[3] = big.toString(16);
        return ans;
    }

}
