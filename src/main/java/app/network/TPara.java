/*
 * Holds transmission parameters a, b, c and d in the shared 2x2 matrix. It provides an
 * element-by-element copy and conversions to Z, H, G, T' and Y parameters. Each conversion reads
 * the elements, computes det() once, and divides through by one element or by the determinant, so
 * that divisor must be non-zero. Results are new objects on fresh arrays.
 */
package app.network;

import org.apache.commons.math3.complex.Complex;

import java.io.Serializable;

public class TPara extends NetworkPara implements Serializable {

    final String tag = "EECAL";

    public TPara(Complex[][] m) {
        super.setArray(m);
    }

    /**
     * Copies values into a new array, so the clone can be edited without touching this matrix.
     */
    public TPara my_clone(){
        Complex[][] old = this.getArray();
        Complex[][] m2 = new Complex[2][2];
        for(int i=0;i<old.length;i++){
            for(int j=0;j<old[0].length;j++){
                double r = old[i][j].getReal();
                double img = old[i][j].getImaginary();
                m2[i][j] = new Complex(r,img);
            }
        }
        return new TPara(m2);
    }

    // To z para
    public ZPara to_ZPara(){
        Complex a,b,c,d,delta;
        Complex z11,z12,z21,z22;

        Complex[][] m = getArray();
        a = m[0][0];
        b = m[0][1];
        c = m[1][0];
        d = m[1][1];

        delta = det();

        Complex[][] z = new Complex[2][2];

        // All Z terms share the divisor c. For example, a=2, b=3, c=1, d=2 gives delta 1 and
        // z11=2, z12=1, z21=1, z22=2.
        z11 = a.divide(c);
        z12 = delta.divide(c);
        z21 = c.reciprocal();
        z22 = d.divide(c);

        z[0][0] = z11;
        z[0][1] = z12;
        z[1][0] = z21;
        z[1][1] = z22;

        return new ZPara(z);
    }

    // To h para
    public HPara to_HPara(){
        Complex a,b,c,d,delta;
        Complex h11,h12,h21,h22;

        Complex[][] m = getArray();
        a = m[0][0];
        b = m[0][1];
        c = m[1][0];
        d = m[1][1];

        delta = det();

        Complex[][] h = new Complex[2][2];

        // All H terms share the divisor d. Only h21 is negated.
        h11 = b.divide(d);
        h12 = delta.divide(d);
        h21 = d.reciprocal().multiply(-1);
        h22 = c.divide(d);

        h[0][0] = h11;
        h[0][1] = h12;
        h[1][0] = h21;
        h[1][1] = h22;

        return new HPara(h);
    }

    // To g para
    public GPara to_GPara(){
        Complex a,b,c,d,delta;
        Complex g11,g12,g21,g22;

        Complex[][] m = getArray();
        a = m[0][0];
        b = m[0][1];
        c = m[1][0];
        d = m[1][1];

        delta = det();

        Complex[][] g = new Complex[2][2];

        // All G terms share the divisor a. Only g12 is negated.
        g11 = c.divide(a);
        g12 = delta.divide(a).multiply(-1);
        g21 = a.reciprocal();
        g22 = b.divide(a);

        g[0][0] = g11;
        g[0][1] = g12;
        g[1][0] = g21;
        g[1][1] = g22;

        return new GPara(g);
    }

    // To T' para
    public T2Para to_T2Para(){
        Complex a,b,c,d,delta;
        Complex t11,t12,t21,t22;

        Complex[][] m = getArray();
        a = m[0][0];
        b = m[0][1];
        c = m[1][0];
        d = m[1][1];

        delta = det();

        Complex[][] t = new Complex[2][2];

        // Swaps a and d and divides by delta. Passing the result through T2Para.to_TPara restores
        // a, b, c and d, since that result's determinant is 1/delta and the diagonal is swapped
        // back.
        t11 = d.divide(delta);
        t12 = b.divide(delta);
        t21 = c.divide(delta);
        t22 = a.divide(delta);

        t[0][0] = t11;
        t[0][1] = t12;
        t[1][0] = t21;
        t[1][1] = t22;

        return new T2Para(t);
    }

    // To Y para
    public YPara to_YPara(){
        Complex a,b,c,d,delta;
        Complex y11,y12,y21,y22;

        Complex[][] m = getArray();
        a = m[0][0];
        b = m[0][1];
        c = m[1][0];
        d = m[1][1];

        delta = det();

        Complex[][] y = new Complex[2][2];

        // All Y terms share the divisor b. y12 and y21 are negated.
        y11 = d.divide(b);
        y12 = delta.divide(b).multiply(-1);
        y21 = b.reciprocal().multiply( -1);
        y22 = a.divide(b);

        y[0][0] = y11;
        y[0][1] = y12;
        y[1][0] = y21;
        y[1][1] = y22;

        return new YPara(y);
    }

}
