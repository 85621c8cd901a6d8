/*
 * Holds an MTBF and a point count and computes R(t) = e^(-t/mtbf); at t = mtbf this gives about
 * 0.368.
 */
package com.norritec.group_advanced_tool.act_reliability_graph;

public class ReliabilityModel {
    int mtbf;
    int points;

    public ReliabilityModel(int mtbf, int points) {
        this.mtbf = mtbf;
        this.points = points;
    }

    public double reliability(double t) {
        double e = Math.exp(1.0);
        double x, y;

        x = t / mtbf;
        y = Math.pow(e, -x);
        return y;
    }
}
