/*
 * Extends AbstractList so that the final size() returns f() and the final remove(int) returns
 * g(index), both of which subclasses must implement.
 */
package tb;

import java.util.AbstractList;
import java.util.List;

public abstract class c_2 extends AbstractList implements List, bc.a_2 {
    protected c_2() {}

    @Override
    public final Object remove(int index) {
        return g(index);
    }

    @Override
    public final int size() {
        return f();
    }

    public abstract int f();

    public abstract Object g(int index);
}
