package app.dialog;

import com.norritec.aldador.R;

/** Dialog for entering a current in µA, mA or A. */
public class CurrentInputDialog extends UnitInputDialog {
    public CurrentInputDialog() {
        super(R.array.current_units, 1e-6, 1e-3, 1);
    }
}
