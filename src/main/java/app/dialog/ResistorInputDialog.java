package app.dialog;

import com.norritec.aldador.R;

/** Dialog for entering a resistance in Ω, kΩ or MΩ. */
public class ResistorInputDialog extends UnitInputDialog {
    public ResistorInputDialog() {
        super(R.array.resistor_units, 1, 1e3, 1e6);
    }
}
