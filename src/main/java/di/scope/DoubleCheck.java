package di.scope;

import rb.a_2;

/**
 * Wraps a Provider to behave as a singleton.
 */
public final class DoubleCheck implements a_2 {

    /**
     * Sentinel that no delegate result can equal, so a delegate that returns null still counts as
     * resolved.
     */
    private static final Object UNINITIALIZED = new Object();

    /** The singleton instance. Volatile since double-check reads it outside the lock. */
    private volatile Object instance = UNINITIALIZED;

    /** The delegate provider, cleared once the instance has been obtained. */
    private volatile a_2 delegate;

    private DoubleCheck(a_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a Provider that will cache the instance obtained from the given delegate.
     */
    public static a_2 of(a_2 delegate) {
        Viewport.checkNotNull(delegate);
        // Returning an existing DoubleCheck avoids a second lock and cache layered over the same
        // instance.
        if (delegate instanceof DoubleCheck) {
            // Already double-checked, no need to wrap again
            return delegate;
        }
        return new DoubleCheck(delegate);
    }

    /**
     * Returns the cached instance.
     * <p>If already resolved returns it without locking (fast path); otherwise
     * synchronizes and obtains the instance exactly once.
     */
    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have stored the instance
                // between the first read and taking the monitor.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // instance is read again rather than using the local, because delegate.get()
                    // can re-enter this get() on the same thread and store a value first.
                    instance = resolve(instance, result);
                    // Allow GC of the delegate once instance is resolved
                    delegate = null;
                }
            }
        }
        return result;
    }

    /**
     * Checks a newly obtained value against the previously stored one and returns the value.
     */
    public static Object resolve(Object previous, Object value) {
        // The comparison is by identity, not equals: a recursive call must return the very same
        // object.
        if (previous == UNINITIALIZED) {
            // Nothing stored yet
            return value;
        } else {
            // The delegate was invoked recursively; both results must be the same object
            if (previous == value) {
                return value;
            }
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + previous + " & " + value + ". This is likely due to a circular dependency."
            );
        }
    }
}
