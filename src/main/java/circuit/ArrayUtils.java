package circuit;

import app.util.Logger;

/**
 * Common utils
 * 
 *
 */
public abstract class ArrayUtils {

	/**
	 * dump string array for testing
	 */
	public static void dumpStringArray(String[] arr) {
		Logger.log("EECAL","dump1d: ");
		for (int i = 0; i < arr.length; i++)
			Logger.log("EECAL","array[" + i + "]=" + arr[i]);
	}

	/**
	 * dump 2 dimensional string array for testing
	 */
	public static void dumpStringMatrix(String[][] arr) {
		Logger.log("EECAL","dump2d: ");
		StringBuilder r = null;
		for (int i = 0; i < arr.length; i++) {
			r = new StringBuilder();
			r.append("Row" + i + " [");
			// Each row is read to the length of row 0, so a shorter row throws.
			for (int j = 0; j < arr[0].length; j++)
				r.append(arr[i][j] + " ");
			r.append("]");
			Logger.log("EECAL",r.toString());
		}
	}

	/**
	 * create one dimensional array with dim and value
	 * @param dim
	 * @param value
	 * @return filled array
	 */
	public static String[] createFilledArray(int dim, String value) {
		String[] arr = new String[dim];
		// All slots share the one value reference.
		for (int i = 0; i < dim; i++)
			arr[i] = value;
		return arr;
	}

	/**
	 * create an array with given dimension with nx rows, ny columns
	 * 
	 * @param nx
	 * @param ny
	 * @param value
	 * @return filled array
	 */
	public static String[][] createFilledMatrix(int nx, int ny, String value) {
		String[][] arr2 = new String[nx][ny];
		for (int i = 0; i < nx; i++)
			for (int j = 0; j < ny; j++)
				arr2[i][j] = value;
		return arr2;
	}

	/**
	 * Replace the empty string in string array with 0
	 * 
	 * @param arr
	 */
	public static void replaceEmptyWithZero(String[] arr) {
		for (int i = 0; i < arr.length; i++) {
			// A null entry throws NullPointerException, and only zero-length strings are replaced.
			if (arr[i].length() == 0)
				arr[i] = "0";
		}
	}

	/**
	 * Replace the empty string in string array ( 2 dims) with 0
	 * 
	 * @param arr
	 */
	public static void replaceEmptyWithZeroMatrix(String[][] arr) {
		int rows = arr.length;
		// This reads arr[0], so an empty outer array throws. Every row must be as long as row 0.
		int cols = arr[0].length;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				if (arr[i][j].length() == 0)
					arr[i][j] = "0";
			}
		}
	}
}
