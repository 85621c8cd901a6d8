/*
 * Holds one flip-flop's J and K inputs for one table row as "0", "1" or "X", and update sets them
 * from a present and next bit using the JK excitation rules.
 */
package app.ixvilix;

public class CellState {
    String jState;
    String kState;

    public CellState(String aJ, String aK) {
        jState = aJ;
        kState = aK;
    }

    public boolean isJDontCare() {
        return jState.equals("X");
    }

    public boolean isJOne() {
        return jState.equals("1");
    }

    public boolean isKDontCare() {
        return kState.equals("X");
    }

    public boolean isKOne() {
        return kState.equals("1");
    }

    /**
     * ki is the present bit and ii the next bit, e.g. 1 to 0 gives J=X, K=1; an "X" present bit
     * makes both inputs don't-care and returns early, and pairs matching no branch leave the
     * fields unchanged.
     */
    public void update(String ki, String ii) {
        if (ki.equals("X")) {
            jState = "X";
            kState = "X";
            return;
        }

        if (ki.equals("0") && ii.equals("0")) {
            jState = "0";
            kState = "X";
        }

        if (ki.equals("0") && ii.equals("1")) {
            jState = "1";
            kState = "X";
        }

        if (ki.equals("1") && ii.equals("0")) {
            jState = "X";
            kState = "1";
        }

        if (ki.equals("1") && ii.equals("1")) {
            jState = "X";
            kState = "0";
        }
    }

}
