package inductor;

/** First tab of the inductors-in-series screen: Leq = L1 + L2. */
public class Fragment_ind_series_leq extends Fragment_ind_parallel_leq {
    @Override
    public boolean parallel() {
        return false;
    }
}
