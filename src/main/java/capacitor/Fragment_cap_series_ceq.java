package capacitor;

/** Ceq of two capacitors in series. */
public class Fragment_cap_series_ceq extends CapEquivalentFragment {
    public Fragment_cap_series_ceq() {
        super(true, 2);
    }
}
