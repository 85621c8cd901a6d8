/*
 * Holds a 2x2 complex matrix of two-port network parameters. It also keeps a type code that picks
 * the display name, and an impedance that starts at 50+0j. Subclasses store their matrices through
 * setArray and read them through getArray and det, so every conversion works on this one shared
 * array.
 */
package app.network;

import android.content.Context;

import app.math.ComplexFormat;
import com.norritec.aldador.R;
import org.apache.commons.math3.complex.Complex;

import java.io.Serializable;

public class NetworkPara implements Serializable {
    /**
     * Indexed [row][col]. Elements start as null until set, so det, print and getButtonString need
     * all four filled first.
     */
    private Complex[][] matrix = new Complex[2][2];
    final String label = "EECAL";

    /**
     * One of the TYPE_ constants. Subclass constructors implicitly run the no-argument
     * constructor, so they leave this at TYPE_Z_PARA unless set_type is called.
     */
    int type;
    Complex z0 = new Complex(50, 0);
    public static final int TYPE_Z_PARA = 0;
    public static final int TYPE_Y_PARA = 1;
    public static final int TYPE_H_PARA = 2;
    public static final int TYPE_G_PARA = 3;
    public static final int TYPE_T_PARA = 4;
    public static final int TYPE_T2_PARA = 5;
    public static final int TYPE_S_PARA = 6;

    public NetworkPara() {
        this.type = TYPE_Z_PARA;
    }

    public NetworkPara(Complex[][] m) {
        matrix = m;
        this.type = TYPE_Z_PARA;
    }

    /*****
     * Return name of network parameter
     */
    public String getName(Context c) {
        // The array order must match the TYPE_ constants 0 to 6. A type outside that range throws
        // ArrayIndexOutOfBoundsException.
        return new String[]{
                c.getString(R.string.z_para), c.getString(R.string.y_para), c.getString(R.string.h_para), c.getString(R.string.g_para), c.getString(R.string.t_para),c.getString(R.string.t2_para), c.getString(R.string.s_para)
        }[type];
    }

    /**
     * Returns this so that setters can be chained.
     */
    public NetworkPara set_type(int new_type) {
        type = new_type;
        return this;
    }

    public NetworkPara set_z0(Complex _z0) {
        z0 = _z0;
        return this;
    }

    public void setArray(Complex[][] a) {
        matrix = a;
    }

    public Complex[][] getArray() {
        return matrix;
    }

    /**
     * Indices outside 0..1 are ignored without error or change.
     */
    public void set_complex(int row, int col, Complex value) {
        if (row < 0 || row >= 2) return;
        if (col < 0 || col >= 2) return;
        matrix[row][col] = value;
    }


    /**
     * The label comes from the type argument, not the field. For example, type 5, row 0, col 1
     * gives "T'12", then CRLF, then the element formatted by ComplexFormat with argument 4.
     */
    public String getButtonString(int type, int row, int col) {
        if (row < 0 || row >= 2) return "";
        if (col < 0 || col >= 2) return "";

        String[] last = {"z", "y", "h", "g", "T", "T'", "s"};
        String s1 = last[type] + (row+1) + (col+1);
        String s2 = ComplexFormat.formatComplex(matrix[row][col], 4);
        return s1 + "\r\n" + s2;
    }

    /***
     * return determinant of network parameters
     */
    public Complex det() {
        // Computes m00·m11 − m10·m01. For example, [[1,2],[3,4]] gives 4 − 6 = −2.
        return matrix[0][0].multiply(matrix[1][1]).subtract(matrix[1][0].multiply(matrix[0][1]));
    }

    public String print() {
        String s;
        s = ComplexFormat.formatComplexMatrix(matrix, 2, false);
        return s;
    }
}
