package inductor;

import resistor.Fragment_res_parallel_multiple;
import resistor.Fragment_res_parallel_req;

/** Third tab of the inductors-in-parallel screen: Leq of any number of inductors. */
public class Fragment_ind_parallel_multiple extends Fragment_res_parallel_multiple {
    @Override
    protected Fragment_res_parallel_req rule() {
        return new Fragment_ind_parallel_leq();
    }
}
