package capacitor;

/** Ceq of up to five capacitors in series; a value of 0 is no capacitor. */
public class Fragment_cap_series_multiple extends CapEquivalentFragment {
    public Fragment_cap_series_multiple() {
        super(true, 5);
    }
}
