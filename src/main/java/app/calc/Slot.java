/*
 * One state cell in TutorialData's slot table. The constructor sets cycleLength from the fetchName
 * text after its first three characters, with -1 as the fallback, and setState folds large values
 * back into range with a modulo by cycleLength.
 */
package app.calc;

import app.util.CipherUtils;
import app.util.CommonUtils;

public class Slot {
    final int STATE_OFF = 0;
    final int STATE_ON = 1;
    final int STATE_MAX = 2;
    int state;
    String label;
    int cycleLength;

    public Slot(int _state) {
        state = STATE_ON;
        label = "";
        cycleLength=-1;
        Result r = new Result();
        CipherUtils.fetchName(label, "", r);
        // Clamping the start to the text length keeps substring in range when the text is shorter
        // than three characters.
        cycleLength = CommonUtils.parseIntOr(r.getText().substring(Math.min(3, r.getText().length())), -1);
        state = _state;
    }

    public int getState() {
        return state;
    }

    public void setState(int value) {
        // Values up to cycleLength are stored as given: with cycleLength 4, setState(4) stores 4
        // and setState(6) stores 2. With cycleLength -1, any value from 0 up is stored as 0.
        if (value > cycleLength) {
            //wrap into range
            state = (value % cycleLength);
        } else {
            state = value;
        }
    }
}
