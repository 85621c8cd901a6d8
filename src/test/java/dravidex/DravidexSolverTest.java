package dravidex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stability verdict of the Routh table. */
@RunWith(RobolectricTestRunner.class)
public class DravidexSolverTest {
    private static boolean stable(double... coefficients) {
        DravidexSolver solver = new DravidexSolver(coefficients);
        return solver.isStable(solver.compute());
    }

    @Test
    public void stableOnlyWithoutSignChanges() {
        assertTrue(stable(1, 3, 2));         // roots -1, -2
        assertFalse(stable(1, 1, -2));       // roots 1, -2: one sign change
        assertFalse(stable(1, 1, 2, 24));    // two roots in the right half plane
    }
}
