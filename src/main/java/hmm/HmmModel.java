/*
 * Holds a hidden Markov model of nStates states and nObservations observation symbols: names for
 * both, a start probability vector, an N by N transition matrix and an N by M emission matrix, all
 * sized by the constructor. init fills default names and uniform probabilities, checkValidity
 * reports the first size or row-sum problem as an error code, and getErrMessageByCode turns that
 * code into text. The IDX_ constants name five parameter groups that the getListView and
 * updateListView methods address, with matrix cells flattened row-major into one child index.
 * HmmStorage writes and reads the public fields as JSON.
 */
package hmm;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.norritec.aldador.R;

import app.math.RealArrays;
import text.SpannedTextBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HmmModel implements Serializable {
    /**
     * Group indices for the list view; IDX_MAX is the group count and bounds getNameByIdx.
     */
    public static final int IDX_STATE = 0;
    public static final int IDX_OBS = 1;
    public static final int IDX_START_PROB = 2;
    public static final int IDX_TRAN_MAT = 3;
    public static final int IDX_EMISSION = 4;
    public static final int IDX_MAX = 5;
    /**
     * Error codes from checkValidity; each value is also the index of its message in
     * getErrMessageByCode.
     */
    public static final int NO_ERROR = 0;
    public static final int ERR_STATE_SIZE = 1;
    public static final int ERR_OBS_SIZE = 2;
    public static final int ERR_START_PROB_SIZE = 3;
    public static final int ERR_TRAN_MATRIX_SIZE = 4;
    public static final int ERR_EMISSION_SIZE = 5;
    public static final int ERR_START_PROB_1_0 = 6;
    public static final int ERR_TRAN_MATRIX_PROB_1_0 = 7;
    public static final int ERR_EMISSION_PROB_1_0 = 8;
    public static final int ERR_CODE_MAX = 9;
    // number of states - N
    public int nStates;
    // number of observations - M
    public int nObservations;
    // states - N values len(num_state)
    public List<String> statesNames;
    // Observation values - M values len(num_obs)
    public List<String> observationNames;
    // states - N values len(num_state)
    public int[] states;
    // Observed values - M values len(num_obs)
    public int[] obs;
    // start_probability - N values len(num_state)
    public double[] start_probability;
    // transition_probability - N*N values
    public double[][] transitionMatrix;
    // emission_probability - N*M values
    public double[][] emission_probability;

    /**
     * Allocates zeroed arrays of the given sizes; names start empty, so call init or the add_
     * methods before checkValidity passes.
     */
    public HmmModel(int nStates, int nObservations) {
        this.nStates = nStates;
        this.nObservations = nObservations;
        statesNames = new ArrayList<>();
        observationNames = new ArrayList<>();
        states = new int[nStates];
        obs = new int[nObservations];
        start_probability = new double[nStates];
        transitionMatrix = new double[nStates][nStates];
        emission_probability = new double[nStates][nObservations];
    }

    /**
     * Add observation names
     *
     * @param observationNames array, len = M
     */
    public void add_observationNames(List<String> observationNames) {
        // Stores the caller's list itself, not a copy, and renumbers obs to 0..M-1; the list size
        // is checked only later by checkValidity.
        this.observationNames = observationNames;
        for (int i = 0; i < nObservations; i++) {
            obs[i] = i;
        }
    }

    /**
     * States names
     *
     * @param statesNames     len = N eg, {"A", "B", "C"}
     * @param start_probility len = N
     */
    public void add_states(List<String> statesNames, double[] start_probility) {
        // Keeps references to the given list and array, so updateListViewValue later writes into
        // the caller's start_probability array.
        this.statesNames = statesNames;
        this.start_probability = start_probility;
        for (int i = 0; i < nStates; i++) {
            states[i] = i;
        }
    }

    /**
     * Check validity of model
     *
     * @return 0 = valid, !=0 error code
     */
    public int checkValidity() {
        int err_code = ERR_STATE_SIZE;
        if (statesNames.size() != nStates) {
            return err_code;
        }

        err_code = ERR_OBS_SIZE;
        if (observationNames.size() != nObservations) {
            return err_code;
        }

        err_code = ERR_START_PROB_SIZE;
        if (start_probability.length != nStates) {
            return err_code;
        }

        err_code = ERR_TRAN_MATRIX_SIZE;
        // Only the first row's length is compared, so the shape check assumes a rectangular
        // matrix.
        if (transitionMatrix.length != nStates || transitionMatrix[0].length != nStates) {
            return err_code;
        }

        err_code = ERR_EMISSION_SIZE;
        if (emission_probability.length != nStates || emission_probability[0].length != nObservations) {
            return err_code;
        }

        // Check that start_probability sums to 1
        err_code = ERR_START_PROB_1_0;
        double sum = 0;
        for (int i = 0; i < start_probability.length; i++) {
            sum += start_probability[i];
        }
        // Sums within 1e-4 of 1 pass, so 0.33, 0.33, 0.34 passes while 0.3, 0.3, 0.3 fails; the
        // negated test also rejects a NaN sum.
        if (!(Math.abs(sum - 1) < 1e-4)) {
            return err_code;
        }

        // Check that all rows in transition_probability sum to 1
        err_code = ERR_TRAN_MATRIX_PROB_1_0;
        // Each row is the distribution of next states for one state, so each row must sum to 1,
        // not the whole matrix.
        for (int i = 0; i < transitionMatrix.length; i++) {
            sum = 0;
            for (int j = 0; j < transitionMatrix[0].length; j++) {
                sum += transitionMatrix[i][j];
            }
            if (Math.abs(sum - 1) > 1e-4) {
                return err_code;
            }
        }

        // Check that all rows in emission_probability sum to 1
        err_code = ERR_EMISSION_PROB_1_0;
        for (int i = 0; i < emission_probability.length; i++) {
            sum = 0;
            for (int j = 0; j < emission_probability[0].length; j++) {
                sum += emission_probability[i][j];
            }
            if (Math.abs(sum - 1) > 1e-4) {
                return err_code;
            }
        }

        return NO_ERROR;
    }

    /**
     * Codes outside 1..8, including NO_ERROR, give an empty string; for example ERR_START_PROB_1_0
     * (6) picks the seventh message.
     */
    public String getErrMessageByCode(Context ctx, int err_code) {
        String ret = "";
        if (err_code <= 0 || err_code >= ERR_CODE_MAX) {
            return ret;
        }
        String[] errMsg = {
                ctx.getString(R.string.NO_ERROR),
                ctx.getString(R.string.ERR_STATE_SIZE),
                ctx.getString(R.string.ERR_OBS_SIZE),
                ctx.getString(R.string.ERR_START_PROB_SIZE),
                ctx.getString(R.string.ERR_TRAN_MATRIX_SIZE),
                ctx.getString(R.string.ERR_EMISSION_SIZE),
                ctx.getString(R.string.ERR_START_PROB_1_0),
                ctx.getString(R.string.ERR_TRAN_MATRIX_PROB_1_0),
                ctx.getString(R.string.ERR_EMISSION_PROB_1_0)
        };
        ret = errMsg[err_code];
        return ret;
    }

    /**
     * Get listview row count by row index
     *
     * @param idx row index
     * @return string count
     */
    public int getListViewCount(int idx) {
        // Matrices count every cell, so a 3 by 3 transition matrix gives 9 rows and a 3 by 4
        // emission matrix 12; an unknown group gives 0.
        int count = 0;
        switch (idx) {
            case IDX_STATE:
                count = statesNames.size();
                break;
            case IDX_OBS:
                count = observationNames.size();
                break;
            case IDX_START_PROB:
                count = start_probability.length;
                break;
            case IDX_TRAN_MAT:
                count = transitionMatrix.length * transitionMatrix[0].length;
                break;
            case IDX_EMISSION:
                count = emission_probability.length * emission_probability[0].length;
                break;
        }
        return count;
    }

    /**
     * Get parameter name by row index and child index
     *
     * @param idx      row index
     * @param chld_idx child index
     * @return name
     */
    public String getListViewName(int idx, int chld_idx) {
        String name = "";
        switch (idx) {
            case IDX_STATE:
                name = "[" + chld_idx + "]";
                break;
            case IDX_OBS:
                name = "[" + chld_idx + "]";
                break;
            case IDX_START_PROB:
                name = "[" + chld_idx + "]";
                break;
            case IDX_TRAN_MAT:
                // Decodes the flat child index row-major, so with 3 columns child 5 is shown as
                // [1][2].
                name = "[" + (chld_idx / transitionMatrix[0].length) + "][" + (chld_idx % transitionMatrix[0].length) + "]";
                break;
            case IDX_EMISSION:
                name = "[" + (chld_idx / emission_probability[0].length) + "][" + (chld_idx % emission_probability[0].length) + "]";
                break;
        }
        return name;
    }

    /**
     * Get parameter value by row index and child index
     *
     * @param idx      row index
     * @param chld_idx child index
     * @return value
     */
    public String getListViewValue(int idx, int chld_idx) {
        String value = "";
        switch (idx) {
            case IDX_STATE:
                value = statesNames.get(chld_idx);
                break;
            case IDX_OBS:
                value = observationNames.get(chld_idx);
                break;
            case IDX_START_PROB:
                // Four decimals in the device locale, so the decimal separator may be a comma.
                value = String.format(Locale.getDefault(), "%.4f", start_probability[chld_idx]);
                break;
            case IDX_TRAN_MAT:
                // Same row-major decoding as getListViewName, so a row's name and value refer to
                // the same cell.
                int col = chld_idx % transitionMatrix[0].length;
                int row = chld_idx / transitionMatrix[0].length;
                value = String.format(Locale.getDefault(), "%.4f", transitionMatrix[row][col]);
                break;
            case IDX_EMISSION:
                col = chld_idx % emission_probability[0].length;
                row = chld_idx / emission_probability[0].length;
                value = String.format(Locale.getDefault(), "%.4f", emission_probability[row][col]);
                break;
        }
        return value;
    }

    /**
     * Returns the localized heading for a group, or an empty string when idx is outside
     * 0..IDX_MAX-1.
     */
    public String getNameByIdx(Context ctx, int idx) {
        if (idx < 0 || idx >= IDX_MAX) return "";
        String names[] = {
                ctx.getString(R.string.states),
                ctx.getString(R.string.observations),
                ctx.getString(R.string.start_prob),
                ctx.getString(R.string.transitionMatrix),
                ctx.getString(R.string.emission_probability)
        };
        return names[idx];
    }

    /**
     * Initialize HMM model. Probabilities are equal
     */
    public void init(Context ctx) {
        // fill state and observation indices
        for (int i = 0; i < nStates; i++) {
            states[i] = i;
        }

        for (int i = 0; i < nObservations; i++) {
            obs[i] = i;
        }

        statesNames.clear();
        for (int i = 0; i < nStates; i++) {
            // Default names are the localized heading plus the index, for example the states
            // heading followed by 0, 1, 2.
            statesNames.add(ctx.getString(R.string.states) + i);
        }

        observationNames.clear();
        for (int i = 0; i < nObservations; i++) {
            observationNames.add(ctx.getString(R.string.observations) + i);
        }

        // fill start_probability
        double prob = 1.0 / nStates;
        for (int i = 0; i < nStates; i++) {
            start_probability[i] = prob;
        }

        // fill transition_probability

        for (int i = 0; i < transitionMatrix.length; i++) {
            for (int j = 0; j < transitionMatrix[0].length; j++) {
                transitionMatrix[i][j] = prob;
            }
        }

        // fill emission_probability
        prob = 1.0 / emission_probability[0].length;
        for (int i = 0; i < emission_probability.length; i++) {
            for (int j = 0; j < emission_probability[0].length; j++) {
                emission_probability[i][j] = prob;
            }
        }
    }

    /**
     * Builds styled text with bold headings in the order states, start probabilities, transition
     * matrix, emission matrix, observations; names are comma-separated on one line.
     */
    public SpannedTextBuilder print(Context ctx) {
        SpannedTextBuilder sb = new SpannedTextBuilder();
        sb.appendWithSpan(ctx.getString(R.string.states), new StyleSpan(Typeface.BOLD)).append("\n");
        for (int i = 0; i < statesNames.size(); i++) {
            if (i != 0) {
                sb.append(", ");
            }
            sb.append(statesNames.get(i));
        }
        sb.append("\n" + "\n");

        sb.appendWithSpan(ctx.getString(R.string.start_prob), new StyleSpan(Typeface.BOLD)).append("\n");
        // Matrices and the start vector are formatted by RealArrays with 4 as the second argument.
        sb.append("[" + RealArrays.formatDoubleArray(start_probability, 4) + "]\n");
        sb.append("\n");

        sb.appendWithSpan(ctx.getString(R.string.transitionMatrix), new StyleSpan(Typeface.BOLD)).append("\n");
        sb.append(RealArrays.formatMatrix(transitionMatrix, 4));
        sb.append("\n");

        sb.appendWithSpan(ctx.getString(R.string.emission_probability), new StyleSpan(Typeface.BOLD)).append("\n");
        sb.append(RealArrays.formatMatrix(emission_probability, 4));
        sb.append("\n");

        sb.appendWithSpan(ctx.getString(R.string.observations), new StyleSpan(Typeface.BOLD)).append("\n");
        for (int i = 0; i < observationNames.size(); i++) {
            if (i != 0) {
                sb.append(", ");
            }
            sb.append(observationNames.get(i));
        }
        sb.append("\n");

        return sb;
    }

    /**
     * Replaces the matrix reference without a size check; run checkValidity afterwards to catch a
     * shape that differs from nStates by nObservations.
     */
    public void set_emission_prob(double[][] emission) {
        this.emission_probability = emission;
    }

    public void set_tran_prob(double[][] trans) {
        this.transitionMatrix = trans;
    }

    /**
     * Only name groups are handled here; numeric groups go through updateListViewValue, and any
     * other index is ignored.
     */
    public void updateListViewString(int idx, int chld_idx, String value) {
        switch (idx) {
            case IDX_OBS:
                observationNames.set(chld_idx, value);
                break;
            case IDX_STATE:
                statesNames.set(chld_idx, value);
                break;
        }
    }

    /**
     * Writes one numeric cell with the same row-major decoding as the getters; row sums are not
     * rechecked, so checkValidity must run before the model is used.
     */
    public void updateListViewValue(int idx, int chld_idx, double value) {
        int col, row;
        switch (idx) {
            case IDX_START_PROB:
                start_probability[chld_idx] = value;
                break;
            case IDX_TRAN_MAT:
                col = chld_idx % transitionMatrix[0].length;
                row = chld_idx / transitionMatrix[0].length;
                transitionMatrix[row][col] = value;
                break;
            case IDX_EMISSION:
                col = chld_idx % emission_probability[0].length;
                row = chld_idx / emission_probability[0].length;
                emission_probability[row][col] = value;
                break;
        }
    }
}
