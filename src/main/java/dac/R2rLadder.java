package dac;

/**
 * 8-bit R-2R ladder DAC: bit i weighs 2^i, so Vo = Vref * code / 256.
 */
public class R2rLadder {
    private final int[] bits = new int[8];
    private double vref;
    private double vout;

    public R2rLadder(double vref) {
        this.vref = vref;
    }

    public int getBit(int index) {
        return bits[index];
    }

    public void setBit(int index, int value) {
        bits[index] = value;
    }

    public int[] getBits() {
        return bits;
    }

    public double getVref() {
        return vref;
    }

    public void setVref(double vref) {
        this.vref = vref;
    }

    public void calculate() {
        int code = 0;
        for (int i = 0; i < bits.length; i++) {
            code += bits[i] << i;
        }
        vout = vref * code / 256.0;
    }

    public double getVout() {
        return vout;
    }
}
