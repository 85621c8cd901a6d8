/*
 * Holds the eight-row truth table of a one-bit full adder, with CARRYin, A and B as inputs and
 * CARRYout and Sum as outputs, and serves it through the app.ml Dataset interface. The tables and
 * column names are static, so every instance reads the same data, and the Parcel constructor
 * overwrites them for all instances. Callers must run normalize before reading the normalized
 * arrays or ranges, since those stay null until then. Only the raw tables and their shapes cross a
 * Parcel, so normalize has to run again after unparceling.
 */
package com.norritec.group_ml.act_neural_network.dataset;

import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.group_ml.act_neural_network.neural_network.MatrixUtil;
import com.norritec.group_ml.act_neural_network.neural_network.ValueRange;

import java.util.ArrayList;
import java.util.List;

import app.ml.Dataset;

public class Dataset_full_adder implements Dataset, Parcelable {
    // CARRYin,A,B=000~111
    static double[][] inputs = new double[][]{{0, 0, 0}, {0, 0, 1}, {0, 1, 0}, {0, 1, 1}, {1, 0, 0}, {1, 0, 1}, {1, 1, 0}, {1, 1, 1}};
    //  CARRYout,Sum=00~11
    static double[][] outputs = new double[][]{{0, 0}, {0, 1}, {0, 1}, {1, 0}, {0, 1}, {1, 0}, {1, 0}, {1, 1}};
    static String[] inputNames = new String[]{"CARRYin", "A", "B"};
    static String[] outputNames = new String[]{"CARRYout", "Sum"};
    public static final Parcelable.Creator<Dataset_full_adder> CREATOR = new Parcelable.Creator<Dataset_full_adder>() {
        @Override
        public Dataset_full_adder createFromParcel(Parcel in) {
            return new Dataset_full_adder(in);
        }

        @Override
        public Dataset_full_adder[] newArray(int size) {
            return new Dataset_full_adder[size];
        }
    };
    // normalized input
    double[][] normalizedInputs;
    // normalized output
    double[][] normalizedOutputs;
    // input range
    List<ValueRange> ranges = new ArrayList<>();

    /**
     * Treats a row as the input columns followed by the output columns: with three inputs and two
     * outputs, index 4 maps to outputs[row][1] (Sum), and any index from 5 up yields 0.
     */
    @Override
    public double getValue(int actual_index, int index) {
        if (index < getInputCount()) {
            return inputs[actual_index][index];
        } else if (index < getInputCount() + getOutputCount()) {
            int index_output = index - getInputCount();
            return outputs[actual_index][index_output];
        } else
            return 0;
    }

    @Override
    public double[] getFirstInputRow() {
        return inputs[0];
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
        // Works on copies so the static raw tables keep their original values; normalizing in
        // place would alter what getInputs and getOutputs return for every instance.
        normalizedInputs = MatrixUtil.copy(inputs);
        normalizedOutputs = MatrixUtil.copy(outputs);

        normalizeColumns(normalizedInputs, true);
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

    /**
     * Uses the same combined column numbering as getValue, returning an empty string past the last
     * output column.
     */
    @Override
    public String getColumnName(int idx) {
        if (idx < getInputCount()) {
            return inputNames[idx];
        } else if (idx < getInputCount() + getOutputCount()) {
            int index_output = idx - getInputCount();
            return outputNames[index_output];
        } else
            return "";
    }

    /**
     * Column counts are read from row 0, so both tables need at least one row.
     */
    @Override
    public int getOutputCount() {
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
     * Rescales each column in place to (x - min) / (max - min). In the full adder tables every
     * column contains both 0 and 1, so min 0 and max 1 leave the values unchanged. Only the input
     * pass (flagInput true) replaces ranges and adds one ValueRange per column, so after normalize
     * ranges holds three entries in input column order.
     */
    public void normalizeColumns(double[][] data, boolean flagInput) {
        int i, j, row_count, col_count;
        double maxval = 0, minval = 0;

        row_count = data.length;
        col_count = data[0].length;
        if (flagInput)
            ranges = new ArrayList<>();
        for (j = 0; j < col_count; j++) //for each column in a matrix
        {

            for (i = 0; i < row_count; i++)  // find the max and min values
            {
                // The first row seeds both extremes, so no sentinel start values are needed.
                if (i == 0) {
                    maxval = data[i][j];
                    minval = data[i][j];
                }
                if (data[i][j] > maxval)
                    maxval = data[i][j];
                if (data[i][j] < minval)
                    minval = data[i][j];
            }

            if (flagInput) {
                ValueRange la = new ValueRange(minval, maxval);
                ranges.add(la);

            }

            for (i = 0; i < row_count; i++) // normalize each column to 0 to 1
            {
                data[i][j] = (data[i][j] - minval) / (maxval - minval);
            }
        }
    }



    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes the row and column counts of both tables before their flattened data; the Parcel
     * constructor reads the same four ints and two arrays in this order, so both must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(inputs.length);
        dest.writeInt(inputs[0].length);
        dest.writeInt(outputs.length);
        dest.writeInt(outputs[0].length);

        double[] input_values = MatrixUtil.flatten(inputs);
        dest.writeDoubleArray(input_values);

        double[] output_values = MatrixUtil.flatten(outputs);
        dest.writeDoubleArray(output_values);
    }

    public Dataset_full_adder() {
    }

    /**
     * Reads the shape, then reshapes the flat data into the static tables, as writeToParcel wrote
     * them.
     */
    public Dataset_full_adder(Parcel in) {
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
