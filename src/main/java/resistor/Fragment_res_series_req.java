package resistor;

/** The resistors-in-series version of Fragment_res_parallel_req. */
public class Fragment_res_series_req extends Fragment_res_parallel_req {
    @Override
    public boolean parallel() {
        return false;
    }
}
