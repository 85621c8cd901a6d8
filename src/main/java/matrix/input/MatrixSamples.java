package matrix.input;

/**
 * Fixed sample matrices keyed by dimension. Each call builds a new array, so callers may modify
 * the result.
 */
public abstract class MatrixSamples {
    /**
     * get sample matrix A
     *
     * @param dimension 3 for example of 3x3 matrix
     * @return double[][], empty array if dimension not matched
     */
    public static double[][] getSampleMatrixA(int dimension) {
        // Matrix A covers only dimensions 2 and 3.
        switch (dimension) {
            case 2:
                return new double[][]{
                        {6, -1},
                        {2, 3}
                };

            case 3:
                return new double[][]{
                        {0, -1, -3},
                        {2, 3, 3},
                        {-2, 1, 1}
                };
        }

        // Zero rows. Callers should check the length before indexing.
        return new double[0][];
    }

    /**
     * get sample matrix B
     *
     * @param dimension 3 for example of 3x3 matrix
     * @return double[][], empty array if dimension not matched
     */

    public static double[][] getSampleMatrixB(int dimension) {
        // Matrix B covers dimensions 2 to 5, matching the 5x5 input grid.
        switch (dimension) {
            case 2:
                return new double[][]{
                        {1, 3},
                        {3, -1}
                };

            case 3:
                return new double[][]{
                        {0, 3, 2},
                        {2, -1, 0},
                        {-1, 0, 3}
                };
            case 4:
                return new double[][]{
                        {0, 1, 2, 1},
                        {2, 1, 0, 1},
                        {-1, 0, 3, -1},
                        {3, 1, 2, 0}
                };
            case 5:
                return new double[][]{
                        {1, 1, 2, 0, 1},
                        {0, -1, 0, 1, -1},
                        {-1, 0, 1, -1, 2},
                        {-1, 1, 2, 1, 0},
                        {0, -1, 1, -1, 1},
                };
        }
        return new double[0][];
    }


    /**
     * get sample matrix C
     *
     * @param dimension 3 for example of 3x3 matrix
     * @return double[][], empty array if dimension not matched
     */
    public static double[][] getSampleMatrixC(int dimension) {
        // Matrix C covers dimensions 2 to 5, like B.
        switch (dimension) {
            case 2:
                return new double[][]{
                        {-1, -3},
                        {3, -1}
                };

            case 3:
                return new double[][]{
                        {-1, 2, 0},
                        {0, -2, 1},
                        {3, -2, -1}
                };
            case 4:
                return new double[][]{
                        {-1, 2, 0,-1},
                        {3, -2, 1,0},
                        {0, -2, -1,2},
                        {3, 0, 1,1}
                };
            case 5:
                return new double[][]{
                        {0, 1, 0, -1, 1},
                        {1, -2, 0, 0, -1},
                        {1, -2, -1, 1, 0},
                        {0, 2, -1, 1, -2},
                        {1, 1, -2, 0, -1},
                };
        }
        return new double[0][];
    }
}
