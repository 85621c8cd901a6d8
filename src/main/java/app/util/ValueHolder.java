package app.util;

/**
 * Mutable holder for a code + label pair.
 */
public class ValueHolder {
    /**
     * A code of zero means "unset", so hasCode cannot tell a stored zero from no code.
     */
    String label = "";
    int code = 0;

    public int getCode() {
        return code;
    }

    /**
     * True only after set has stored a non-zero code.
     */
    public boolean hasCode() {
        return code != 0;
    }

    public void set(String label, int code) {
        this.label = label;
        this.code = code;
    }
}
