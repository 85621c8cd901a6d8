/*
 * Holds a 2x2 complex matrix and converts it into other parameter forms, reading A=[0][0],
 * B=[0][1], C=[1][0], D=[1][1] and taking delta from the inherited det(). Each conversion builds a
 * fresh array and wraps it in a new object of the target class, leaving this one untouched.
 * to_GPara uses the same formulas as GPara.to_HPara, while to_YPara and to_ZPara use the same
 * formulas as GPara.to_ZPara and GPara.to_YPara respectively.
 */
package app.network;

import java.io.Serializable;

import org.apache.commons.math3.complex.Complex;

public class HPara extends NetworkPara implements Serializable {
    final String tag = "EECAL";


    public HPara(Complex[][] array) {
        super();
        super.setArray(array);

    }


    /**
     * Copies into a fresh 2x2 array of new Complex values so the clone does not share its array
     * with this object.
     */
    public HPara my_clone() {
        Complex[][] array = this.getArray();
        Complex[][] arraynew = new Complex[2][2];
        for (int r = 0; r < array.length; r++) {
            for (int c = 0; c < array[0].length; c++) {
                arraynew[r][c] = new Complex(array[r][c].getReal(), array[r][c].getImaginary());
            }
        }
        return new HPara(arraynew);
    }

    public GPara to_GPara() {
        Complex[][] array = this.getArray();
        Complex A = array[0][0];
        Complex B = array[0][1];
        Complex C = array[1][0];
        Complex D = array[1][1];
        Complex delta = det();
        Complex[][] out = new Complex[2][2];
        // Divides every entry by delta; with A=2, D=3 and delta=5, out[0][0]=0.6 and
        // out[1][1]=0.4.
        out[0][0] = D.divide(delta);
        out[1][1] = A.divide(delta);
        out[0][1] = B.divide(delta).multiply(-1);
        out[1][0] = C.divide(delta).multiply(-1);
        return new GPara(out);
    }


    public T2Para to_T2Para() {
        Complex[][] array = this.getArray();
        Complex A = array[0][0];
        Complex B = array[0][1];
        Complex C = array[1][0];
        Complex D = array[1][1];
        Complex delta = det();
        Complex[][] out = new Complex[2][2];
        // Pivot is B here, whereas to_TPara pivots on C and negates every entry.
        out[0][0] = B.reciprocal();
        out[1][1] = delta.divide(B);
        out[0][1] = A.divide(B);
        out[1][0] = D.divide(B);
        return new T2Para(out);
    }

    public TPara to_TPara() {
        Complex[][] array = this.getArray();
        Complex A = array[0][0];
        Complex B = array[0][1];
        Complex C = array[1][0];
        Complex D = array[1][1];
        Complex delta = det();
        Complex[][] out = new Complex[2][2];
        out[0][0] = delta.divide(C).multiply(-1);
        out[1][1] = C.reciprocal().multiply(-1);
        out[0][1] = A.divide(C).multiply(-1);
        out[1][0] = D.divide(C).multiply(-1);
        return new TPara(out);
    }

    public YPara to_YPara() {
        Complex[][] array = this.getArray();
        Complex A = array[0][0];
        Complex B = array[0][1];
        Complex C = array[1][0];
        Complex D = array[1][1];
        Complex delta = det();

        Complex[][] out = new Complex[2][2];
        // Pivot is A; a zero A yields non-finite entries instead of an exception.
        out[0][0] = A.reciprocal();
        out[1][1] = delta.divide(A);
        out[0][1] = B.divide(A).multiply(-1);
        out[1][0] = C.divide(A);
        return new YPara(out);
    }

    public ZPara to_ZPara() {
        Complex[][] array = this.getArray();
        Complex A = array[0][0];
        Complex B = array[0][1];
        Complex C = array[1][0];
        Complex D = array[1][1];
        Complex delta = det();
        Complex[][] out = new Complex[2][2];
        // Pivot is D; D=4 gives out[1][1]=0.25, and with B=2 gives out[0][1]=0.5.
        out[0][0] = delta.divide(D);
        out[1][1] = D.reciprocal();
        out[0][1] = B.divide(D);
        out[1][0] = C.divide(D).multiply(-1);
        return new ZPara(out);
    }

}
