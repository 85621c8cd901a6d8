package resistor;

/** The resistors-in-series version of Fragment_res_parallel_multiple. */
public class Fragment_res_series_multiple extends Fragment_res_parallel_multiple {
    @Override
    protected Fragment_res_parallel_req rule() {
        return new Fragment_res_series_req();
    }
}
