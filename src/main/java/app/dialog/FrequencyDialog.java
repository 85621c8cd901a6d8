package app.dialog;

import com.norritec.aldador.R;

/** Dialog for entering a frequency in Hz, kHz, MHz or GHz. */
public class FrequencyDialog extends UnitInputDialog {
    public FrequencyDialog() {
        super(R.array.frequency_units, 1, 1e3, 1e6, 1e9);
    }
}
