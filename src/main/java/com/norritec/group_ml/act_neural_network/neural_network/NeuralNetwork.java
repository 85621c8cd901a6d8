/*
 * Implements a feedforward network with one hidden layer and sigmoid activation on both layers,
 * built from Matrix operations. predict and predictRaw run the same forward pass and differ only
 * in the form of the returned values; trainStep runs that pass, then adjusts weights and biases by
 * one backpropagation step and reports the squared error. The four weight and bias matrices, the
 * learning rate and maxEpochs are mutable state shared by these methods and written to a Parcel so
 * a trained network can be handed to another component.
 */
package com.norritec.group_ml.act_neural_network.neural_network;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.aldador.R;

public class NeuralNetwork implements Parcelable {
    Matrix weightsInputHidden;
    Matrix weightsHiddenOutput;
    Matrix biasHidden;
    Matrix biasOutput;
    double learningRate = 0.1;
    int maxEpochs;

    /**
     * Weight matrices are shaped rows = next layer, columns = previous layer, so multiplying by an
     * input column of input_count entries yields hidden_count values; biases are single columns.
     * Initial values come from the Matrix constructor.
     */
    public NeuralNetwork(int input_count, int hidden_count, int output_count) {
        weightsInputHidden = new Matrix(hidden_count, input_count);
        weightsHiddenOutput = new Matrix(output_count, hidden_count);
        biasHidden = new Matrix(hidden_count, 1);
        biasOutput = new Matrix(output_count, 1);
    }

    public String formatBiasHidden() {
        return biasHidden.format();
    }

    public String formatBiasOutput() {
        return biasOutput.format();
    }

    /**
     * Concatenates the four matrices under localized headings, each heading and section ending in
     * CRLF.
     */
    public String describe(Context con) {
        String str = "";

        str = str + con.getString(R.string.in_hidden_weighting_matrix) + "\r\n";
        str += formatHiddenWeights() + "\r\n";

        str = str + con.getString(R.string.hidden_output_weighting_matrix) + "\r\n";
        str += formatOutputWeights() + "\r\n";

        str = str + con.getString(R.string.bias_input_hidden_weighting) + "\r\n";
        str += formatBiasHidden() + "\r\n";

        str = str + con.getString(R.string.bias_hidden_output_weighting) + "\r\n";
        str += formatBiasOutput() + "\r\n";
        return str;
    }


    // Generate predictions
    public double[] predict(double[] input_array) {
        // Generating the hidden outputs
        Matrix inputs = Matrix.fromArray(input_array);

        // Forward pass: hidden = sigmoid(Wih·x + bh), then output = sigmoid(Who·hidden + bo).
        Matrix hidden = Matrix.multiply(weightsInputHidden, inputs);
        hidden.add(biasHidden);
        // activation function!
        hidden.sigmoid();

        // Generating the output's output!
        Matrix output = Matrix.multiply(weightsHiddenOutput, hidden);
        output.add(biasOutput);
        // Sending back to the caller!
        output.sigmoid();
        return output.toVector();
    }

    // Generate predictions
    public double[][] predictRaw(double[] input_array) {
        // Generating the hidden outputs
        Matrix inputs = Matrix.fromArray(input_array);

        Matrix hidden = Matrix.multiply(weightsInputHidden, inputs);
        hidden.add(biasHidden);
        // activation function!
        hidden.sigmoid();

        // Generating the output's output!
        Matrix output = Matrix.multiply(weightsHiddenOutput, hidden);
        output.add(biasOutput);
        // Sending back to the caller!
        output.sigmoid();
        // Same pass as predict; only the final conversion differs, returning the Matrix as a
        // two-dimensional array instead of a flat vector.
        return output.toArray();
    }

    /**
     * Only stored here and carried through the Parcel.
     */
    public void setMaxEpochs(int max_epochs) {
        maxEpochs = max_epochs;
    }

    // Train the nn
    public double trainStep(double[] input_array, double[] target_array) {
        // Generating the hidden outputs
        Matrix inputs = Matrix.fromArray(input_array);

        Matrix hidden = Matrix.multiply(weightsInputHidden, inputs);
        hidden.add(biasHidden);
        // activation function!
        hidden.sigmoid();

        // Generating the output's output!
        Matrix outputs = Matrix.multiply(weightsHiddenOutput, hidden);
        outputs.add(biasOutput);
        outputs.sigmoid();

        // Convert array to matrix object
        Matrix targets = Matrix.fromArray(target_array);

        // Calculate the error
        // ERROR = TARGETS - OUTPUTS
        Matrix output_errors = Matrix.subtract(targets, outputs);

        // Calculate gradient
        Matrix gradients = outputs.sigmoidDerivative();
        // The output gradient is sigmoidDerivative of the already activated outputs, multiplied
        // element by element with the errors and scaled by learningRate (0.1 unless restored from
        // a Parcel); for example an error of 0.5 gives 0.05 times the derivative.
        gradients.multiplyElements(output_errors);
        gradients.scale(learningRate);

        // Calculate deltas
        Matrix hidden_t = Matrix.transpose(hidden);

        // gradients (outputs by 1) times hidden transposed (1 by hidden) gives an outputs by
        // hidden delta, the same shape as weightsHiddenOutput.
        Matrix weight_ho_deltas = Matrix.multiply(gradients, hidden_t);

        // Adjust the weights by deltas
        weightsHiddenOutput.add(weight_ho_deltas);
        // Adjust the bias by its deltas (which is just the gradients)
        biasOutput.add(gradients);

        // Calculate the hidden layer errors
        Matrix who_t = Matrix.transpose(weightsHiddenOutput);
        // Hidden errors use weightsHiddenOutput after the update above, so moving that update
        // below this line changes the step's result; the unscaled output_errors are propagated,
        // not the gradients.
        Matrix hidden_errors = Matrix.multiply(who_t, output_errors);
        // Calculate hidden gradient
        Matrix hidden_gradient = hidden.sigmoidDerivative();
        hidden_gradient.multiplyElements(hidden_errors);
        hidden_gradient.scale(learningRate);

        // Calculate input->hidden deltas
        Matrix inputs_t = Matrix.transpose(inputs);
        // The hidden gradient (hidden by 1) times inputs transposed (1 by input) matches the
        // hidden by input shape of weightsInputHidden.
        Matrix weight_ih_deltas = Matrix.multiply(hidden_gradient, inputs_t);

        weightsInputHidden.add(weight_ih_deltas);
        // Adjust the bias by its deltas (which is just the gradients)
        biasHidden.add(hidden_gradient);

        // Returns the sum of squared output errors measured before this step's updates; for errors
        // 0.5 and -0.2 that is 0.25 + 0.04 = 0.29, with no mean or one-half factor applied.
        double sqerr = 0;
        for (int i = 0; i < output_errors.rows; i++) {
            sqerr += output_errors.data[i][0] * output_errors.data[i][0];
        }
        return sqerr;
    }

    public String formatOutputWeights() {
        return weightsHiddenOutput.format();
    }

    public String formatHiddenWeights() {
        return weightsInputHidden.format();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor, which reads the four matrices, then
        // learningRate, then maxEpochs.
        dest.writeParcelable(weightsInputHidden, flags);
        dest.writeParcelable(weightsHiddenOutput, flags);
        dest.writeParcelable(biasHidden, flags);
        dest.writeParcelable(biasOutput, flags);
        dest.writeDouble(learningRate);
        dest.writeInt(maxEpochs);
    }

    public static final Creator<NeuralNetwork> CREATOR = new Creator<NeuralNetwork>() {
        @Override
        public NeuralNetwork createFromParcel(Parcel in) {
            return new NeuralNetwork(in);
        }

        @Override
        public NeuralNetwork[] newArray(int size) {
            return new NeuralNetwork[size];
        }
    };

    public NeuralNetwork(Parcel in) {
        // Matrix's class loader is passed so the nested Parcelable matrices can be recreated.
        weightsInputHidden = in.readParcelable(Matrix.class.getClassLoader());
        weightsHiddenOutput = in.readParcelable(Matrix.class.getClassLoader());
        biasHidden = in.readParcelable(Matrix.class.getClassLoader());
        biasOutput = in.readParcelable(Matrix.class.getClassLoader());

        learningRate = in.readDouble();
        maxEpochs = in.readInt();
    }

}
