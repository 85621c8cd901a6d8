/*
 * Holds one parameter set for the bit-by-bit CRC in CrcUtil.compute: register width, generator
 * polynomial, initial register value, input and output bit reflection, and a final XOR mask. It
 * also provides ready-made sets for 16, 32 and 64 bits. The fields are public and mutable,
 * including on the shared static instances, and compute reads them directly.
 */
package app.crc;

public class CrcCalculator {
    /**
     * Common CRC parameter sets.
     */
    public static final CrcCalculator CRC16_1021_FFFF =
            new CrcCalculator(16, 0x1021L, 0xffffL, false, false, 0x0000L);

    /**
     * Reflected sets feed each byte least significant bit first and bit-reverse the finished
     * register.
     */
    public static final CrcCalculator CRC16_8005_REFLECTED =
            new CrcCalculator(16, 0x8005L, 0x0000L, true, true, 0x0000L);
    public static final CrcCalculator CRC16_1021_ZERO =
            new CrcCalculator(16, 0x1021L, 0x0000L, false, false, 0x0000L);

    /**
     * Uses polynomial 0x1021 with both reflections on and with zero init and zero XOR mask.
     */
    public static final CrcCalculator CRC16_8408 =
            new CrcCalculator(16, 0x1021L, 0x0000L, true, true, 0x0000L);

    public static final CrcCalculator CRC32_04C11DB7=
            new CrcCalculator(32,0x04c11db7L,0xffffffffL,true,true,0xffffffffL);
    /** Same as CRC32_04C11DB7. */
    public static final CrcCalculator CRC32_ALIAS_A = CRC32_04C11DB7;
    /** Castagnoli polynomial. */
    public static final CrcCalculator CRC32_1EDC6F41=
            new CrcCalculator(32,0x1edc6f41L,0xffffffffL,true,true,0xffffffffL);
    /** Same as CRC32_1EDC6F41. */
    public static final CrcCalculator CRC32_ALIAS_B = CRC32_1EDC6F41;
    /** Koopman polynomial. */
    public static final CrcCalculator CRC32_ALT = new CrcCalculator(32, 0x741b8cd7L, 0xffffffffL, true, true, 0xffffffffL);

    /**
     * For width 64, the all-ones init and mask are -1 as a long.
     */
    public static final CrcCalculator CRC64_1B = new CrcCalculator(64, 0x1BL, 0xffffffffffffffffL, true, true, 0xffffffffffffffffL);
    /**
     * ECMA182 crc64
     */
    public static final CrcCalculator CRC64_LARGE = new CrcCalculator(64, 0x42f0e1eba9ea3693L, 0xffffffffffffffffL, true, true, 0xffffffffffffffffL);
    /**
     * The generator polynomial without its top x^width term, applied in normal bit order even when
     * reflection is on.
     */
    public long poly;

    /**
     * Width in bits.
     */
    public int width;
    /**
     * Initial value.
     */
    public long init;
    /**
     * Reflect input bytes.
     */
    public boolean reflectIn;
    /**
     * Reflect the CRC result.
     */
    public boolean reflectOut;
    /**
     * XOR mask value.
     */
    public long xorOut;

    public CrcCalculator(int width, long poly, long init, boolean reflectIn, boolean reflectOut, long xorOut) {
        this.width = width;
        this.poly = poly;
        this.reflectIn = reflectIn;
        this.reflectOut = reflectOut;
        this.init = init;
        this.xorOut = xorOut;
    }

    /**
     * These getters mask to the low 32 bits, so for the 64-bit sets they return only part of the
     * values that compute uses.
     */
    public long getXorOut() {
        return xorOut & 0xffffffffL;
    }

    public long getInit() {
        return init & 0xffffffffL;
    }

    public long getPoly() {
        return poly & 0xffffffffL;
    }

    public boolean isReflectIn() {
        return reflectIn;
    }

    public boolean isReflectOut() {
        return reflectOut;
    }

    public void setXorOut(long xorOut) {
        this.xorOut = xorOut;
    }

    public void setInit(long init) {
        this.init = init;
    }

    public void setPoly(long poly) {
        this.poly = poly;
    }

    public void setReflectIn(boolean reflectIn) {
        this.reflectIn = reflectIn;
    }

    public void setReflectOut(boolean reflectOut) {
        this.reflectOut = reflectOut;
    }
}
