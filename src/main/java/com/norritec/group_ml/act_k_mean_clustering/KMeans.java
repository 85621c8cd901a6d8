package com.norritec.group_ml.act_k_mean_clustering;

/**
 * k-means clustering (Lloyd's method): each point joins its nearest centroid, each centroid moves
 * to the mean of its points, until no point changes cluster. The first centroids are the points
 * at positions 0, n/k, 2n/k, ... of the list.
 */
public class KMeans {
    public double[][] centroids;
    public int[] assignment;
    public int iterations;

    public void cluster(double[][] points, int k, int maxIterations) {
        int n = points.length, dim = points[0].length;
        centroids = new double[k][];
        for (int c = 0; c < k; c++) centroids[c] = points[c * n / k].clone();
        assignment = new int[n];
        java.util.Arrays.fill(assignment, -1);
        for (iterations = 1; iterations <= maxIterations; iterations++) {
            boolean changed = false;
            for (int i = 0; i < n; i++) {
                int best = 0;
                for (int c = 1; c < k; c++) {
                    if (distance2(points[i], centroids[c]) < distance2(points[i], centroids[best])) best = c;
                }
                if (assignment[i] != best) {
                    assignment[i] = best;
                    changed = true;
                }
            }
            if (!changed) break;
            for (int c = 0; c < k; c++) {
                double[] sum = new double[dim];
                int count = 0;
                for (int i = 0; i < n; i++) {
                    if (assignment[i] != c) continue;
                    for (int d = 0; d < dim; d++) sum[d] += points[i][d];
                    count++;
                }
                // a centroid that lost all its points stays where it is
                if (count > 0) for (int d = 0; d < dim; d++) centroids[c][d] = sum[d] / count;
            }
        }
    }

    public int size(int c) {
        int count = 0;
        for (int a : assignment) if (a == c) count++;
        return count;
    }

    static double distance2(double[] a, double[] b) {
        double s = 0;
        for (int d = 0; d < a.length; d++) s += (a[d] - b[d]) * (a[d] - b[d]);
        return s;
    }
}
