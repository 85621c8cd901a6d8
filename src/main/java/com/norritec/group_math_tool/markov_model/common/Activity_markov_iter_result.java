package com.norritec.group_math_tool.markov_model.common;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.aldador.MyLangCompat;
import com.norritec.aldador.R;

import java.util.ArrayList;
import java.util.Locale;

import app.math.MarkovMatrix;
import app.util.EdgeToEdgeHelper;

/**
 * Shows the states x(0), x(1), ... of a Markov chain iteration ("matArray") under its transition
 * matrix ("transitionMatrix"), one line per step.
 */
public class Activity_markov_iter_result extends MyLangCompat {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markov_iter_result);
        setTitle(R.string.markov_iteration_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        MarkovMatrix p = (MarkovMatrix) extras.getSerializable("transitionMatrix");
        @SuppressWarnings("unchecked")
        ArrayList<MarkovMatrix> states = (ArrayList<MarkovMatrix>) extras.getSerializable("matArray");
        StringBuilder sb = new StringBuilder("P =\n");
        if (p != null) {
            for (double[] row : p.getData()) sb.append(format(row)).append('\n');
        }
        if (states != null) {
            for (int k = 0; k < states.size(); k++) {
                double[][] x = states.get(k).getData();
                double[] col = new double[x.length];
                for (int i = 0; i < x.length; i++) col[i] = x[i][0];
                sb.append("\nx(").append(k).append(") = ").append(format(col));
            }
        }
        ((TextView) findViewById(R.id.tv_info)).setText(sb.toString());
    }

    private static String format(double[] values) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(String.format(Locale.getDefault(), "%.6f", values[i]));
        }
        return sb.append(']').toString();
    }
}
