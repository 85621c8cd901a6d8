package app.dialog;

import com.norritec.aldador.R;

/** Dialog for entering a period in ns, µs, ms or s. */
public class PeriodInputDialog extends UnitInputDialog {
    public PeriodInputDialog() {
        super(R.array.period_units, 1e-9, 1e-6, 1e-3, 1);
    }
}
