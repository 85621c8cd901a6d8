package inductor;

import java.util.ArrayList;
import java.util.List;

import calc.components.ResultItem;
import resistor.Fragment_res_parallel_find;
import resistor.Fragment_res_parallel_req;

/** Second tab of the inductors-in-series screen: standard L1, L2 pairs for a wanted Leq. */
public class Fragment_ind_series_find extends Fragment_res_parallel_find {
    public static List<ResultItem> itemList = new ArrayList<>();

    public Fragment_ind_series_find() {
        target = 5e-6;
    }

    @Override
    protected List<ResultItem> items() {
        return itemList;
    }

    @Override
    protected Fragment_res_parallel_req rule() {
        return new Fragment_ind_series_leq();
    }
}
