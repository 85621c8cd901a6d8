package com.norritec.group_ml.act_linear_regression;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * One (x, y) point of the linear-regression screen.
 */
public class DataPoint {
    public double x;
    public double y;

    public DataPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * n points to start with: x = 1..n, y near the line y = 2x + 1 with some scatter.
     */
    public static ArrayList<DataPoint> createSamples(int n) {
        ArrayList<DataPoint> list = new ArrayList<>();
        Random random = new Random();
        for (int i = 1; i <= n; i++) {
            list.add(new DataPoint(i, 2 * i + 1 + (random.nextDouble() - 0.5) * 4));
        }
        return list;
    }

    /**
     * The points of a CSV file as csvData describes it; lines whose two columns are not both numbers
     * are skipped. An unreadable file gives what was read so far.
     */
    public static ArrayList<DataPoint> fromCsv(String path, CsvData csvData) {
        ArrayList<DataPoint> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            int n = 0;
            while ((line = reader.readLine()) != null) {
                if (n++ < csvData.headerRows) continue;
                String[] cells = line.split(",");
                if (cells.length <= Math.max(csvData.xColumn, csvData.yColumn)) continue;
                try {
                    list.add(new DataPoint(Double.parseDouble(cells[csvData.xColumn].trim()), Double.parseDouble(cells[csvData.yColumn].trim())));
                } catch (NumberFormatException e) {
                    // a text cell: not a point
                }
            }
        } catch (Exception e) {
            // keep the points read so far
        }
        csvData.rowCount = list.size();
        return list;
    }
}
