package di.scope;

import rb.a_2;

/**
 * Declares no methods; implementing it only marks a provider type as scoped.
 */
public interface ScopedProvider extends a_2 {
    // Marker interface - no methods
}
