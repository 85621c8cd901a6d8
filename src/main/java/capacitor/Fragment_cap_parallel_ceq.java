package capacitor;

/** Ceq of two capacitors in parallel. */
public class Fragment_cap_parallel_ceq extends CapEquivalentFragment {
    public Fragment_cap_parallel_ceq() {
        super(false, 2);
    }
}
