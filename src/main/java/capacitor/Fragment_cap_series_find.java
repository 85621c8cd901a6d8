package capacitor;

import java.util.ArrayList;

/** Standard C1, C2 pairs in series for a wanted Ceq. itemList outlives the tab; the screen clears it. */
public class Fragment_cap_series_find extends CapFindFragment {
    public static ArrayList<double[]> itemList = new ArrayList<>();

    public Fragment_cap_series_find() {
        super(true, itemList);
    }
}
