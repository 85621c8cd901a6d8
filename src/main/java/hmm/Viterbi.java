package hmm;

public abstract class Viterbi {

    /**
     * State values double as array indices, so states must be 0..n-1. Observations must be
     * non-empty because observations[0] is read first.
     */
    public static int[] decode(int[] observations, int[] states, double[] startProbabilities, double[][] transProbabilities, double[][] emissionProbabilities) {
        double[][] delta = new double[observations.length][states.length];
        int[][] psi = new int[states.length][observations.length];

        // Initialize delta and psi matrices
        for (int state : states) {
            delta[0][state] = startProbabilities[state] * emissionProbabilities[state][observations[0]];
            psi[state][0] = state;
        }

        // Calculate delta and psi matrices for the rest of the observations
        for (int t = 1; t < observations.length; t++) {
            // psi[state] holds the whole best path ending in state. A fresh tempPsi keeps this
            // step's writes from overwriting paths still being read from psi.
            int[][] tempPsi = new int[states.length][observations.length];
            for (int state : states) {
                // Starting below zero lets the first candidate win even when every probability is
                // 0.
                double maxDelta = -1;
                for (int prevState : states) {
                    double prob = delta[t-1][prevState] * transProbabilities[prevState][state] * emissionProbabilities[state][observations[t]];
                    if (prob > maxDelta) {
                        maxDelta = prob;
                        delta[t][state] = prob;
                        System.arraycopy(psi[prevState], 0, tempPsi[state], 0, t);
                        tempPsi[state][t] = state;
                    }
                }
            }
            psi = tempPsi;
        }

        // Find the state with the maximum probability in the last column of the delta matrix
        double maxDelta = -1;
        int lastState = 0;
        for (int state : states) {
            if (delta[observations.length-1][state] > maxDelta) {
                maxDelta = delta[observations.length-1][state];
                lastState = state;
            }
        }

        // The most probable state sequence is the path kept for the best final state
        int[] path = psi[lastState];

        // The returned path has one state per observation.
        return path;
    }

}
