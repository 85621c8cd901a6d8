/*
 * Carries out cancellation: cancelOptional clears the exception when mask bit 0 is set, then goes
 * through CancellationHelper.cancel back to cancelWithKey, which passes CancelKey.KEY to a_2.a.
 */
package cancel;

import java.util.concurrent.CancellationException;

import ub.a_2;

abstract class CancellationDelegate {
    public static final void cancelWithKey(a_2 context, CancellationException cancellationException) {
        context.a(CancelKey.KEY);
    }

    public static void cancelOptional(a_2 context, CancellationException cancellationException, int n, Object object) {
        // Bit 0 of the mask means no exception was given
        if ((n & 1) != 0) {
            cancellationException = null;
        }
        CancellationHelper.cancel(context, cancellationException);
    }
}
