package com.norritec.group_digital_tool.act_hamming;

/**
 * Hamming encoder for a string of '0' and '1' characters. Code positions are 1-based, and parity
 * sits at the power-of-two positions.
 */
public class HammingCode {
    String bits;
    int code[];
    int parityCount;    //  number of parity bits ( = r)
    final String tag = "EECAL";

    public HammingCode(String datastring) {
        bits = datastring;
        parityCount = countParityBits(bits);
        code = placeDataBits(bits, bits.length(), parityCount);  //  place data bits at positions that are not powers of 2
        // Relies on placeDataBits leaving the parity positions at 0, so each XOR starts from zero.
        code = encodeParity(code, parityCount);
    }

    /**
     * place data bits to array that are not power of two.
     * <p>
     * m1,m2,m3,m4
     * P1, P2,m1,P4,m2,m3,m4, P8,m5,m6,m7
     *
     * @param s             hamming input string
     * @param msglen        length of input string.
     * @param parity_length number of parity bits (=m)
     * @return an integer array, [0] not used, positions that are powers of 2 set to 0, other positions hold the input bits
     */
    private int[] placeDataBits(String s, int msglen, int parity_length) {
        // 4 data bits plus 3 parity bits plus the unused slot 0 gives size 8.
        int size = msglen + parity_length + 1;
        int[] out = new int[size];
        int x = 0;
        for (int i = 1; i < size; i++) {
            double l2 = Math.log(i) / Math.log(2);
            if (Math.ceil(l2) - Math.floor(l2) == 0) { //  if i is power of 2
                out[i] = 0;
            } else {
                // Every character must be '0' or '1', or the code holds other values. x never
                // passes msglen, because the non-power positions number exactly msglen.
                out[i] = s.charAt(x) - '0';
                x++;
            }
        }
        return out;
    }

    /**
     * e.g. the hamming input string is 4 bits long. Parity bits should be 3
     * 2^3 =8 >= (4+3+1)=8 , hence parity bits = 3
     *
     * @param s hamming input string
     * @return number of parity bits
     */
    private int countParityBits(String s) {
        int s_len = s.length();
        int i;
        // Finds the smallest r with 2^r >= length + r + 1. An 11-bit string gives r=4, and an
        // empty string gives 1.
        for (i = 1; Math.pow(2, i) < s_len + i + 1; i++) ;
        return i;
    }

    /**
     * calculate syndrome bits of code with syndrome columns that are power of 2.
     *
     * @param code_bits     code bits.Input past by reference and changed. Index 0 not used.
     * @param parityBitsLen number of parity bits. (= m)
     * @return m bits long array thet are syndrome bits. input past by reference but changed
     */
    static int[] calcSyndrome(int[] code_bits, int parityBitsLen) {
        // Each syndrome bit is the received parity XOR its covered data bits. An all-zero result
        // means every check passed.
        int out[] = new int[parityBitsLen];

        for (int i = 0; i < parityBitsLen; i++) {  //  repeat m times
            int syndrome_col_idx = (int) Math.pow(2, i);
            for (int k = 1; k < code_bits.length; k++) {    //  Rx bit
                if (((k >> i) & 0x1) == 1) {    //  position k is covered by this syndrome column
                    if (syndrome_col_idx != k) {    //  skip syndrome column
                        code_bits[syndrome_col_idx] ^= code_bits[k];
                    }
                }
            }
            // Read only after the inner loop, because the parity slot accumulates the XOR.
            out[i] = code_bits[syndrome_col_idx];
        }
        return out;
    }

    /**
     * encode code bits
     * Each parity bit at position 2^i becomes the XOR of all other positions whose bit i is set.
     *
     * @param code        code bits with data placed, parity positions 0. Changed in place.
     * @param parityCount number of parity bits
     * @return the encoded code array
     */
    int[] encodeParity(int[] code, int parityCount) {
        // Uses the same coverage rule as calcSyndrome, so a freshly encoded code has an all-zero
        // syndrome.
        for (int i = 0; i < parityCount; i++) {  //  repeat m times
            int syndrome_col_idx = (int) Math.pow(2, i);
            for (int k = 1; k < code.length; k++) {
                if (((k >> i) & 0x1) == 1) {
                    if (syndrome_col_idx != k) {
                        code[syndrome_col_idx] ^= code[k];
                    }
                }
            }
        }
        return code;
    }


    /**
     * Returns the stored array itself. Writing into it changes this codec's code.
     */
    public int[] getCode() {
        return code;
    }
}
