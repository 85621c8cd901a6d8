package app.network;

import java.io.Serializable;

import org.apache.commons.math3.complex.Complex;
import app.math.ComplexFormat;
import app.util.Logger;

/**
 * Z parameters of a two-port network.
 */
public class ZPara extends NetworkPara implements Serializable {
    final String logTag = "EECAL";//the tag used for logcat filter

    public ZPara(Complex [][] arr) {
        super.setArray(arr);//call super class to set the matrix
    }

    //return button title for the parameter at row/col
    public String getButtonTitle(int row, int col) {
        // A two-port matrix has only indexes 0 and 1; anything else gives an empty title instead
        // of an exception.
        if (row<0 || row>=2) {return "";}
        if (col<0 || col>=2) {return "";}
        String btn_title="";//make empty button title
        Complex [][] z = this.getArray();
        //z parameter name
        String [][] z_name = {{"z11","z12"},{"z21","z22"}};
        Complex z_value = z[row][col];//get the z value of this parameter

        //format parameter name + value to button title
        btn_title = z_name[row][col] + "\r\n";
        // The name and value go on separate lines, with the value at two decimals, e.g. "z11\r\n"
        // followed by the formatted z11.
        btn_title += ComplexFormat.formatComplex(z_value, 2);

        return btn_title;
    }

    //clone the ZPara object
    public ZPara my_clone() {
        int i = 0, j = 0;
        Complex[][] z = this.getArray();
        // Each entry is rebuilt from its real and imaginary parts, so the clone holds its own
        // Complex objects and edits to it leave this matrix alone.
        Complex[][] z_copy = new Complex[2][2];
        for (i = 0; i < z.length; i++) {
            for (j = 0; j < z[0].length; j++) {
                z_copy[i][j] = new Complex(z[i][j].getReal(), z[i][j].getImaginary());
            }
        }

        return new ZPara(z_copy);
    }

    //return GPara object
    public GPara to_GPara() {
        Complex [][] z = this.getArray();
        Complex z1 = z[0][0];
        Complex z2 = z[0][1];
        Complex z3 = z[1][0];
        Complex z4 = z[1][1];
        // Every G entry divides by z11, so z11 must be non-zero: g11 = 1/z11, g12 = -z12/z11, g21
        // = z21/z11, g22 = det/z11.
        Complex det = this.det();
        Complex [][] z_new = new Complex[2][2];

        //Z to G parameter conversion
        z_new[0][0] = z1.reciprocal();
        z_new[1][1] = det.divide(z1);
        z_new[0][1] = z2.divide(z1).multiply(-1);
        z_new[1][0] = z3.divide(z1);

        return new GPara(z_new);
    }

    //return HPara object
    public HPara to_HPara() {
        Complex [][] z = this.getArray();
        Complex z1 = z[0][0];
        Complex z2 = z[0][1];
        Complex z3 = z[1][0];
        Complex z4 = z[1][1];
        // Every H entry divides by z22, so z22 must be non-zero: h11 = det/z22, h12 = z12/z22, h21
        // = -z21/z22, h22 = 1/z22.
        Complex det = this.det();
        Complex [][] z_new = new Complex[2][2];

        //Z to H parameter conversion
        z_new[0][0] = det.divide(z4);
        z_new[1][1] = z4.reciprocal();
        z_new[0][1] = z2.divide(z4);
        z_new[1][0] = z3.divide(z4).multiply(-1);

        return new HPara(z_new);
    }

    //convert to SPara object from NetworkPara
    public SPara to_SPara(Complex z0) {
        Complex[][] z = this.getArray();
        Complex z1 = z[0][0];
        Complex z2 = z[0][1];
        Complex z3 = z[1][0];
        Complex z4 = z[1][1];
        Complex[][] s = new Complex[2][2];

        //Z to S parameter conversion with reference impedance z0
        Complex den = z1.add(z0).multiply(z4.add(z0)).subtract(z2.multiply(z3));
        // All four S entries share den, so a den of zero for the chosen z0 affects every entry;
        // the log shows its value.
        Logger.log(logTag, "to_SPara: den=" + ComplexFormat.formatComplex(den, 2));
        // For example, with z0 = 50, z11 = z22 = 50 and z12 = z21 = 0, den = 100 * 100 = 10000 and
        // every S entry is 0.
        s[0][0] = z1.subtract(z0).multiply(z4.add(z0)).subtract(z2.multiply(z3)).divide(den);
        s[0][1] = z2.multiply(z0).multiply(2).divide(den);
        s[1][0] = z3.multiply(z0).multiply(2).divide(den);
        s[1][1] = z1.add(z0).multiply(z4.subtract(z0)).subtract(z2.multiply(z3)).divide(den);

        // z0 is kept with the S matrix because S values only have meaning relative to the
        // reference impedance.
        return new SPara(s, z0);//new SPara object
    }

    //convert to T2Para object from NetworkPara
    public T2Para to_T2Para() {
        Complex [][] z = this.getArray();
        Complex z1 = z[0][0];
        Complex z2 = z[0][1];
        Complex z3 = z[1][0];
        Complex z4 = z[1][1];
        // Every entry divides by z12, so z12 must be non-zero.
        Complex det = this.det();
        Complex [][] z_new = new Complex[2][2];

        //Z to T2 parameter conversion
        z_new[0][0] = z4.divide(z2);
        z_new[1][1] = z1.divide(z2);
        z_new[0][1] = det.divide(z2);
        z_new[1][0] = z2.reciprocal();

        return new T2Para(z_new);
    }

    //convert to TPara object from NetworkPara
    public TPara to_TPara() {
        Complex [][] z = this.getArray();
        Complex z1 = z[0][0];
        Complex z2 = z[0][1];
        Complex z3 = z[1][0];
        Complex z4 = z[1][1];
        // Every entry divides by z21: [0][0] = z11/z21, [0][1] = det/z21, [1][0] = 1/z21, [1][1] =
        // z22/z21.
        Complex det = this.det();
        Complex [][] z_new = new Complex[2][2];

        //Z to T parameter conversion
        z_new[0][0] = z1.divide(z3);
        z_new[1][1] = z4.divide(z3);
        z_new[0][1] = det.divide(z3);
        z_new[1][0] = z3.reciprocal();

        return new TPara(z_new);
    }

    //convert to Y parameters object
    public YPara to_YPara() {
        Complex [][] z = this.getArray();
        // Y is the inverse of Z, so det must be non-zero; the diagonal entries swap and the
        // off-diagonal entries change sign.
        Complex det = this.det();
        Complex [][] y_new = new Complex[2][2];
        //Z to Y parameter conversion
        y_new[0][0] = z[1][1].divide(det);
        y_new[1][1] = z[0][0].divide(det);
        y_new[0][1] = z[0][1].divide(det).multiply(-1);
        y_new[1][0] = z[1][0].divide(det).multiply(-1);

        return new YPara(y_new);
    }
}
