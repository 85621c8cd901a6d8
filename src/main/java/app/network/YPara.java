/*
 * Holds admittance parameters in the shared 2x2 matrix, with an element-by-element copy and
 * conversions to Z, H, G, T and T' parameters. Each conversion reads y11 through y22, computes
 * det() once, and divides through by one element or by the determinant, so that divisor must be
 * non-zero. The T and T' results negate all four terms, while the others negate only some. Every
 * result is a new object on a fresh array.
 */
package app.network;

import org.apache.commons.math3.complex.Complex;

import java.io.Serializable;

public class YPara extends NetworkPara implements Serializable {

    final String tag = "EECAL";

    public YPara(Complex[][] m) {
        super.setArray(m);
    }

    /**
     * Copies into a new array, so the copy and this object never share elements.
     */
    public YPara my_clone(){
        Complex[][] old = this.getArray();
        Complex[][] m2 = new Complex[2][2];
        for(int i=0;i<old.length;i++){
            for(int j=0;j<old[0].length;j++){
                double r = old[i][j].getReal();
                double img = old[i][j].getImaginary();
                m2[i][j] = new Complex(r,img);
            }
        }
        return new YPara(m2);
    }

    // To z para
    public ZPara to_ZPara(){
        Complex y11,y12,y21,y22,delta;
        Complex z11,z12,z21,z22;

        Complex[][] m = getArray();
        y11 = m[0][0];
        y12 = m[0][1];
        y21 = m[1][0];
        y22 = m[1][1];

        delta = det();

        Complex[][] z = new Complex[2][2];

        // Inverts the matrix by swapping the diagonal, negating the off-diagonal and dividing by
        // delta. For example, a diagonal of 2 and 4 with zero off-diagonal gives delta 8, z11 =
        // 0.5 and z22 = 0.25.
        z11 = y22.divide(delta);
        z12 = y12.divide(delta).multiply( -1);
        z21 = y21.divide(delta).multiply( -1);
        z22 = y11.divide(delta);

        z[0][0] = z11;
        z[0][1] = z12;
        z[1][0] = z21;
        z[1][1] = z22;

        return new ZPara(z);
    }

    // To h para
    public HPara to_HPara(){
        Complex y11,y12,y21,y22,delta;
        Complex h11,h12,h21,h22;

        Complex[][] m = getArray();
        y11 = m[0][0];
        y12 = m[0][1];
        y21 = m[1][0];
        y22 = m[1][1];

        delta = det();

        Complex[][] h = new Complex[2][2];

        // All H terms share the divisor y11. h12 is negated while h21 keeps its sign.
        h11 = y11.reciprocal();
        h12 = y12.divide(y11).multiply( -1);
        h21 = y21.divide(y11);
        h22 = delta.divide(y11);

        h[0][0] = h11;
        h[0][1] = h12;
        h[1][0] = h21;
        h[1][1] = h22;

        return new HPara(h);
    }

    // To g para
    public GPara to_GPara(){
        Complex y11,y12,y21,y22,delta;
        Complex g11,g12,g21,g22;

        Complex[][] m = getArray();
        y11 = m[0][0];
        y12 = m[0][1];
        y21 = m[1][0];
        y22 = m[1][1];

        delta = det();

        Complex[][] g = new Complex[2][2];

        // All G terms share the divisor y22. Only g21 is negated.
        g11 = delta.divide(y22);
        g12 = y12.divide(y22);
        g21 = y21.divide(y22).multiply( -1);
        g22 = y22.reciprocal();

        g[0][0] = g11;
        g[0][1] = g12;
        g[1][0] = g21;
        g[1][1] = g22;

        return new GPara(g);
    }

    // To T para
    public TPara to_TPara(){
        Complex y11,y12,y21,y22,delta;
        Complex t11,t12,t21,t22;

        Complex[][] m = getArray();
        y11 = m[0][0];
        y12 = m[0][1];
        y21 = m[1][0];
        y22 = m[1][1];

        delta = det();

        Complex[][] t = new Complex[2][2];

        // Divides each term by y21 and negates all four, so y21 must be non-zero.
        t11 = y22.divide(y21).multiply( -1);
        t12 = y21.reciprocal().multiply( -1);
        t21 = delta.divide(y21).multiply( -1);
        t22 = y11.divide(y21).multiply( -1);

        t[0][0] = t11;
        t[0][1] = t12;
        t[1][0] = t21;
        t[1][1] = t22;

        return new TPara(t);
    }

    // To T' para
    public T2Para to_T2Para(){
        Complex y11,y12,y21,y22,delta;
        Complex t11,t12,t21,t22;

        Complex[][] m = getArray();
        y11 = m[0][0];
        y12 = m[0][1];
        y21 = m[1][0];
        y22 = m[1][1];

        delta = det();

        Complex[][] t = new Complex[2][2];

        // Divides each term by y12 and negates all four, so y12 must be non-zero.
        t11 = y11.divide(y12).multiply( -1);
        t12 = y12.reciprocal().multiply( -1);
        t21 = delta.divide(y12).multiply( -1);
        t22 = y22.divide(y12).multiply( -1);

        t[0][0] = t11;
        t[0][1] = t12;
        t[1][0] = t21;
        t[1][1] = t22;

        return new T2Para(t);
    }
}
