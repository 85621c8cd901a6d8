package sfg;

import java.util.HashSet;
import java.util.Set;

/** Set arithmetic on node names. */
public abstract class NameSets {
    /** The names of a that are not in b. */
    public static Set difference(Set a, Set b) {
        Set d = new HashSet(a);
        d.removeAll(b);
        return d;
    }
}
