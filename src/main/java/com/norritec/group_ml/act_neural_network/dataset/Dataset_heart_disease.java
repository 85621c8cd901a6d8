package com.norritec.group_ml.act_neural_network.dataset;

import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.group_ml.act_neural_network.neural_network.MatrixUtil;
import com.norritec.group_ml.act_neural_network.neural_network.ValueRange;

import java.util.ArrayList;
import java.util.List;

import app.ml.Dataset;

/**
 * Eight rows of the UCI Cleveland heart disease data: age, sex, chest pain type (cp),
 * resting blood pressure (trestbps), cholesterol (chol), fasting blood sugar (fbs), resting ECG
 * (restecg), maximum heart rate (thalach), exercise angina (exang), ST depression (oldpeak), ST
 * slope, major vessels (ca) and thal; the target is 1 where the diagnosis (num) is above 0.
 * Row i of inputs goes with row i of outputs.
 */
public class Dataset_heart_disease implements Dataset, Parcelable {
    /**
     * The static tables are shared by every instance. The parcel constructor assigns to these
     * static fields.
     */
    static double[][] inputs = {
            {63, 1, 1, 145, 233, 1, 2, 150, 0, 2.3, 3, 0, 6},
            {67, 1, 4, 160, 286, 0, 2, 108, 1, 1.5, 2, 3, 3},
            {67, 1, 4, 120, 229, 0, 2, 129, 1, 2.6, 2, 2, 7},
            {37, 1, 3, 130, 250, 0, 0, 187, 0, 3.5, 3, 0, 3},
            {41, 0, 2, 130, 204, 0, 2, 172, 0, 1.4, 1, 0, 3},
            {56, 1, 2, 120, 236, 0, 0, 178, 0, 0.8, 1, 0, 3},
            {62, 0, 4, 140, 268, 0, 2, 160, 0, 3.6, 3, 2, 3},
            {57, 0, 4, 120, 354, 0, 0, 163, 1, 0.6, 1, 0, 3},
    };

    static double[][] outputs = {
            {0}, {1}, {1}, {0}, {0}, {0}, {1}, {0},
    };
    static String[] inputNames = {"Age", "Sex", "Chest pain type", "Resting blood pressure", "Cholesterol", "Fasting blood sugar", "Resting ECG", "Max heart rate", "Exercise angina", "ST depression", "ST slope", "Major vessels", "Thal"};
    static String[] outputNames = {"Target"};
    double[][] normalizedOutputs, normalizedInputs;
    List<ValueRange> ranges;

    public Dataset_heart_disease() {
        ranges = new ArrayList<>();
    }

    @Override
    public double[] getFirstInputRow() {
        return inputs[0];
    }

    /**
     * Columns 0..inputCount-1 are inputs and the next ones are outputs. With 13 inputs, c = 13 reads
     * outputs[r][0]. Higher columns return 0.
     */
    @Override
    public double getValue(int r, int c) {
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
        // The normalization works on copies, so the static tables keep their raw values.
        normalizedInputs = MatrixUtil.copy(inputs);
        normalizedOutputs = MatrixUtil.copy(outputs);
        // Only the input pass records min/max in ranges; output ranges are not stored.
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
     * Uses the same column layout as getValue. Columns past the outputs return "".
     */
    @Override
    public String getColumnName(int i) {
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
        // Counts are read from row 0, so every row must be the same width.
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

        // ranges is rebuilt on each input pass, so repeated normalize calls do not append to it.
        if (is_input) ranges = new ArrayList<>();

        for (int c = 0; c < cols; c++) {
            for (int r = 0; r < rows; r++) {
                // The first row seeds min and max for each column.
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
                // Min-max scaling to 0..1. With min 2, max 6 and value 3 the result is 0.25, and
                // 0/1 columns keep their values.
                matrix[r][c] = (matrix[r][c] - min) / (max - min);
            }
        }
    }

    // Parcelable
    //region "Parcelable"

    public static final Creator<Dataset_heart_disease> CREATOR = new Creator<Dataset_heart_disease>() {

        public Dataset_heart_disease createFromParcel(Parcel pc) {
            return new Dataset_heart_disease(pc);
        }

        public Dataset_heart_disease[] newArray(int size) {
            return new Dataset_heart_disease[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four shape ints (input rows, cols, output rows, cols) come before the two flattened
        // tables. The reading constructor consumes them in this order.
        dest.writeInt(inputs.length);
        dest.writeInt(inputs[0].length);
        dest.writeInt(outputs.length);
        dest.writeInt(outputs[0].length);
        dest.writeDoubleArray(MatrixUtil.flatten(inputs));
        dest.writeDoubleArray(MatrixUtil.flatten(outputs));
    }

    /**
     * Reads the shape first, then reshapes the flat data into the static tables. ranges is not set
     * here.
     */
    public Dataset_heart_disease(Parcel in) {
        int in1 = in.readInt();
        int in2 = in.readInt();
        int on1 = in.readInt();
        int on2 = in.readInt();
        double[] inputs1 = in.createDoubleArray();
        double[] outputs2 = in.createDoubleArray();
        inputs = MatrixUtil.reshape(inputs1, in1, in2);
        outputs = MatrixUtil.reshape(outputs2, on1, on2);
    }
    //endregion
}
