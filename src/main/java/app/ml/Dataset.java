package app.ml;

import com.norritec.group_ml.act_neural_network.neural_network.ValueRange;

import java.util.List;

/**
 * A training table of the neural network: input rows and the output rows they should give, with
 * their column names. normalize() scales copies of both to 0..1 and keeps each input column's
 * range, so a new input can be scaled the same way.
 */
public interface Dataset {
    double[] getFirstInputRow();

    /** Column c counts the inputs first, then the outputs. */
    double getValue(int r, int c);

    double[][] getOutputs();

    String[] getOutputNames();

    double[][] getInputs();

    List<ValueRange> getRanges();

    void normalize();

    double[][] getNormalizedOutputs();

    String[] getInputNames();

    double[][] getNormalizedInputs();

    String getColumnName(int i);

    int getOutputCount();

    int getInputCount();

    int getRowCount();
}
