package app.network;

import static org.junit.Assert.assertEquals;

import org.apache.commons.math3.complex.Complex;
import org.junit.Test;

/** Two-port conversions from Z parameters, checked against hand-inverted matrices. */
public class ZParaTest {
    private static Complex[][] z() {
        return new Complex[][]{{new Complex(2, 0), new Complex(1, 0)}, {new Complex(1, 0), new Complex(3, 0)}};
    }

    private static void assertMatrix(double[][] expected, Complex[][] actual) {
        for (int i = 0; i < 2; i++)
            for (int j = 0; j < 2; j++) {
                assertEquals(expected[i][j], actual[i][j].getReal(), 1e-9);
                assertEquals(0, actual[i][j].getImaginary(), 1e-9);
            }
    }

    @Test
    public void zConvertsToYAndBack() {
        // Y = Z^-1 = [[3, -1], [-1, 2]] / 5
        YPara y = new ZPara(z()).to_YPara();
        assertMatrix(new double[][]{{0.6, -0.2}, {-0.2, 0.4}}, y.getArray());
        assertMatrix(new double[][]{{2, 1}, {1, 3}}, y.to_ZPara().getArray());
    }

    @Test
    public void zConvertsToHAndG() {
        // h11 = det/z22, h12 = z12/z22, h21 = -z21/z22, h22 = 1/z22; g is the inverse of h
        assertMatrix(new double[][]{{5.0 / 3, 1.0 / 3}, {-1.0 / 3, 1.0 / 3}}, new ZPara(z()).to_HPara().getArray());
        assertMatrix(new double[][]{{0.5, -0.5}, {0.5, 2.5}}, new ZPara(z()).to_GPara().getArray());
    }

    @Test
    public void tPrimeGivesTheSameHAndG() {
        T2Para t2 = new ZPara(z()).to_T2Para();
        assertMatrix(new double[][]{{5.0 / 3, 1.0 / 3}, {-1.0 / 3, 1.0 / 3}}, t2.to_HPara().getArray());
        assertMatrix(new double[][]{{0.5, -0.5}, {0.5, 2.5}}, t2.to_GPara().getArray());
    }
}
