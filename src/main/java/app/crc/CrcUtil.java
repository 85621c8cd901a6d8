/*
 * Computes a CRC over a byte array by shifting each message bit through a register, using the
 * width, polynomial, reflection settings and masks of a CrcCalculator.
 */
package app.crc;

/**
 * Pure util class for CRC calculations
 */
public abstract class CrcUtil {
    public static long compute(CrcCalculator calculator, byte[] data) {
        long crc = calculator.init;
        // For width 16, highBit is 0x8000 and mask is 0xFFFF; for width 64 the shift wraps, so
        // mask becomes -1, which is all 64 bits.
        long highBit = 1L << (calculator.width - 1);
        long mask = (highBit << 1) - 1L;
        for (int d = 0; d < data.length; d++) {
            long b = 0xff & data[d];
            if (calculator.reflectIn) {
                b = reverseBits(b, 8);
            }
            // Register bits above width pile up here and are cleared only by the final mask.
            for (long i = 0x80; i != 0; i >>= 1) {
                long bit = crc & highBit;
                crc <<= 1;
                if ((b & i) != 0) {
                    bit ^= highBit;
                }
                if (bit != 0) {
                    crc ^= calculator.poly;
                }
            }
        }
        if (calculator.reflectOut) {
            crc = reverseBits(crc, calculator.width);
        }
        crc = (crc ^ calculator.xorOut) & mask;
        return crc;
    }

    /**
     * Sets bit nbits-1-i from bit i of value and leaves higher bits as they were; for example,
     * reverseBits(0x01, 8) gives 0x80.
     */
    private static long reverseBits(long value, int nbits) {
        long reversed = value;
        for (int i = 0; i < nbits; i++) {
            long mask = 1L << (nbits - i - 1);
            if ((value & (1L << i)) != 0) {
                reversed |= mask;
            } else {
                reversed &= ~mask;
            }
        }
        return reversed;
    }
}
