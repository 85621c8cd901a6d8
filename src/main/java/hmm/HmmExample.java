/*
 * Builds a model with two states and two observations from fixed starting numbers: states Rainy
 * and Sunny with initial probabilities 0.6 and 0.4, and observations walk and clean. It also sets
 * hard-coded transition and emission tables.
 */
package hmm;

import java.util.ArrayList;
import java.util.List;

public abstract class HmmExample {
    public static HmmModel create() {

        List<String> States;
        double[] init_prob;
        List<String> observationNames;
        double[][] tran_prob;
        double[][] emission_prob;
        HmmModel model;

        States = new ArrayList<String>();
        States.add("Rainy");
        States.add("Sunny");

        init_prob = new double[]{0.6, 0.4};

        observationNames = new ArrayList<String>();
        observationNames.add("walk");
        observationNames.add("clean");

        // Each row of both tables sums to 1: 0.7+0.3 and 0.4+0.6 for transitions, 0.3+0.7 and
        // 0.8+0.2 for emissions.
        double[][] default_tran_prob = {{0.7, 0.3}, {0.4, 0.6}};
        double[][] default_emission_prob = {{0.3, 0.7}, {0.8, 0.2}};

        model = new HmmModel(2, 2);

        model.add_states(States, init_prob);
        model.add_observationNames(observationNames);
        model.set_tran_prob(default_tran_prob);
        model.set_emission_prob(default_emission_prob);

        return model;

    }
}
