/*
 * Passes 0 to the superclass constructor for every subclass.
 */
package ipc.binder;

import l.h_2;

public abstract class DefaultBase extends h_2 {

    protected DefaultBase() {
        super(0);
    }
}
