/*
 * Holds a double value and an integer index; getValue returns null until setIndexAndValue sets the
 * typeTwo bit in flags.
 */
package app.format;

public class Measurement {

    public static int noIndex = 0;
    public static int defaultIndex = -2;

    int flags = 0;

    public final int typeOne = 1;
    public final int typeTwo = 2;

    double value;

    int index;

    public Double getValue() {
        if ((flags & typeTwo )==typeTwo) {
            return value;
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    /**
     * A fresh object reports false because index starts at 0, equal to noIndex; an index of
     * defaultIndex (-2) reports true.
     */
    public boolean hasIndex() {
        if (index != noIndex ) {
            return true;
        } else {
            return false;
        }
    }

    public void setIndexAndValue( int index, double value ) {
        this.index = index;
        flags |= typeTwo;
        this.value = value;
    }

}
