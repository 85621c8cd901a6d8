package resistor;

/** The resistors-in-series version of Fragment_res_parallel_find. */
public class Fragment_res_series_find extends Fragment_res_parallel_find {
    public static java.util.List<calc.components.ResultItem> itemList = new java.util.ArrayList<>();

    @Override
    protected java.util.List<calc.components.ResultItem> items() {
        return itemList;
    }

    @Override
    protected Fragment_res_parallel_req rule() {
        return new Fragment_res_series_req();
    }
}
