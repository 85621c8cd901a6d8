/*
 * Supplies fixed sample linear systems for sizes 2 to 5. exampleMatrix gives the square
 * coefficient matrix and exampleVector gives the matching right-hand column as an n-by-1 array, so
 * the two calls with the same size form one system. Any other size yields an empty array from
 * both.
 */
package app.bradarix;

/**
 * Help static class : Supply some standard matrix
 */
public abstract class ExampleData {


    public static double[][] exampleMatrix(int size) {

        // For size 2 the pair reads x + 3y = 7 and 2x - y = 0, which x = 1, y = 2 solves.
        if (size == 2) {
            return new double[][]{
                    {1, 3},
                    {2, -1}
            };
        } else if (size == 3) {
            return new double[][]{
                    {1, 3, 2},
                    {2, -1, 3},
                    {3, -2, 1},
            };
        } else if (size == 4) {
            return new double[][]{
                    {-3, 2, -1, 1},
                    {-1, 0, -2, -1},
                    {3, -4, 1, 1},
                    {1, 0, -1, -2}
            };
        } else if (size == 5) {
            return new double[][]{
                    {-3, 2, -1, 1, 1},
                    {-1, 0, -2, -1, 2},
                    {3, -4, 1, 1, 4},
                    {1, 0, -1, -2, 3},
                    {2, 3, 4, 1, 5},
            };
        } else
            return new double[][]{};

    }


    /**
     * Each row is a one-element array, so the result has a column shape with one row per matrix
     * row.
     */
    public static double[][] exampleVector(int size) {

        if (size == 2) {
            return new double[][]{
                    {7},
                    {0}
            };
        } else if (size == 3) {
            return new double[][]{
                    {7},
                    {1},
                    {4}
            };
        } else if (size == 4) {
            return new double[][]{
                    {-6},
                    {-3},
                    {-6},
                    {6}
            };
        } else if (size == 5) {
            return new double[][]{
                    {-7},
                    {-5},
                    {-10},
                    {3},
                    {11},
            };
        } else
            return new double[][]{};

    }


}
