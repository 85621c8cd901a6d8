package app.matrix;

import tc.a_2;
import wc.j_2;
import wc.n_2;
import wc.s_2;

public abstract class MatrixUtil
{
    public static double[][] eigenvectors(double[][] data)
    {
        // Each method builds a new decomposition from data; nothing is kept between calls.
        s_2 matrixA = n_2.l(data);
        j_2 decomp = new j_2(matrixA);
        s_2 matD = decomp.d();
        return matD.getData();
    }

    public static boolean isDiagonalizable(double[][] data)
    {
        s_2 matrixA = n_2.l(data);
        j_2 decomp = new j_2(matrixA);
        return !decomp.i();
    }

    public static a_2[] eigenvalues(double[][] data)
    {
        s_2 matrixA = n_2.l(data);
        j_2 decomp = new j_2(matrixA);
        double[] re = decomp.g();
        double[] im = decomp.f();
        int N = re.length;
        a_2[] cArray = new a_2[N];
        for (int i = 0; i < N; i++)
        {
            // Pairs the i-th entries of g() and f(), so f() must be at least as long as g().
            cArray[i] = new a_2(re[i], im[i]);
        }
        return cArray;
    }

    public static double[][] getEigenvector(double[][] data,int n)
    {
        s_2 matrixA = n_2.l(data);
        j_2 decomp = new j_2(matrixA);
        double[] eigenvector = decomp.e(n).toArray();

        // Returned as a column: one row per entry, one column wide.
        double[][] ret = new double[eigenvector.length][1];
        for (int i=0;i<eigenvector.length;i++)
        {
            ret[i][0] = eigenvector[i];
        }
        return ret;
    }

    public static double[][] eigenvalueMatrix(double[][] data)
    {
        s_2 matrixA = n_2.l(data);
        j_2 decomp = new j_2(matrixA);
        s_2 matD = decomp.h();
        return  matD.getData();
    }

}
