/*
 * Holds a 2x2 matrix of complex values and converts it into the other parameter forms, each result
 * being a new object of the target class built on a fresh array. Every conversion reads the
 * entries as A=[0][0], B=[0][1], C=[1][0], D=[1][1], takes delta from the inherited det(), and
 * divides by one pivot entry or by delta. The matrix is stored and read through the inherited
 * setArray and getArray.
 */
package app.network;

import java.io.Serializable;

import org.apache.commons.math3.complex.Complex;

public class GPara extends NetworkPara implements Serializable {
    final String tag = "EECAL";


    public GPara(Complex[][] array) {
        super();
        super.setArray(array);
    }


    /**
     * Builds new Complex values in a new array so the copy shares no array with this object; the
     * target size is fixed at 2x2.
     */
    public GPara my_clone() {
        Complex[][] array = this.getArray();
        Complex[][] arraynew = new Complex[2][2];
        for (int r = 0; r < array.length; r++) {
            for (int c = 0; c < array[0].length; c++) {
                arraynew[r][c] = new Complex(array[r][c].getReal(), array[r][c].getImaginary());
            }
        }

        return new GPara(arraynew);
    }

    public HPara to_HPara() {
        Complex[][] array = this.getArray();
        Complex A = array[0][0];
        Complex B = array[0][1];
        Complex C = array[1][0];
        Complex D = array[1][1];
        // Every entry of the result is divided by delta, so a zero delta yields non-finite Complex
        // values rather than an exception.
        Complex delta = det();
        Complex[][] out = new Complex[2][2];

        out[0][0] = D.divide(delta);
        out[1][1] = A.divide(delta);
        out[0][1] = B.divide(delta).multiply(-1);
        out[1][0] = C.divide(delta).multiply(-1);

        return new HPara(out);
    }

    public T2Para to_T2Para() {
        Complex[][] array = this.getArray();
        Complex A = array[0][0];
        Complex B = array[0][1];
        Complex C = array[1][0];
        Complex D = array[1][1];
        Complex delta = det();
        Complex[][] out = new Complex[2][2];
        // Pivot is B: each entry is divided by B or is its negated reciprocal, so B must be
        // nonzero for finite results.
        out[0][0] = delta.divide(B).multiply(-1);
        out[1][1] = B.reciprocal().multiply(-1);
        out[0][1] = D.divide(B).multiply(-1);
        out[1][0] = A.divide(B).multiply(-1);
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
        // Pivot is C; for example C=2 gives out[0][0]=0.5, and with A=4 gives out[1][0]=2.
        out[0][0] = C.reciprocal();
        out[1][1] = delta.divide(C);
        out[0][1] = D.divide(C);
        out[1][0] = A.divide(C);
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
        // Pivot is D; with D=4 and C=2, out[1][1]=0.25 and out[1][0]=-0.5.
        out[0][0] = delta.divide(D);
        out[1][1] = D.reciprocal();
        out[0][1] = B.divide(D);
        out[1][0] = C.divide(D).multiply(-1);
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
        // Pivot is A; with A=2 and B=1, out[0][0]=0.5 and out[0][1]=-0.5.
        out[0][0] = A.reciprocal();
        out[1][1] = delta.divide(A);
        out[0][1] = B.divide(A).multiply(-1);
        out[1][0] = C.divide(A);
        return new ZPara(out);
    }
}
