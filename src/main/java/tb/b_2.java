package tb;

import java.util.List;

public abstract class b_2 extends tb.a_2 implements List, bc.a_2 {
    /**
     * Shared index checker: a() fits get or set, while b() also allows size, for insertion.
     */
    public static final a_2 a = new a_2(null);

    public static final class a_2 {
        /**
         * The argument is ignored; this only calls the private constructor.
         */
        public a_2(ac.g_2 marker) {
            this();
        }

        //throws when index is not an existing element position
        public final void a(int index, int size) {
            if (index < 0 || index >= size) {
                throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
            }
        }

        //throws when index is not a position from 0 to size
        public final void b(int index, int size) {
            if (index < 0 || index > size) {
                throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
            }
        }

        private a_2() {}
    }
}
