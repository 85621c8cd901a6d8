/*
 * Holds T' parameters in the shared 2x2 matrix, with an element-by-element copy and conversions to
 * Z, H, G, T and Y parameters. Each conversion reads the four elements and takes det() of the same
 * matrix. It then divides by either a single element or the determinant, so it needs that divisor
 * to be non-zero. Every result is a new object built on a freshly allocated array, leaving this
 * matrix unchanged.
 */
package app.network;

import org.apache.commons.math3.complex.Complex;

import java.io.Serializable;

public class T2Para extends NetworkPara implements Serializable {

    final String tag = "EECAL";

    public T2Para(Complex[][] m) {
        super.setArray(m);
    }

    /**
     * Copies each element into a new array, so later edits to either object do not reach the
     * other.
     */
    public T2Para my_clone(){
        Complex[][] old = this.getArray();
        Complex[][] m2 = new Complex[2][2];
        for(int i=0;i<old.length;i++){
            for(int j=0;j<old[0].length;j++){
                double r = old[i][j].getReal();
                double img = old[i][j].getImaginary();
                m2[i][j] = new Complex(r,img);
            }
        }
        return new T2Para(m2);
    }

    // To z para
    public ZPara to_ZPara(){
        Complex t11,t12,t21,t22,delta;

        Complex[][] m = getArray();
        t11 = m[0][0];
        t12 = m[0][1];
        t21 = m[1][0];
        t22 = m[1][1];

        delta = det();

        Complex z11,z12,z21,z22;
        Complex[][] z = new Complex[2][2];

        // Every Z term is divided by t21, so t21 must be non-zero. Only z12 is a plain reciprocal.
        z11 = t22.divide(t21);
        z12 = t21.reciprocal();
        z21 = delta.divide(t21);
        z22 = t11.divide(t21);

        z[0][0] = z11;
        z[0][1] = z12;
        z[1][0] = z21;
        z[1][1] = z22;

        return new ZPara(z);
    }

    // To h para
    public HPara to_HPara(){
        Complex t11,t12,t21,t22,delta;
        Complex h11,h12,h21,h22;

        Complex[][] m = getArray();
        t11 = m[0][0];
        t12 = m[0][1];
        t21 = m[1][0];
        t22 = m[1][1];

        delta = det();

        Complex[][] h = new Complex[2][2];

        // All H terms share the divisor t11, which must be non-zero. h21 is negated.
        h11 = t12.divide(t11);
        h12 = t11.reciprocal();
        h21 = delta.divide(t11).multiply( -1);
        h22 = t21.divide(t11);

        h[0][0] = h11;
        h[0][1] = h12;
        h[1][0] = h21;
        h[1][1] = h22;

        return new HPara(h);
    }

    // To g para
    public GPara to_GPara(){
        Complex t11,t12,t21,t22,delta;
        Complex g11,g12,g21,g22;

        Complex[][] m = getArray();
        t11 = m[0][0];
        t12 = m[0][1];
        t21 = m[1][0];
        t22 = m[1][1];

        delta = det();

        Complex[][] g = new Complex[2][2];

        // All terms share the divisor t22. g12 carries a minus sign.
        g11 = t21.divide(t22);
        g12 = t22.reciprocal().multiply( -1);
        g21 = delta.divide(t22);
        g22 = t12.divide(t22);

        g[0][0] = g11;
        g[0][1] = g12;
        g[1][0] = g21;
        g[1][1] = g22;

        return new GPara(g);
    }

    // To T para
    public TPara to_TPara(){
        Complex t11,t12,t21,t22,delta;

        Complex[][] m = getArray();
        t11 = m[0][0];
        t12 = m[0][1];
        t21 = m[1][0];
        t22 = m[1][1];

        delta = det();

        Complex a,b,c,d; //t para
        Complex[][] t = new Complex[2][2];

        // Swaps the diagonal and divides all four terms by the determinant. For example,
        // [[2,1],[3,2]] has delta 4 − 3 = 1 and becomes a=2, b=1, c=3, d=2.
        a = t22.divide(delta);
        b = t12.divide(delta);
        c = t21.divide(delta);
        d = t11.divide(delta);

        t[0][0] = a;
        t[0][1] = b;
        t[1][0] = c;
        t[1][1] = d;

        return new TPara(t);
    }

    // To Y para
    public YPara to_YPara(){
        Complex t11,t12,t21,t22,delta;
        Complex y11,y12,y21,y22;

        Complex[][] m = getArray();
        t11 = m[0][0];
        t12 = m[0][1];
        t21 = m[1][0];
        t22 = m[1][1];

        delta = det();

        Complex[][] y = new Complex[2][2];

        // All Y terms share the divisor t12, which must be non-zero. y12 and y21 are negated.
        y11 = t11.divide(t12);
        y12 = t12.reciprocal().multiply( -1);
        y21 = delta.divide(t12).multiply( -1);
        y22 = t22.divide(t12);

        y[0][0] = y11;
        y[0][1] = y12;
        y[1][0] = y21;
        y[1][1] = y22;

        return new YPara(y);
    }
}
