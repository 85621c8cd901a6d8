package com.norritec.group_ml.act_linear_regression;

/**
 * How a CSV file is read into points: the 0-based columns of x and y and the header lines to skip;
 * rowCount is the number of points the last load read.
 */
public class CsvData {
    public int xColumn = 0, yColumn = 1, headerRows = 1;
    int rowCount = 0;

    public int getRowCount() {
        return rowCount;
    }
}
