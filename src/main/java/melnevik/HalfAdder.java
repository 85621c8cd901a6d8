/*
 * Models a one-bit half adder with inputs A and B and outputs sum (A XOR B) and carry (A AND B).
 * The outputs change only when add_bits runs, so after toggle_A or toggle_B the describe methods
 * and toString report the old sum and carry until add_bits is called again.
 */
package melnevik;

public class HalfAdder {
    boolean sum;
    boolean carry;

    boolean A, B;

    /**
     * Init with input A and B.
     */
    public HalfAdder(boolean a, boolean b) {
        A = a;
        B = b;
    }

    /**
     * Perform addition of A and B, and return the results to the sum and carry flag
     */
    public void add_bits() {
        // For A=1, B=1 this gives sum 0 and carry 1; for A=1, B=0 it gives sum 1 and carry 0.
        sum = A ^ B;
        carry = A & B;
    }

    public String describe_cout() {
        String str = "Carry\n";
        str += carry ? "1" : "0";
        return str;
    }

    public String describe_A() {
        String str = "A=";
        str += A ? "1" : "0";
        return str;
    }

    public String describe_B() {
        String str = "B=";
        str += B ? "1" : "0";
        return str;
    }

    public String describe_S() {
        String str = "Sum\n";
        str += sum ? "1" : "0";
        return str;
    }

    public void toggle_A() {
        A = !A;
    }

    public void toggle_B() {
        B = !B;
    }

    @Override
    public String toString() {
        String str = "A=";
        str += A ? "1" : "0";
        str += ", B=";
        str += B ? "1" : "0";
        str += ", C=";
        str += carry ? "1" : "0";
        str += ", S=";
        str += sum ? "1" : "0";
        return str;
    }

}
