/*
 * Supplies the two-input XOR truth table as a dataset: four input rows, one output column and the
 * names of all three columns. normalize works on copies, scales each column to 0..1 and stores the
 * input columns' min and max as ValueRange entries for getRanges. getValue and getColumnName
 * number the columns with inputs first, then outputs. For Parcelable, the table shapes and
 * flattened values are written out and reshaped back when read.
 */
package com.norritec.group_ml.act_neural_network.dataset;

import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.group_ml.act_neural_network.neural_network.MatrixUtil;
import com.norritec.group_ml.act_neural_network.neural_network.ValueRange;

import java.util.ArrayList;
import java.util.List;

import app.ml.Dataset;

public class Dataset_XOR implements Dataset, Parcelable {
    /**
     * The tables are static and therefore shared; building from a Parcel overwrites them for every
     * instance.
     */
    static double[][] inputs = {
            {0, 0},
            {1, 0,},
            {0, 1},
            {1, 1},
    };

    static double[][] outputs = {
            {0},
            {1},
            {1},
            {0},
    };
    static String[] inputNames = {"A", "B",};
    static String[] outputNames = {"A XOR B",};
    double[][] normalizedOutputs, normalizedInputs;
    /**
     * Initialized empty, so getRanges is non-null even before normalize is called.
     */
    List<ValueRange> ranges = new ArrayList<>();

    @Override
    public double[] getFirstInputRow() {
        return inputs[0];
    }

    @Override
    public double getValue(int r, int c) {
        // Columns 0 and 1 are inputs and column 2 is the output, e.g. getValue(3, 2) returns 0 for
        // the row {1, 1}; later columns return 0.
        if (c < getInputCount()) {
            return inputs[r][c];
        } else if (c < getInputCount() + getOutputCount()) {
            int c2 = c - getInputCount();
            return outputs[r][c2];
        }
        return 0;
    }

    @Override
    public double[][] getOutputs() {
        return outputs;
    }

    @Override
    public String[] getOutputNames() {
        return outputNames;
    }

    @Override
    public double[][] getInputs() {
        return inputs;
    }

    @Override
    public List<ValueRange> getRanges() {
        return ranges;
    }

    @Override
    public void normalize() {
        // The raw tables stay unscaled because scaling happens on the copies.
        normalizedInputs = MatrixUtil.copy(inputs);
        normalizedOutputs = MatrixUtil.copy(outputs);
        normalizeColumns(normalizedInputs, true);       //create new ranges
        normalizeColumns(normalizedOutputs, false);
    }


    @Override
    public double[][] getNormalizedOutputs() {
        return normalizedOutputs;
    }

    @Override
    public String[] getInputNames() {
        return inputNames;
    }

    @Override
    public double[][] getNormalizedInputs() {
        return normalizedInputs;
    }

    @Override
    public String getColumnName(int i) {
        // Same layout as getValue: index 2 gives "A XOR B", and indexes past it give "".
        if (i < getInputCount()) {
            return inputNames[i];
        } else if (i < getInputCount() + getOutputCount()) {
            int index = i - getInputCount();
            return outputNames[index];
        }
        return "";
    }


    @Override
    public int getOutputCount() {
        // Widths come from row 0, so all rows need the same length.
        return outputs[0].length;
    }

    @Override
    public int getInputCount() {
        return inputs[0].length;
    }

    @Override
    public int getRowCount() {
        return inputs.length;
    }

    /**
     * Do column normalization of input and output set
     */
    public void normalizeColumns(double[][] matrix, boolean is_input) {
        int rows = matrix.length;
        int cols = matrix[0].length;
        double min = 0, max = 0;

        // The output pass keeps the list built by the input pass, since only is_input replaces it.
        if (is_input) ranges = new ArrayList<>();

        for (int c = 0; c < cols; c++) {
            for (int r = 0; r < rows; r++) {
                // Row 0 seeds min and max; the output column 0,1,1,0 yields min 0 and max 1, so
                // scaling leaves it unchanged.
                if (r == 0) {
                    min = max = matrix[r][c];
                }
                if (matrix[r][c] > max) max = matrix[r][c];
                if (matrix[r][c] < min) min = matrix[r][c];
            }

            //input: create valueRange to store min, max,
            if (is_input) {
                ValueRange vr = new ValueRange(min, max);
                ranges.add(vr);
            }

            //normalize matrix column
            for (int r = 0; r < rows; r++) {
                // The result is 0 at the column minimum and 1 at the maximum; a constant column
                // divides by zero and gives NaN.
                matrix[r][c] = (matrix[r][c] - min) / (max - min);
            }
        }
    }

    // Parcelable
    //region "Parcelable"

    public static final Creator<Dataset_XOR> CREATOR = new Creator<Dataset_XOR>() {

        public Dataset_XOR createFromParcel(Parcel pc) {
            return new Dataset_XOR(pc);
        }

        public Dataset_XOR[] newArray(int size) {
            return new Dataset_XOR[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Shapes are written before the flattened arrays so that the reader knows how to reshape
        // them.
        dest.writeInt(inputs.length);
        dest.writeInt(inputs[0].length);
        dest.writeInt(outputs.length);
        dest.writeInt(outputs[0].length);
        dest.writeDoubleArray(MatrixUtil.flatten(inputs));
        dest.writeDoubleArray(MatrixUtil.flatten(outputs));
    }
    //endregion

    public Dataset_XOR() {
    }

    /**
     * Reads the shape, then reshapes the flat data into the static tables, as writeToParcel wrote
     * them.
     */
    public Dataset_XOR(Parcel in) {
        int in1 = in.readInt();
        int in2 = in.readInt();
        int on1 = in.readInt();
        int on2 = in.readInt();
        double[] inputs1 = in.createDoubleArray();
        double[] outputs2 = in.createDoubleArray();
        inputs = MatrixUtil.reshape(inputs1, in1, in2);
        outputs = MatrixUtil.reshape(outputs2, on1, on2);
    }
}
