package capacitor;

import java.util.ArrayList;

/** Standard C1, C2 pairs in parallel for a wanted Ceq. itemList outlives the tab; the screen clears it. */
public class Fragment_cap_parallel_find extends CapFindFragment {
    public static ArrayList<double[]> itemList = new ArrayList<>();

    public Fragment_cap_parallel_find() {
        super(false, itemList);
    }
}
