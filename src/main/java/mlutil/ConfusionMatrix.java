package mlutil;

/**
 * Counts of a classifier's answers: matrix[true class][predicted class]. finish() totals them
 * into the share of correct answers.
 */
public class ConfusionMatrix {
    public int[][] matrix;
    public int total;
    public int correct;
    public double accuracy;
    /** How long the run that filled the matrix took, in ms. */
    public long elapsedTime;

    public ConfusionMatrix(int classCount) {
        matrix = new int[classCount][classCount];
    }

    public void finish() {
        total = 0;
        correct = 0;
        for (int t = 0; t < matrix.length; t++) {
            for (int p = 0; p < matrix.length; p++) {
                total += matrix[t][p];
                if (t == p) correct += matrix[t][p];
            }
        }
        accuracy = total == 0 ? 0 : (double) correct / total;
    }

    public void setElapsedTime(long ms) {
        elapsedTime = ms;
    }
}
