package capacitor;

/** Ceq of up to five capacitors in parallel; a value of 0 is no capacitor. */
public class Fragment_cap_parallel_multiple extends CapEquivalentFragment {
    public Fragment_cap_parallel_multiple() {
        super(false, 5);
    }
}
