/*
 * Holds scattering parameters in the shared 2x2 matrix, plus their own reference impedance. It
 * provides an element-by-element copy and a conversion to impedance parameters that scales by that
 * reference impedance.
 */
package app.network;

import org.apache.commons.math3.complex.Complex;

import java.io.Serializable;

public class SPara extends NetworkPara implements Serializable {
    final String tag = "EECAL";
    /**
     * Used by to_ZPara as Z0. It is separate from the inherited z0 field, which keeps its 50+0j
     * default here.
     */
    Complex referenceZ0;

    /********
     * @param zo Reference impedance
     */
    public SPara(Complex[][] m, Complex zo) {
        setArray(m);
        referenceZ0 = zo;

    }

    /**
     * Builds a new 2x2 array of new Complex values, so the copy shares no array with this object.
     */
    public SPara my_clone(){
        Complex[][] old = this.getArray();
        Complex[][] m2 = new Complex[2][2];
        for(int i=0;i<old.length;i++){
            for(int j=0;j<old[0].length;j++){
                double r = old[i][j].getReal();
                double img = old[i][j].getImaginary();
                m2[i][j] = new Complex(r,img);
            }
        }
        return new SPara(m2, new Complex(referenceZ0.getReal(), referenceZ0.getImaginary()));
    }

    public ZPara to_ZPara(){
        Complex s11,s12,s21,s22,delta;

        Complex[][] m = getArray();
        s11 = m[0][0];
        s12 = m[0][1];
        s21 = m[1][0];
        s22 = m[1][1];

        delta = det();
        Complex[][] z = new Complex[2][2];

        Complex c1 = new Complex(1,0);
        Complex c2 = s11;
        Complex c3 = new Complex(1,0);
        Complex c4 = s22;
        Complex c5 = s12.multiply(s21);

        // The diagonal numerators are ((1+s11)(1−s22)+s12·s21)·Z0 and ((1−s11)(1+s22)+s12·s21)·Z0.
        // The off-diagonals are 2·s12·Z0 and 2·s21·Z0.
        Complex z11 = (c1.add(c2)).multiply(c3.subtract(c4)).add(c5).multiply(referenceZ0);
        Complex z22 = (c1.subtract(c2)).multiply(c3.add(c4)).add(c5).multiply(referenceZ0);
        Complex z12 = s12.multiply(2.0).multiply(referenceZ0);
        Complex z21 = s21.multiply(2.0).multiply(referenceZ0);

        // This divisor is shared by all four terms and must be non-zero. With all s zero and Z0 =
        // 50 it is 1, giving z11 = z22 = 50 and z12 = z21 = 0.
        Complex denominator = (c1.subtract(c2)).multiply(c3.subtract(c4)).subtract(c5);

        z11 = z11.divide(denominator);
        z22 = z22.divide(denominator);
        z12 = z12.divide(denominator);
        z21 = z21.divide(denominator);

        z[0][0] = z11;
        z[0][1] = z12;
        z[1][0] = z21;
        z[1][1] = z22;

        return new ZPara(z);
    }

}
