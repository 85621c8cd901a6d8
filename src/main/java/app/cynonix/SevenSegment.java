/*
 * Stores one digit's segments as bits of an int, which can be toggled, tested or replaced by
 * position. It also builds a hex digit's segment code from fixed tables for common-cathode or
 * common-anode wiring, with the decimal-point flag applied on top.
 */
package app.cynonix;

public class SevenSegment
{
    public SevenSegment(boolean dotp)
    {
        decimalPoint = dotp;
    }

    boolean decimalPoint;
    int segmentState = 0;

    public boolean isSegmentOn(int pos)
    {
        // pos selects a single bit; for example, pos 3 gives mask 0x08.
        int bitmask = 0x01<<pos;
        return ((segmentState & bitmask)!=0);
    }
    public void toggleSegment(int pos)
    {
        int bitmask = 0x01<<pos;
        segmentState = segmentState ^ bitmask;
    }

    public void setState(int new_state)
    {
        segmentState = new_state;
    }

    public int getState()
    {
        return  segmentState;
    }

    public int getInvertedState()
    {
        // Subtracting from 0xff flips the low eight bits only while segmentState stays within 0 to
        // 0xff. For example, 0x06 gives 0xf9.
        return 0xff - segmentState;
    }

    public void setDecimalPoint(boolean onoff)
    {
        decimalPoint = onoff;
    }

    public int getSegmentCode(boolean isCommonCathode, int hex_digit)
    {
        // Any value outside 0 to 15 returns 1 instead of a table entry.
        if (hex_digit<0 || hex_digit>0xf) return 1;                //invalid digit

        final int[]  strSevSegCommonCathod = new int[]{
                                        0x3f,0x06,0x5b,0x4f,
                                        0x66,0x6d,0x7d,0x07,
                                        0x7f,0x6f,0x77,0x7c,
                                        0x39,0x5e,0x79,0x71};

        final int[] strSevSegCommonAnode = new int[]{
                                        0xc0,0xf9,0xa4,0xb0,
                                        0x99,0x92,0x82,0xf8,
                                        0x80,0x90,0x88,0x83,
                                        0xc6,0xa1,0x86,0x8e};

        int code = 0;
        // The decimal point uses bit 7, which is set for common cathode and cleared for common
        // anode.
        if (isCommonCathode)
        {
            code = strSevSegCommonCathod[hex_digit];
            if (decimalPoint) code |= 0x80;
        }
        else
        {
            code = strSevSegCommonAnode[hex_digit];
            if (decimalPoint) code &= 0x7f;
        }
        return code;
    }
}
