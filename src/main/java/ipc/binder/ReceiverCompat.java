package ipc.binder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import v.a_2;

/**
 * Helpers for registering broadcast receivers with platform nuances.
 */
public abstract class ReceiverCompat extends a_2 {

    /**
     * Registers a receiver, passing the exported flag when receiver flags are supported.
     */
    public static Intent registerReceiver(Context context,
                                           BroadcastReceiver receiver,
                                           IntentFilter filter) {
        // Where receiver flags are supported, the receiver is registered with RECEIVER_EXPORTED;
        // otherwise the overload without flags is used.
        if (PartialFraction.supportsFlags()) {
            int flags = PartialFraction.supportsFlags()
                    ? android.content.Context.RECEIVER_EXPORTED
                    : 0;
            return context.registerReceiver(receiver, filter, flags);
        }
        return context.registerReceiver(receiver, filter);
    }
}
