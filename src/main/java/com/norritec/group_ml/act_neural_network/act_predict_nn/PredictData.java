/*
 * Holds one prediction case: raw input values, the network's output values and the min-max
 * normalized inputs. Callers set inputs by index, call normalize with per-column ranges to fill
 * the normalized array, and set the output; the format methods and buildReport turn the arrays
 * into text. The Parcelable code carries all three arrays between activities in a fixed order.
 */
package com.norritec.group_ml.act_neural_network.act_predict_nn;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.group_ml.act_neural_network.neural_network.ValueRange;
import com.norritec.aldador.R;

import java.util.List;
import java.util.Locale;

public class PredictData implements Parcelable {
    double[] input;     //input
    double[] output;    //predict output
    double[] normalized;    //normalized input


    /**
     * Constructor
     *
     * @param n number of inputs
     * @param m number of outputs
     */
    public PredictData(int n, int m) {
        // input and normalized share the length n, which normalizedToString relies on when it
        // loops over input.length to read normalized.
        input = new double[n];
        output = new double[m];
        normalized = new double[n];
    }

    /**
     * Normalized input as string
     */
    public String normalizedToString() {
        StringBuilder sb = new StringBuilder("Input_norm[] = [");
        // Each value is followed by a comma, so the text ends with ",]".
        for (int i = 0; i < input.length; i++) {
            sb.append(formatNormalized(i) + ",");
        }
        sb.append("]");
        return sb.toString();
    }

    public String inputToString() {
        StringBuilder sb = new StringBuilder("Input[] = [");
        for (int i = 0; i < input.length; i++) {
            sb.append(formatInput(i) + ",");
        }
        sb.append("]");
        return sb.toString();
    }

    public double getInputAt(int i) {
        return input[i];
    }

    //region "Format" function

    /**
     * Formatted normalized input
     */
    public String formatNormalized(int index) {
        double d = normalized[index];
        // Values below 1e-6, including zero and all negatives, use scientific notation, e.g. 0
        // gives "0.000000e+00" while 0.25 gives "0.250000"; the default locale may use a comma as
        // the decimal separator.
        if (d < 1.0e-6) {
            return String.format(Locale.getDefault(), "%.6e", d);
        } else {
            return String.format(Locale.getDefault(), "%.6f", d);
        }
    }

    public String formatInput(int index) {
        double d = input[index];
        if (d < 1.0e-6) {
            return String.format(Locale.getDefault(), "%.6e", d);
        } else {
            return String.format(Locale.getDefault(), "%.6f", d);
        }
    }

    public double[] getNormalized() {
        return this.normalized;
    }

    public String formatOutput(int index) {
        double d = output[index];
        if (d < 1.0e-6) {
            return String.format(Locale.getDefault(), "%.6e", d);
        } else {
            return String.format(Locale.getDefault(), "%.6f", d);
        }
    }

    //endregion
    public void normalize(List<ValueRange> ranges) {
        // Scales each input by its column range as (x - min) / (max - min), e.g. 5 in the range
        // 2..8 gives 0.5; equal min and max give NaN or infinity, not an exception. Only as many
        // entries as ranges holds are written.
        for (int i = 0; i < ranges.size(); i++) {
            ValueRange vr = ranges.get(i);
            normalized[i] = (input[i] - vr.min) / (vr.max - vr.min);
        }
    }


    /**
     * Create report to show input, output array
     */
    public String buildReport(Context context, String[] col, String[] colOut) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.prediction) + "\r\n");
        sb.append("\r\n");
        sb.append(context.getString(R.string.input) + "\r\n");
        // Column names index the input array, so col must not be longer than input; each entry is
        // written as "name=value" followed by CRLF.
        for (int i = 0; i < col.length; i++) {
            String s = col[i] + "=" + formatInput(i) + "\r\n";
            sb.append(s);
        }

        sb.append("\r\n");
        sb.append(context.getString(R.string.output) + "\r\n");
        // Output names index the output array in the same way.
        for (int i = 0; i < colOut.length; i++) {
            String s = colOut[i] + "=" + formatOutput(i) + "\r\n";
            sb.append(s);
        }

        return sb.toString();
    }

    /**
     * Setter
     */
    public void setInputAt(int i, double v) {
        input[i] = v;
    }

    /**
     * The array is stored by reference, so later changes by the caller show up here as well.
     */
    public void setInput(double[] input) {
        this.input = input;
    }


    public double[] getInputs() {
        return input;
    }

    public void setOutput(double[] output) {
        this.output = output;
    }


    /// Parcel Code
    //region "Parcel Code"
    public static final Parcelable.Creator<PredictData> CREATOR = new Parcelable.Creator<PredictData>() {

        public PredictData createFromParcel(Parcel pc) {
            return new PredictData(pc);
        }

        public PredictData[] newArray(int size) {
            return new PredictData[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order input, output, normalized must match the reading order in the Parcel
        // constructor.
        dest.writeDoubleArray(input);   //double[]
        dest.writeDoubleArray(output);
        dest.writeDoubleArray(normalized);
    }


    public PredictData(Parcel in) {
        input = in.createDoubleArray();
        output = in.createDoubleArray();
        normalized = in.createDoubleArray();
    }

    //endregion
}
