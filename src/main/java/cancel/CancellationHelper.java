/*
 * Public entry point for cancelling; both methods forward to CancellationDelegate, so
 * cancelOptional with mask 1 ends in cancel with a null exception.
 */
package cancel;

import java.util.concurrent.CancellationException;

import ub.a_2;

public abstract class CancellationHelper {
    public static final void cancel(a_2 context, CancellationException cancellationException) {
        CancellationDelegate.cancelWithKey(context, cancellationException);
    }

    public static void cancelOptional(a_2 context, CancellationException cancellationException, int n, Object object) {
        CancellationDelegate.cancelOptional(context, cancellationException, n, object);
    }
}
