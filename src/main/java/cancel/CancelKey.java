/*
 * Declares KEY, the sole CancelKeyImpl instance, which CancellationDelegate hands to a_2.a when
 * cancelling.
 */
package cancel;

import ub.a_2;

public interface CancelKey  extends a_2.a_3
{
    CancelKeyImpl KEY = CancelKeyImpl.INSTANCE;

    final class CancelKeyImpl implements a_2.b_2 {
        static final CancelKeyImpl INSTANCE;
        static {
            INSTANCE = new CancelKeyImpl();
        }

        private CancelKeyImpl() {
        }
    }
}
