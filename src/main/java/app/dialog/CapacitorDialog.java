package app.dialog;

import com.norritec.aldador.R;

/** Dialog for entering a capacitance in pF, nF or µF. */
public class CapacitorDialog extends UnitInputDialog {
    public CapacitorDialog() {
        super(R.array.capacitor_units, 1e-12, 1e-9, 1e-6);
    }
}
