/*
 * Wraps Apache Commons Math EigenDecomposition. Each method converts a square double[][] into a
 * RealMatrix, decomposes it afresh and returns one part as plain arrays or Complex values. Calling
 * several methods on the same matrix therefore repeats the decomposition.
 */
package app.matrix;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;

public abstract class MatrixUtil
{
    public static double[][] eigenvectors(double[][] data)
    {
        RealMatrix matrixA = MatrixUtils.createRealMatrix(data);
        EigenDecomposition decomp = new EigenDecomposition(matrixA);
        // The columns of V are the eigenvectors, in the same order as the eigenvalues.
        RealMatrix matD = decomp.getV();
        return matD.getData();
    }

    public static boolean isDiagonalizable(double[][] data)
    {
        RealMatrix matrixA = MatrixUtils.createRealMatrix(data);
        EigenDecomposition decomp = new EigenDecomposition(matrixA);
        // Returns true exactly when the decomposition reports no complex eigenvalues; nothing else
        // is checked.
        return !decomp.hasComplexEigenvalues();
    }

    public static Complex[] eigenvalues(double[][] data)
    {
        RealMatrix matrixA = MatrixUtils.createRealMatrix(data);
        EigenDecomposition decomp = new EigenDecomposition(matrixA);
        double[] re = decomp.getRealEigenvalues();
        double[] im = decomp.getImagEigenvalues();
        int N = re.length;
        Complex[] cArray = new Complex[N];
        for (int i = 0; i < N; i++)
        {
            // The real and imaginary arrays share indexes, so a conjugate pair yields two entries,
            // a+bi and a−bi.
            cArray[i] = new Complex(re[i], im[i]);
        }
        return cArray;
    }

    public static double[][] getEigenvector(double[][] data,int n)
    {
        RealMatrix matrixA = MatrixUtils.createRealMatrix(data);
        EigenDecomposition decomp = new EigenDecomposition(matrixA);
        double[] eigenvector = decomp.getEigenvector(n).toArray();

        // Copies eigenvector n into an N×1 column matrix.
        double[][] ret = new double[eigenvector.length][1];
        for (int i=0;i<eigenvector.length;i++)
        {
            ret[i][0] = eigenvector[i];
        }
        return ret;
    }

    public static double[][] eigenvalueMatrix(double[][] data)
    {
        RealMatrix matrixA = MatrixUtils.createRealMatrix(data);
        EigenDecomposition decomp = new EigenDecomposition(matrixA);
        // When complex eigenvalues occur, D holds 2×2 blocks instead of being strictly diagonal.
        RealMatrix matD = decomp.getD();
        return  matD.getData();
    }

}
